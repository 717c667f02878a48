/*
 * Holds a numeric code and message, nested inside the card-parameter response.
 */
package com.pelvatix.mendianbao.v3.data.thirdpartyapi.entity

data class Result(
        val code: Int,
        val msg: String
)
