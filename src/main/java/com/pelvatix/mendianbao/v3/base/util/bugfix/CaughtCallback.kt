package com.pelvatix.mendianbao.v3.base.util.bugfix

import android.os.Handler
import android.os.Message

// Delegates to the wrapped handler and swallows any runtime exception it throws
class CaughtCallback(private val handler: Handler): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        try {
            handler.handleMessage(msg)
        } catch (ignore: RuntimeException) { }
        // True tells the owning Handler not to run its own handleMessage; a RuntimeException drops
        // the message, but Errors still propagate.
        return true
    }
}
