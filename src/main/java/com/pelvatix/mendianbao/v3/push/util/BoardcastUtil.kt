/*
 * Turns connection-state changes and incoming push messages into implicit broadcasts within the
 * app, and relays some of them to a separate mobile app. The status functions send intents that
 * carry only an action. sendPushBroadcast picks an action from the runtime class of the push and
 * attaches the push as the "extra_msg" parcelable. sendOrayPushBroadcast does the same for the
 * single health-control type. Except for the health-control one, every broadcast is then passed to
 * the private forwarder. The forwarder filters by action, prefixes the action and targets an
 * explicit component in another package.
 */
package com.pelvatix.mendianbao.v3.push.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.support.v4.content.ContextCompat

import com.pelvatix.mendianbao.v3.push.data.msg.DeliverStatusChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.FoodSaleTimePush
import com.pelvatix.mendianbao.v3.push.data.msg.LicensePush
import com.pelvatix.mendianbao.v3.push.data.msg.NewOrderPush
import com.pelvatix.mendianbao.v3.push.data.msg.OrderPaidPush
import com.pelvatix.mendianbao.v3.push.data.msg.OrderStatusChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.PromotionChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.RefreshPush
import com.pelvatix.mendianbao.v3.push.data.msg.SeparatePrintPush
import com.pelvatix.mendianbao.v3.push.data.msg.SoldOutPush
import com.pelvatix.mendianbao.v3.push.data.msg.TableStatusPush
import com.pelvatix.mendianbao.v3.push.data.msg.TasteOrMakingMethodChangedPush
import com.pelvatix.mendianbao.v3.push.data.msg.MitaVikPrintPush
import com.pelvatix.mendianbao.v3.push.data.msg.health.HealthControlPush

import timber.log.Timber

/**
 * @Package: com.pelvatix.mendianbao.v3.push.util
 * @ClassName: BoardcastUtil
 * @Description: 一些静态方法
 */

fun sendConnectedBroadcast(context: Context) {
    val intent = Intent().apply {
        action = "com.pelvatix.mendianbao.v3.push.status.connected"
    }
    // No package or component is set, so any receiver registered for this action gets it, and it
    // is sent before forwarding is attempted.
    context.sendBroadcast(intent)

    // The connected action is in the forwarder's list, so this intent is also relayed.
    sendToMitaVikMoblieBroadcast(intent, context)
}

fun sendDisconnectedBroadcast(context: Context) {
    val intent = Intent().apply {
        action = "com.pelvatix.mendianbao.v3.push.status.disconnected"
    }
    context.sendBroadcast(intent)
    sendToMitaVikMoblieBroadcast(intent, context)
}

fun sendOrayConnectedBroadcast(context: Context) {
    val intent = Intent().apply {
        action = "com.pelvatix.mendianbao.v3.push.status.connected.oray"
    }
    context.sendBroadcast(intent)
    // This action and its disconnected counterpart are not in the forwarder's list, so this call
    // returns without relaying anything.
    sendToMitaVikMoblieBroadcast(intent, context)
}

fun sendOrayDisconnectedBroadcast(context: Context) {
    val intent = Intent().apply {
        action = "com.pelvatix.mendianbao.v3.push.status.disconnected.oray"
    }
    context.sendBroadcast(intent)
    sendToMitaVikMoblieBroadcast(intent, context)
}

/**
 * Tests the push against thirteen classes in order and uses the first match. Because `is` also
 * matches subclasses, a class extending an earlier one in the chain would get that earlier action.
 */
