/*
 * Both functions drop the session and restart on an entry screen. unbind wipes the access, device
 * and shop tokens, stored preferences and cached basic data, then opens service setup. logout
 * clears only the access token and returns to user login.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.content.Context
import android.content.Intent
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.entrance.service.ServiceSetupActivity
import com.pelvatix.mendianbao.v3.core.basicdata.BasicData

/**
 * <p>login</p>
 */

fun unbind(context: Context) {
  val config = App.service.config
  config.clientConfig.accessToken = ""
  config.deviceToken = ""
  config.shopToken = ""
  Config.coreConfig = config
  SpUtil.clear()
  val basicData = BasicData()
  App.service.basicData = basicData
  val intent = Intent(context, ServiceSetupActivity::class.java)
  intent.putExtra("unbind_clear", true)
  // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK removes every existing
  // screen so back cannot return to them.
  intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
  context.startActivity(intent)
}

fun logout(context: Context?) {
  if (context == null) {
    return
  }
  val config = App.service.config
  config.clientConfig.accessToken = ""
  Config.coreConfig = config
  val intent = Intent(context, UserLoginActivity::class.java)
  intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
  context.startActivity(intent)
}
