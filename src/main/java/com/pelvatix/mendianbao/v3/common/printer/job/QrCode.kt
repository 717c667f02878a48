/*
 * QR code line that passes its text to Code as the string to encode.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

data class QrCode(var qrcode: String) : Code(qrcode), Serializable
