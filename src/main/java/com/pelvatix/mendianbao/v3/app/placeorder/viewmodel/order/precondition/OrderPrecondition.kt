/*
 * Guards that the order, member-store and create-member view models run before acting. Each one
 * builds a Precondition on the app context, checks one condition against current view-model state,
 * attaches the failure message, validates, and hands the result to publishIfError, whose Boolean
 * it returns. Composite checks join others with &&, so later checks don't run once one fails.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition

import android.content.Context
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.member.createmember.CreateMemberViewModel
import com.pelvatix.mendianbao.v3.app.member.store.MemberStoreViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.util.precondition.Precondition
import java.math.BigDecimal

fun OrderViewModel.checkAllowUpdateOrderHead(): Boolean {
    return checkOrderCanModify()
}

/**
 * Passes only if at least one food is pending or saved; an order holding only other foods fails.
 */
fun OrderViewModel.checkAllowAppendOrder(): Boolean {
    return checkOrderHasPendingOrSavedFood()
}

fun OrderViewModel.checkOrderHasFood(): Boolean {
    return publishIfError(Precondition.with(appContext)
        .check(orderValue) {
            !it.foodLst.isEmpty()
        }.onFail(R.string.m_ovm_order_has_no_food)
        .validate())
}

fun OrderViewModel.checkOrderHasPendingOrSavedFood(): Boolean {
    return publishIfError(Precondition.with(appContext)
        .check(orderValue) {
            it.foodLst.any { food -> food.isPendingOrSavedFood() }
        }.onFail(R.string.m_ovm_order_has_no_pending_or_saved_food)
        .validate())
}

fun OrderViewModel.checkOrderCanModify(): Boolean {
    // Disposal is checked first, so a disposed order never reaches the checkout check.
    return checkOrderNotDisposed() && checkOrderNotCheckouted()
}

fun OrderViewModel.checkOrderNotDisposed(): Boolean {
    return publishIfError(Precondition.with(appContext)
        .check {
            !orderValue.isDisposed
        }.onFail(R.string.m_ovm_order_is_disposed)
        .validate())
}

fun OrderViewModel.checkOrderNotCheckouted(): Boolean {
    // A checked-out order still passes while fjzValue is true; it fails only when the order is
    // checked out and fjzValue is false.
    return publishIfError(Precondition.with(appContext)
        .check(orderValue, fjzValue) { order, fjz ->
            !order.isCheckouted() || fjz
        }.onFail(R.string.m_ovm_order_is_checkouted)
        .validate())
}

/**
 * The comparison is strict, so an unpaid amount of exactly zero fails.
 */
fun OrderViewModel.checkOrderHasUnpaidAmount(): Boolean {
    return publishIfError(Precondition.with(appContext)
        .check(orderValue) { it.totalUnpaidAmount > BigDecimal.ZERO }
        .onFail(R.string.m_ovm_order_unpaid_amount_is_zero)
        .validate())
}

fun OrderViewModel.checkQrCodeEnabled(qrCodeType: QrCodeType): Boolean {
    return publishIfError(Precondition.with(appContext)
        .check { service.basicData.paySubjectInfo.isEnabled(qrCodeType) }
        .onFail {
            // The when must cover every QrCodeType, so a new payment type needs its own disabled
            // message here.
            when (qrCodeType) {
                QrCodeType.ALIPAY -> R.string.m_ovm_alipay_is_disabled
                QrCodeType.WECHAT -> R.string.m_ovm_wechat_is_disabled
                QrCodeType.UNIONPAY -> R.string.m_ovm_unionpay_is_disabled
            }
        }.validate())
}

/**
 * Same check and messages as the order view model's version, applied to the member store page.
 */
fun MemberStoreViewModel.checkQrCodeEnabled(qrCodeType: QrCodeType): Boolean {
    return publishIfError(Precondition.with(appContext)
        .check { service.basicData.paySubjectInfo.isEnabled(qrCodeType) }
        .onFail {
            when (qrCodeType) {
                QrCodeType.ALIPAY -> R.string.m_ovm_alipay_is_disabled
                QrCodeType.WECHAT -> R.string.m_ovm_wechat_is_disabled
                QrCodeType.UNIONPAY -> R.string.m_ovm_unionpay_is_disabled
            }
        }.validate())
}

fun CreateMemberViewModel.checkQrCodeEnabled(qrCodeType: QrCodeType): Boolean {
    return publishIfError(Precondition.with(appContext)
        .check { service.basicData.paySubjectInfo.isEnabled(qrCodeType) }
        .onFail {
            when (qrCodeType) {
                QrCodeType.ALIPAY -> R.string.m_ovm_alipay_is_disabled
                QrCodeType.WECHAT -> R.string.m_ovm_wechat_is_disabled
                QrCodeType.UNIONPAY -> R.string.m_ovm_unionpay_is_disabled
            }
        }.validate())
}

/** The context and error publishing of the order page's and the member pages' view models. */
internal val BaseRequestAndroidViewModel.appContext: Context
    get() = getAppContext()

/**
 * Lets the extension checks in this file publish a Precondition result through the receiving view
 * model.
 */
internal fun BaseRequestAndroidViewModel.publishIfError(result: Precondition.Result): Boolean =
    result.publishIfError()

fun OrderViewModel.checkFoodSoldout(foodKey: String, unitKey: String, changeQty: BigDecimal): Boolean {
    // The sold-out lookup key is foodKey followed directly by unitKey, e.g. "F1" and "U2" give
    // "F1U2".
    val decimal = service.soldOutManager.getRemainingQuantity(foodKey + unitKey)
    return publishIfError(Precondition.with(appContext)
        .check(decimal) {
            // A null remaining quantity always passes; with 3 remaining, a change of 3 passes and
            // a change of 5 fails.
            it == null || it >= changeQty
        }
        .onFail(R.string.m_ovm_food_soldout_limit)
        .validate())
}

fun OrderViewModel.checkCopyFoodSoldout(foodName: String, foodKey: String, unitKey: String,
                                        changeQty: BigDecimal): Boolean {
    val decimal = service.soldOutManager.getRemainingQuantity(foodKey + unitKey)
    return publishIfError(Precondition.with(appContext)
        .check(decimal) {
            it == null || it >= changeQty
        }
        .onFail(appContext.getString(R.string.m_ovm_copy_food_soldout_limit, foodName))
        .validate())
}
