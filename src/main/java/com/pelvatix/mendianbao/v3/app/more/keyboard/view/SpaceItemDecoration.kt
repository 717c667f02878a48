package com.pelvatix.mendianbao.v3.app.more.keyboard.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Leaves [space] pixels around every key of a keyboard grid.
 */
class SpaceItemDecoration(private val space: Int = 5) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
