/*
 * Shows the grid keyboard layout in a transparent, non-focusable popup and relays its events to an
 * optional KeyBoardChangeListener. Setup follows the full keyboard popup: inflate, measure, then
 * attach the InputListener. The grid view reports input as a list of strings rather than a single
 * string.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.search.keyboard

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.pelvatix.mendianbao.v3.app.R

class MenuSearchKeyBoardGridPopup(private val context: Activity, private val keyBoardChangeListener: KeyBoardChangeListener?) : PopupWindow(context) {
    var popupWidth = 0
    var popupHeight = 0

    init {
        //设置加载的布局
        val view = LayoutInflater.from(context).inflate(R.layout.pop_menu_keyboard_grid, null)
        //设置PopupWindow的View
        contentView = view
        //设置PopupWindow的宽
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置PopupWindow的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With focus and outside touch both off, the popup does not take input focus from the
        // window beneath it.
        isOutsideTouchable = false
        isFocusable = false

        //设置PopupWindow的背景（透明）
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))

        view.isFocusableInTouchMode = false

        // This runs before any show call so that popupWidth and popupHeight hold the content size,
        // since measuredWidth stays 0 until measure runs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWidth = contentView.measuredWidth
        popupHeight = contentView.measuredHeight

        initView()
    }

    private fun initView() {
        val keyBoard: KeyboardGirdView = contentView.findViewById(R.id.keyboard_grid) as KeyboardGirdView
        keyBoard.inputListener = (object : KeyboardGirdView.InputListener {
            override fun input(list: List<String>) {
                keyBoardChangeListener?.gridKeyboardInput(list)
            }

            override fun close() {
                this@MenuSearchKeyBoardGridPopup.dismiss()
            }

            override fun clear() {
                keyBoardChangeListener?.clear()
            }

            override fun backSpace() {
                // Only this popup passes true here; the full and number popups pass false.
                keyBoardChangeListener?.backSpace(true)
            }

            override fun changeKeyboard() {
                keyBoardChangeListener?.changeKeyboard(1)
                this@MenuSearchKeyBoardGridPopup.dismiss()
            }

        })
    }
}
