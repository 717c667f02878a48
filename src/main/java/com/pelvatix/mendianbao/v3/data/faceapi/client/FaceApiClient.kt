/*
 * Builds a Retrofit service for a face HTTP API on one OkHttp client whose first interceptor
 * appends the access token to each request URL. Callers store the token in config. The interceptor
 * reads it on every request, so a token set after construction still takes effect. Responses are
 * parsed with Gson and can be returned as RxJava 2 types.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.client

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.pelvatix.mendianbao.v3.data.faceapi.client.service.FaceApiService

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class FaceApiClient {

    companion object {
        /**
         * All three timeouts are in seconds and are applied to the OkHttp client below.
         */
        const val FACEAPI_WRITE_TIMEOUT = 20L
        const val FACEAPI_READ_TIMEOUT = 20L
        const val FACEAPI_CONNECT_TIMEOUT = 20L
        const val FACEAPI_BASE_URL = "https://aip.baidubce.com"
    }

    data class Config(
        @Volatile var accessToken: String = ""
    )

    val config = Config()

    val faceApiService: FaceApiService

    init {
        // Interceptors run in the order added, so later interceptors see the URL after the token is
        // appended.
        val client = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val originalHttpUrl = request.url()

                    // Every request except the token request carries the current access token
                    val urlBuilder = originalHttpUrl.newBuilder()
                    // The check matches anywhere in the full URL string, including the query.
                    if (!originalHttpUrl.url().toString().contains("/oauth/2.0/getToken")) {
                        urlBuilder.addQueryParameter("access_token", config.accessToken)
                    }

                    // Rebuilds the request with the new URL and keeps its method and body
                    // unchanged.
                    val newRequest = request.newBuilder()
                        .url(urlBuilder.build())
                        .method(request.method(), request.body())
                        .build()

                    return chain.proceed(newRequest)
                }
            })
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .addNetworkInterceptor(StethoInterceptor())
            .connectTimeout(FACEAPI_CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(FACEAPI_READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(FACEAPI_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("mendianbao.face.url", FACEAPI_BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        faceApiService = retrofit.create(FaceApiService::class.java)
    }
}
