/*
 * Wraps one text string as an immutable value compared by content.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.model

data class SecScreenMessage(
    val message: String
)
