/*
 * Wraps a click listener so that taps within 500 ms of the last forwarded tap are dropped; the
 * timestamp updates only after origin's onClick returns.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.view.View

class RepeatClickProxy(private val origin: View.OnClickListener) : View.OnClickListener {
    private val intervalTimes = 500L
    private var lastClick = 0L
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClick >= intervalTimes) {
            origin.onClick(v)
            lastClick = System.currentTimeMillis()
        }
    }
}
