/*
 * Offers two ways to run the third-party verify call, both giving an Observable of the same list
 * type. Online, the map built by ThirdPartyVerifyParams goes through the REST client and the reply
 * becomes a list of ThirdPartyVerifyModel. Offline, the call fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.group

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.ThirdPartyVerifyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group.ThirdPartyVerifyResponse

import io.reactivex.Observable

/**
 * checkSuccess runs first, missing data raises NullDataException, and null records map to an empty
 * list, so the emitted list is never null.
 */
fun CoreContext.buildCloudThirdPartyVerifyObservable(params: ThirdPartyVerifyParams): Observable<List<ThirdPartyVerifyModel>> = mdRestClient.mendianService.thirdPartyVerify(params.buildOnlineParams(this))
		.map { it.checkSuccess().data ?: throw NullDataException(ThirdPartyVerifyResponse.Data::class) }
		.map { it.records ?: emptyList() }
		.map { it.transform() }
		.toObservable()

/**
 * Never emits a list; subscribers only receive the offline error.
 */
fun CoreContext.buildLocalThirdPartyVerifyObservable(params: ThirdPartyVerifyParams): Observable<List<ThirdPartyVerifyModel>>
		= Observable.error(OperationNotSupportedInOfflineMode("thirdPartyVerify is not supported in offline mode"))
