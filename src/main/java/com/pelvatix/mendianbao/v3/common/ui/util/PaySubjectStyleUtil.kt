/*
 * Maps payment subjects to display styling: a color per payment group, an icon per group that
 * switches to a white variant when selected, and a flag drawable per group. Each lookup compares
 * the group name string against the PaySubject.GroupName constants and falls back to an "other"
 * resource for names that match none of them. For the cash and scan-card groups the icon also
 * depends on the subject key, which private helpers resolve. The Context then turns the chosen
 * resource id into a color or Drawable.
 */
package com.pelvatix.mendianbao.v3.common.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.common.ui.R

/**
 * 根据分组名获取颜色
 */
fun getCategoryColorByGroupName(context: Context, categoryName: String): Int {
    // categoryName is compared by string equality against each constant in turn. Any name matching
    // none of them gets the "other" color.
    val colorRes = when (categoryName) {
        PaySubject.GroupName.CASH -> {
            R.color.mdui_bg_pay_subject_category_cash
        }
        PaySubject.GroupName.BANK_CARD -> {
            R.color.mdui_bg_pay_subject_category_bank_card
        }
        PaySubject.GroupName.BILL_DISCOUNT -> {
            R.color.mdui_bg_pay_subject_category_bill_discount
        }
        PaySubject.GroupName.BILL_REDUCE -> {
            R.color.mdui_bg_pay_subject_category_bill_reduce
        }
        PaySubject.GroupName.SCAN_CARD_PAY -> {
            R.color.mdui_bg_pay_subject_category_scan
        }
        PaySubject.GroupName.MEMBERSHIP_CARD -> {
            R.color.mdui_bg_pay_subject_category_member_card

        }
        PaySubject.GroupName.VOUCHER -> {
            R.color.mdui_bg_pay_subject_category_voucher
        }
        PaySubject.GroupName.GROUP_BUY -> {
            R.color.mdui_bg_pay_subject_category_group
        }
        PaySubject.GroupName.TAKE_AWAY -> {
            R.color.mdui_bg_pay_subject_category_takeaway
        }
        else -> R.color.mdui_bg_pay_subject_category_other
    }

    // ContextCompat.getColor resolves the resource into a packed ARGB int, ready to set on a view.
    return ContextCompat.getColor(context, colorRes)
}

fun getPaySubjectIconByName(context: Context, groupName: String, subjectKey: String, selected: Boolean): Drawable {
    // Each branch gives the white-named resource when selected is true and the plain one
    // otherwise. For example, (VOUCHER, true) yields mdui_ic_pay_subject_voucher_white.
    val resId = when (groupName) {
        // Cash icons also vary by subject key, so the helper picks the icon and applies selected
        // itself.
        PaySubject.GroupName.CASH -> getCashPayPaySubjectIconByName(subjectKey, selected)
        PaySubject.GroupName.BANK_CARD -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_bank_card_white
            } else {
                R.drawable.mdui_ic_pay_subject_bank_card
            }
        }
        PaySubject.GroupName.BILL_DISCOUNT -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_discount_white
            } else {
                R.drawable.mdui_ic_pay_subject_discount
            }
        }
        PaySubject.GroupName.BILL_REDUCE -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_reduce_white
            } else {
                R.drawable.mdui_ic_pay_subject_reduce
            }
        }
        // Scan-card subjects each have their own channel icon, chosen by subject key in the helper
        // below.
        PaySubject.GroupName.SCAN_CARD_PAY -> getScanCardPayPaySubjectIconByName(subjectKey, selected)
        PaySubject.GroupName.MEMBERSHIP_CARD -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_member_white
            } else {
                R.drawable.mdui_ic_pay_subject_member
            }
        }
        PaySubject.GroupName.VOUCHER -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_voucher_white
            } else {
                R.drawable.mdui_ic_pay_subject_voucher
            }
        }
        PaySubject.GroupName.GROUP_BUY -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_group_white
            } else {
                R.drawable.mdui_ic_pay_subject_group
            }
        }
        PaySubject.GroupName.TAKE_AWAY -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_takeaway_white
            } else {
                R.drawable.mdui_ic_pay_subject_takeaway
            }
        }
        else -> {
            // A group name outside the list still gets an icon that follows the selected state, so
            // an unknown name does not fail here.
            if (selected) {
                R.drawable.mdui_ic_pay_subject_other_white
            } else {
                R.drawable.mdui_ic_pay_subject_other
            }
        }
    }

    return ContextCompat.getDrawable(context, resId)
}

