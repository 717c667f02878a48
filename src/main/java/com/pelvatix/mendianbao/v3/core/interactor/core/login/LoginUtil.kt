/*
 * Builds RxJava pipelines that load a shop's base data from mdService and onlineService, and saves
 * each result as a side effect in doOnNext, mostly into basicData. Two entry points zip a list of
 * these per-item observables and ignore their values: one covers the cached startup set, and the
 * other is a larger online refresh. A zip emits true only after every source has emitted at least
 * once. So any source error that onErrorResumeNext does not catch fails the whole zip, and a
 * source that completes without emitting ends the zip with no true. Optional sources (face API,
 * faceset groups, taste methods, sale times) replace failures with empty values so they cannot
 * block this.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.login

import android.os.Environment
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.basicdata.KitchenPrinterInfo
import com.pelvatix.mendianbao.v3.core.config.FoodInfo
import com.pelvatix.mendianbao.v3.core.config.PaySubjectInfo
import com.pelvatix.mendianbao.v3.core.model.faceapi.TokenModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.LocalSettingModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopParamModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams.DeviceParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime.FoodSaleTimeBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.OpenTimeInfo
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.TasteAndMakingBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.GetGroupListParams
import io.reactivex.Observable
import java.io.File

/**
 * <pre>
 *     desc   : 工具方法
 * </pre>
 */


internal fun CoreService.buildUpdateBasicDataObservable(): Observable<Boolean> = Observable.zip(
        listOf(
                buildUpdateShopInfoObservable(),
                buildUpdateShopParamObservable(),
                buildUpdateFoodInfoObservable(),
                buildUpdatePaySubjectInfoObservable(CacheStrategy.CACHE_FIRST),
                buildUpdateKitchenPrinterInfoObservable(),
                buildUpdateDeviceParamsObservable(),
                buildUpdateOpenTimeObservable()
        ),
        { true }
)

/**
 * Unlike the first set, this one reads pay subjects with CLOUD_ONLY instead of CACHE_FIRST. It
 * also adds tables, local setting, face API token, faceset groups, taste and making methods, and
 * food sale times.
 */
internal fun CoreService.buildUpdateBasicDataOnLine(): Observable<Boolean> = Observable.zip(
        listOf(
                buildUpdateShopInfoObservable(),
                buildUpdateShopParamObservable(),
                buildUpdateFoodInfoObservable(),
                buildUpdateTableInfoObservable(),
                buildUpdatePaySubjectInfoObservable(CacheStrategy.CLOUD_ONLY),
                buildUpdateKitchenPrinterInfoObservable(),
                buildUpdateOpenTimeObservable(),
                buildUpdateDeviceParamsObservable(),
                buildUpdateLocalSetting(),
                //百度
                buildGetBaiduToken(),
                buildGetFacesetGroupList(),
                //沽清
                getTasteAndMakingMethod(),
                getFoodSaleTimeLst()
        ),
        { true }
)

private fun CoreService.buildUpdateShopInfoObservable(): Observable<ShopInfoModel> = with(mdService) {
    getShopInfo(CacheStrategy.CACHE_FIRST).doOnNext {
        basicData.shopInfo = it
    }
}

private fun CoreService.buildUpdateShopParamObservable(): Observable<ShopParamModel> = with(mdService) {
    getShopParams(CacheStrategy.CACHE_FIRST).doOnNext {
        // Runs before the new params are stored, so the cached logo file is deleted every time
        // shop params arrive, including when they come from cache.
        updateShopParamConfig(it)

        basicData.shopParam = it
    }
}

private fun CoreService.buildUpdateFoodInfoObservable(): Observable<FoodInfo> = with(mdService) {
    getFoodLst(CacheStrategy.CACHE_FIRST)
            .map { FoodInfo(it) }
            .doOnNext {
                basicData.foodInfo = it
            }
}

private fun CoreService.buildUpdateTableInfoObservable(): Observable<TableStatusBundle> = with(mdService) {
    getTableStatusLst(CacheStrategy.CACHE_FIRST)
            .map { TableStatusBundle(it) }
            .doOnNext {
                basicData.tableInfo = it
            }
}

/**
 * Takes a cache strategy because the two zips need different ones: CACHE_FIRST for the startup set
 * and CLOUD_ONLY for the online refresh.
 */
private fun CoreService.buildUpdatePaySubjectInfoObservable(cacheType: CacheStrategy): Observable<PaySubjectInfo> =
        with(mdService) {
            getPaySubjectLst(cacheType)
                    .map { PaySubjectInfo(it) }
                    .doOnNext {
                        basicData.paySubjectInfo = it
                    }
        }


