/*
 * Loads the local settings through a use case and publishes the result as LiveData for the screen
 * to observe. Calling getLocalSetting runs the use case with an inner observer, whose onNext
 * pushes the model into getLocalSettingEvent. The use case lives as long as this ViewModel and is
 * disposed in onCleared.
 */
package com.pelvatix.mendianbao.v3.app.more.commonsettings

import android.app.Application
import android.arch.lifecycle.MutableLiveData

import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetLocalSettingUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.LocalSettingModel

class CommonSettingViewModel(application: Application, val service: CoreService) : BaseRequestAndroidViewModel(application) {

    val recommendEvent = MutableLiveData<Boolean>()
    val recommendPicEvent = MutableLiveData<Boolean>()
    val getLocalSettingEvent = MutableLiveData<LocalSettingModel>()

    /**
     * Built once per ViewModel by passing the use case constructor to the service's factory.
     */
    private val getLocalSettingUseCase : GetLocalSettingUseCase = service.create(::GetLocalSettingUseCase)

    override fun onCleared() {
        super.onCleared()
        // Disposed after the base cleanup so a request still in flight stops reporting to this
        // cleared ViewModel.
        getLocalSettingUseCase.dispose()
    }

    fun getLocalSetting(){
        // The null argument means this request takes no parameters.
        getLocalSettingUseCase.execute(GetLocalSettingObserver(),null)
    }

    private inner class GetLocalSettingObserver : RequestObserver<LocalSettingModel>(this@CommonSettingViewModel) {
        override fun onNext(data: LocalSettingModel) {
            super.onNext(data)
            getLocalSettingEvent.value = data
        }
    }

}
