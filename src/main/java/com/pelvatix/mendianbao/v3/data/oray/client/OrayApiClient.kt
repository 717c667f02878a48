package com.pelvatix.mendianbao.v3.data.oray.client

import com.google.gson.Gson
import com.pelvatix.mendianbao.v3.data.oray.client.service.OrayApiService

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the POS health service, which takes the remote-assistance (Oray) reports. It is the
 * host whose websocket CoreService opens for health-control pushes.
 */
class OrayApiClient {

    companion object {
        const val ORAY_BASE_URL = "http://health-service.example/"
        const val ORAY_TIMEOUT = 30L
    }

    val orayApiService: OrayApiService

    init {
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .connectTimeout(ORAY_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(ORAY_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(ORAY_TIMEOUT, TimeUnit.SECONDS)
            .build()
        orayApiService = Retrofit.Builder()
            .baseUrl(ORAY_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(OrayApiService::class.java)
    }
}
