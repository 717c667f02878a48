/*
 * Kotlin function value that maps base data version records to models by delegating to the
 * transform extension imported from the model package.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord

private object BaseDataVersionRecordsTransformer : (List<BaseDataVersionRecord>) -> List<BaseDataVersionModel> {

    override fun invoke(p1: List<BaseDataVersionRecord>): List<BaseDataVersionModel> = p1.transform()

}
