/*
 * Consumes every Enter key event, on key down or key up, so the view never handles Enter. Other
 * keys pass through.
 */
package com.pelvatix.mendianbao.v3.app.misc

import android.view.KeyEvent
import android.view.View

class FilterEnterKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_ENTER || event?.keyCode == KeyEvent.KEYCODE_ENTER
    }

}
