/*
 * Handles editor actions on a title field and reports only Enter key events as handled.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import android.view.KeyEvent
import android.widget.TextView

object TitleEnterKeyListener : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A null event maps to 0, so IME actions with no key event return false.
        return (event?.keyCode ?: 0) == KeyEvent.KEYCODE_ENTER
    }
}
