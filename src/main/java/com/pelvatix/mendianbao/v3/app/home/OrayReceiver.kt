/*
 * Handles broadcasts for the home activity. Every action is logged, but only the health-control
 * push is acted on, and it opens a confirm dialog that cannot be cancelled. On confirm, if the
 * accessibility service is enabled, it builds a ReportMsgContent from the device config and shop
 * info held by App.service plus the push's controlTraceId. It then starts StartOrayActivity with
 * that content. If the service is not enabled, it shows a toast and opens
 * AncillaryServiceSettingsActivity instead.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ControlMsg
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgContent
import com.pelvatix.mendianbao.v3.push.data.msg.health.HealthControlPush
import com.brivatia.sunlogin.activity.AncillaryServiceSettingsActivity
import com.brivatia.sunlogin.activity.StartOrayActivity
import com.brivatia.sunlogin.utils.AccessibilityServiceUtils

class OrayReceiver(private val activity: HomeActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Intents without an action return here, before any logging.
        val action = intent.action ?: return
        Log.w(TableStatusBundle.LOG_TAG, "Receiver Action: $action")
        when (action) {
            "com.pelvatix.mendianbao.v3.push.msg.health.control" -> {
                // The push is read as a Parcelable under "extra_msg" when the broadcast arrives.
                // Only the confirm action uses it.
                val healthControlPush = intent.getParcelableExtra<HealthControlPush>("extra_msg")
                // Both buttons dismiss the dialog first. Cancel does nothing else, and confirm
                // then branches on whether accessibility is enabled.
                val dialog = MessageDialog(
                    activity = activity,
                    title = not(R.string.c_more_custom_keyboard_save_notice_title),
                    message = not(R.string.c_home_oray_control_msg),
                    leftText = not(R.string.c_common_confirm),
                    leftAction = {
                        it.dismiss()
                        val isEnable = AccessibilityServiceUtils.isAccessibilityEnabled(activity.applicationContext)
                        if (isEnable) {
                            val orayIntent = Intent(activity, StartOrayActivity::class.java)
                            // The arguments are positional, so their order must match the
                            // ReportMsgContent constructor. A null groupName becomes an empty
                            // string. controlTraceId must be present, because `!!` throws on null
                            // inside the click handler.
                            val content = ReportMsgContent(
                                App.service.config.deviceId,
                                App.service.basicData.shopInfo.groupID,
                                App.service.basicData.shopInfo.groupName.orEmpty(),
                                App.service.basicData.shopInfo.shopID,
                                App.service.basicData.shopInfo.shopName,
                                "",
                                App.service.config.deviceName,
                                "0",
                                "",
                                "3.2.36",
                                ControlMsg("", ""),
                                "1",
                                healthControlPush.controlTraceId!!,
                                "Android"
                            )
                            // The content goes in under the "content" key. putExtra only accepts
                            // an object like this when its type is Parcelable or Serializable.
                            orayIntent.putExtra("content", content)
                            activity.startActivity(orayIntent)
                        } else {
                            // Remote assistance needs the accessibility service; send the user to its settings
                            ToastUtil.showNegativeIconToast(activity, "请在更多模块,测试工具中,打开远程协助授权后再次尝试远程协助功能")
                            val intent = Intent()
                            intent.setClass(activity, AncillaryServiceSettingsActivity::class.java)
                            activity.startActivity(intent)
                        }
                    },
                    rightText = not(R.string.c_common_cancel),
                    rightAction = {
                        it.dismiss()
                    },
                    isTextCenter = true,
                    forbidKeyBack = true
                )
                // Touches outside the dialog and the back key do not close it, so it goes away
                // only through one of its two buttons.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()
            }
        }
    }
}
