/*
 * Declares a payment backend with setup, payment and refund steps, where each result arrives
 * through a Bundle success callback or a message error callback.
 */
package com.pelvatix.mendianbao.v3.nfc.base

import android.content.Context
import android.os.Bundle

/**
 * ClassName BaseCashierPay
 *
 */
abstract class BaseCashierPay {
    abstract fun init(context: Context)
    /**
     * Returns Unit, so the outcome reaches the caller only through onSuccess or onError.
     */
    abstract fun pay(
            context: Context,
            payParams: PayParams,
            onSuccess: (Bundle) -> Unit,
            onError: (String) -> Unit
    )

    abstract fun refund(
            context: Context,
            params: ThirdPartyRefundParams,
            onSuccess: (Bundle) -> Unit,
            onError: (String) -> Unit
    )
}
