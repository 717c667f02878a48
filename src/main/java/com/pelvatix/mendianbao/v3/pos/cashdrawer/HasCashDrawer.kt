package com.pelvatix.mendianbao.v3.pos.cashdrawer

/**
 * A pos type implements this when its hardware can open a cash drawer.
 */
interface HasCashDrawer {
    /**
     * Opens the cash drawer.
     */
    fun openCashDrawer()
}
