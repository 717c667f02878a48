/*
 * Shows the number keyboard layout in a transparent, non-focusable popup and relays its typed
 * text, clear and backspace events to an optional KeyBoardChangeListener. It is built like the
 * other keyboard popups: inflate, measure to fill popupWidth and popupHeight, then attach the
 * InputListener. Unlike them, its switch key picks the target keyboard from
 * Config.searchIsShowFullKeyboard instead of always sending 1.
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
import com.pelvatix.mendianbao.v3.app.config.Config

/**
 * With a null listener every relayed event is dropped, but close and changeKeyboard still dismiss
 * the popup.
 */
class MenuSearchKeyBoardNumberPopup(private val context: Activity, private val keyBoardChangeListener: KeyBoardChangeListener?) : PopupWindow(context) {
    var popupWidth = 0
    var popupHeight = 0

    init {
        //设置加载的布局
        val view = LayoutInflater.from(context).inflate(R.layout.pop_menu_keyboard_number, null)
        //设置PopupWindow的View
        contentView = view
        //设置PopupWindow的宽
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置PopupWindow的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        isFocusable = false

        //设置PopupWindow的背景（透明）
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))

        view.isFocusableInTouchMode = false

        // Measuring here fills popupWidth and popupHeight before the popup is shown; without it
        // both stay 0.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWidth = contentView.measuredWidth
        popupHeight = contentView.measuredHeight

        initView()
    }

    private fun initView() {
        val keyBoard: KeyboardNumberView = contentView.findViewById(R.id.keyboard_number) as KeyboardNumberView
        keyBoard.inputListener = (object : KeyboardNumberView.InputListener {
            override fun input(inputMessage: String) {
                keyBoardChangeListener?.numberKeyboardInput(inputMessage)
            }

            override fun close() {
                this@MenuSearchKeyBoardNumberPopup.dismiss()
            }

            override fun clear() {
                keyBoardChangeListener?.clear()
            }

            override fun backSpace() {
                keyBoardChangeListener?.backSpace(false)
            }

            override fun changeKeyboard() {
                // The type is 3 when Config.searchIsShowFullKeyboard is true and 2 otherwise. The
                // flag is read on each tap, so a change to it applies at the next switch.
                var keyBoardType = 3
                if (!Config.searchIsShowFullKeyboard)
                    keyBoardType = 2
                keyBoardChangeListener?.changeKeyboard(keyBoardType)
                // The popup is dismissed after the listener call, in the same order as the other
                // popups.
                this@MenuSearchKeyBoardNumberPopup.dismiss()
            }

        })
    }
}
