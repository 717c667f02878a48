package com.pelvatix.mendianbao.v3.app.more.keyboard.view

/**
 * What a keyboard editor does while a key is dragged: DragCallback reports the start, every
 * one-step move and the end of a drag.
 */
abstract class DragHelper {
    abstract fun onDragStart()

    abstract fun onDragPositionChange(fromPosition: Int, toPosition: Int)

    abstract fun onDragEnd()
}
