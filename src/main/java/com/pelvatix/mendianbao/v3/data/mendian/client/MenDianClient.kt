/*
 * Builds the Retrofit MenDianService on an OkHttp client whose first interceptor rewrites every
 * outgoing request from the current Config. It appends a traceID and, except for bind and login
 * calls, the access token to the query. It adds device, group, shop and product headers when they
 * are set. For form POSTs it appends temporary employee credentials. Config is read on each
 * request, so later changes to its var fields apply without rebuilding the client.
 */
package com.pelvatix.mendianbao.v3.data.mendian.client

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.pelvatix.mendianbao.v3.data.mendian.client.service.MenDianService
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class MenDianClient(val config: Config) {


    val mendianService: MenDianService

    /**
     * The interceptor reads accessToken, groupID, shopID, productCode, productVersion, tempEmp and
     * paperSize on every request; the volatile fields let updates from another thread be seen
     * there. An empty groupID or shopID leaves its header off.
     */
    data class Config(
        val baseUrl: String,
        val port: Int? = null,
        val deviceHeader: DeviceHeader? = null,
        var productCode: String? = null,
        var productVersion: String? = null,
        @Volatile var accessToken: String = "",
        @Volatile var groupID: String = "",
        @Volatile var shopID: String = "",
        val connectTimeOut: Long = 30L,
        val readTimeOut: Long = 30L,
        val writeTimeOut: Long = 30L,
        @Transient var tempEmp: TempEmp? = null,
        var paperSize: String = "80"
    ) {
        /**
         * For example, port 8080 turns baseUrl into baseUrl followed by ":8080"; a null port uses
         * baseUrl unchanged.
         */
        val serverUrl = if (port == null) baseUrl else "$baseUrl:$port"

        data class TempEmp(val code: String, val pwd: String)
    }

    init {

        val client = OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain ->
                    val request = chain.request()
                    // traceID is the current time in milliseconds, so two requests sent in the
                    // same millisecond carry the same value.
                    val urlBuilder = request.url().newBuilder()
                            .addQueryParameter("traceID", System.currentTimeMillis().toString())

                    val url = request.url().url().toString()
                    // These are substring matches on the full URL, so any URL containing these
                    // fragments, even in its query, is exempt from the token.
                    if (!url.contains("shop/device/bind") && !url.contains("saas/emp/Login")) {
                        urlBuilder.addQueryParameter("accessToken", config.accessToken)
                    }

                    if (url.contains("saas/order/queryCompositeBizData")) {
                        //queryCompositeBizData接口会使用
                        urlBuilder.addQueryParameter("paperSize", config.paperSize)
                    }

                    val requestBuilder = request.newBuilder()
                            .url(urlBuilder.build())
                            .method(request.method(), request.body())

                    // addHeader appends rather than replaces, so a header already set on the
                    // request by the service is sent twice.
                    if (config.deviceHeader != null) {
                        requestBuilder.addHeader("device", config.deviceHeader!!.json)
                    }

                    if (config.groupID.isNotEmpty()) {
                        requestBuilder.addHeader("groupID", config.groupID)
                    }
                    if (config.shopID.isNotEmpty()) {
                        requestBuilder.addHeader("shopID", config.shopID)
                    }
                    if (!config.productCode.isNullOrEmpty()) {
                        requestBuilder.addHeader("productCode", config.productCode!!)
                    }
                    if (!config.productVersion.isNullOrEmpty()) {
                        requestBuilder.addHeader("productVersion", config.productVersion!!)

                    }

                    var newRequest = requestBuilder.build()

                    // checkRight is exempt here in addition to the bind and login calls. Only
                    // FormBody POSTs get the temporary credentials; JSON or multipart bodies pass
                    // through unchanged.
                    if (!url.contains("shop/device/bind") && !url.contains("saas/emp/Login") && !url.contains("saas/checkRight")) {
                        if (config.tempEmp != null && newRequest.method() == "POST") {
                            val body = newRequest.body()
                            if (body is FormBody) {
                                val newBody = FormBody.Builder()
                                for (i in 0 until body.size()) {
                                    // Existing pairs are copied with addEncoded so their
                                    // already-encoded text is not encoded again, while the new
                                    // pairs below go through add and are encoded.
                                    newBody.addEncoded(body.encodedName(i), body.encodedValue(i))
                                }

                                newBody.add("tempAllowEmpCode", config.tempEmp!!.code)
                                        .add("tempAllowEmpPWD", config.tempEmp!!.pwd)

                                newRequest = newRequest.newBuilder().post(newBody.build()).build()
                            }
                        }
                    }

                    chain.proceed(newRequest)

                }).addInterceptor(
                        HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.NONE)
                ).addNetworkInterceptor(StethoInterceptor())
                .connectTimeout(config.connectTimeOut, TimeUnit.SECONDS)
                .readTimeout(config.readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeOut, TimeUnit.SECONDS)

                .build()

        // serverUrl and the timeouts are read only here, so changing them requires a new
        // MenDianClient.
        mendianService = Retrofit.Builder()
                .baseUrl(config.serverUrl)
                .client(client)
                .addConverterFactory(LenientGsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MenDianService::class.java)
    }


}
