/*
 * View model base that only supplies fresh loading and error LiveData for request observers.
 */
package com.pelvatix.mendianbao.v3.app.base.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

abstract class BaseRequestViewModel : ViewModel(), RequestStatusSource {
    override val loading = MutableLiveData<Boolean>()
    override val error = MutableLiveData<Throwable>()
}
