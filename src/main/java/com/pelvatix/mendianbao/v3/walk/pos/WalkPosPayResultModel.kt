/*
 * Holds the status code and scanned URL from a scan-to-pay call.
 */
package com.pelvatix.mendianbao.v3.walk.pos

class WalkPosPayResultModel(
    val status: Int,
    val url: String
)
