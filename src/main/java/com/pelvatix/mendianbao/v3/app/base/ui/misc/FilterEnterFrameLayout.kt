/*
 * Open view that hands BaseView the FILTER_ENTER key dispatch strategy, so any subclass inherits
 * that key handling.
 */
package com.pelvatix.mendianbao.v3.app.base.ui.misc

import android.content.Context
import android.util.AttributeSet
import com.pelvatix.mendianbao.v3.app.base.BaseView

open class FilterEnterFrameLayout(
        context: Context,
        attrs: AttributeSet? = null)
    : BaseView(context, attrs, BaseView.DispatchKeyEventStrategy.FILTER_ENTER)
