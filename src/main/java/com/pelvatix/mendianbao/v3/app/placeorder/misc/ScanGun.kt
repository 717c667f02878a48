/*
 * Turns key events from a barcode scanner that acts as a keyboard into a string. Each key-down for
 * a digit or letter appends a character to a buffer, and Shift sets a capitalisation flag. Enter
 * hands the buffered text to the listener and starts a new buffer. Setting a listener enables
 * capture and clears the buffer; setting null disables capture.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.misc

import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent

class ScanGun {

    interface OnScanSuccessListener {
        fun onSuccess(result: String)
    }

    companion object {
        private const val LOG_TAG = "ScanGun"
    }

    /**
     * Stays false until a listener is set; while false, every event passes through untouched.
     */
    private var mEnabled = false
    private var mBuilder = StringBuilder()
    /**
     * Set on Shift down and cleared on Shift up, or after one shifted digit.
     */
    private var mCapMode = false
    private var mListener: OnScanSuccessListener? = null

    /**
     * @return true 表示事件已被处理, 不再分发
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (!mEnabled) return false
        var keyCode = event.keyCode
        val action = event.action

        Log.i(LOG_TAG, "keyCode-->" + keyCode + ",action-->" + action + ",mCapMode-->" + mCapMode)
        // Runs before the Enter check so that the Shift state is current for the key being
        // handled.
        checkShiftKey(event)
        // Enter is consumed on both down and up, but only key-down delivers the result, so each
        // scan is reported once.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (action == KeyEvent.ACTION_DOWN) {
                val scanResult = mBuilder.toString()
                notifyResult(scanResult)
                mBuilder = StringBuilder()
            }
            return true
        } else if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 || keyCode in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9) {
                mBuilder.append(getDisplayLable(event))
            } else if (keyCode in 29..54) {
                // A-Z 键码转换为小写字母, 按住 Shift 时转为大写
                keyCode += 97
                // Letter key codes run from KEYCODE_A (29) to KEYCODE_Z (54). For A, 29 plus 97
                // minus 29 gives 97, which is the character 'a'.
                val c = (keyCode - 29).toChar()
                mBuilder.append(if (mCapMode) c.uppercaseChar() else c)
            }
        }
        // All other keys, including digits and letters that were appended, are not consumed and
        // still reach normal dispatch.
        return false
    }

    private fun notifyResult(result: String) {
        Log.v(LOG_TAG, "notifyResult(): result = $result")
        mListener?.let {
            // An empty buffer, such as an Enter with no keys before it, is not reported.
            if (!TextUtils.isEmpty(result)) {
                it.onSuccess(result)
            }
        }
    }

    fun setOnScanSuccessListener(listener: OnScanSuccessListener?) {
        mEnabled = listener != null
        mListener = listener
        mBuilder = StringBuilder()
    }

    private fun checkShiftKey(event: KeyEvent) {
        val keyCode = event.keyCode
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            mCapMode = event.action == KeyEvent.ACTION_DOWN
        }
    }

    private fun getDisplayLable(event: KeyEvent): Char {
        val keyCode = event.keyCode
        val label: Char = if (mCapMode) {
            // Shift applies to one digit only. The flag is cleared here, and the digit maps to the
            // symbol on the same key of a US layout, so Shift+2 gives '@'.
            mCapMode = false
            when (keyCode) {
                KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_NUMPAD_0 -> ')'
                KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_NUMPAD_1 -> '!'
                KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_NUMPAD_2 -> '@'
                KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> '#'
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_NUMPAD_4 -> '$'
                KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_NUMPAD_5 -> '%'
                KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_NUMPAD_6 -> '^'
                KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_NUMPAD_7 -> '&'
                KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_NUMPAD_8 -> '*'
                KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_NUMPAD_9 -> '('
                else -> Char.MIN_VALUE
            }
        } else {
            event.displayLabel
        }
        return label
    }
}
