/*
 * M102L terminal. onCreate starts the vendor SDK through the base init, then opens a vendor
 * CashDrawer. openCashDrawer kicks that drawer through pin 2, and onDestroy closes it and clears
 * the reference.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.posin.m102l

import android.content.Context

import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter
import com.posin.device.CashDrawer

import printer.impl.BasePrinter

class PosM102L : BasePosinPos(),
    HasCashDrawer,
    HasPrinter {

    var mCashDrawer: CashDrawer? = null

    override fun onCreate(context: Context) {
        init(context)
        mCashDrawer = CashDrawer.newInstance()
    }

    /**
     * Before onCreate or after onDestroy the drawer is null, so this call does nothing.
     */
    override fun openCashDrawer() {
        mCashDrawer?.run {
            kickOutPin2(100)
        }
    }

    override fun onDestroy(context: Context) {
        mCashDrawer?.close()
        mCashDrawer = null

    }

    override fun isInitialized() = true

    override val printer: BasePrinter get() = mPrinter
}
