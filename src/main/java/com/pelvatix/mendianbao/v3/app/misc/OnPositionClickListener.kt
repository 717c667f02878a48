/*
 * Single-method callback interface that receives an Int position.
 */
package com.pelvatix.mendianbao.v3.app.misc

interface OnPositionClickListener {

    fun onPositionClick(position: Int)

}
