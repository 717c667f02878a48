/*
 * Plays the same player once per pending count and reuses it across completions; reset only clears
 * the count and looping, keeping the player.
 */
package com.pelvatix.mendianbao.v3.app.home.alert

import android.content.Context

class DefaultAlert(context: Context) : Alert(context) {

    override fun loopPlay() {
        if (!player.isPlaying && (playCount > 0 || player.isLooping)) {
            playCount--
            player.setOnCompletionListener {
                if (!player.isLooping) loopPlay()
            }
            player.start()
        }
    }

    override fun reset() {
        playCount = 0
        player.isLooping = false
    }

}
