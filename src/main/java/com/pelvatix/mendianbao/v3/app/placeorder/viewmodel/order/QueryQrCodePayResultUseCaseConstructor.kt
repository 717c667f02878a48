/*
 * Builds a new QueryQrCodePayResultUseCase bound to the given CoreService, as a singleton function
 * object that can be passed where a (CoreService) -> QueryQrCodePayResultUseCase factory is
 * required.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode.QueryQrCodePayResultUseCase

internal object QueryQrCodePayResultUseCaseConstructor : (CoreService) -> QueryQrCodePayResultUseCase {
    override fun invoke(coreService: CoreService): QueryQrCodePayResultUseCase {
        return QueryQrCodePayResultUseCase(coreService)
    }
}
