package com.pelvatix.mendianbao.v3.pos.secscreen

/**
 * Interface that controls secondary screen.
 */
interface HasSecScreen {

    /**
     * Returns an SecScreen instance.
     */
    val secScreen: SecScreen?
}
