/*
 * Shows the result of a flash payment in a dialog that closes itself after a delay. The
 * constructor sets the amount, the delay in seconds, the success flag and an optional error text.
 * onCreate inflates the layout, fills it through init and then starts the timer. On success the
 * amount is shown without trailing zeros. On failure the price is hidden, and the error line
 * appears only when errorMsg has text. The timer subscription is kept so that stop can dispose of
 * it before dismissing.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class CheckOutFlashResultDialog(context: Context,
                                private val amount: BigDecimal = BigDecimal.ZERO,
                                private val delayTime: Long = 2,
                                private val success: Boolean = true,
                                private val errorMsg: String? = null)
    : Dialog(context, R.style.common_dialog) {

    /**
     * Assigned only in start, which onCreate calls, so stop depends on onCreate having run first.
     */
    private lateinit var subscribe: Disposable

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because the findViewById calls there need these
        // views to exist.
        this.setContentView(R.layout.dialog_checkout_flash_success)
        init()
        start()
    }

    private fun init() {
        if (success) {
            findViewById<TextView>(R.id.tv_price).text = amount.removeTrailingZeros()
            findViewById<TextView>(R.id.tv_message).text = not(R.string.m_place_order_checkout_flash_pay_success)
            findViewById<TextView>(R.id.tv_error_message).visibility = View.GONE
            findViewById<TextView>(R.id.tv_message).setTextColor(ContextCompat.getColor(context, R.color.text_flash_pay_success))
            findViewById<ImageView>(R.id.iv_logo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkout_flash_pay_success))
        } else {
            findViewById<TextView>(R.id.tv_message).text = not(R.string.m_place_order_checkout_flash_pay_failed)
            findViewById<TextView>(R.id.tv_message).setTextColor(ContextCompat.getColor(context, R.color.text_flash_pay_failed))
            findViewById<TextView>(R.id.tv_price).visibility = View.GONE
            // TextUtils.isEmpty treats null and an empty string the same way, so either one hides
            // the error line.
            if (!TextUtils.isEmpty(errorMsg)) {
                findViewById<TextView>(R.id.tv_error_message).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_error_message).setTextColor(ContextCompat.getColor(context, R.color.text_flash_pay_failed))
                findViewById<TextView>(R.id.tv_error_message).text = errorMsg
            } else {
                findViewById<TextView>(R.id.tv_error_message).visibility = View.GONE
            }
            findViewById<ImageView>(R.id.iv_logo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkout_flash_pay_failed))
        }
    }

    private fun start() {
        // interval first emits after delayTime seconds, which is 2 by default, and then keeps
        // emitting. Observing on the main thread lets dismiss touch the UI.
        subscribe = Observable.interval(delayTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    stop()
                }
    }

    private fun stop() {
        // Disposing first stops later ticks, so the dialog is dismissed only on the first tick.
        subscribe.dispose()
        dismiss()
    }
}
