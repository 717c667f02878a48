/*
 * Runs three remote requests for the shop's platform status screen and publishes each result
 * through a LiveData field the view observes. getShopStatus, setShopStatus and auth each start a
 * use case with an inner observer, and on success that observer writes its result into the
 * matching LiveData. onCleared disposes all three use cases. The two status use cases are built
 * from App.service, while the auth use case and the shop and group ids come from the injected
 * service.
 */
package com.pelvatix.mendianbao.v3.app.more.platform.viewmodel

import android.app.Application
import android.arch.lifecycle.MutableLiveData

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.more.platform.ElemeChangeEvent
import com.pelvatix.mendianbao.v3.app.more.platform.MeituanChangeEvent
import com.pelvatix.mendianbao.v3.app.more.platform.PlatFormType
import com.pelvatix.mendianbao.v3.app.more.platform.ShopStatusChangeEvent
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.platform.GetShopStatusUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.platform.SetShopStatusUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.platform.auth.AuthUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.GetShopStatusModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.auth.AuthModel
import com.pelvatix.mendianbao.v3.core.service.auth.AuthParams
import com.pelvatix.mendianbao.v3.core.service.platform.SetShopStatusParams

class ShopStatusViewModel(application: Application, val service: CoreService) :
        BaseRequestAndroidViewModel(application) {

    private val getShopStatusUseCase = App.service.create {
        GetShopStatusUseCase(it)
    }
    private val setShopStatusUseCase = App.service.create {
        SetShopStatusUseCase(it)
    }
    private val authUseCase = service.create { AuthUseCase(it) }
    /**
     * Holds the platform-specific event after a set request, or null when the platform string
     * matched no known type or the request failed.
     */
    val setShopStatusEvent = MutableLiveData<ShopStatusChangeEvent>()
    var authEvent = MutableLiveData<String>()
    val getShopStatusEvent = MutableLiveData<GetShopStatusModel>()

    fun getShopStatus() {
        getShopStatusUseCase.execute(GetShopStatusObserver(), true)
    }

    /**
     * The platform string is kept in the observer so the Boolean result can be tagged with the
     * platform the request was sent for.
     */
    fun setShopStatus(platform: String, action: String) {
        val setShopStatusParams = SetShopStatusParams(platform, action)
        setShopStatusUseCase.execute(SetShopStatusObserver(platform), setShopStatusParams)
    }

    fun auth(transType: Int) {
        // Shop and group ids are read at call time from the service's basic data, so they reflect
        // whatever shop info is loaded at that moment.
        val shopId: String = service.basicData.shopInfo.shopID
        val groupId: String = service.basicData.shopInfo.groupID
        val authParams = AuthParams(groupId, shopId, transType)
        authUseCase.execute(AuthObserver(), authParams)
    }

    /**
     * Each use case is disposed once the ViewModel is cleared, after the superclass cleanup runs.
     */
    override fun onCleared() {
        super.onCleared()
        getShopStatusUseCase.dispose()
        setShopStatusUseCase.dispose()
        authUseCase.dispose()
    }

    inner class GetShopStatusObserver: RequestObserver<GetShopStatusModel>(this) {
        override fun onNext(data: GetShopStatusModel) {
            super.onNext(data)
            getShopStatusEvent.value = data
        }
    }

    inner class SetShopStatusObserver(
            private val platform: String
    ): RequestObserver<Boolean>(this) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
            // For example, a platform equal to PlatFormType.MEITUAN.value with data true yields
            // MeituanChangeEvent(true), while any unmatched string yields null.
            setShopStatusEvent.value = when(platform) {
                PlatFormType.MEITUAN.value -> MeituanChangeEvent(data)
                PlatFormType.ELEME.value -> ElemeChangeEvent(data)
                else -> null
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // An error posts null, the same value as an unknown platform, so observers cannot tell
            // the two cases apart from the value alone.
            setShopStatusEvent.value = null
        }
    }

    private inner class AuthObserver : RequestObserver<AuthModel>(this) {
        override fun onNext(data: AuthModel) {
            super.onNext(data)
            // Only the data field of the auth model is forwarded, as a string.
            authEvent.value = data.data
        }
    }
}
