/*
 * Holds the single data string of an auth record, empty by default.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.auth

data class AuthModel(
    val data: String = ""
)
