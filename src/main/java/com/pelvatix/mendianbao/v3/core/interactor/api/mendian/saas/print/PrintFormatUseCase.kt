/*
 * Wraps the print format request as a use case that returns the Boolean observable from
 * service.mdService.printFormat() directly.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.print

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase

import io.reactivex.Observable

class PrintFormatUseCase(service: CoreService) : CoreUseCase<Boolean, Any>(service) {
    override fun buildUseCaseObservable(params: Any?): Observable<Boolean> {
        return service.mdService.printFormat()
    }

}
