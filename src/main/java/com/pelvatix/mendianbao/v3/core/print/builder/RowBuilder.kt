/*
 * Assembles a single printed Line from Columns appended in order, returned by build.
 */
package com.pelvatix.mendianbao.v3.core.print.builder

import com.pelvatix.mendianbao.v3.common.printer.job.Line
import com.pelvatix.mendianbao.v3.core.print.builder.tag.Column

@TagMarker
interface RowBuilder {

    fun append(column: Column)

    fun build(): Line

}
