package com.pelvatix.mendianbao.v3.app.printer

/**
 * Used to indicate failed job num changed
 *
 */
object FailedJobNumChanged : PrintResultBundle(true, emptyList())
