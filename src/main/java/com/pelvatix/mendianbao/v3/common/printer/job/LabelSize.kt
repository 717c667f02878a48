package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

/**
 * Size of the labels in mm; as the first line of a label job it sets the size of every label.
 */
data class LabelSize(val width: Int, val height: Int) : Line(), Serializable
