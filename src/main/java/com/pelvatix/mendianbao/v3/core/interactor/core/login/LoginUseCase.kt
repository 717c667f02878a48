/*
 * Logs a user in and then refreshes the client's cached data in one chained stream. The login
 * result is saved into service.basicData and the client config. Base-data versions, basic data,
 * sold-out foods and promotions then load in turn, each step starting only after the previous one
 * emits. The stream finally emits the user read back from basicData.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.login

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.basedata.buildUpdateBaseDataVersionObservable
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.list.GetPromotionLstModel
import com.pelvatix.mendianbao.v3.core.service.basedata.UpdateBaseDataParam
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams
import com.pelvatix.mendianbao.v3.core.service.promotion.list.GetPromotionLstParams
import io.reactivex.Observable

class LoginUseCase(service: CoreService) : CoreUseCase<UserModel, LoginParams>(service) {

    override fun buildUseCaseObservable(params: LoginParams): Observable<UserModel> {
        // forceOnLine only chooses which service performs the login call; the later steps use
        // mdService regardless.
        val userService =
                if (params.forceOnLine) service.onlineService
                else service.mdService

        return userService
                .login(params)
                .doOnNext {
                    // The final map reads the user back from basicData, so this write is what the
                    // stream ultimately emits.
                    service.basicData.user = it
                    service.config.clientConfig.shopID = it.shopID
                    service.config.clientConfig.groupID = it.groupID
                }
                .flatMap {
                    // When updateBaseData is false, an empty list is emitted so the chain still
                    // continues; the next step ignores the value.
                    if (params.updateBaseData)
                        service.buildUpdateBaseDataVersionObservable(UpdateBaseDataParam(params.isForceUpdate))
                    else Observable.just(listOf())
                }
                .flatMap {
                    // config.isOffline, not forceOnLine, chooses between the offline and online
                    // basic-data refresh.
                    if (service.config.isOffline)
                        service.buildUpdateBasicDataObservable()
                    else
                        service.buildUpdateBasicDataOnLine()
                }
                .flatMap {
                    service.mdService.getSoldOutFoodLst()
                }
                .doOnNext {
                    service.soldOutManager.setSoldOut(it)
                }
                .flatMap {
                    // Offline mode skips the promotion request, and hasPromotion comes from a
                    // default GetPromotionLstModel.
                    if (service.config.isOffline) Observable.just(GetPromotionLstModel())
                    else service.mdService.getPromotionLst(GetPromotionLstParams())
                }
                .doOnNext {
                    service.basicData.hasPromotion = it.hasPromotion
                }
                .map {
                    service.basicData.user
                }
    }
}
