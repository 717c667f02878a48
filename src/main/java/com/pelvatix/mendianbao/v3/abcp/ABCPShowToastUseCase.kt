package com.pelvatix.mendianbao.v3.abcp

import android.os.Bundle
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import io.reactivex.Observable
import org.json.JSONObject

/**
 * 在设备屏上显示消息: emits true once shown (code 1000), else fails with the service's message.
 */
class ABCPShowToastUseCase(service: CoreService) : CoreUseCase<Any, String>(service) {

    override fun buildUseCaseObservable(params: String): Observable<Any> =
        Observable.create<Any> { emitter ->
            ABCPProvider.startTemplatePos(TemplatePosPage.toast, OperateType.show.name, params, object : BPaaSCallback {
                override fun onEvent(eventId: String?, data: String?, extra: Bundle?) {}

                override fun onResponse(response: BPaaSResponse) {
                    if (response.code == 1000) {
                        emitter.onNext(true)
                        emitter.onComplete()
                    } else {
                        emitter.onError(Throwable("${response.subCode} ${response.subMsg ?: ""}"))
                    }
                }
            })
        }

    class Param {
        /**
         * @param duration 显示时长，毫秒
         */
        fun showToast(message: String?, duration: Int): String {
            val param = JSONObject()
            param.put("message", message ?: "")
            param.put("duration", duration)
            return param.toString()
        }
    }
}
