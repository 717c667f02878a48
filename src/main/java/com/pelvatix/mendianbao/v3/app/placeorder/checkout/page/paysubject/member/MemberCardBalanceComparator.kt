/*
 * Sorts member cards by cardBalance from highest to lowest; a null balance, if present, sorts
 * last.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import kotlin.comparisons.compareValues

class MemberCardBalanceComparator<T : MemberCardLstModel> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues(o1.cardBalance, o.cardBalance)
    }
}
