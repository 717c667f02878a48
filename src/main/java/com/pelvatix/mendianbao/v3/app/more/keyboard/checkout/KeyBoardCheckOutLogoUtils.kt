/*
 * Maps a pay subject's key to the drawable shown on its checkout key, for cash, scan, member and
 * bank card.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard.checkout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_MEMBER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel

/**
 * Returns 0 for any other key. Android never assigns 0 as a valid resource id, so callers can
 * treat it as "no icon".
 */
fun PaySubjectModel.setLogImage(): Int {
    return when {
        subjectKey == PaySubject.Default.Cash.SUBJECT_KEY -> R.drawable.ic_place_order_checkout_cash
        subjectKey == DUMMY_KEY_SCAN -> R.drawable.ic_place_order_checkout_scan
        subjectKey == DUMMY_KEY_MEMBER -> R.drawable.ic_place_order_checkout_vip_card
        subjectKey == PaySubject.SubjectKey.BANK_CARD -> R.drawable.ic_place_order_checkout_bank_card
        else -> 0
    }
}
