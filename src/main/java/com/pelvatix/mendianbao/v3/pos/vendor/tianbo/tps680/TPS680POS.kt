/*
 * Adapts this terminal to the app's Pos contract, with a CommonSecScreen as secondary screen,
 * initialised in onCreate, and a cash drawer driven through the MoneyBox API.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.tianbo.tps680

import android.content.Context

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen
import com.telpo.tps550.api.moneybox.MoneyBox

class TPS680POS : Pos, HasSecScreen, HasCashDrawer {
    override val secScreen: CommonSecScreen = CommonSecScreen()

    override fun onCreate(context: Context) {
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {
    }

    /** 天波pos开钱箱， 耗时! **/
    override fun openCashDrawer() {
        // Only an open() result of -3 skips the pause and close; any other value continues.
        if (MoneyBox.open() == -3) return
        try {
            // Holds the calling thread for 500 ms before closing, so this call is slow.
            Thread.sleep(500)
            MoneyBox.close()
        } catch (e: InterruptedException) {
            // If interrupted while sleeping, the trace is printed and MoneyBox.close() never runs.
            e.printStackTrace()
        }
    }
}
