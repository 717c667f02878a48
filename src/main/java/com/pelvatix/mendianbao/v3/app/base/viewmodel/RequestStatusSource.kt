/*
 * Shared contract for the LiveData that request observers update while a request runs.
 */
package com.pelvatix.mendianbao.v3.app.base.viewmodel

import android.arch.lifecycle.MutableLiveData

interface RequestStatusSource {
    val loading: MutableLiveData<Boolean>
    val error: MutableLiveData<Throwable>
}
