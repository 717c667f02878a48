/*
 * Makes an EditText display-only: it cannot take focus or clicks, and its touch listener consumes
 * every touch so no cursor or keyboard appears.
 */
package com.pelvatix.mendianbao.v3.common.ui.util

import android.text.InputType
import android.widget.EditText

/**
 * [EditText] 屏蔽编辑
 */
fun EditText.ignoreEdit() {
    setRawInputType(InputType.TYPE_CLASS_NUMBER)
    isFocusable = false
    isFocusableInTouchMode = false
    isClickable = false
    setOnTouchListener { _, _ ->
        true
    }
}
