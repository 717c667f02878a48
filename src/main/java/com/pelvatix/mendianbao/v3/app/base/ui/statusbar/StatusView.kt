/*
 * Declares the callback invoked on each presenter timer tick.
 */
package com.pelvatix.mendianbao.v3.app.base.ui.statusbar

interface StatusView {
    fun refreshCount()
}