private fun getCashPayPaySubjectIconByName(subjectKey: String, selected: Boolean): Int {
    // Only this one key picks the cash_free icon; every other cash key falls back to the generic
    // cash icon. For example, ("dummy_key_cash_free", false) gives mdui_ic_pay_subject_cash_free.
    return if (subjectKey == "dummy_key_cash_free") {
        if (selected) {
            R.drawable.mdui_ic_pay_subject_cash_free_white
        } else {
            R.drawable.mdui_ic_pay_subject_cash_free
        }
    } else {
        if (selected) {
            R.drawable.mdui_ic_pay_subject_cash_white
        } else {
            R.drawable.mdui_ic_pay_subject_cash
        }
    }
}

private fun getScanCardPayPaySubjectIconByName(subjectKey: String, selected: Boolean): Int {
    return when (subjectKey) {
        "dummy_key_scan" -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_scan_white
            } else {
                R.drawable.mdui_ic_pay_subject_scan
            }
        }
        "dummy_key_unionpay" -> {
            // This icon has no white variant, so selected is ignored and the same drawable is
            // returned in both states.
            R.drawable.mdui_ic_pay_subject_scan_unionpay
        }
        "dummy_key_alipay" -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_scan_alipay_white
            } else {
                R.drawable.mdui_ic_pay_subject_scan_alipay
            }
        }
        "dummy_key_wechat" -> {
            if (selected) {
                R.drawable.mdui_ic_pay_subject_scan_wechat_white
            } else {
                R.drawable.mdui_ic_pay_subject_scan_wechat
            }
        }
        else -> {
            // An unrecognised scan key gets the same icon as "dummy_key_scan", so a new channel
            // without its own branch shows the generic scan icon.
            if (selected) {
                R.drawable.mdui_ic_pay_subject_scan_white
            } else {
                R.drawable.mdui_ic_pay_subject_scan
            }
        }
    }
}


fun getPaySubjectFlag(context: Context, groupName: String, subjectKey: String): Drawable {
    // Flags depend on the group alone and have no selected variant; a group name matching no
    // constant gets the "other" flag, as with colors and icons.
    val resId = when (groupName) {
        PaySubject.GroupName.CASH -> R.drawable.mdui_ic_pay_subject_flag_cash
        PaySubject.GroupName.BANK_CARD -> R.drawable.mdui_ic_pay_subject_flag_bank_card
        PaySubject.GroupName.BILL_DISCOUNT -> R.drawable.mdui_ic_pay_subject_flag_bill_discount
        PaySubject.GroupName.BILL_REDUCE -> R.drawable.mdui_ic_pay_subject_flag_bill_reduce
        PaySubject.GroupName.SCAN_CARD_PAY -> R.drawable.mdui_ic_pay_subject_flag_scan
        PaySubject.GroupName.MEMBERSHIP_CARD -> R.drawable.mdui_ic_pay_subject_flag_member_card
        PaySubject.GroupName.VOUCHER -> R.drawable.mdui_ic_pay_subject_flag_voucher
        PaySubject.GroupName.GROUP_BUY -> R.drawable.mdui_ic_pay_subject_flag_group
        PaySubject.GroupName.TAKE_AWAY -> R.drawable.mdui_ic_pay_subject_flag_takeaway
        else -> R.drawable.mdui_ic_pay_subject_flag_other
    }

    return ContextCompat.getDrawable(context, resId)
}
