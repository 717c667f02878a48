/*
 * Sets up the secondary screen and nothing else: onCreate initializes the CommonSecScreen held in
 * secScreen with the given context, and onDestroy does no work.
 */
package com.pelvatix.mendianbao.v3.pos.default_

import android.content.Context

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

/**
 * Default pos type
 */
class DefaultPos : Pos, HasSecScreen {
    override fun onCreate(context: Context) {
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {

    }

    override val secScreen: CommonSecScreen = CommonSecScreen()
}
