/*
 * Tells the walk POS device that payment has ended and ignores the Boolean parameter. It completes
 * without emitting, and with no manager it simply completes.
 */
package com.pelvatix.mendianbao.v3.app.more.pos.case_

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import io.reactivex.Observable

class WalkPosPaymentEndUseCase (service: CoreService) : CoreUseCase<Boolean, Boolean>(service){
    override fun buildUseCaseObservable(params: Boolean): Observable<Boolean> {
        return Observable.create { emitter ->
            App.walkPosManager?.paymentEnd()
            emitter.onComplete()
        }
    }
}
