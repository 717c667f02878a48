/*
 * Queues new-order and cancellation sound requests and plays them from a 30-second RxJava
 * interval, using one MediaPlayer fed from raw resource descriptors. The playNewOrder and
 * playCancelOrder methods open their descriptor if needed, record the request and start the timer.
 * Each tick chooses what to play. When both kinds are pending, the completion listener plays the
 * other one. The instance monitor guards the queue and flags, which are shared by callers, ticks
 * and completion callbacks. A tick that finds nothing pending and looping off calls stop, which
 * disposes the timer and closes both descriptors, so the next request reopens them.
 */
package com.pelvatix.mendianbao.v3.app.home.alert

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.app.R

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

import timber.log.Timber

class OrderPlayAlert(private val context: Context) {

    companion object {
        // 播放新
        private const val PLAY_TYPE_NEW_ORDER = 0
        // 播放撤
        private const val PLAY_TYPE_CANCEL_ORDER = 1
        // 都不播放
        private const val PLAY_TYPE_NONE = 2
    }

    /**
     * While true, every tick plays the new-order clip without any queued request, until reset or
     * playNewOrder(false).
     */
    private var isLopping = false

    /**
     * Records which clip was last started, so playBoth can alternate after a completion.
     */
    private var currentPlayType = PLAY_TYPE_NONE

    private var newOrderResources: AssetFileDescriptor? = null

    private var cancelOrderResources: AssetFileDescriptor? = null

    private var player: MediaPlayer? = null

    /**
     * Pending requests in arrival order, duplicates allowed; only its first element and membership
     * are read.
     */
    private var playList: MutableList<Int> = mutableListOf()

    private var disposable: Disposable? = null

    init {
        create()
    }

    private fun create() {
        player = MediaPlayer()
    }

    @Synchronized
    fun playCancelOrder() {
        if (cancelOrderResources == null) {
            try {
                cancelOrderResources = context.resources.openRawResourceFd(R.raw.cancel_order)
            } catch (e: FileNotFoundException) {
                Logger.id("===>playCancelOrder error ${e.message}")
            } catch (e: Exception) {
                Logger.id("===>playCancelOrder error ${e.message}")
            }
        }
        Timber.i("===> cancel")
        playList.add(PLAY_TYPE_CANCEL_ORDER)
        start()
    }

    @Synchronized
    fun playNewOrder(isLopping: Boolean) {
        // A looping request is not queued; the flag alone keeps it playing.
        if (!isLopping) {
            playList.add(PLAY_TYPE_NEW_ORDER)
        }
        if (newOrderResources == null) {
            try {
                newOrderResources = context.resources.openRawResourceFd(R.raw.new_order)
            } catch (e: FileNotFoundException) {
                Logger.id("===>playNewOrder error ${e.message}")
            } catch (e: Exception) {
                Logger.id("===>playNewOrder error ${e.message}")
            }
        }
        Timber.i("===> newOrder")
        // The last call wins, so playNewOrder(false) turns off looping set earlier.
        this.isLopping = isLopping
        start()
    }


    private fun start() {
        // Only one timer runs; later requests just join playList and wait for the next tick.
        if (disposable != null && disposable?.isDisposed == false) return

        // The first tick fires at once, then every 30 seconds; a clip still playing at a tick is
        // cut off by the reset in play.
        disposable = Observable.interval(0, 30, TimeUnit.SECONDS).observeOn(Schedulers.io())
            .subscribe {
                synchronized(this@OrderPlayAlert) {
                    Timber.i("===> 30s到了")
                    if (!isLopping && playList.isEmpty()) {
                        stop()
                        return@subscribe
                    }
                    Timber.i("===> play")
                    // Example: with playList [cancel, new], the tick plays cancel first; on
                    // completion both are still pending and currentPlayType is cancel, so new
                    // plays and the list is cleared.
                    when {
                        (isLopping || playList.contains(PLAY_TYPE_NEW_ORDER)) && playList.contains(PLAY_TYPE_CANCEL_ORDER) -> playBoth()
                        playList.contains(PLAY_TYPE_CANCEL_ORDER) -> {
                            playList.clear()
                            cancelOrder()
                        }
                        // Looping wins over a queued new order, and the list is not cleared here.
                        isLopping -> newOrder()
                        playList.contains(PLAY_TYPE_NEW_ORDER) -> {
                            playList.clear()
                            newOrder()
                        }
                    }
                }
            }

    }

    private fun play(resource: AssetFileDescriptor) {
        try {
            // Returns a reused player to the idle state so setDataSource can be called again.
            player?.reset()
            // Offset and length select the clip inside the packaged resource file.
            player?.setDataSource(resource.fileDescriptor, resource.startOffset, resource.length)
            player?.prepare()
            player?.start()
            // 设置播放完成监听
            player?.setOnCompletionListener {
                synchronized(this@OrderPlayAlert) {
                    // Both a new order and a cancellation are pending: play the other one
                    if ((playList.contains(PLAY_TYPE_NEW_ORDER) || isLopping) && playList.contains(PLAY_TYPE_CANCEL_ORDER)) {
                        playBoth(true)
                        playList.clear()
                    } else {
                        currentPlayType = PLAY_TYPE_NONE
                    }
                }
            }
        } catch (e: Exception) {
            // Dropping pending requests makes the next tick stop the timer unless looping is on.
            playList.clear()
        }
    }

    /**
     * With isComplete true (from the completion listener) it plays whichever clip was not just
     * played. Otherwise it plays the clip matching playList's first entry, treating an empty list
     * or a leading new order as new.
     */
    private fun playBoth(isComplete: Boolean = false) {
        try {
            when (playList.firstOrNull()) {
                PLAY_TYPE_CANCEL_ORDER -> {
                    if (isComplete && currentPlayType != PLAY_TYPE_NEW_ORDER) {
                        newOrder()
                    } else {
                        cancelOrder()
                    }
                }
                else -> {
                    if (isComplete && currentPlayType != PLAY_TYPE_CANCEL_ORDER) {
                        cancelOrder()
                    } else {
                        newOrder()
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            playList.clear()
        } catch (e: Exception) {
            playList.clear()
        }
    }

    private fun newOrder() {
        // Does nothing while the descriptor is null, for example after a failed open or after stop
        // closed it.
        newOrderResources?.run {
            currentPlayType = PLAY_TYPE_NEW_ORDER
            play(this)
        }
    }

    private fun cancelOrder() {
        cancelOrderResources?.run {
            currentPlayType = PLAY_TYPE_CANCEL_ORDER
            play(this)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        try {
            stop()
            player?.run {
                if (player != null) {
                    player?.stop()
                    player?.reset()
                    player?.release()
                    // After this the player stays null, so later play steps through ?. do nothing.
                    this@OrderPlayAlert.player = null
                }
            }
        } catch (e: Exception) {
            Timber.i("Player release failed ${e.localizedMessage}")
        }
    }

    private fun stop() {
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
            // Clearing the reference lets start create a new timer.
            disposable = null
        }
        try {
            Timber.i("===>close")
            newOrderResources?.close()
            cancelOrderResources?.close()
            // Nulling these lets the next request reopen the descriptors.
            newOrderResources = null
            cancelOrderResources = null
            currentPlayType = PLAY_TYPE_NONE
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun reset() {
        // The timer keeps running; its next tick sees an empty list with looping off and calls
        // stop.
        playList.clear()
        isLopping = false
    }
}
