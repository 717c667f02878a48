/*
 * Builds a new SubmitQrCodeUseCase from the given CoreService on each call, holding no state of
 * its own between calls.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode.SubmitQrCodeUseCase

internal object SubmitQrCodeUseCaseFactory : (CoreService) -> SubmitQrCodeUseCase {
    override fun invoke(coreService: CoreService): SubmitQrCodeUseCase {
        return SubmitQrCodeUseCase(coreService)
    }
}
