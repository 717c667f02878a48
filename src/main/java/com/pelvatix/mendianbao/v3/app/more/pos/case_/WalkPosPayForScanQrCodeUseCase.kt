/*
 * Asks the walk POS device to take a QR-code scan payment for a title, amount and timeout, then
 * maps the returned status onto the Rx stream. Status 0 emits the result and completes. Status -21
 * fails with the timeout message and -5 completes empty. Every other status fails with the scan
 * error message.
 */
package com.pelvatix.mendianbao.v3.app.more.pos.case_

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.walk.pos.WalkPosPayResultModel
import io.reactivex.Observable

class WalkPosPayForScanQrCodeUseCase(service: CoreService) : CoreUseCase<WalkPosPayResultModel, WalkPosPayForScanQrCodeUseCase.Params>(service) {
    /**
     * The fields are handed unchanged to payForScanQrcode.
     */
    class Params(
        var title: String,
        var amount: String,
        var timeout: Int
    )

    override fun buildUseCaseObservable(params: Params): Observable<WalkPosPayResultModel> {
        return Observable.create { emitter ->
            val result = App.walkPosManager?.payForScanQrcode(params.title, params.amount, params.timeout)
            // If there is no manager or no result, the emitter is never signalled: no value,
            // completion or error.
            if (result != null) {
                when(result.status){
                    -21 ->{
                        // Each terminal branch checks disposal first, so a disposed subscriber
                        // receives no error.
                        if (!emitter.isDisposed){
                            emitter.onError(Exception(App.context.getString(R.string.m_place_order_checkout_walk_pos_timeout)))
                        }
                    }
                    -5 ->{
                        // No value is emitted for this status; the stream completes
                        if (!emitter.isDisposed){
                            emitter.onComplete()
                        }
                    }
                    // Only status 0 delivers a result.
                    0 ->{
                        emitter.onNext(result)
                        emitter.onComplete()
                    }
                    else ->{
                        // Any status not matched above, positive or negative, ends the stream with
                        // the scan error message.
                        if (!emitter.isDisposed){
                            emitter.onError(Exception(App.context.getString(R.string.m_place_order_checkout_walk_pos_scan_error)))
                        }
                    }
                }
            }
        }
    }

}
