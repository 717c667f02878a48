/*
 * Drives a device that has a second screen and a cash drawer opened by a GPIO pulse; onCreate must
 * run before openCashDrawer, which uses the box API it sets up.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.a15

import android.content.Context
import android.os.Handler
import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

class A15Pos : Pos, HasCashDrawer, HasSecScreen {

    override val secScreen = CommonSecScreen()

    private lateinit var a15OpenBox: A15OpenBoxAPI

    override fun onCreate(context: Context) {
        secScreen.init(context)
        a15OpenBox = A15OpenBoxAPI()
        a15OpenBox.init()
        a15OpenBox.gpioDirection(1, 0, 0)
        a15OpenBox.gpioDirection(2, 1, 0)
    }

    override fun onDestroy(context: Context) {
        // do nothing
    }

    override fun openCashDrawer() {
        a15OpenBox.gpioWrite(2, 1)
        // Writes 1 to GPIO 2 and then 0 after 500 ms; Handler() binds to the calling thread's
        // Looper, so this must be called from a Looper thread.
        Handler().postDelayed({ a15OpenBox.gpioWrite(2, 0) }, 500)
    }
}
