/*
 * Plays the clip while playCount is positive or looping is on, releasing and recreating the player
 * after each completion and on reset.
 */
package com.pelvatix.mendianbao.v3.app.home.alert

import android.content.Context

class D2dAlert(context: Context) : Alert(context) {

    override fun loopPlay() {
        if (!player.isPlaying && (playCount > 0 || player.isLooping)) {
            playCount--
            player.setOnCompletionListener {
                release()
                create()
                // The fresh player is not looping, so this check passes and playback continues
                // while playCount stays above zero.
                if (!player.isLooping) loopPlay()
            }
            player.start()
        }
    }

    override fun reset() {
        playCount = 0
        player.isLooping = false
        release()
        create()
    }
}
