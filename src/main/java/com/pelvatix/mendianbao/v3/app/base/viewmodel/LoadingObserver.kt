package com.pelvatix.mendianbao.v3.app.base.viewmodel

import android.arch.lifecycle.Observer

/**
 * Hands each loading state of a RequestStatusSource to the page (a null state counts as not
 * loading).
 */
class LoadingObserver(private val onLoading: (Boolean) -> Unit) : Observer<Boolean> {
    override fun onChanged(isLoading: Boolean?) {
        onLoading(isLoading ?: false)
    }
}
