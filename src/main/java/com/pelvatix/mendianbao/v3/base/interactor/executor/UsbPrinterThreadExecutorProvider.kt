package com.pelvatix.mendianbao.v3.base.interactor.executor

/**
 * One SingleThreadExecutor per USB printer key, so jobs for one printer run in order while
 * different printers work in parallel.
 */
class UsbPrinterThreadExecutorProvider private constructor() {

    private val executors = HashMap<String, ThreadExecutor>()

    @Synchronized
    fun get(key: String): ThreadExecutor = executors.getOrPut(key) { SingleThreadExecutor() }

    companion object {
        private val INSTANCE = UsbPrinterThreadExecutorProvider()

        @JvmStatic
        fun getInstance(): UsbPrinterThreadExecutorProvider = INSTANCE
    }
}
