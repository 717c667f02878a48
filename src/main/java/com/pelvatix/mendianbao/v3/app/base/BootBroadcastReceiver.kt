/*
 * Boot receiver that starts the app's launcher activity when BOOT_COMPLETED arrives and
 * Config.autoSelfBoot is on, logging any failure through Timber.
 */
package com.pelvatix.mendianbao.v3.app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelvatix.mendianbao.v3.app.config.Config

import timber.log.Timber

/**
 * 手动在AndroidManifest.xml文件的application节点中添加receiver节点，否则没法接收到开机广播
 *
&lt;receiver android:name=".BootBroadcastReceiver">
        &lt;intent-filter>
                &lt;action android:name="android.intent.action.BOOT_COMPLETED" />
        &lt;/intent-filter>
&lt;/receiver>
 */

class BootBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    //判断配置是否打开开机自动启动
    if (!Config.autoSelfBoot) {
      // The config is checked before the action, so nothing runs when the setting is off.
      return
    }
    if (intent.action == "android.intent.action.BOOT_COMPLETED") {
      try {
        val packageManager = context.packageManager
        // The package name is hardcoded. This call returns null when that package has no launcher
        // activity.
        val launcherIntent = packageManager.getLaunchIntentForPackage("com.pelvatix.mendianbao.v3.app")
        context.startActivity(launcherIntent)
      } catch (e: Exception) {
        Timber.e(e,"boot start failed : ${e.localizedMessage}")
      }
    }
  }
}
