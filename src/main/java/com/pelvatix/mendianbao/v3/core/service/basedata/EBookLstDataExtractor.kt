/*
 * RxJava Function that takes the data block out of an e-book list response and returns the whole
 * block rather than its records.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.GetEBookLstResponse

import io.reactivex.functions.Function

private object EBookLstDataExtractor : Function<GetEBookLstResponse, GetEBookLstResponse.Data> {

    override fun apply(t: GetEBookLstResponse): GetEBookLstResponse.Data {
        // After checkSuccess, a null data throws NullDataException naming
        // GetEBookLstResponse.Data.
        return t.checkSuccess()
            .data
            ?: throw NullDataException(GetEBookLstResponse.Data::class)
    }

}
