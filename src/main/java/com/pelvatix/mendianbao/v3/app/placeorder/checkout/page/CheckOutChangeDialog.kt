/*
 * Shows the order total, the received amount and the change without trailing zeros, then closes
 * itself after a countdown. start runs after init has filled the layout. It begins a one-second
 * RxJava interval on the main thread that updates the countdown label until the count runs out,
 * then calls stop to dispose the timer and dismiss.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.CallSuper
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class CheckOutChangeDialog(context: Context,//订单金额
                           private val orderTotalAmount: BigDecimal,//实收金额
                           private val totalReceiveAmount: BigDecimal,//找零金额
                           private val changeAmount: BigDecimal) : Dialog(context, R.style.common_dialog) {
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_checkout_change)
        init()
        start()
    }

    /**
     * Countdown seed: the label starts at 20, ticks t=0..19 show 19 down to 0, and tick t=20 gives
     * -1, so the dialog closes about 21 seconds after start.
     */
    private var count = 19
    private fun init() {
        findViewById<TextView>(R.id.tv_order_price).text = removeTrailingZeros(orderTotalAmount)
        findViewById<TextView>(R.id.tv_real_price).text = removeTrailingZeros(totalReceiveAmount)
        findViewById<TextView>(R.id.tv_change_price).text = removeTrailingZeros(changeAmount)
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
    }

    private fun start() {//自动关闭窗口的时间
        findViewById<TextView>(R.id.tv_delayed).text = context.resources.getString(R.string.m_place_order_change_delayed, "${count + 1}")
        // This assignment initializes the lateinit field. stop is reached only from inside this
        // subscription, so it never runs before the assignment.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    var min = count - t
                    if (min < 0) {
                        stop()
                        return@subscribe
                    }
                    findViewById<TextView>(R.id.tv_delayed).text = context.resources.getString(R.string.m_place_order_change_delayed, "$min")
                }
    }

    private fun stop() {
        subscribe.dispose()
        dismiss()
    }

    private lateinit var subscribe: Disposable
}
