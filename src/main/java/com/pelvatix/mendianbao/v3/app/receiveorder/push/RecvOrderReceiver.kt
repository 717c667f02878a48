/*
 * Broadcast receiver whose onReceive only logs the received intent, which may be null, at verbose
 * level through Timber.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import timber.log.Timber

class RecvOrderReceiver(activity: HomeActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.v("new order onReceive(): intent = " + intent)
    }
}
