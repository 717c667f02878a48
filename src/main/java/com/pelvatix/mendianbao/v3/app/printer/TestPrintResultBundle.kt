/*
 * Test-print outcomes built through factories: forSuccess returns one shared instance, and each
 * error factory builds a new failed bundle that wraps a single throwable.
 */
package com.pelvatix.mendianbao.v3.app.printer

class TestPrintResultBundle(success: Boolean, throwables: List<Throwable> = listOf()) :
    PrintResultBundle(success, throwables) {

    companion object {
        /**
         * Built on the first forSuccess call and then reused; sharing it works because both fields
         * are read-only vals.
         */
        private val SUCCESS: TestPrintResultBundle by lazy {
            TestPrintResultBundle(true)
        }

        @JvmStatic
        fun forSuccess(): TestPrintResultBundle = SUCCESS

        @JvmStatic
        fun forError(throwable: Throwable): TestPrintResultBundle =
            TestPrintResultBundle(false, listOf(throwable))

        /**
         * Both printer errors wrap an IllegalStateException, so only the message tells them apart.
         */
        @JvmStatic
        fun forPrinterNotSupportedError(): TestPrintResultBundle = forError(
            IllegalStateException("Printer not supported")
        )

        @JvmStatic
        fun forPrinterNotFoundError(): TestPrintResultBundle = forError(
            IllegalStateException("Printer not found")
        )
    }
}
