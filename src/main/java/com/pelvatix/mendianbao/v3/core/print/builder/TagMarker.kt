package com.pelvatix.mendianbao.v3.core.print.builder

/**
 * Marks the print DSL's builders, so a block only reaches its own receiver's tags implicitly.
 */
@DslMarker
annotation class TagMarker
