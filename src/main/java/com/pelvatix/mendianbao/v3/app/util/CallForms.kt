package com.pelvatix.mendianbao.v3.app.util

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText

import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType

import java.math.BigDecimal

/**
 * Function forms of extension helpers of this package, for the callers that pass the receiver as
 * the first argument (not(R.string.x), formatPrice(price), toShowOrGone(flag), ...). They live in
 * their own file because their JVM signatures equal those of the extensions.
 */
fun not(resId: Int): String = !resId

fun rem(format: String, text: Any): String = format rem text

fun formatPrice(price: BigDecimal): String = price.formatPrice()

fun formatAddPrice(price: BigDecimal): String = price.formatAddPrice()

fun isIntegerValue(value: BigDecimal): Boolean = value.isIntegerValue()

fun getMemberCardNo(scanResult: String): String = scanResult.getMemberCardNo()

fun getMemberCardPwd(scanResult: String): String = scanResult.getMemberCardPwd()

fun hasRight(rightType: RightType): Boolean = rightType.hasRight()

fun renderEnable(view: View, isEnabled: Boolean) = view.renderEnable(isEnabled)

fun toShowOrGone(show: Boolean): Int = show.toShowOrGone()

fun toShowOrInvisible(show: Boolean): Int = show.toShowOrInvisible()

/**
 * The receiver form of handleError(context, t), for callers that write context.handleError(t).
 */
fun Context.handleError(t: Throwable?, onDismissListener: DialogInterface.OnDismissListener? = null) =
    handleError(this, t, onDismissListener)

/**
 * Receiver forms of the keyboard helpers, for callers that write editText.disableShowSoftInput().
 */
fun EditText.disableShowSoftInput() = disableShowSoftInput(this)

fun View.showKeyboardUnchanged() = showKeyboardUnchanged(this)

fun View.showKeyboard() = showKeyboard(this)

/**
 * The function form of Context.onlySaveTempRight, for callers that pass the context first.
 */
fun onlySaveTempRight(context: Context,
                      success: ((account: String, pwd: String, confirm: Boolean) -> Unit)? = null) =
    context.onlySaveTempRight(success)
