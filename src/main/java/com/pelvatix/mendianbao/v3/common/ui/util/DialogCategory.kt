/*
 * Dialog extensions that change the dialog's window: the system UI flags on its decor view, its
 * layout size and its background.
 */
package com.pelvatix.mendianbao.v3.common.ui.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.common.ui.R

/**
 * 隐藏状态栏
 */
fun Dialog.hideStatusView() {
    // These flags hide the status and navigation bars. LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION
    // lay content out as if the bars were absent, and IMMERSIVE keeps them hidden while the user
    // works in the dialog.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
}

/**
 * 全屏展示
 */
fun Dialog.fullScreen() {
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

fun Dialog.clearBgColor() {
    // A transparent window background removes the default dialog background color so only the
    // content's own drawing shows.
    window.setBackgroundDrawableResource(R.color.transparent)
}
