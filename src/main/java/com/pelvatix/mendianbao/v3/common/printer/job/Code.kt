/*
 * Open base line for encoded content, holding the string that BarCode and QrCode encode.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

open class Code(open var code: String) : Line(), Serializable
