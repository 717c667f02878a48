package com.pelvatix.mendianbao.v3.data.thirdpartyapi.entity

/**
 * ClassName Nfc5iCardResponse
 *
 */
data class Nfc5iCardResponse(
        val cardAuth: String,
        val result: Result
)
