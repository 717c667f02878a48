/*
 * A progress dialog whose layout and cancel behaviour are applied in onCreate from the constructor
 * values, so they take effect on the first show. With the defaults, neither back nor an outside
 * touch closes it, and no message text is set.
 */
package com.pelvatix.mendianbao.v3.app.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.pelvatix.mendianbao.v3.app.R
import kotlinx.android.synthetic.main.dialog_loading.*

/**
 * 数据加载对话框(显示转圈动画)
 * @param context         上下文
 * @param message         提示信息，为空时不设置
 * @param cancelable      可取消的
 * @param cancelOnTouchOutside 点击空白处取消
 */
class LoadingDialog(
        context: Context,
        private val message: String? = null,
        private val cancelable: Boolean = false,
        private val cancelOnTouchOutside: Boolean = false
) : Dialog(context, R.style.loading_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        setCancelable(cancelable)
        // Color 0 is fully transparent, so only the layout's own content is visible.
        window?.setBackgroundDrawable(ColorDrawable(0))
        initView()
    }

    /******************************************
     * region Initialize ui and data controls
     ******************************************/
    private fun initView() {
        // With a null message, the text already in the layout is left as it is.
        if (message != null) {
            tv_loading_dialog_message.text = message
        }
    }
    /******************************************
     * endregion
     ******************************************/
}
