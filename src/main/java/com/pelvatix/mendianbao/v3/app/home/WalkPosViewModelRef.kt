/*
 * Exposes the activity's walkPosViewModel as a get/set pair. set ignores null, so the field can be
 * replaced but never cleared.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel

internal class WalkPosViewModelRef(private val activity: HomeActivity) {
    fun get(): WalkPosViewModel? {
        return activity.walkPosViewModel
    }

    fun set(value: WalkPosViewModel?) {
        if (value != null) activity.walkPosViewModel = value
    }
}
