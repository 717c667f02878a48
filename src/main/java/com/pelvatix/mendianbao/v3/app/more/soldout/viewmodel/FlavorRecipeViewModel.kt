/*
 * Loads and changes taste and making-method settings through a use case, caches each successful
 * result in the shared basic data and publishes it to observers. A broadcast receiver registered
 * at construction reloads quietly when another device reports a change. onCleared disposes the use
 * case and unregisters the receiver. After a successful making-method change, related entries are
 * sent as follow-up changes that carry no model, so they set off no further cascade.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.viewmodel

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.TasteAndMakingMethodUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.TasteAndMakingBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.TasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.push.data.msg.TasteOrMakingMethodChangedPush

import timber.log.Timber

class FlavorRecipeViewModel(
    application: Application,
    val service: CoreService
) : BaseRequestAndroidViewModel(application) {

    /**
     * One use case serves every request from this view model and is disposed in onCleared.
     */
    private val tasteAndMakingMethodUseCase = App.service.create(::TasteAndMakingMethodUseCase)

    /**
     * Fires on every successful response, whether from a load or from a change.
     */
    val tasteAndMakingMethodSuccessEvent = MutableLiveData<GetTasteAndMakingMethodModel>()

    private val pushReceiver = PushReceiver()

    init {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.pelvatix.mendianbao.v3.push.msg.taste_or_making_method_change")
        // Registered on the application context, so it stays live until onCleared unregisters it.
        getAppContext().registerReceiver(pushReceiver, intentFilter)
    }

    fun getTasteAndMakingMethod(showLoading: Boolean = true) {
        tasteAndMakingMethodUseCase.execute(
            TasteAndMakingMethodObserver(showLoading = showLoading),
            TasteAndMakingMethodParams(TasteAndMakingMethodParams.Type.GET)
        )
    }

    /**
     * isUse chooses ADD or CANCEL. An empty device key is sent when none is available. With
     * isCommitOther false the observer gets no model, so no follow-up changes run.
     */
    fun setTasteAndMakingMethod(model: TasteAndMakingMethodModel, isCommitOther: Boolean = true) {
        tasteAndMakingMethodUseCase.execute(
            TasteAndMakingMethodObserver(
                if (isCommitOther) model else null
            ),
            TasteAndMakingMethodParams(
                if (model.isUse) TasteAndMakingMethodParams.Type.ADD else TasteAndMakingMethodParams.Type.CANCEL,
                model.type,
                model.name,
                App.service.basicData.deviceParam?.deviceKey ?: ""
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        tasteAndMakingMethodUseCase.dispose()
        try {
            // The exception is caught so a receiver that is no longer registered does not crash
            // teardown.
            getAppContext().unregisterReceiver(pushReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "onCleared(): Failed to unregister receiver")
        }
    }

    private inner class TasteAndMakingMethodObserver(val model: TasteAndMakingMethodModel? = null, val showLoading: Boolean = true) :
        RequestObserver<GetTasteAndMakingMethodModel>(this@FlavorRecipeViewModel) {
        /**
         * Quiet requests skip the base start handling, presumably the loading indicator.
         */
        override fun onStart() {
            if (showLoading) {
                super.onStart()
            }
        }

        override fun onNext(data: GetTasteAndMakingMethodModel) {
            super.onNext(data)
            if (showLoading) {
                status?.get()?.loading?.value = false
            }
            // The cache is replaced before the event fires, so observers reading basic data see
            // the new values.
            service.basicData.tasteAndMakingMethodInfo = TasteAndMakingBundle(data)
            tasteAndMakingMethodSuccessEvent.value = data

            model?.let { model ->
                if (model.type == TasteAndMakingMethodParams.Classify.MAKING_METHOD) {
                    // For each entry returned for the changed making method with a different name
                    // and the same isUse, a follow-up change is submitted. Example: enabling one
                    // method submits each other returned method whose isUse is also true.
                    service.basicData.tasteAndMakingMethodInfo?.getStopUseMakingMethod(model)?.forEach {
                        if (model.name != it.name && model.isUse == it.isUse) {
                            setTasteAndMakingMethod(it, false)
                        }
                    }
                }
            }
        }

        override fun onError(throwable: Throwable) {
            // Errors from quiet requests are dropped without calling the base handler.
            if (showLoading) {
                status?.get()?.loading?.value = false
                super.onError(throwable)
            }
        }
    }

    private inner class PushReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.pelvatix.mendianbao.v3.push.msg.taste_or_making_method_change" -> intent.getParcelableExtra<TasteOrMakingMethodChangedPush>(
                    "extra_msg"
                )?.let {
                    // A push whose device key matches this device's key is skipped, because that
                    // change was already applied locally.
                    val deviceKey = service.basicData.deviceParam?.deviceKey
                    // Changes made by this device are ignored
                    if (it.deviceKey != deviceKey) {
                        // Quiet reload: no loading state is shown and errors are ignored.
                        getTasteAndMakingMethod(showLoading = false)
                    }
                }
            }
        }
    }
}
