/*
 * Module-internal Kotlin function value that converts device parameter records to
 * DeviceParamsModel objects. It calls the extension spelled transForm, imported from the
 * deviceparams model package.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams.DeviceParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams.transForm
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams.DeviceParamsRecord

internal object DeviceParamsRecordsTransformer : (List<DeviceParamsRecord>) -> List<DeviceParamsModel> {
    override fun invoke(p1: List<DeviceParamsRecord>): List<DeviceParamsModel> = p1.transForm()
}
