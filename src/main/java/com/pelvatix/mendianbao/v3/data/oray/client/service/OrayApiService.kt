/*
 * Declares the Retrofit call that posts a report message as JSON and emits a single reply.
 */
package com.pelvatix.mendianbao.v3.data.oray.client.service

import com.pelvatix.mendianbao.v3.data.oray.entity.ReportMsgResponse
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgParams
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OrayApiService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/poshealth/clientReportBase/reportMsg")
    fun reportMsg(
        @Body params: ReportMsgParams
    ): Single<ReportMsgResponse>
}
