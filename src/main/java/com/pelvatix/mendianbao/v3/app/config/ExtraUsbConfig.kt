/*
 * Wraps a list of extra USB entries; EMPTY is one shared instance holding none.
 */
package com.pelvatix.mendianbao.v3.app.config

import com.pelvatix.mendianbao.v3.base.util.ExtraUsb

class ExtraUsbConfig(val usbList:List<ExtraUsb>) {
    companion object {
        val EMPTY = ExtraUsbConfig(emptyList())
    }

}
