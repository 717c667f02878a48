/*
 * A block builder that carries a marker, which li and lr use as each item's default.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec

class Ul(val marker: String, spec: PageSpec, font: TextFont) :
    BaseBlockBuilder(spec, font)
