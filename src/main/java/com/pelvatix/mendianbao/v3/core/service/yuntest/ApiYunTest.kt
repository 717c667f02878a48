package com.pelvatix.mendianbao.v3.core.service.yuntest

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.yuntest.YunTestModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.yuntest.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.yuntest.YunTestResponse

import io.reactivex.Observable

/**
 * Pings the cloud service (/yun/ping); the answer carries the ping, pong and receive times.
 */
fun CoreContext.buildCloudYunTestObservable(params: YunTestParams): Observable<YunTestModel> {
    return mdRestClient.mendianService
            .yunTest(params.buildOnlineParams(this))
            .map { it.checkSuccess() }
            .map { it.data ?: throw NullDataException(YunTestResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}

/**
 * The test measures the way to the cloud service, which offline mode does not change: it sends the
 * same ping, so the result shows whether the service can be reached again.
 */
fun CoreContext.buildOfflineTestObservable(params: YunTestParams): Observable<YunTestModel> {
    return buildCloudYunTestObservable(params)
}
