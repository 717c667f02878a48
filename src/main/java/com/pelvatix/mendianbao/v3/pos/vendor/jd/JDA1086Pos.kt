/*
 * Drives a terminal that has a secondary screen and a cash drawer. onCreate initialises the
 * CommonSecScreen with the given context. openCashDrawer opens the drawer by piping an echo
 * command into a shell, which writes 1 to a GPIO control node under /sys.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.jd

import android.content.Context

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

import timber.log.Timber

class JDA1086Pos : Pos,
    HasSecScreen,
    HasCashDrawer {
  override fun onCreate(context: Context) {
    secScreen.init(context)
  }

  override val secScreen = CommonSecScreen()

  /**
   * Starts a shell and feeds it the command on stdin. Closing the stream ends its input, so the
   * shell exits and waitFor returns. Exceptions are only logged, so callers get no failure signal.
   */
  override fun openCashDrawer() {
    var process: Process? = null
    try {
      process = Runtime.getRuntime().exec("sh")
      process.outputStream.write(
          "echo 1 > /sys/class/neostra_gpioctl/dev/gpioctl \n".toByteArray()
      )
      process.outputStream.flush()
      process.outputStream.close()
      process.waitFor()
    } catch (e: Exception) {
      Timber.e("==>openCashDrawer ${e.message}")
    } finally {
      // Runs on success and on failure alike, so the shell process is always released.
      process?.destroy()
    }
  }

  override fun onDestroy(context: Context) {

  }
}
