/*
 * Builds and shows a dropdown list of strings in a PopupWindow. buildPopupWindow inflates
 * popup_common_list and fills its ListView through an ArrayAdapter that puts each string into
 * tv_text. It wires item clicks to the caller's callback, followed by dismissal. showPopupWindow
 * sizes the popup to its anchor's width and drops it below the anchor.
 */
package com.pelvatix.mendianbao.v3.app.base.ui.misc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.pelvatix.mendianbao.v3.app.R

object PopupUtil {

    fun buildPopupWindow(context: Context, data: List<String>, width: Int,
                         listener: (view: View, position: Int) -> Unit): PopupWindow {

        val popupWindow = PopupWindow(context)
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The height wraps the list, while the width is fixed by the caller in pixels.
        popupWindow.width = width

        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.popup_common_list, null)

        (contentView.findViewById(R.id.list) as ListView).run {
            adapter = ArrayAdapter<String>(context,
                    R.layout.item_common_popup_list, R.id.tv_text, data)
            onItemClickListener = object: AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    listener(view, position)
                    // The callback runs before dismiss and receives the clicked row view and its
                    // index into data.
                    popupWindow.dismiss()
                }
            }
        }

        popupWindow.contentView = contentView

        return popupWindow
    }

    fun showPopupWindow(context: Context, anchor: View, data: List<String>,
                         listener: (view: View, position: Int) -> Unit) {

        // Width is read at call time, so an anchor that is not yet laid out yields a popup width
        // of 0.
        buildPopupWindow(context, data, anchor.width, listener)
                .showAsDropDown(anchor)
    }

}
