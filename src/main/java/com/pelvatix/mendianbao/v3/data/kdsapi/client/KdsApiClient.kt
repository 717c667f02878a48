package com.pelvatix.mendianbao.v3.data.kdsapi.client

import com.pelvatix.mendianbao.v3.data.createJsonApiService
import com.pelvatix.mendianbao.v3.data.kdsapi.client.service.KdsApiService

/**
 * Client of a call-number screen (KDS) on the local network, at http://{ip}:{port}/. The base URL
 * is read once, at construction.
 */
class KdsApiClient(val config: Config) {

    data class Config(
        val baseUrl: String,
        val connectTimeOut: Long = 10L,
        val readTimeOut: Long = 10L,
        val writeTimeOut: Long = 10L
    )

    val kdsApiService: KdsApiService = createJsonApiService(KdsApiService::class.java,
        config.baseUrl, config.connectTimeOut, config.readTimeOut, config.writeTimeOut)
}
