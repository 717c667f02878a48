package com.pelvatix.mendianbao.v3.abcp

import android.os.Bundle
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import io.reactivex.Observable

/**
 * 关闭模板页面: emits true once the service confirms (code 1000), else fails with its message.
 */
class ABCPPopPageUseCase(service: CoreService) : CoreUseCase<Any, TemplatePosPage>(service) {

    override fun buildUseCaseObservable(params: TemplatePosPage): Observable<Any> =
        Observable.create<Any> { emitter ->
            ABCPProvider.startTemplatePos(params, OperateType.pop.name, null, object : BPaaSCallback {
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
}
