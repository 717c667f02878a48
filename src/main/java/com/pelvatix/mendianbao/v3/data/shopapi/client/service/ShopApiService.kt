/*
 * Declares the Retrofit version-check call, which posts its parameters as JSON and emits one
 * parsed reply.
 */
package com.pelvatix.mendianbao.v3.data.shopapi.client.service

import com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion.CheckVersionParams
import com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion.CheckVersionResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ShopApiService {
    /**
     * Without a leading slash, this path is appended to the base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("sskf/client/checkVersionUpdate")
    fun checkVersion(@Body params: CheckVersionParams): Single<CheckVersionResponse>
}
