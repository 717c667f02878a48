/*
 * Pulls the version record list out of a base data version list response, as a plain Kotlin
 * function value.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.GetBaseDataVersionLstResponse

private object BaseDataVersionLstRecordsExtractor : (GetBaseDataVersionLstResponse) -> List<BaseDataVersionRecord> {

    /**
     * checkSuccess runs first. A null data then throws NullDataException naming
     * GetBaseDataVersionLstResponse.Data, while a null records field yields an empty list instead
     * of failing.
     */
    override fun invoke(p1: GetBaseDataVersionLstResponse): List<BaseDataVersionRecord> {
        return (p1.checkSuccess()
            .data
            ?: throw NullDataException(GetBaseDataVersionLstResponse.Data::class))
            .records
            ?: emptyList()
    }
}
