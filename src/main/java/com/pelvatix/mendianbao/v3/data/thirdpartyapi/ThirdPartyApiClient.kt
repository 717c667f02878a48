package com.pelvatix.mendianbao.v3.data.thirdpartyapi

import com.pelvatix.mendianbao.v3.data.createJsonApiService
import com.pelvatix.mendianbao.v3.data.thirdpartyapi.service.ThirdPartyApiService

/**
 * Client of third-party services (the 5i member-card interface). The base URL is read once, at
 * construction.
 */
class ThirdPartyApiClient(val config: Config) {

    data class Config(
        val baseUrl: String,
        val connectTimeOut: Long = 30L,
        val readTimeOut: Long = 30L,
        val writeTimeOut: Long = 30L
    )

    private val thirdPartyApiService: ThirdPartyApiService = createJsonApiService(ThirdPartyApiService::class.java,
        config.baseUrl, config.connectTimeOut, config.readTimeOut, config.writeTimeOut)

    fun getThirdPartyApiService(): ThirdPartyApiService = thirdPartyApiService
}
