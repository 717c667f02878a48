/*
 * Popup that offers two batch bill actions, set and cancel, and forwards each to a callback
 * supplied by the caller. Construction inflates the layout, measures its natural size for
 * positioning, dims the host window, then tints the icon and wires the clicks. Dismissing restores
 * full window opacity.
 */
package com.pelvatix.mendianbao.v3.app.bill

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.SkinUtil

class BillBatchOperationPopup(private val context: Activity, private val operationSetTextListener: () -> Unit, private val operationSetCancelListener: () -> Unit) :
    PopupWindow(context) {

    /**
     * Natural content size, filled in once in init and not updated afterwards.
     */
    var popupWidth = 0
    var popupHeight = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_bill_batch_operation, null)

        contentView = view

        // The popup takes its layout's own size.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isOutsideTouchable = true

        // Focusable with outside touches enabled, so a tap outside dismisses it through the
        // overridden dismiss, which also restores the window alpha.
        isFocusable = true
        //设置背景颜色
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        view.isFocusableInTouchMode = true

        //测量宽高
        contentView.measure(0, 0)
        popupWidth = contentView.measuredWidth
        popupHeight = contentView.measuredHeight

        // Dimming happens at construction rather than when the popup is shown, so the window stays
        // at half opacity until dismiss is called.
        backgroundAlpha(0.5f)
        initView()
    }

    private fun initView() {

        val tvTeaMoney = contentView.findViewById<TextView>(R.id.tv_set_order_type)
        val tvTea = contentView.findViewById<TextView>(R.id.tv_set_order_cancel)
        val teaIcon = contentView.findViewById<ImageView>(R.id.iv_set_order_tea_icon)

        // The drawable is wrapped so tinting works on older API levels. Only the night theme with
        // isTeaSec gets the tea-sec night colour, and every other case gets white. A null core
        // config counts as false.
        var drawable = DrawableCompat.wrap(context.resources.getDrawable(R.drawable.ic_bill_batch_operation, context.theme))
        if (SkinUtil.isNightTheme()) {
            if (Config.getCoreConfig()?.isTeaSec ?: false) {
                DrawableCompat.setTint(drawable, context.resources.getColor(R.color.theme_teasec_common_content_night))
            } else {
                DrawableCompat.setTint(drawable, context.resources.getColor(R.color.white))
            }
        } else {
            DrawableCompat.setTint(drawable, context.resources.getColor(R.color.white))
        }
        teaIcon.setImageDrawable(drawable)

        //批量设置操作
        tvTeaMoney.setOnClickListener {
            operationSetTextListener()
        }

        //批量取消操作
        tvTea.setOnClickListener {
            operationSetCancelListener()
        }
    }


    /**
     * 设置PopupWindow背景色
     * @param bgAlpha 透明度
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        // Changes the alpha of the whole activity window, not the popup's, which produces the
        // dimmed backdrop.
        val mWindow = context.window
        val mLayoutParams = mWindow.attributes
        mLayoutParams.alpha = bgAlpha
        mWindow.attributes = mLayoutParams
    }

    override fun dismiss() {
        super.dismiss()
        backgroundAlpha(1.0f)
    }
}
