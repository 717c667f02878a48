package com.pelvatix.mendianbao.v3.app.more.pickup

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import timber.log.Timber

/**
 * Speech-engine housekeeping for the pickup call-out screen.
 */
object TtsUtil {
    /**
     * Opens the system's speech-data installer when no speech engine is installed; does nothing
     * when one is, or when [context] is null.
     */
    fun downloadEngineIfNecessary(context: Context?) {
        context ?: return
        val engines = context.packageManager.queryIntentServices(Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0)
        if (engines.isNotEmpty()) return
        try {
            context.startActivity(Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "no installer for speech data")
        }
    }
}
