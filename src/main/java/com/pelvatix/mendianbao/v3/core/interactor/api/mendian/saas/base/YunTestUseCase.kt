/*
 * Forwards YunTestParams to mdService.yunServiceTest and returns its Observable of YunTestModel
 * directly. The parameter is non-null, so callers must always supply a YunTestParams instance.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.yuntest.YunTestModel
import com.pelvatix.mendianbao.v3.core.service.yuntest.YunTestParams

import io.reactivex.Observable

class YunTestUseCase(service: CoreService)
    : CoreUseCase<YunTestModel, YunTestParams>(service) {

    override fun buildUseCaseObservable(params: YunTestParams): Observable<YunTestModel> =
            service.mdService.yunServiceTest(params)
}
