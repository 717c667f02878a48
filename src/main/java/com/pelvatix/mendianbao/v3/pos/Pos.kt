/*
 * Lifecycle contract every device-specific POS implementation fulfils: set up, then tear down.
 */
package com.pelvatix.mendianbao.v3.pos

import android.content.Context

interface Pos {
    fun onCreate(context: Context)
    fun onDestroy(context: Context)
}
