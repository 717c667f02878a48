/*
 * Common base for Posin terminals. It holds a printer that posts results to the UI thread and
 * exposes it as the HasPrinter printer. Subclasses call init to start the vendor SDK. A failing
 * SDK start is not rethrown; it shows a short toast and logs the message.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.posin.m102l

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter
import com.posin.device.SDK

import printer.impl.BasePrinter

abstract class BasePosinPos : Pos, HasPrinter {

    companion object {
        private const val LOG_TAG = "BasePosinPos"
    }

    /**
     * Protected and mutable, so subclasses read or swap the same instance that printer returns.
     */
    protected var mPrinter = BasePosinPrinter.forPrinter(UiThread)

    override val printer: BasePrinter get() = mPrinter

    fun init(context: Context) {
        try {
            SDK.init(context)
        } catch (tr: Throwable) {
            Toast.makeText(context, R.string.msg_failed_to_init_posin_pos, Toast.LENGTH_SHORT).show()
            Log.e(LOG_TAG, "init(): Failed to init Posin POS:" + tr.message)
            tr.printStackTrace()
        }
    }
}
