/*
 * A secondary screen display that also takes context-based setup and clearing.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen

import android.content.Context

interface SecScreen : SecScreenDisplay {

    fun init(context: Context)

    fun clear()
}
