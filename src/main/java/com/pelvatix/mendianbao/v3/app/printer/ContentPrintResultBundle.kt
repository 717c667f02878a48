/*
 * Print result bundle with two factories: success returns one shared, lazily built instance, and
 * each error wraps its single throwable.
 */
package com.pelvatix.mendianbao.v3.app.printer

class ContentPrintResultBundle(success: Boolean, throwables: List<Throwable> = emptyList()) :
  PrintResultBundle(success, throwables) {

  companion object {
    /**
     * Built on the first forSuccess call.
     */
    private val SUCCESS by lazy { ContentPrintResultBundle(true) }

    @JvmStatic
    fun forSuccess() = SUCCESS

    @JvmStatic
    fun forError(throwable: Throwable) = ContentPrintResultBundle(false, listOf(throwable))

  }
}
