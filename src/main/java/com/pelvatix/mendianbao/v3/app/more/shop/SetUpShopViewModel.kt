/*
 * Requests a registration QR code for the current shop and device, and publishes the outcome
 * through two LiveData fields the fragment observes. getQrCode builds the request parameters and
 * runs the use case with an inner observer. onNext stores the model in getQrCodeInfo, and onError
 * sets getQrCodeError. The use case is disposed when the view model is cleared.
 */
package com.pelvatix.mendianbao.v3.app.more.shop

import android.arch.lifecycle.MutableLiveData

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestStatusSource
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.shop.device.GetRegisterQrCodeUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.GetRegisterCodeModel
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterQrCodeParams

class SetUpShopViewModel : BaseRequestViewModel() {

    /**
     * One use case instance serves every call to getQrCode and is disposed only in onCleared.
     */
    private val getQrCodeUseCase = App.service.create(::GetRegisterQrCodeUseCase)

    var getQrCodeInfo = MutableLiveData<GetRegisterCodeModel>()

    var getQrCodeError = MutableLiveData<Boolean>()

    fun getQrCode() {
        // The shop ID is read on each call, so it is also the value passed to the device ID
        // lookup.
        val shopID = App.service.basicData.shopInfo.shopID
        getQrCodeUseCase.execute(
            GetQrCodeObserver(this),
            GetRegisterQrCodeParams(
                DeviceInfoUtil.getDeviceId(App.context, shopID),
                System.currentTimeMillis().toString(),
                shopID,
                "3.2.36",
                "102002",
                deviceScreen = DeviceInfoUtil.buildScreenInfo(App.context)
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        getQrCodeUseCase.dispose()
    }

    /**
     * Built with this view model as its status source, so the base RequestObserver reports request
     * status alongside these overrides.
     */
    inner class GetQrCodeObserver(status: RequestStatusSource) : RequestObserver<GetRegisterCodeModel>(status) {
        override fun onNext(data: GetRegisterCodeModel) {
            super.onNext(data)
            // Each result replaces the previous one and is replayed to any observer that attaches
            // later.
            getQrCodeInfo.value = data
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // Always true. LiveData notifies observers on every set, even with an equal value, so
            // repeated failures each reach the fragment.
            getQrCodeError.value = true
        }
    }
}
