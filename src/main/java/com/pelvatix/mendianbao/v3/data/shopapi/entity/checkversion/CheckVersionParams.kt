/*
 * Request body for the version check; any field left unset keeps the default shown.
 */
package com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion

data class CheckVersionParams(
    val clientType: String = "550",
    val versionNo: String = "1",
    val groupID: String = "",
    val shopID: String = ""
)
