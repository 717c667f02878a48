package com.pelvatix.mendianbao.v3.base.util.bugfix

// Runs the wrapped runnable and swallows any runtime exception it throws
class CaughtRunnable(private val runnable: Runnable) : Runnable {
    override fun run() {
        try {
            runnable.run()
        } catch (ignore: RuntimeException) { }
    }
}
