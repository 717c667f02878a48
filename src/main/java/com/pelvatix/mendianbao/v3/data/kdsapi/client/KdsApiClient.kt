package com.pelvatix.mendianbao.v3.data.kdsapi.client

import com.google.gson.Gson
import com.pelvatix.mendianbao.v3.data.kdsapi.client.service.KdsApiService

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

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

    val kdsApiService: KdsApiService

    init {
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .connectTimeout(config.connectTimeOut, TimeUnit.SECONDS)
            .readTimeout(config.readTimeOut, TimeUnit.SECONDS)
            .writeTimeout(config.writeTimeOut, TimeUnit.SECONDS)
            .build()
        kdsApiService = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(KdsApiService::class.java)
    }
}
