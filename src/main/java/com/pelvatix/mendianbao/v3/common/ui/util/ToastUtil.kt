/*
 * Shows short, centered toasts with a success, error or warning icon beside a message, using
 * either the plain layout or the "_M" layout. Every public show method cancels the toast this
 * object last showed, builds a new one from the application context, shows it, and then stores it
 * in one shared field. As a result, at most one of these toasts is pending at a time. That shared
 * field is read and written on every call, which is why all entry points are marked for the UI
 * thread. All showing goes through one routine that, on API 25 only, first rewires the toast's
 * internals through reflection.
 */
package com.pelvatix.mendianbao.v3.common.ui.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.annotation.UiThread
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.pelvatix.mendianbao.v3.base.util.bugfix.CaughtCallback
import com.pelvatix.mendianbao.v3.base.util.bugfix.CaughtRunnable
import com.pelvatix.mendianbao.v3.base.util.bugfix.Reflection
import com.pelvatix.mendianbao.v3.common.ui.R

import timber.log.Timber

object ToastUtil {

    /**
     * The toast most recently shown by any method here; it is null until the first call and is
     * replaced on each later one.
     */
    private var toast: Toast? = null

    @UiThread
    fun showPositiveIconToast(context: Context?, message: CharSequence?) {
        // A null context makes the call a silent no-op, whereas the _M variants require a non-null
        // context.
        if (context == null) return

        // Cancelling first means a rapid series of calls does not queue toasts behind each other;
        // only the newest one stays visible.
        toast?.let { it.cancel() }
        val newToast = buildToast(context, message ?: "", R.drawable.mdui_ic_toast_success)
        showToast(newToast)
        toast = newToast
    }

    @UiThread
    fun showPositiveIconToast(context: Context?, @StringRes textResId: Int) {
        // Resolves the string resource against the given context, then hands off to the
        // CharSequence overload.
        context?.let {
            showPositiveIconToast(it, it.getText(textResId))
        }
    }

    @UiThread
    fun showNegativeIconToast(context: Context?, message: CharSequence?) {
        if (context == null) return

        toast?.let { it.cancel() }
        val newToast = buildToast(context, message ?: "", R.drawable.mdui_ic_toast_error)
        showToast(newToast)
        toast = newToast
    }

    @UiThread
    fun showNegativeIconToast(context: Context?, @StringRes textResId: Int) {
        context?.let {
            showNegativeIconToast(it, it.getText(textResId))
        }
    }

    /**
     * Follows the same cancel, build, show and store sequence as showPositiveIconToast, but uses
     * the _M layout and icon, with no null check on context.
     */
    @UiThread
    fun showPositiveIconToast_M(context: Context, message: CharSequence?) {
        toast?.let { it.cancel() }
        val newToast =
            buildToast_M(context, message ?: "", R.drawable.mdui_ic_toast_success_m)
        showToast(newToast)
        toast = newToast
    }

    @UiThread
    fun showPositiveIconToast_M(context: Context, @StringRes textResId: Int) {
        showPositiveIconToast_M(context, context.getText(textResId))
    }

    @UiThread
    fun showNegativeIconToast_M(context: Context, message: CharSequence?) {
        toast?.let { it.cancel() }
        val newToast = buildToast_M(context, message ?: "", R.drawable.mdui_ic_toast_error_m)
        showToast(newToast)
        toast = newToast
    }

    @UiThread
    fun showNegativeIconToast_M(context: Context, @StringRes textResId: Int) {
        showNegativeIconToast_M(context, context.getText(textResId))
    }

    @UiThread
    fun showWarningIconToast_M(context: Context, message: CharSequence?) {
        toast?.let { it.cancel() }
        val newToast = buildToast_M(context, message ?: "", R.drawable.mdui_ic_toast_warning_m)
        showToast(newToast)
        toast = newToast
    }

    @UiThread
    fun showWarningIconToast_M(context: Context, @StringRes textResId: Int) {
        showWarningIconToast_M(context, context.getText(textResId))
    }

    /**
     * Inflates the icon layout with no parent, fills in the icon and message, and wraps the view
     * in a toast centered with zero offsets and a short duration. Building from the application
     * context means the toast keeps no reference to the caller's Activity.
     */
    private fun buildToast(context: Context, msg: CharSequence, @DrawableRes iconId: Int): Toast {
        val appContext = context.applicationContext
        val toastView = LayoutInflater.from(appContext)
            .inflate(R.layout.mdui_view_icon_toast, null)
        toastView.findViewById<ImageView>(R.id.iv_mdui_toast_icon).setImageResource(iconId)
        toastView.findViewById<TextView>(R.id.tv_mdui_toast_message).text = msg

        val toast = Toast(appContext)
        toast.view = toastView
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        return toast
    }

    /**
     * Same steps as buildToast except for the _M layout, so both layouts must contain views with
     * the icon and message ids used here.
     */
    private fun buildToast_M(
        context: Context,
        msg: CharSequence,
        @DrawableRes iconId: Int
    ): Toast {
        val appContext = context.applicationContext
        val toastView = LayoutInflater.from(appContext)
            .inflate(R.layout.mdui_view_icon_toast_m, null)
        toastView.findViewById<ImageView>(R.id.iv_mdui_toast_icon).setImageResource(iconId)
        toastView.findViewById<TextView>(R.id.tv_mdui_toast_message).text = msg

        val toast = Toast(appContext)
        toast.view = toastView
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        return toast
    }

    private fun showToast(tt: Toast) {
        // On API 25 the toast's internals are wrapped so exceptions while showing are caught
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // workaround returns the very Toast it was given, so show is called on the original
            // object on every path.
            workaround(tt).show()
        } else {
            tt.show()
        }
    }

    /**
     * Reaches the toast's inner mTN object and tries two replacements in order. First it tries to
     * set the Handler's mCallback to a CaughtCallback; mShow is only replaced by a CaughtRunnable
     * when mHandler is not a Handler or that assignment reports failure. If mTN is null or neither
     * path succeeds, it logs a warning and the toast is shown unchanged.
     */
    private fun workaround(t: Toast): Toast {
        val tn = Reflection.getFieldValue(t, "mTN")
        if (tn == null) {
            Timber.w("Field mTN of $t is null")
            return t
        }

        val mHandler = Reflection.getFieldValue(tn, "mHandler")
        // The Boolean result of setFieldValue decides whether this path counts as done or the
        // mShow path is tried next.
        if (mHandler is Handler && Reflection.setFieldValue(
                mHandler,
                "mCallback",
                CaughtCallback(mHandler)
            )
        ) {
            return t
        }

        val mShow = Reflection.getFieldValue(tn, "mShow")
        if (mShow is Runnable && Reflection.setFieldValue(
                tn,
                "mShow",
                CaughtRunnable(mShow)
            )
        ) {
            return t
        }

        // Reached only when both paths failed; this only logs and throws nothing.
        Timber.w("Neither field mHandler nor mShow of $tn is accessible")

        return t
    }
}
