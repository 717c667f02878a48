/*
 * A Line subclass pairing a TextFont with the string to print.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

data class Text(
        val font: TextFont,
        val content: String
) : Line(), Serializable
