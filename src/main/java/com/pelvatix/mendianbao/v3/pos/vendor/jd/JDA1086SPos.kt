/*
 * Opens the cash drawer of a panel terminal by writing 1 to a GPIO control node through a shell.
 * onCreate only stores the context, which openCashDrawer does not read.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.jd

import android.content.Context

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer

import timber.log.Timber

/**
 * jd 面板机(A1086S)
 */
class JDA1086SPos : Pos, HasCashDrawer {
    private var context: Context? = null

    override fun onCreate(context: Context) {
        this.context = context
    }

    override fun onDestroy(context: Context) {}

    override fun openCashDrawer() {
        try {
            val process = Runtime.getRuntime().exec("sh")
            process.outputStream.write("echo 1 > /sys/class/neostra_gpioctl/dev/gpioctl \n".toByteArray())
            process.outputStream.flush()
            process.outputStream.close()
            // Closing stdin lets the shell reach end of input and exit, so this returns. destroy
            // runs only when every earlier step succeeds. Exceptions are logged and swallowed.
            process.waitFor()
            process.destroy()
        } catch (e: Exception) {
            Timber.e("==>openCashDrawer " + e.message)
        }
    }
}
