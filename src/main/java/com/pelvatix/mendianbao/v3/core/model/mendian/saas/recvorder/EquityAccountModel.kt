/*
 * An immutable data class holding one url, empty by default, and equality compares that url.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

data class EquityAccountModel(
        val url:String = ""
)
