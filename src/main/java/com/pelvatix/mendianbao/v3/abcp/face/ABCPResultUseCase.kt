/*
 * Builds JSON strings for a payment-result template page and opens that page through
 * startTemplatePos. The nested Param class assembles the payloads: a trade upload with payTrade,
 * config and payInfo sections, a loading payload keyed by trade number, a failure payload with sub
 * code and message, and a QR code payload. A caller passes one of these strings as
 * ABCPParam.param, with an operation type and page, into buildUseCaseObservable, which forwards
 * them and logs the response. No state is shared, so the builders can be called in any order.
 */
package com.pelvatix.mendianbao.v3.abcp.face

import android.content.Context
import android.os.Bundle
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import com.pelvatix.mendianbao.v3.abcp.R
import com.pelvatix.mendianbao.v3.abcp.face.payresult.PayConfig
import com.pelvatix.mendianbao.v3.abcp.face.payresult.PayTrade
import com.pelvatix.mendianbao.v3.abcp.face.payresult.PosDefaultPayResult
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.util.toJson
import io.reactivex.Observable
import org.json.JSONObject
import timber.log.Timber
import java.math.BigDecimal

/**
 * 展示支付结果
 * 1. 修改支付状态
 * 2. loading 逻辑
 * 3. 支付失败页面
 * 4. 二维码界面
 */
class ABCPResultUseCase constructor(service: CoreService) :
    CoreUseCase<String, ABCPParam>(service) {

    /**
     * Forwards the page from params (face verification unless the caller set another), the
     * operation type's enum name as opt, and the JSON string to startTemplatePos; the callback
     * logs the response together with params.
     */
    override fun buildUseCaseObservable(params: ABCPParam): Observable<String> {
        return Observable.create { emitter ->
            startTemplatePos(
                templatePosPage = params.page,
                opt = params.operationType.name,
                param = params.param,
                callback = object : BPaaSCallback {
                    override fun onResponse(response: BPaaSResponse?) {
                        Timber.i("ABCPUploadTradeResultUseCase 返佣计算：payResult response = $response param = $params")
                    }

                    override fun onEvent(eventId: String?, data: String?, extra: Bundle?) {
                    }
                }
            )
        }
    }

    /**
     * Stateless builders; each method fills fresh objects and returns JSONObject.toString() of a
     * new object.
     */
    class Param {
        fun uploadTradeResult(
            transactionId: String,
            amount: BigDecimal,
            payType: String = "Other",
            barCode: String = "",
            ftoken: String = "",
            alipayTradeNo: String = ""
        ): String {
            val payResult = PosDefaultPayResult()
            payResult.payChannel = "pos_offline"

            // payType is compared exactly, so any other value, including a case variant such as
            // "Face", is stored as Other, and neither ftoken nor barCode is copied.
            if ("face" == payType) {
                payResult.payType = "face"
                payResult.ftoken = ftoken
            } else if ("bar_code" == payType) {
                payResult.payType = "bar_code"
                payResult.bar_code = barCode
            } else {
                payResult.payType = "Other"
            }
            // toPlainString keeps the amount out of exponent form, so 1E+2 is written as 100;
            // actual and total amounts are set to the same value.
            payResult.actualAmount = amount.toPlainString()
            payResult.totalAmount = amount.toPlainString()
            payResult.transactionId = transactionId

            val config = PayConfig()
            val payTrade = PayTrade()
            // The payStatus number differs per builder: 0 here, 1 in showPayResult and 2 in
            // showFailPayResult.
            payTrade.payStatus = 0

            val param = JSONObject()
            param.put("payTrade", toJson(payTrade))
            param.put("config", toJson(config))
            param.put("payInfo", toJson(payResult))

            Timber.i("===>ReportTransaction 订单详情上报 $param")
            return param.toString()
        }

        fun showPayResult(tradeNo: String): String {

            val payTrade = PayTrade()
            payTrade.tradeNo = tradeNo
            payTrade.payStatus = 1

            val config = PayConfig()
            // Only this payload changes PayConfig, setting a 120 timeout and turning loading on;
            // the other builders serialize it with its defaults.
            config.timeout = 120
            config.openLoading = true

            val param = JSONObject()
            param.put("payTrade", toJson(payTrade))
            param.put("config", toJson(config))

            Timber.i("===>zn 支付loading $param")
            return param.toString()
        }

        /**
         * The failure payload puts the caller's subCode and subMsg on PayTrade and, like
         * showPayResult, adds no payInfo section.
         */
        fun showFailPayResult(subCode: String, subMsg: String): String {
            val payTrade = PayTrade()
            payTrade.payStatus = 2
            payTrade.subCode = subCode
            payTrade.subMsg = subMsg

            val config = PayConfig()

            val param = JSONObject()
            param.put("payTrade", toJson(payTrade))
            param.put("config", toJson(config))

            return param.toString()
        }

        /**
         * 展示支付二维码
         */
        fun showQrCode(
            context: Context,
            qrCode: String,
            qrCodeType: QrCodeType,
            amount: String
        ): String {

            // title is the amount string exactly as passed in, with no formatting.
            val param = JSONObject()
            param.put("title", amount)
            // QR types other than the three listed get no subtext key; the texts come from string
            // resources, which is why a Context is required.
            when (qrCodeType) {
                QrCodeType.ALIPAY ->
                    param.put(
                        "subtext",
                        context.resources.getString(R.string.c_abcp_please_scan_ali)
                    )
                QrCodeType.WECHAT ->
                    param.put(
                        "subtext",
                        context.resources.getString(R.string.c_abcp_please_scan_wechat)
                    )
                QrCodeType.UNIONPAY ->
                    param.put(
                        "subtext",
                        context.resources.getString(R.string.c_abcp_please_scan_union)
                    )
                else -> {
                }
            }
            param.put("qrCode", qrCode)
            param.put("countdownSecond", 30)

            return param.toString()
        }

    }

}
