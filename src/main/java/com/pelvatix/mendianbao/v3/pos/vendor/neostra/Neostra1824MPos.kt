/*
 * Adapts this terminal model to the app's Pos, secondary-screen and cash-drawer interfaces.
 * onCreate initialises the CommonSecScreen with the context, and onDestroy does nothing.
 * openCashDrawer starts a shell process and writes the drawer command to its standard input. Any
 * exception is logged, and the process is destroyed in the finally block.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.neostra

import android.content.Context

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

import timber.log.Timber

class Neostra1824MPos : Pos,
    HasSecScreen,
    HasCashDrawer {

    override val secScreen: CommonSecScreen = CommonSecScreen()

    override fun onCreate(context: Context) {
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {

    }

    override fun openCashDrawer() {
        // The drawer is driven through the vendor's GPIO control node, written from a shell
        val openCommand = "echo 1 > /sys/class/neostra_gpioctl/dev/gpioctl \n"
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("sh")
            process.outputStream.write(openCommand.toByteArray())
            process.outputStream.flush()
            // Closing standard input ends the shell's script, so the shell exits after the echo
            // and waitFor can return.
            process.outputStream.close()
            process.waitFor()
        } catch (e: Exception) {
            Timber.e("==>openCashDrawer ${e.message}")
        } finally {
            process?.destroy()
        }
    }
}
