/*
 * A Dialog that is its own LifecycleOwner, so observers follow its state: onCreate sets CREATED,
 * show sets STARTED, and dismiss sets DESTROYED.
 */
package com.pelvatix.mendianbao.v3.app.base.dialog

import android.app.Dialog
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.content.Context
import android.os.Bundle

import com.pelvatix.mendianbao.v3.app.R

/**
 * 可感知生命周期的对话框
 */
open class BaseLifeCycleAwareDialog constructor(context: Context, themeResId: Int = R.style.common_dialog) : Dialog(context, themeResId), LifecycleOwner {
    /**
     * Assigned only in onCreate, so calling getLifecycle or dismiss before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.markState(Lifecycle.State.CREATED)
    }

    override fun show() {
        super.show()
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
    }

    override fun dismiss() {
        // Marked before super.dismiss, so observers react while the dialog is still attached.
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
        super.dismiss()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
