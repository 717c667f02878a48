package com.pelvatix.mendianbao.v3.nfc.base

import java.math.BigDecimal

/**
 * ClassName PayParams
 *
 */
data class PayParams(
        val amount: BigDecimal = BigDecimal.ZERO,
        val appName: String = "",
        val curTransName: String = "",
        val orderKey: String = ""
)
