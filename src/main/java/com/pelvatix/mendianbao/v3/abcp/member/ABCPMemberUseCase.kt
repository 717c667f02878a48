/*
 * Opens the member-card template page through ABCPProvider and adapts its single callback into an
 * Observable that emits the member's alipayUid. Param builds the JSON request string. The callback
 * checks the outer response code, then the subCode inside the result bundle. Each outcome becomes
 * a value, an error, or no signal at all.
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
import org.json.JSONObject
import timber.log.Timber

/**
 * 查询会员蚂蚁内部用户id
 */
class ABCPMemberUseCase(service: CoreService) :
    CoreUseCase<String, String>(
        service
    ) {

    override fun buildUseCaseObservable(params: String): Observable<String> =
        Observable.create<String> { emitter ->
            ABCPProvider.startTemplatePos(
                TemplatePosPage.opencard,
                OperateType.show.name,
                params,
                object : BPaaSCallback {
                    override fun onEvent(eventId: String, data: String, extra: Bundle) {}
                    override fun onResponse(response: BPaaSResponse) {
                        Timber.i("===>ABCPMemberUseCase 会员 $response")
                        try {
                            if (response.code == 1000) {
                                val result = response.result.getBundle("result")
                                val subCode = result?.getString("subCode")
                                val subMsg = result?.getString("subMsg")
                                // Success needs code 1000 plus subCode OK_SUCCESS or 000.
                                if (subCode != null && (subCode == "OK_SUCCESS" || subCode == "000")) {
                                    val memberInfo = result.getString("extInfo")
                                    // A missing alipayUid field emits an empty string rather than
                                    // nothing, so subscribers can receive an empty uid. Null or
                                    // malformed extInfo throws and reaches the catch.
                                    val alipayUid =
                                        JsonParser().parse(memberInfo)
                                            ?.asJsonObject?.get("alipayUid")?.asString ?: ""
                                    emitter.onNext(alipayUid)
                                } else if (subCode == "Z6016" || subCode == "Z1063") {
                                    // 这两个返回码不作为错误上报
                                } else {
                                    // A null subCode also lands here, so the message then ends in
                                    // "null".
                                    emitter.onError(
                                        Throwable("会员登录失败\n" + "请联系收银员重试 $subCode")
                                    )
                                }

                            } else {
                                emitter.onError(
                                    Throwable("会员登录失败\n请联系收银员重试")
                                )
                            }
                        } catch (e: Exception) {
                            // JSON parsing failures get the same message as a bad response code.
                            emitter.onError(
                                Throwable("会员登录失败\n请联系收银员重试")
                            )
                        }
                    }
                }
            )
        }


    class Param() {
        /**
         * Builds a flat object with providerId, appId and templateId as top-level strings. By
         * contrast, the business-member request nests merchantInfo as a string.
         */
        fun param(): String {
            val param = JSONObject()
            param.put("providerId", "YOUR_ALIPAY_PID") //蚂蚁会员的pid
            param.put("appId", "YOUR_ALIPAY_APP_ID")
            param.put("templateId", "YOUR_ALIPAY_PID")
            return param.toString()
        }
    }
}
