/*
 * Shows a list of strings in a popup window and reports which row was tapped. The init block
 * inflates the layout, binds the items through an ArrayAdapter and wires a click listener that
 * calls back with the row position and then closes the popup.
 */
package com.pelvatix.mendianbao.v3.common.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

import com.pelvatix.mendianbao.v3.common.ui.R

import timber.log.Timber

class MdListSelectPopup(context: Context, items: List<String>,
                        listener: OnListItemClickListener, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : PopupWindow(context) {

    interface OnListItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun dismiss() {
        Timber.d("dismiss()")
        super.dismiss()
    }

    init {
        // Focusable so the popup takes key input while it is showing.
        isFocusable = true
        isOutsideTouchable = true
        contentView = LayoutInflater.from(context).inflate(R.layout.mdui_popup_list_select, null)

        this.width = width
        // Width comes from the caller and defaults to wrap-content; height always wraps the list.
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Each string is placed in the text view mdui_tv_popup_list_item_text inside the item
        // layout.
        val adapter = ArrayAdapter<String>(context,
                R.layout.mdui_popup_list_select_item,
                R.id.mdui_tv_popup_list_item_text,
                items)

        val listView = contentView.findViewById(R.id.mdui_lv_popup_list_select) as ListView
        listView.adapter = adapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Timber.d("setOnItemClickListener()")
                // The listener runs before dismiss, so it runs while the popup is still showing;
                // position is the index into items.
                listener.onItemClick(position)
                dismiss()
            }
        }
    }

}
