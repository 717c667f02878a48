/*
 * A placeholder view that inflates layoutId on the first visible() call and replaces itself with
 * the result in its parent. Afterwards the visibility calls act on the inflated view, which is
 * held only weakly. Before inflation, or once that view has been collected, they act on the
 * placeholder itself. onViewInflated runs after the swap so a subclass can bind the real view.
 */
package com.pelvatix.mendianbao.v3.app.misc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import timber.log.Timber
import java.lang.ref.WeakReference

abstract class HolderStubView constructor(
    context: Context, attrs: AttributeSet? = null
): View(context, attrs) {

    private var inflatedViewRef: WeakReference<View>? = null

    abstract val layoutId: Int

    abstract fun onViewInflated(realView: View)

    fun visible() {
        inflate()
        val view = inflatedViewRef?.get()
        if (view != null) {
            view.visibility = View.VISIBLE
        } else {
            super.setVisibility(View.VISIBLE)
        }
    }

    fun invisible() {
        val view = inflatedViewRef?.get()
        if (view != null) {
            view.visibility = View.INVISIBLE
        } else {
            super.setVisibility(View.INVISIBLE)
        }
    }

    fun gone() {
        val view = inflatedViewRef?.get()
        if (view != null) {
            view.visibility = View.GONE
        } else {
            super.setVisibility(View.GONE)
        }
    }

    /**
     * Values other than the three visibility constants are ignored.
     */
    override fun setVisibility(visibility: Int) {
        when(visibility) {
            View.VISIBLE -> visible()
            View.INVISIBLE -> invisible()
            View.GONE -> gone()
        }
    }

    private fun inflate() {
        val parent = parent
        // Without a ViewGroup parent there is nowhere to swap into, so visible() only shows the
        // placeholder itself.
        if (parent !is ViewGroup) {
            return
        }

        if (inflatedViewRef?.get() != null) {
            // 已经加载完成
            return
        }

        // Inflated with attachToRoot set to false, so the later addView does the attaching at the
        // chosen index.
        val inflatedView = LayoutInflater.from(context).inflate(layoutId, parent, false) ?: return
        Timber.d("${javaClass.simpleName} inflate success")
        // 用inflate了的View去替换掉自己
        replaceSelfWithView(inflatedView, parent)

        inflatedViewRef = WeakReference(inflatedView)

        onViewInflated(inflatedView)
    }

    private fun replaceSelfWithView(view: View, parent: ViewGroup) {
        // The index is read before removal, so the inflated view takes the placeholder's slot and
        // its layout params.
        val index = parent.indexOfChild(this)
        parent.removeViewInLayout(this)
        val layoutParams = layoutParams
        if (layoutParams != null) {
            parent.addView(view, index, layoutParams)
        } else {
            parent.addView(view, index)
        }
    }
}
