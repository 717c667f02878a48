/*
 * Declares a Retrofit call that fetches card parameters as an RxJava Single.
 */
package com.pelvatix.mendianbao.v3.data.thirdpartyapi.service

import com.pelvatix.mendianbao.v3.data.thirdpartyapi.entity.Nfc5iCardResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * ClassName ThirdPartyApiService
 */

interface ThirdPartyApiService {

    /**
     * Each map entry becomes one query parameter, and the relative path is resolved against the
     * Retrofit base URL.
     */
    @GET("erp/getCardParam.action")
    fun get5iAuthkey(@QueryMap params: Map<String, String>): Single<Nfc5iCardResponse>
}
