/*
 * Barcode line that passes its data to Code as the string to encode.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

data class BarCode(val barcode: String) : Code(barcode), Serializable
