/*
 * Wraps one shared TextToSpeech instance. init creates it once with pitch 1, and onInit sets the
 * China locale, calling stop if initialisation fails or the language is missing or unsupported.
 * speech queues text behind anything still being spoken. Because stop clears the instance, a later
 * init builds a fresh engine, while speech without an engine only shows a delayed failure toast.
 */
package com.pelvatix.mendianbao.v3.app.more.pickup

import android.content.Context
import android.os.Handler
import android.speech.tts.TextToSpeech
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import timber.log.Timber
import java.util.Locale

object TtsEngine : TextToSpeech.OnInitListener {

    private var context: Context? = null
    private var tts: TextToSpeech? = null

    fun init(context: Context) {
        this.context = context
        // The stored context is replaced on every call, but an existing engine is reused.
        if (tts != null) {
            return
        }
        tts = TextToSpeech(context, this).apply {
            setPitch(1.toFloat())
        }
    }

    fun stop() {
        tts?.stop()
        tts?.shutdown()
        tts = null
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts?.setLanguage(Locale.CHINA)
            // Any other setLanguage result leaves the engine running.
            when (result) {
                TextToSpeech.LANG_MISSING_DATA -> {
                    Timber.i("===>tts引擎中文语言数据丢失")
                    stop()
                }
                TextToSpeech.LANG_NOT_SUPPORTED -> {
                    Timber.i("===>该tts引擎不支持中文")
                    stop()
                }
            }
        } else {
            stop()
        }
    }

    fun speech(text: String) {
        if (text.isEmpty()) {
            return
        }

        // The engine is null if init was never called or stop has run; in that case the toast is
        // posted 500 ms later and nothing is spoken.
        if (tts == null) {
            Handler().postDelayed({
                ToastUtil.showNegativeIconToast(App.context, !R.string.m_more_pickup_engine_init_failed)
            }, 500)
            return
        }

        tts?.speak(text, TextToSpeech.QUEUE_ADD, null, null)
    }
}
