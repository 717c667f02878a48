/*
 * A block builder with no extra behaviour; div() creates one with the parent's page spec and a
 * chosen font.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.tag

import com.pelvatix.mendianbao.v3.common.printer.job.TextFont
import com.pelvatix.mendianbao.v3.core.print.builder.BaseBlockBuilder
import com.pelvatix.mendianbao.v3.core.print.builder.PageSpec

class Div(
    spec: PageSpec,
    font: TextFont
) : BaseBlockBuilder(spec, font)
