package com.pelvatix.mendianbao.v3.data.oray.client

import com.pelvatix.mendianbao.v3.data.createJsonApiService
import com.pelvatix.mendianbao.v3.data.oray.client.service.OrayApiService

/**
 * Client of the POS health service, which takes the remote-assistance (Oray) reports. It is the
 * host whose websocket CoreService opens for health-control pushes.
 */
class OrayApiClient {

    companion object {
        const val ORAY_BASE_URL = "http://health-service.example/"
        const val ORAY_TIMEOUT = 30L
    }

    val orayApiService: OrayApiService = createJsonApiService(OrayApiService::class.java,
        System.getProperty("mendianbao.health.url", ORAY_BASE_URL), ORAY_TIMEOUT, ORAY_TIMEOUT, ORAY_TIMEOUT)
}
