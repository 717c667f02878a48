/*
 * Builds dropdown-style list popups. buildDialog creates a transparent AlertDialog, places its
 * window just below an anchor view and fills it with a ListView of strings. showDialog builds one
 * as wide as the anchor and shows it. Picking an item calls the listener with the row view and
 * position, then dismisses the popup. A touch outside also closes it.
 */
package com.pelvatix.mendianbao.v3.app.base.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView

import com.pelvatix.mendianbao.v3.app.R

object DialogUtil {

    /**
     * 列表弹窗构建
     */
    @SuppressLint("RtlHardcoded")
    fun buildDialog(context: Context, data: List<String>, anchor: View, width: Int, listener: OnItemClickListener): AlertDialog {
        val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
        dialog.setCanceledOnTouchOutside(true)
        val dialogWindow = dialog.window

        /**
         * 设定弹窗位置
         */
        dialogWindow?.apply {
            val location = IntArray(2)
            anchor.run { getLocationOnScreen(location) }
            val params: WindowManager.LayoutParams = attributes
            // TOP|LEFT gravity makes x and y offsets from the top-left corner, so the anchor's
            // screen coordinates can be used directly.
            params.gravity = Gravity.TOP or Gravity.LEFT
            params.width = width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // y 坐标减掉状态栏高度，弹窗才能跟随组件显示在正确位置
            params.x = location[0]
            val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // If the dimen is missing, -1 is subtracted, which moves the popup 1 px lower.
            // Example: an anchor at y=300 with height 48 and a 72 px status bar gives y=276.
            val statusBarHeight = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else -1
            params.y = location[1] + anchor.height - statusBarHeight
            this.attributes = params
        }

        /**
         * 初始化列表
         */
        val view = LayoutInflater.from(context).inflate(R.layout.popup_common_list, null)
        val listView = view.findViewById<ListView>(R.id.list)
        val adapter = ArrayAdapter<String>(context, R.layout.item_common_popup_list, R.id.tv_text, data)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, itemView, position, _ ->
            listener.onClick(itemView, position)
            dialog.dismiss()
        }
        dialog.setView(view)
        return dialog
    }

    /**
     * 列表弹窗显示
     */
    fun showDialog(context: Context, anchor: View, data: List<String>, listener: OnItemClickListener) {
        // The width is read from the anchor, so the anchor should already be laid out; before
        // layout its width is 0.
        buildDialog(context, data, anchor, anchor.width, listener).show()
    }

    interface OnItemClickListener {
        fun onClick(view: View, position: Int)
    }

}
