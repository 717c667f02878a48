/*
 * Checks the client version against the shop API: Params builds the request, the response passes
 * through checkSuccessAndData, and the data becomes a CheckVersionModel. A failed result code or
 * missing data turns into an error on the stream instead of an emission. The companion factories
 * give preset client types; the plain constructor uses defaults for all four fields.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.shopapi

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.core.model.shopapi.checkversion.CheckVersionModel
import com.pelvatix.mendianbao.v3.core.model.shopapi.checkversion.transform
import com.pelvatix.mendianbao.v3.data.shopapi.client.ShopApiClient
import com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion.CheckVersionData
import com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion.CheckVersionParams
import com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion.CheckVersionResponse

import io.reactivex.Observable

class CheckVersionUseCase(
    threadExecutor: ThreadExecutor = SingleThreadExecutor(),
    postExecutionThread: ExecutionThread = UiThread
) : UseCase<CheckVersionModel, CheckVersionUseCase.Params>(threadExecutor, postExecutionThread) {

    /**
     * The base URL does not come from the caller: it is the shop API's host, unless the setting
     * (system property) mendianbao.shopapi.url names another.
     */
    private val shopApiService = ShopApiClient(ShopApiClient.Config(
        System.getProperty("mendianbao.shopapi.url", "http://mis.client.api.example/"))).shopApiService

    override fun buildUseCaseObservable(params: Params): Observable<CheckVersionModel> {
        // checkSuccessAndData throws RequestFailedException when the response is not successful
        // and NullDataException when data is null; both reach the subscriber as errors, so
        // transform only ever sees non-null data.
        return shopApiService.checkVersion(params.buildParams())
            .map { it.checkSuccessAndData<CheckVersionResponse, CheckVersionData>() }
            .map(CheckVersionData::transform)
            .toObservable()
    }

    /**
     * All fields are strings with defaults, so Params() alone sends clientType "550", versionNo
     * "1", groupID "-1" and shopID "-1".
     */
    class Params(val clientType: String = "550", val versionNo: String = "1", val groupID: String = "-1", val shopID: String = "-1") {
        /**
         * Copies the four fields by name; it is called on every buildUseCaseObservable, so each
         * execution gets a fresh CheckVersionParams.
         */
        fun buildParams() = CheckVersionParams(
            clientType = clientType,
            versionNo = versionNo,
            groupID = groupID,
            shopID = shopID
        )

        companion object {
            /**
             * 云店离线版校验版本接口的入参[Params]
             */
            @JvmStatic
            fun forMitaVikLiXian(version: String, groupID: String? = "-1", shopID: String? = "-1"): Params {
                // Null ids fall back to "-1": forMitaVikLiXian("2.0", null, "7") gives clientType
                // "553", versionNo "2.0", groupID "-1", shopID "7".
                return Params(
                    clientType = "553",
                    versionNo = version,
                    groupID = groupID ?: "-1",
                    shopID = shopID ?: "-1"
                )
            }

            /**
             * 云店移动版校验版本接口的入参[Params]
             */
            fun forMitaVikMobile(version: String, groupID: String = "-1", shopID: String = "-1"): Params {
                // These ids are non-null, so they are passed through as given, with clientType
                // "552".
                return Params(
                    clientType = "552",
                    versionNo = version,
                    groupID = groupID,
                    shopID = shopID
                )
            }
        }
    }
}
