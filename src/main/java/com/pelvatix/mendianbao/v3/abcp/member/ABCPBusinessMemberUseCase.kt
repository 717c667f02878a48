/*
 * Opens the business-card template page through ABCPProvider and turns its callback into an RxJava
 * Observable that emits the member's alipayUid. The nested Param builds the request string passed
 * in as params. The callback reads the extInfo JSON from the result bundle. A response code other
 * than 1000, or a failure while parsing, becomes an error.
 */
package com.pelvatix.mendianbao.v3.abcp.member

import android.os.Bundle
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import com.google.gson.JsonParser
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.OperateType
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * 蚂蚁商家会员管理和注册及权益开放
 */
class ABCPBusinessMemberUseCase(service: CoreService) :
    CoreUseCase<String, String>(
        service
    ) {

    /**
     * Each subscription starts the template page once. Values arrive only through onResponse, at
     * most one per subscription, and onComplete is not called here.
     */
    override fun buildUseCaseObservable(params: String): Observable<String> =
        Observable.create<String> { emitter ->

            ABCPProvider.startTemplatePos(
                TemplatePosPage.openBusinessCard,
                OperateType.show.name,
                params,
                object : BPaaSCallback {
                    // Intermediate events are ignored, so only the final response moves the
                    // emitter.
                    override fun onEvent(eventId: String, data: String, extra: Bundle) {}
                    override fun onResponse(response: BPaaSResponse) {
                        Timber.i("===>ABCPMemberUseCase 会员 $response param = ${params.toString()}")
                        // Only code 1000 counts as success. Any other code fails with the generic
                        // login message without reading result.
                        if (response.code == 1000) {
                            val result = response.result.getBundle("result")
                            val memberInfo = result?.getString("extInfo")
                            Timber.e("===> ABCPMemberUseCase memberInfo = " + memberInfo)
                            try {
                                // Malformed or non-object extInfo throws and is caught below. A
                                // missing alipayUid field yields null, and then nothing is emitted
                                // at all.
                                val alipayUid =
                                    JsonParser().parse(memberInfo)?.asJsonObject?.get("alipayUid")?.asString
                                alipayUid?.let {
                                    emitter.onNext(it)
                                }
                            } catch (e: Throwable) {
                                // Every parsing exception maps to the same message as a failed
                                // response, so the cause is not passed on.
                                emitter.onError(
                                    Throwable("会员登录失败\n请联系收银员重试")
                                )
                            }
                        } else {
                            emitter.onError(
                                Throwable("会员登录失败\n请联系收银员重试")
                            )
                        }

                    }
                }
            )
        }


    class Param() {
        @Throws(JSONException::class)
        fun param(): String {
            val merchantInfo = JSONObject()
            merchantInfo.put("pid", "YOUR_ALIPAY_PID") //支付宝大商户pid
            val param = JSONObject()
            // merchantInfo is nested as a serialized string, not an object, e.g.
            // {"merchantInfo":"{\"pid\":\"...\"}"}.
            param.put("merchantInfo", merchantInfo.toString())
            return param.toString()
        }
    }
}
