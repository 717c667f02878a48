package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.GetEBookLstResponse

import io.reactivex.functions.Function

private object EBookRecordsExtractor : Function<GetEBookLstResponse.Data, List<EBookRecord>> {

    /**
     * A null eBookLst gives an empty list, as RxJava 2 rejects null emissions.
     */
    override fun apply(t: GetEBookLstResponse.Data): List<EBookRecord> = t.EBookLst ?: emptyList()

}
