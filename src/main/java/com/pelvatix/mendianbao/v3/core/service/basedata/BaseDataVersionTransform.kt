/*
 * Exposes the imported transform extension as a plain Kotlin function value that turns a list of
 * base-data version records into a list of models, so it can be passed wherever such a mapper is
 * expected.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord

internal object BaseDataVersionTransform :
    (List<BaseDataVersionRecord>) -> List<BaseDataVersionModel> {

    override fun invoke(p1: List<BaseDataVersionRecord>): List<BaseDataVersionModel> = p1.transform()

}
