/*
 * Opens the face verification template page and turns its BPaaS response into an
 * AbcpShowFaceVerifyModel holding barCode and ftoken, or into an error. A caller builds the JSON
 * param with the nested Param class and passes it in ABCPParam. The page field of ABCPParam is not
 * read; faceVerify is always used. The response is checked on two levels: first the outer response
 * code, then a code parsed from the extInfo JSON inside the result bundle.
 */
package com.pelvatix.mendianbao.v3.abcp.face

import android.os.Bundle
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import com.google.gson.JsonParser
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.abcp.face.payresult.AbcpShowFaceVerifyModel
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import io.reactivex.Observable
import org.json.JSONObject
import timber.log.Timber
import java.math.BigDecimal

class ABCPShowFaceVerifyUseCase constructor(service: CoreService) :
    CoreUseCase<AbcpShowFaceVerifyModel, ABCPParam>(service) {

    /**
     * Each subscription starts the page again, and the emitter is captured by the callback, so
     * emissions happen on whichever thread calls onResponse.
     */
    override fun buildUseCaseObservable(params: ABCPParam): Observable<AbcpShowFaceVerifyModel> {
        return Observable.create { emitter ->
            startTemplatePos(
                templatePosPage = TemplatePosPage.faceVerify,
                opt = params.operationType.name,
                param = params.param,
                callback = object : BPaaSCallback {
                    // Page events are ignored; only onResponse drives the emitter.
                    override fun onEvent(eventId: String, data: String, extra: Bundle) {
                    }

                    override fun onResponse(response: BPaaSResponse) {
                        Timber.i("===> ReportTransaction $response param = $params")
                        // Any exception, such as malformed extInfo or a missing key, is passed
                        // to the subscriber as an error.
                        try {
                            var bundle: Bundle? = null
                            // Outer codes other than 1000 are reported with the response's
                            // subCode and subMsg.
                            if (response.code == 1000){
                                if (response.result.containsKey("result")) {
                                    bundle = response.result.getBundle("result")
                                }
                                // A missing "result" bundle is reported the same way.
                                if (bundle == null) {
                                    val code = response.subCode
                                    val msg = response.subMsg
                                    emitter.onError(Throwable("code : $code msg = $msg 接口调用失败"))
                                    return
                                }
                                val extInfo = bundle.getString("extInfo") ?: return
                                val json = JsonParser().parse(extInfo) ?: return
                                val jsonObject = json.asJsonObject ?: return
                                val resultCode = jsonObject["code"] ?: return
                                // Gson's asInt also accepts a numeric string such as "1000"; a
                                // non-numeric or non-primitive code throws and reaches the catch.
                                if (resultCode.asInt != 1000) {
                                    val subCode = jsonObject["subCode"].asString
                                    val subMsg = jsonObject["subMessage"].asString
                                    // No error is emitted when subCode is Z6016 or Z6002, or when
                                    // subMessage is "null" or "null()"; any other failure uses
                                    // subMessage as the error text. A missing subCode or
                                    // subMessage key throws instead and is emitted through the
                                    // catch.
                                    if (subCode != "Z6016" && subCode != "Z6002" && subMsg != null && "null" != subMsg && "null()" != subMsg) {
                                        emitter.onError(Throwable(subMsg))
                                    }
                                    return

                                } else {
                                    // barCode, alipayUid and ftoken must all be present and
                                    // non-null. Otherwise asString throws and an error is emitted.
                                    val barCode = jsonObject["barCode"].asString//扫码条码或者资源
                                    // alipayUid 仅读取校验，不传出
                                    jsonObject["alipayUid"].asString
                                    val ftoken = jsonObject["ftoken"].asString
                                    emitter.onNext(AbcpShowFaceVerifyModel(barCode, ftoken))
                                }
                            } else {
                                emitter.onError(Throwable("code : ${response.subCode} msg = ${response.subMsg} 接口调用失败"))
                            }
                        } catch (e: Exception) {
                            emitter.onError(e)
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds the param strings for this page. delayFinish and expireTime are put as strings, so
     * they are sent as text "2000" and "120" rather than as JSON numbers.
     */
    class Param {

        fun showVerifyFace(transactionId: String): String {
            val param = JSONObject()
            param.put("delayFinish", "2000")//提交成功后延迟多久返回首页
            param.put("expireTime", "120")//人脸界面倒计时，多少秒后过期关闭，单位秒
            param.put("transactionId", transactionId)//商户订单号
            return param.toString()
        }

        /**
         * Same keys as showVerifyFace, plus cashierType updateAmount and the amount in plain
         * notation; for example, 12.50 stays "12.50" and 3E+1 becomes "30".
         */
        fun showFaceVerifyWithAmount(amount: BigDecimal, transactionId: String): String {
            val param = JSONObject()
            param.put("delayFinish", "2000")//提交成功后延迟多久返回首页
            param.put("expireTime", "120")//人脸界面倒计时，多少秒后过期关闭，单位秒
            param.put("cashierType", "updateAmount")
            param.put("amount", amount.toPlainString())
            param.put("transactionId", transactionId)//商户订单号
            return param.toString()
        }

        /**
         * The payload holds only cashierType and amount, with no transactionId, delayFinish or
         * expireTime key.
         */
        fun updateFacePayAmount(amount: BigDecimal, transactionId: String): String {
            val param = JSONObject()
            param.put("cashierType", "updateAmount")
            param.put("amount", amount.toPlainString())
            return param.toString()
        }
    }

}
