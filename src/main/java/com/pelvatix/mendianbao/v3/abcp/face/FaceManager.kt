/*
 * Builds JSON parameter strings and passes them to ABCPProvider.startTemplatePos to open, update
 * or close template POS pages for face payment. showVerifyFace and showFaceVerifyWithAmount both
 * open the faceVerify page with operation "verify", the same delay and expiry values, and a
 * transaction id. The second one also adds the updateAmount cashier type and an amount.
 * updateFacePayAmount sends "update" to that page, and popPage sends "pop" to any page. The delay
 * and expiry settings go into the JSON as strings, not numbers.
 */
package com.pelvatix.mendianbao.v3.abcp.face

import android.os.Bundle
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal

private const val TAG = "===>FaceManager"

const val FACE_PAY_DELAY_FINISH = "2000"//人脸设备界面跳转延迟
const val FACE_PAY_EXPIRE_TIME = "120"//人脸支付超时

const val RESULT_LOADING = 120 //银联loading
//生成碰一碰二维码倒计时 30秒
const val QR_CODE_COUNTDOWN_SECOND = 30

/**
 * This overload passes a null callback straight to ABCPProvider. The four-argument overload always
 * passes a wrapper instead.
 */
fun startTemplatePos(page: TemplatePosPage, operateType: String, params: String?) {
    ABCPProvider.startTemplatePos(page, operateType, params, null)
}

fun startTemplatePos(templatePosPage: TemplatePosPage, opt: String, param: String?, callback: BPaaSCallback?) {
    // The wrapper means ABCPProvider always gets a non-null callback. When the caller's callback
    // is null, responses and events are dropped.
    ABCPProvider.startTemplatePos(templatePosPage, opt, param, object : BPaaSCallback {
        override fun onResponse(response: BPaaSResponse) {
            callback?.onResponse(response)
        }

        override fun onEvent(eventId: String, data: String, extra: Bundle) {
            callback?.onEvent(eventId, data, extra)
        }
    })
}

/**
 * 人脸设备查询界面
 */
@Throws(JSONException::class)
fun showVerifyFace(transactionId: String) {
    val json = JSONObject()
    json.put("delayFinish", FACE_PAY_DELAY_FINISH)//在用户点击确认到人脸设备界面跳转延迟时间，单位毫秒。
    json.put(
            "expireTime",
            FACE_PAY_EXPIRE_TIME
    )//支付超时时间，单位秒。
    json.put("transactionId", transactionId)//交易流水号，需要全局唯一

    // Both callback methods are empty, so the result of the verify page is never observed here.
    startTemplatePos(TemplatePosPage.faceVerify, "verify", json.toString(), object : BPaaSCallback {
        override fun onEvent(eventId: String, data: String, extra: Bundle) {

        }

        override fun onResponse(bPaaSResponse: BPaaSResponse) {
        }
    })
}

/**
 * 人脸支付展示界面，带入金额完成人脸支付
 */
@Throws(JSONException::class)
fun showFaceVerifyWithAmount(transactionId: String, amount: BigDecimal) {
    val json = JSONObject()
    json.put("delayFinish", FACE_PAY_DELAY_FINISH)//在用户点击确认到人脸设备界面跳转延迟时间，单位毫秒。
    json.put(
            "expireTime",
            FACE_PAY_EXPIRE_TIME
    )//支付超时时间，单位秒。
    json.put("cashierType", "updateAmount")
    // toPlainString avoids exponent notation. For example, BigDecimal("1E+2") is sent as "100".
    json.put("amount", amount.toPlainString())
    json.put("transactionId", transactionId)//交易流水号，需要全局唯一

    startTemplatePos(TemplatePosPage.faceVerify, "verify", json.toString(), object : BPaaSCallback {
        override fun onEvent(eventId: String, data: String, extra: Bundle) {

        }

        override fun onResponse(bPaaSResponse: BPaaSResponse) {
        }
    })
}

/**
 * 动态更改人脸界面显示金额
 */
@Throws(JSONException::class)
fun updateFacePayAmount(amount: BigDecimal) {
    val json = JSONObject()
    json.put("cashierType", "updateAmount")
    json.put("amount", amount)

    // This uses the three-argument overload, so no callback is supplied for the update.
    startTemplatePos(TemplatePosPage.faceVerify, "update", json.toString())
}

/** 关闭人脸收银页面
 * @param page 指定关闭页面
 */
fun popPage(page: TemplatePosPage, success: (() -> Unit)? = null) {
    // The page is popped with no params. success runs on any response, whatever the response
    // contains.
    startTemplatePos(
            page,
            "pop",
            null,
            object : BPaaSCallback {
                override fun onResponse(response: BPaaSResponse?) {
                    success?.invoke()
                }

                override fun onEvent(eventId: String?, data: String?, extra: Bundle?) {

                }
            })
}