fun sendPushBroadcast(context: Context, push: Parcelable) {
    val intent: Intent

    val actionType: String
    if (push is NewOrderPush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.new_order"
    } else if (push is OrderPaidPush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.order_paid"
    } else if (push is OrderStatusChangePush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.order_status_change"
    } else if (push is SoldOutPush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.sold_out"
    } else if (push is TableStatusPush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.table_status"
    } else if (push is SeparatePrintPush) {
        // SeparatePrintPush is sent under the add_food action, so receivers must listen for that
        // action string.
        actionType = "com.pelvatix.mendianbao.v3.push.msg.add_food"
    } else if (push is RefreshPush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.refresh_list"
    } else if (push is LicensePush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.license"
    } else if (push is DeliverStatusChangePush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.delivery"
    } else if (push is MitaVikPrintPush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.mitavik_push"
    } else if (push is PromotionChangePush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.promotion_change"
    } else if (push is TasteOrMakingMethodChangedPush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.taste_or_making_method_change"
    } else if (push is FoodSaleTimePush) {
        actionType = "com.pelvatix.mendianbao.v3.push.msg.food_sell_time"
    } else {
        // Any other Parcelable is logged and dropped, and no intent is built or forwarded.
        Timber.e("sendPushBroadcast(): Unknown push type $push")
        return
    }

    intent = Intent().apply {
        action = actionType
        // The push object itself travels under "extra_msg", and the forwarder reads the same key
        // back.
        putExtra("extra_msg", push)
    }
    context.sendBroadcast(intent)
    // Only new_order, order_status_change, add_food, mitavik_push and refresh_list pass the
    // forwarder's filter; the other eight push actions stop there.
    sendToMitaVikMoblieBroadcast(intent, context)
    Timber.i("发送广播")
}

fun sendOrayPushBroadcast(context: Context, push: Parcelable) {
    val intent = Intent()

    // Only HealthControlPush is accepted here, and its broadcast is never handed to the forwarder.
    if (push is HealthControlPush) {
        intent.action = "com.pelvatix.mendianbao.v3.push.msg.health.control"
        intent.putExtra("extra_msg", push)
        context.sendBroadcast(intent)
    } else {
        Timber.e("sendPushBroadcast(): Unknown push type $push")
        return
    }
    Timber.i("发送广播")
}

/**
 * Forwards selected status and message broadcasts to the MitaVik mobile app:
 * on APOS A8 devices through its foreground service, elsewhere through its receiver.
 */
private fun sendToMitaVikMoblieBroadcast(intent: Intent, context: Context) {
    // Acts as an allow-list: the listed actions reach the empty branch and fall through to
    // forwarding, while every other action returns here.
    when (intent.action) {
        "com.pelvatix.mendianbao.v3.push.status.connected",
        "com.pelvatix.mendianbao.v3.push.status.disconnected",
        "com.pelvatix.mendianbao.v3.push.msg.new_order",
        "com.pelvatix.mendianbao.v3.push.msg.order_status_change",
        "com.pelvatix.mendianbao.v3.push.msg.add_food",
        "com.pelvatix.mendianbao.v3.push.msg.mitavik_push",
        "com.pelvatix.mendianbao.v3.push.msg.refresh_list" -> {
        }
        else -> return
    }



    // Exact string equality on Build.MODEL chooses between starting a foreground service and
    // sending an explicit broadcast to a receiver class.
    if (Build.MODEL=="APOS A8") {
        Timber.i("sendToMitaVikMoblieBroadcast 启动接单服务")
        var extraData: Parcelable? = null
        if (intent != null) {
            // Status intents carry no extra, so extraData stays null and the relayed intent has no
            // "extra_msg".
            extraData = intent?.getParcelableExtra("extra_msg")
        }
        val newIntent = Intent().apply {
            component = ComponentName("com.pelvatix.mitavik.mobile.app", "com.pelvatix.mitavik.mobile.app.service.PushMessageHandleService")
            // For example, the action com.pelvatix.mendianbao.v3.push.msg.new_order becomes
            // mitavik_mobile_com.pelvatix.mendianbao.v3.push.msg.new_order.
            action = "mitavik_mobile_${intent.action}"
            if (extraData != null) {
                putExtra("extra_msg", extraData)
            }
        }
        // ContextCompat calls Context.startForegroundService on API 26 and above, and startService
        // below that. On 26+, the target service must then call startForeground promptly.
        ContextCompat.startForegroundService(context, newIntent)
    }else{
        val newIntent = Intent().apply {
            component = ComponentName("com.pelvatix.mitavik.mobile.app", "com.pelvatix.mitavik.mobile.app.service.PushMessageReceiver")
            action = "mitavik_mobile_${intent.action}"
            val extraData = intent.getParcelableExtra<Parcelable>("extra_msg")
            if (extraData != null) {
                putExtra("extra_msg", extraData)
            }
        }
        // Because the component is explicit, only that receiver class in the other package gets
        // this broadcast.
        context.sendBroadcast(newIntent)
    }
}
