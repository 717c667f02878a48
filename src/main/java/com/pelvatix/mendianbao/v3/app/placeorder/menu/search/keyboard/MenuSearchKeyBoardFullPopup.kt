/*
 * Shows the full keyboard layout in a transparent popup and forwards its key events to an optional
 * KeyBoardChangeListener. The constructor inflates and measures the content so its size is known
 * before the popup is shown, then attaches the keyboard's InputListener. Close only dismisses the
 * popup, while a keyboard switch notifies the listener first and then dismisses.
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

/**
 * The listener may be null. Each relay uses a safe call, so with no listener the events are
 * dropped, but close and changeKeyboard still dismiss the popup.
 */
class MenuSearchKeyBoardFullPopup(private val context: Activity, private val keyBoardChangeListener: KeyBoardChangeListener?) : PopupWindow(context) {
    var popupWidth = 0
    var popupHeight = 0

    init {
        //设置加载的布局
        val view = LayoutInflater.from(context).inflate(R.layout.pop_menu_keyboard_full, null)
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

        // UNSPECIFIED specs give the layout's natural size, which is stored in popupWidth and
        // popupHeight for placing the popup. Without this step both stay 0.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWidth = contentView.measuredWidth
        popupHeight = contentView.measuredHeight

        initView()
    }

    private fun initView() {
        val keyBoard: KeyboardFullView = contentView.findViewById(R.id.keyboard_full) as KeyboardFullView
        keyBoard.inputListener = (object : KeyboardFullView.InputListener {
            override fun input(inputMessage: String) {
                keyBoardChangeListener?.fullKeyboardInput(inputMessage)
            }

            override fun close() {
                this@MenuSearchKeyBoardFullPopup.dismiss()
            }

            override fun clear() {
                keyBoardChangeListener?.clear()
            }

            override fun backSpace() {
                // This popup passes false, while the grid popup passes true.
                keyBoardChangeListener?.backSpace(false)
            }

            override fun changeKeyboard() {
                keyBoardChangeListener?.changeKeyboard(1)
                this@MenuSearchKeyBoardFullPopup.dismiss()
            }

        })
    }
}
