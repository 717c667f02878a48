/*
 * Fetches report dictionary data from mdService.queryReportDictionary, which takes no arguments,
 * and returns its OrderReportDictionaryModel stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderReportDictionaryModel

import io.reactivex.Observable

/**
 *  报表的字典数据
 */
internal class QueryReportDictionaryUseCase(
    service: CoreService
) : CoreUseCase<OrderReportDictionaryModel, Any>(service) {
    /**
     * The params type is Any and the value, null included, is never read, so callers may pass
     * anything.
     */
    override fun buildUseCaseObservable(params: Any?): Observable<OrderReportDictionaryModel> {
        return service.mdService.queryReportDictionary()
    }
}
