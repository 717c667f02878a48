/*
 * Supplies a Single source that succeeds at once with a list of pay subject records and never
 * signals an error.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal object EmptyPaySubjectSingle : SingleOnSubscribe<List<PaySubjectRecord>> {

    override fun subscribe(it: SingleEmitter<List<PaySubjectRecord>>) {
        val list = mutableListOf<PaySubjectRecord>()
        // The list is not empty: it holds one record made by the no-argument constructor, so
        // subscribers receive size one.
        list.add(PaySubjectRecord())
        it.onSuccess(list)
    }

}
