/*
 * Builds a new PrinterContentUseCase bound to the given CoreService, as a singleton function
 * object that can be passed wherever a matching factory is required.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.printer.PrinterContentUseCase

internal object PrinterContentUseCaseConstructor : (CoreService) -> PrinterContentUseCase {
    override fun invoke(coreService: CoreService): PrinterContentUseCase {
        return PrinterContentUseCase(coreService)
    }
}
