/*
 * Opens the cash drawer of a panel terminal by broadcasting a CASHBOX intent with cashbox_open set
 * to true. The broadcast goes through the context stored in onCreate.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.jd

import android.content.Context
import android.content.Intent

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer

/**
 * jd 面板机
 */
class JDA9596Pos : Pos, HasCashDrawer {
  private var context: Context? = null

  override fun onCreate(context: Context) {
    this.context = context
  }

  override fun onDestroy(context: Context) {

  }

  override fun openCashDrawer() {
    val intent = Intent("android.intent.action.CASHBOX")
    intent.putExtra("cashbox_open", true)
    // Before onCreate has stored a context, nothing is sent and no error is raised.
    if (context != null) context!!.sendBroadcast(intent)
  }
}