private fun CoreService.buildUpdateKitchenPrinterInfoObservable(): Observable<KitchenPrinterInfo> = with(mdService) {
    getPrinterLst(CacheStrategy.CACHE_FIRST)
            .map { KitchenPrinterInfo(it) }
            .doOnNext {
                basicData.kitchenPrinterInfo = it
            }
}

private fun CoreService.buildUpdateOpenTimeObservable(): Observable<OpenTimeInfo> = with(mdService) {
    getOpenTimeLst(CacheStrategy.CACHE_FIRST)
            .map { OpenTimeInfo(it) }
            .doOnNext {
                basicData.openTime = it
            }
}

private fun CoreService.buildUpdateLocalSetting(): Observable<LocalSettingModel> = with(mdService) {
    getLocalSetting()
            .doOnNext {
                basicData.localSetting = it
            }
}


/**
 * Any failure is swallowed and replaced by a TokenModel built from an empty string. So doOnNext
 * still runs and overwrites the configured access token, and the zip is not failed.
 */
private fun CoreService.buildGetBaiduToken(): Observable<TokenModel> {
    return onlineService.getBaiduToken()
            .onErrorResumeNext { t: Throwable ->
                // 获取失败时返回空token，不报错
                Observable.just(TokenModel(""))
            }
            .doOnNext {
                faceApiClient.config.accessToken = it.accessToken
            }
}

/**
 * Errors become an empty list, which is still stored, so an earlier group list is replaced rather
 * than kept.
 */
private fun CoreService.buildGetFacesetGroupList(): Observable<List<String>> {
    return onlineService.getGroupList(GetGroupListParams())
            .onErrorResumeNext { t: Throwable ->
                //请求不到，返回空列表 不报错
                Observable.just(emptyList())
            }
            .doOnNext {
                basicData.facesetGroupList = it
            }
}

/**
 * Only NoSuchElementException, which this code treats as meaning no device params exist, becomes
 * an empty list. Every other error still propagates and fails the enclosing zip.
 */
private fun CoreService.buildUpdateDeviceParamsObservable(): Observable<List<DeviceParamsModel>> = with(mdService) {
    getDeviceParams(CacheStrategy.CACHE_FIRST)
            .onErrorResumeNext { t: Throwable ->
                //没有设备参数时返回空列表，其他错误照常抛出
                when (t) {
                    is NoSuchElementException -> Observable.just(emptyList())
                    else -> Observable.error(t)
                }
            }
            .doOnNext {
                // Only the first element is used. For an empty list, basicData.deviceParam keeps
                // whatever value it had before.
                if (it.isNotEmpty()) {
                    basicData.deviceParam = it[0]
                }
            }
}


/**
 * Does nothing for null params. Otherwise it builds the path as the external storage root plus
 * "/checkoutLogo.bmp" and deletes that file only if it exists.
 */
private fun updateShopParamConfig(shopParam: ShopParamModel?) {
    shopParam?.let {
        // 删除本地缓存的结账单logo
        val logoPath = Environment.getExternalStorageDirectory().absolutePath + "/" + "checkoutLogo.bmp"
        val file = File(logoPath)
        if (file.exists()) {
            file.delete()
        }
    }
}

private fun CoreService.getTasteAndMakingMethod(): Observable<GetTasteAndMakingMethodModel> =
        with(mdService) {
            // Asks only for the ONLY_UN_USED type. On any error a model with two empty lists is
            // emitted, so the stored TasteAndMakingBundle is built from empty data instead of
            // keeping the previous one.
            tasteAndMakingMethod(
                    TasteAndMakingMethodParams(TasteAndMakingMethodParams.Type.ONLY_UN_USED)
            ).onErrorResumeNext { t: Throwable ->
                Observable.just(
                        GetTasteAndMakingMethodModel(
                                emptyList(), emptyList()
                        )
                )
            }.doOnNext {
                basicData.tasteAndMakingMethodInfo = TasteAndMakingBundle(it)
            }
        }

/**
 * Inside with(mdService), mdService is the nearest implicit receiver. So renaming this function or
 * the mdService method of the same name changes which one the inner call binds to.
 */
private fun CoreService.getFoodSaleTimeLst(): Observable<FoodSaleTimeBundle> = with(mdService) {
    getFoodSaleTimeLst()
            .onErrorResumeNext { t: Throwable ->
                Observable.just(
                        FoodSaleTimeBundle(
                                emptyMap()
                        )
                )
            }
            .doOnNext {
                foodSaleTimeManager.setFoodTimeOut(it)
            }
}
