/*
 * Wraps one MediaPlayer loaded with the new-order clip as a device-specific alert. play adds to a
 * pending play count, sets looping on the player and hands off to the subclass's loopPlay, which
 * decides whether to start playback and how to continue after each completion. The factory picks
 * the subclass from Build.MODEL.
 */
package com.pelvatix.mendianbao.v3.app.home.alert

import android.content.Context
import android.media.MediaPlayer
import android.os.Build

import com.pelvatix.mendianbao.v3.app.R

import timber.log.Timber

abstract class Alert(private val context: Context) {
    protected var playCount = 0
    /**
     * Assigned by create during construction; the D2 variant swaps in a new instance after each
     * completion and on reset.
     */
    protected lateinit var player: MediaPlayer

    init {
        create()
    }

    protected fun create() {
        player = MediaPlayer.create(context, R.raw.new_order)
    }

    fun play(playType: Int, isLooping: Boolean) {
        // Type 9 counts as a single play; any other type adds its own value
        if (playType != 9) {
            // Example: playType 2 with no looping gives playCount 2, so the default variant plays
            // the clip twice, then stops.
            playCount += playType
        } else {
            playCount += 1
        }
        player.isLooping = isLooping
        loopPlay()
    }

    fun release() {
        try {
            player.stop()
            player.release()
        } catch (e: Exception) {
            Timber.e("Player release failed ${e.localizedMessage}")
        }
    }

    abstract fun loopPlay()

    abstract fun reset()

    companion object {
        fun create(context: Context): Alert {
            // Only the models "D2" and "D2_d" get D2dAlert; every other model gets DefaultAlert.
            return when (Build.MODEL) {
                "D2" -> {
                    D2dAlert(context)
                }
                "D2_d" -> {
                    D2dAlert(context)
                }
                else -> {
                    DefaultAlert(context)
                }
            }
        }
    }
}
