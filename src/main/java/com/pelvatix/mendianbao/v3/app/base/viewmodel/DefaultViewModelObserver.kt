/*
 * Observer that forwards only non-null values to the optional callback and drops nulls.
 */
package com.pelvatix.mendianbao.v3.app.base.viewmodel

import android.arch.lifecycle.Observer

open class DefaultViewModelObserver<T>(private val onChange: ((T) -> Unit)? = null) : Observer<T> {
    override fun onChanged(t: T?) {
        t?.let { onChange?.invoke(it) }
    }
}
