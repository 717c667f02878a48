/*
 * Holds a single Nfc5iClient, created when instance is first read through the Holder object. Its
 * API service is built once, with its base URL taken from the system property
 * "mendianbao.card5i.url" or a built-in default.
 */
package com.pelvatix.mendianbao.v3.app.base.nfc.nfc5icard

import com.pelvatix.mendianbao.v3.data.thirdpartyapi.ThirdPartyApiClient
import com.pelvatix.mendianbao.v3.data.thirdpartyapi.service.ThirdPartyApiService

class Nfc5iClient {

    private val thirdPartyApiService = ThirdPartyApiClient(ThirdPartyApiClient.Config(
        System.getProperty("mendianbao.card5i.url", "https://interface.5imeishi.com/")
    )).getThirdPartyApiService()

    val apiService: ThirdPartyApiService
        get() = thirdPartyApiService

    private object Holder {
        val INSTANCE = Nfc5iClient()
    }

    companion object {
        val instance: Nfc5iClient
            get() = Nfc5iClient.Holder.INSTANCE
    }

}
