/*
 * Forwards the Boolean parameter to the walk POS manager's rotation call and completes without
 * emitting. When App.walkPosManager is null, the call is skipped.
 */
package com.pelvatix.mendianbao.v3.app.more.pos.case_

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import io.reactivex.Observable

class WalkPosRotationUseCase(service: CoreService) : CoreUseCase<Boolean, Boolean>(service) {
    override fun buildUseCaseObservable(params: Boolean): Observable<Boolean> {
        return Observable.create { emitter ->
            App.walkPosManager?.rotation(params)
            emitter.onComplete()
        }
    }
}
