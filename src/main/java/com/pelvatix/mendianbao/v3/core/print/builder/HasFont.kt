/*
 * Lets a builder expose the TextFont it was created with.
 */
package com.pelvatix.mendianbao.v3.core.print.builder

import com.pelvatix.mendianbao.v3.common.printer.job.TextFont

interface HasFont {

    val font: TextFont

}
