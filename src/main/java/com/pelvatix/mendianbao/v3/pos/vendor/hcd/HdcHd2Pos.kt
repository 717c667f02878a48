/*
 * Adapts a device with a second screen and a vendor cash box. onCreate stores the context and sets
 * up the screen, while opening the drawer is a single static call into the vendor library.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.hcd

import android.content.Context
import com.lanrolor.hcdpos.cashbox.Cashbox
import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

class HdcHd2Pos : Pos, HasCashDrawer, HasSecScreen {

    override val secScreen = CommonSecScreen()

    private var context: Context? = null

    override fun onCreate(context: Context) {
        this.context = context
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {
        // do nothing
    }

    override fun openCashDrawer() {
        Cashbox.doOpenCashBox()
    }
}
