/*
 * Shows the keyboard on an EditText when a message whose what equals EVENT_SHOW_KEYBOARD arrives;
 * the weak reference lets the field be collected, after which messages do nothing.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.os.Handler
import android.os.Message
import android.widget.EditText

import java.lang.ref.WeakReference

class ShowKeyboardHandler(et: EditText) : Handler() {
    companion object {
        const val EVENT_SHOW_KEYBOARD = android.R.attr.cacheColorHint
    }

    private val ref = WeakReference(et)

    override fun handleMessage(msg: Message?) {
        ref.get()?.let {
            if (msg?.what == EVENT_SHOW_KEYBOARD)
                it.showKeyboard()
        }
    }
}
