/*
 * Wraps a single nullable String field named data, which defaults to null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.auth

data class AuthRecord(
    val data: String? = null // hllauth
)
