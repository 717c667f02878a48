/*
 * Contract for collecting print Lines, one at a time or as a list, and then returning them from
 * build.
 */
package com.pelvatix.mendianbao.v3.core.print.builder

import com.pelvatix.mendianbao.v3.common.printer.job.Line

interface BlockBuilder {

    fun append(line: Line)

    fun appendAll(lines: List<Line>)

    fun build(): List<Line>

}
