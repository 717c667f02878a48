/*
 * Builds a new RequestQrCodeUseCase around the given CoreService on every call; the object holds
 * no state, so one instance serves every caller.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode.RequestQrCodeUseCase

internal object RequestQrCodeUseCaseFactory : (CoreService) -> RequestQrCodeUseCase {
    override fun invoke(coreService: CoreService): RequestQrCodeUseCase {
        return RequestQrCodeUseCase(coreService)
    }
}
