package com.pelvatix.mendianbao.v3.data.shopapi.client

import com.google.gson.Gson
import com.pelvatix.mendianbao.v3.data.shopapi.client.service.ShopApiService

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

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

    val shopApiService: ShopApiService

    init {
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .connectTimeout(config.connectTimeOut, TimeUnit.SECONDS)
            .readTimeout(config.readTimeOut, TimeUnit.SECONDS)
            .writeTimeout(config.writeTimeOut, TimeUnit.SECONDS)
            .build()
        shopApiService = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ShopApiService::class.java)
    }
}
