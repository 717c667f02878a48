/*
 * Declares a Retrofit endpoint that POSTs KdsParams as JSON to scs/kds and emits the parsed
 * KdsResponse once as an RxJava Single.
 */
package com.pelvatix.mendianbao.v3.data.kdsapi.client.service

import com.pelvatix.mendianbao.v3.data.kdsapi.entity.KdsParams
import com.pelvatix.mendianbao.v3.data.kdsapi.entity.KdsResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface KdsApiService {

    @Headers("Content-Type: application/json")
    @POST("scs/kds")
    fun kds(@Body params: KdsParams): Single<KdsResponse>
}
