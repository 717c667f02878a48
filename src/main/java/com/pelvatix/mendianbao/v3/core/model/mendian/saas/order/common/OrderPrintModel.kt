package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import java.io.Serializable

/**
 * Serializable print request holding copy count, content and printer key, with empty defaults.
 */
data class OrderPrintModel(
	val copies: Int = 0,
	val printContent: String = "",
	val printerKey: String = ""
) : Serializable
