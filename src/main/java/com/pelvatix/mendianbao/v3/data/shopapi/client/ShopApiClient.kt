package com.pelvatix.mendianbao.v3.data.shopapi.client

import com.pelvatix.mendianbao.v3.data.createJsonApiService
import com.pelvatix.mendianbao.v3.data.shopapi.client.service.ShopApiService

/**
 * Client of the shop API (version check). The base URL is read once, at construction.
 */
class ShopApiClient(val config: Config) {

    data class Config(
        val baseUrl: String,
        val connectTimeOut: Long = 30L,
        val readTimeOut: Long = 30L,
        val writeTimeOut: Long = 30L
    )

    val shopApiService: ShopApiService = createJsonApiService(ShopApiService::class.java,
        config.baseUrl, config.connectTimeOut, config.readTimeOut, config.writeTimeOut)
}
