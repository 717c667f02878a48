/*
 * Adapts an RK3288 terminal to the Pos contract, adding a cash drawer and a secondary screen.
 * onCreate must run first: it keeps the Context that openCashDrawer later broadcasts through, and
 * it initialises the secondary screen with that same Context.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.rk

import android.content.Context
import android.content.Intent

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

class Rk3288Pos : Pos, HasCashDrawer, HasSecScreen {

    /**
     * Stays null until onCreate runs.
     */
    private var context: Context? = null
    override val secScreen: CommonSecScreen = CommonSecScreen()

    override fun onCreate(context: Context) {
        this.context = context
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {

    }

    // The cash drawer is opened through a system broadcast handled by the device firmware
    override fun openCashDrawer() {
        val localIntent = Intent("android.intent.action.CASHBOX")
        localIntent.putExtra("cashbox_open", true)
        // If onCreate has not yet stored a context, this call does nothing and the drawer stays
        // shut, with no error reported.
        context?.sendBroadcast(localIntent)
    }
}
