/*
 * Base view model that exposes loading and error LiveData and turns string resources or failed
 * precondition results into published errors, resolving strings through the application context.
 */
package com.pelvatix.mendianbao.v3.app.base.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.support.annotation.StringRes

import com.pelvatix.mendianbao.v3.core.util.precondition.Precondition

abstract class BaseRequestAndroidViewModel(application: Application) : AndroidViewModel(application), RequestStatusSource {

    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val error: MutableLiveData<Throwable> = MutableLiveData()

    fun getAppContext(): Context = getApplication<Application>()

    protected fun getString(@StringRes resId: Int) =
        getAppContext().getString(resId)

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    protected fun publishError(throwable: Throwable) {
        error.value = throwable
    }

    protected fun publishError(factory: (String) -> Throwable, @StringRes messageResId: Int) {
        publishError(factory(getString(messageResId)))
    }

    /**
     * Returns the result's success flag and publishes its cause first when the flag is false, so
     * callers can branch on the return value.
     */
    fun Precondition.Result.publishIfError() = success.also {
        if (!it) {
            publishError(cause)
        }
    }

}
