/*
 * Builds RxJava streams that load store base data, such as channels, departments, payment
 * subjects, printers, shop info and device parameters, from the REST service, from the local
 * repository, or from both. Most CoreContext extensions pass a cloud Single, a local Maybe, a
 * repository replace function and a record-to-model transform into one of the generic builders.
 * The builder picks the source by CacheStrategy and maps the result at the end. Cloud results pass
 * through the replace function on their way out, so later cached reads can find them. The "Local"
 * variants reuse the cloud builders with CACHE_ONLY, while food sale-time and sold-out data have
 * no local store and return empty bundles or an offline error instead.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.config.PaySubjectInfo
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndDataRecords
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ChannelModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.DepartmentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PayTypeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopParamModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams.DeviceParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook.EBookModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime.FoodSaleTimeBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.OpenTimeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Fetches the version list of each base data category straight from the service, unwraps the
 * records through checkSuccessAndDataRecords and maps them with BaseDataVersionTransform; nothing
 * is written locally and no cache strategy applies.
 */
fun CoreContext.buildCloudGetBaseDataVersionLstObservable(): Observable<List<BaseDataVersionModel>> {
    return mdRestClient.mendianService.getBaseDataVersionLst()
        .map { it.checkSuccessAndDataRecords() }
        .map { records -> BaseDataVersionTransform(records) }
        .toObservable()
}

/**
 * Reads the stored version list and runs it through the same BaseDataVersionTransform, so cloud
 * and local versions come out as the same model type.
 */
fun CoreContext.buildLocalGetBaseDataVersionLstObservable(): Observable<List<BaseDataVersionModel>> {
    return localDataStore.mdBaseDataRepository.queryBaseDataVersionList()
        .map { records -> BaseDataVersionTransform(records) }
        .toObservable()
}

/**
 * Chooses between cloud and local food data by cacheStrategy and maps the chosen FoodDataPair with
 * transform, which runs after the branch so every strategy yields M. Unlike
 * buildBaseDataObservable, CACHE_ONLY with nothing cached emits an empty pair instead of failing.
 */
fun <M> buildFoodBaseDataObservable(
    cacheStrategy: CacheStrategy?,
    fromCloud: Single<FoodDataPair>,
    fromLocal: Maybe<FoodDataPair>,
    updateLocal: (FoodDataPair) -> Unit,
    transform: (FoodDataPair) -> M
): Observable<M> {
    // On the cloud path, each fetched pair is passed to updateLocal before it reaches transform,
    // so a subscriber only sees data that has already been handed to the local store.
    var observable = fromCloud
        .toObservable()
        .doOnNext(updateLocal)

    // Single.create builds the empty pair again on each subscription, giving CACHE_ONLY a value to
    // emit when fromLocal completes without one.
    val emptyFoodDataSource = Single.create<FoodDataPair> { it.onSuccess(FoodDataPair(emptyList(), emptyList())) }

    // A null strategy is treated as CLOUD_ONLY, so callers that pass nothing go to the service.
    return when (cacheStrategy ?: CacheStrategy.CLOUD_ONLY) {
        CacheStrategy.CLOUD_ONLY -> observable
        CacheStrategy.CACHE_ONLY -> fromLocal.toObservable().switchIfEmpty(emptyFoodDataSource.toObservable())
        // switchIfEmpty reacts only to a Maybe that completes with no value; if fromLocal succeeds
        // with a pair of empty lists, that counts as cached and the cloud source is not
        // subscribed.
        CacheStrategy.CACHE_FIRST -> {
            // Falls back to the cloud only when nothing is cached locally
            fromLocal
                .toObservable()
                .switchIfEmpty(observable.doOnNext(updateLocal).doOnNext { })
        }
    }.map(transform)
}

/**
 * Applies the same strategy selection as buildFoodBaseDataObservable to payment subject records,
 * including the empty-list fallback for CACHE_ONLY.
 */
fun <M> buildPaySubjectInfoObservable(
    cacheStrategy: CacheStrategy?,
    fromCloud: Single<List<PaySubjectRecord>>,
    fromLocal: Maybe<List<PaySubjectRecord>>,
    updateLocal: (List<PaySubjectRecord>) -> Unit,
    transform: (List<PaySubjectRecord>) -> M
): Observable<M> {
    var observable = fromCloud
        .toObservable()
        .doOnNext(updateLocal)

    // Fallback for CACHE_ONLY, so an absent local payment subject list yields an empty list rather
    // than an empty stream or an error.
    val emptyDataSource = Single.create<List<PaySubjectRecord>> { it.onSuccess(emptyList()) }

    return when (cacheStrategy ?: CacheStrategy.CLOUD_ONLY) {
        CacheStrategy.CLOUD_ONLY -> observable
        CacheStrategy.CACHE_ONLY -> fromLocal.toObservable().switchIfEmpty(emptyDataSource.toObservable())
        // Example: a local Maybe holding three records emits those three and the service is never
        // called; a Maybe that completes empty triggers the cloud fetch, whose list is stored via
        // updateLocal and then transformed.
        CacheStrategy.CACHE_FIRST -> {
            fromLocal
                .toObservable()
                .switchIfEmpty(observable.doOnNext(updateLocal).doOnNext { })
        }
    }.map(transform)
}

/**
 * Printer version of the same selection logic; it mirrors buildPaySubjectInfoObservable, so with
 * no cached printers CACHE_ONLY gives an empty list instead of an error.
 */
fun <M> buildPrintRecordObservable(
    cacheStrategy: CacheStrategy?,
    fromCloud: Single<List<PrinterRecord>>,
    fromLocal: Maybe<List<PrinterRecord>>,
    updateLocal: (List<PrinterRecord>) -> Unit,
    transform: (List<PrinterRecord>) -> M
): Observable<M> {
    var observable = fromCloud
        .toObservable()
        .doOnNext(updateLocal)

    // Like the other empty sources, it is created per subscription and only reached when fromLocal
    // completes without a value.
    val emptyPrinterDataSource = Single.create<List<PrinterRecord>> { it.onSuccess(emptyList()) }

    return when (cacheStrategy ?: CacheStrategy.CLOUD_ONLY) {
        CacheStrategy.CLOUD_ONLY -> observable
        CacheStrategy.CACHE_ONLY -> fromLocal.toObservable().switchIfEmpty(emptyPrinterDataSource.toObservable())
        CacheStrategy.CACHE_FIRST -> {
            fromLocal
                .toObservable()
                .switchIfEmpty(observable.doOnNext(updateLocal).doOnNext { })
        }
    }.map(transform)
}

/**
 * Generic builder used by most base data categories: R is the raw record type shared by the cloud
 * Single and the local Maybe, and M is the model produced by transform.
 */
fun <R, M> buildBaseDataObservable(
    cacheStrategy: CacheStrategy?,
    fromCloud: Single<R>,
    fromLocal: Maybe<R>,
    updateLocal: (R) -> Unit,
    transform: (R) -> M
): Observable<M> {

    // The cloud stream is assembled up front but only subscribed in CLOUD_ONLY, or in CACHE_FIRST
    // when the local Maybe is empty; under CACHE_ONLY it is never subscribed.
    var observable = fromCloud
        .toObservable()
        .doOnNext(updateLocal)

    return (
            when (cacheStrategy ?: CacheStrategy.CLOUD_ONLY) {
                CacheStrategy.CLOUD_ONLY ->
                    observable
                // Maybe.toSingle signals NoSuchElementException when the Maybe completes empty, so
                // in this builder an empty local store reaches the subscriber as an error rather
                // than an empty result.
                CacheStrategy.CACHE_ONLY ->
                    fromLocal.toSingle().toObservable()
                // Local data wins when present; otherwise the cloud result is stored through
                // updateLocal and emitted, so the next CACHE_FIRST or CACHE_ONLY call can read it
                // from the repository.
                CacheStrategy.CACHE_FIRST -> {
                    fromLocal
                        .toObservable()
                        .switchIfEmpty(observable.doOnNext(updateLocal).doOnNext { })
                }
            }
            ).map(transform)
}

/**
 * Cloud records are unwrapped by checkSuccessAndDataRecords and handed to replaceChannelList
 * before ChannelRecordsTransformer maps them; queryChannelList supplies the stored list for the
 * cached strategies.
 */
fun CoreContext.buildCloudGetChannelLstObservable(cacheStrategy: CacheStrategy?): Observable<List<ChannelModel>> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getChannelLst().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryChannelList(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceChannelList,
        transform = { records -> ChannelRecordsTransformer(records) }
    )
}

/**
 * Reads channels only from the local repository by forcing CACHE_ONLY, so an empty store yields an
 * error from buildBaseDataObservable.
 */
fun CoreContext.buildLocalGetChannelLstUseCase(): Observable<List<ChannelModel>> {
    return buildCloudGetChannelLstObservable(CacheStrategy.CACHE_ONLY)
}

fun CoreContext.buildCloudGetDepartmentLstObservable(cacheStrategy: CacheStrategy?): Observable<List<DepartmentModel>> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getDepartmentLst().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryDepartmentList(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceDepartmentList,
        transform = { records -> DepartmentRecordsTransformer(records) }
    )
}

fun CoreContext.buildLocalGetDepartmentLstObservable(): Observable<List<DepartmentModel>> {
    return buildCloudGetDepartmentLstObservable(CacheStrategy.CACHE_ONLY)
}

/**
 * The e-book response is unwrapped to its data object and then to EBookLst, and a null list is
 * replaced by an empty one, so the cloud path stores and transforms an empty list instead of null.
 */
fun CoreContext.buildCloudGetEBookLstObservable(cacheStrategy: CacheStrategy?): Observable<List<EBookModel>> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getEBookLst()
            .map { it.checkSuccessAndData() }
            .map { it.EBookLst ?: emptyList() },
        fromLocal = localDataStore.mdBaseDataRepository.queryEBookList(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceEBookList,
        transform = { records -> EBookRecordsToModels(records) }
    )
}

fun CoreContext.buildLocalGetEBookLstObservable(): Observable<List<EBookModel>> {
    return buildCloudGetEBookLstObservable(CacheStrategy.CACHE_ONLY)
}

fun CoreContext.buildCloudGetOrderNoteLstObservable(cacheStrategy: CacheStrategy?): Observable<List<OrderNoteModel>> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getOrderNotesLst().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryOrderNoteList(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceOrderNoteList,
        transform = { records -> OrderNoteRecordsToModels(records) }
    )
}

fun CoreContext.buildLocalGetOrderNoteLstObservable(): Observable<List<OrderNoteModel>> {
    return buildCloudGetOrderNoteLstObservable(CacheStrategy.CACHE_ONLY)
}

/**
 * Goes through buildPaySubjectInfoObservable rather than the generic builder, so CACHE_ONLY with
 * no stored payment subjects emits an empty list instead of failing.
 */
fun CoreContext.buildCloudGetPaySubjectLstObservable(cacheStrategy: CacheStrategy?): Observable<List<PaySubjectModel>> {
    return buildPaySubjectInfoObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getPaySubjectLst().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryPaySubjectList(),
        updateLocal = localDataStore.mdBaseDataRepository::replacePaySubjectList,
        transform = { records -> PaySubjectRecordsToModels(records) }
    )
}

/**
 * Each emitted list is also wrapped in PaySubjectInfo and assigned to basicData.paySubjectInfo, so
 * a local read refreshes that shared value as a side effect; the cloud variant does not do this.
 */
fun CoreContext.buildLocalGetPaySubjectLstObservable(): Observable<List<PaySubjectModel>> {
    return buildCloudGetPaySubjectLstObservable(CacheStrategy.CACHE_ONLY)
        .doOnNext { basicData.paySubjectInfo = PaySubjectInfo(it) }
}

fun CoreContext.buildCloudGetPayTypeLstObservable(cacheStrategy: CacheStrategy?): Observable<List<PayTypeModel>> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getPayTypeLst().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryPayTypeList(),
        updateLocal = localDataStore.mdBaseDataRepository::replacePayTypeList,
        transform = { records -> PayTypeRecordsToModels(records) }
    )
}

fun CoreContext.buildLocalGetPayTypeLstObservable(): Observable<List<PayTypeModel>> {
    return buildCloudGetPayTypeLstObservable(CacheStrategy.CACHE_ONLY)
}

/**
 * Uses the printer-specific builder, so under CACHE_ONLY an empty printer store gives an empty
 * list rather than an error.
 */
fun CoreContext.buildCloudGetPrinterLstObservable(cacheStrategy: CacheStrategy?): Observable<List<PrinterModel>> {
    return buildPrintRecordObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getPrinterLst().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryPrinterList(),
        updateLocal = localDataStore.mdBaseDataRepository::replacePrinterList,
        transform = { records -> PrinterRecordsTransform(records) }
    )
}

fun CoreContext.buildLocalGetPrinterLstObservable(): Observable<List<PrinterModel>> {
    return buildCloudGetPrinterLstObservable(CacheStrategy.CACHE_ONLY)
}

fun CoreContext.buildCloudGetOpenTimeLstObservable(cacheStrategy: CacheStrategy?): Observable<List<OpenTimeModel>> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getOpenTimeLst().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryOpenTimeList(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceOpenTimeList,
        transform = { records -> OpenTimeRecordsToModels(records) }
    )
}

fun CoreContext.buildLocalGetOpenTimeLstObservable(): Observable<List<OpenTimeModel>> {
    return buildCloudGetOpenTimeLstObservable(CacheStrategy.CACHE_ONLY)
}

fun CoreContext.buildCloudGetKitchenPrintSetObservable(cacheStrategy: CacheStrategy?): Observable<List<KitchenPrintModel>> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getKitchenPrintSet().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryKitchenPrintList(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceKitchenPrintList,
        transform = { records -> KitchenPrintRecordsToModels(records) }
    )
}

fun CoreContext.buildLocalGetKitchenPrintSetObservable(): Observable<List<KitchenPrintModel>> {
    return buildCloudGetKitchenPrintSetObservable(CacheStrategy.CACHE_ONLY)
}

/**
 * Shop info is a single object, so cloud data is unwrapped with checkSuccessAndData instead of the
 * records variant, and CACHE_ONLY with nothing stored errors through Maybe.toSingle.
 */
fun CoreContext.buildCloudGetShopInfoObservable(cacheStrategy: CacheStrategy?): Observable<ShopInfoModel> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getShopInfo()
            .map {
                it.checkSuccessAndData()
            },
        fromLocal = localDataStore.mdBaseDataRepository.queryShopInfo(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceShopInfo,
        transform = { ShopInfoModelTransform(it) }
    )
}

fun CoreContext.buildLocalGetShopInfoObservable(): Observable<ShopInfoModel> {
    return buildCloudGetShopInfoObservable(CacheStrategy.CACHE_ONLY)
}

fun CoreContext.buildCloudGetShopParamsObservable(cacheStrategy: CacheStrategy?): Observable<ShopParamModel> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getShopParams().map { it.checkSuccessAndData() },
        fromLocal = localDataStore.mdBaseDataRepository.queryShopParam(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceShopParam,
        transform = { ShopParamModelTransform(it) }
    )
}

fun CoreContext.buildLocalGetShopParamsObservable(): Observable<ShopParamModel> {
    return buildCloudGetShopParamsObservable(CacheStrategy.CACHE_ONLY)
}

/**
 * Sold-out foods are always fetched from the service and never cached here; the raw response goes
 * through SoldOutFoodRecordsExtractor and then SoldOutFoodBundleTransform.
 */
fun CoreContext.buildCloudGetSoldOutFoodLstObservable(): Observable<SoldOutFoodBundle> {
    return mdRestClient.mendianService
        .getSoldOutFoodLst()
        .map { SoldOutFoodRecordsExtractor(it) }
        .map { SoldOutFoodBundleTransform(it) }
        .toObservable()
}

/**
 * Sale-time foods take the same service-only path as sold-out foods, with no cache strategy and no
 * local write.
 */
fun CoreContext.buildCloudGetSaleTimeFoodObservable(): Observable<FoodSaleTimeBundle> {
    return mdRestClient.mendianService.getSaleTimeFood()
        .map { FoodSaleTimeRecordsExtractor(it) }
        .map { FoodSaleTimeBundleTransform(it) }
        .toObservable()
}

/**
 * There is no local source for sale times, so offline callers get one bundle with an empty map,
 * followed by completion.
 */
fun CoreContext.buildLocalGetFoodSaleTimeLstObservable(): Observable<FoodSaleTimeBundle> {
    return Observable.just(
        FoodSaleTimeBundle(
            emptyMap()
        )
    )
}

/**
 * The offline sold-out lookup likewise emits a single bundle with an empty map rather than an
 * error.
 */
fun CoreContext.buildLocalGetSoldOutFoodLstObservable(): Observable<SoldOutFoodBundle> {
    return Observable.just(
        SoldOutFoodBundle(
            emptyMap()
        )
    )
}

/**
 * Converts params to request form with buildOnlineParams, passing this CoreContext, and maps the
 * service reply through SetSoldOutFoodRecordsExtractor into the same bundle type the get call
 * returns.
 */
fun CoreContext.buildCloudSetSoldOutFoodLstObservable(params: SetSoldoutParams): Observable<SoldOutFoodBundle> {
    return mdRestClient.mendianService
        .setSoldOutFoodLst(params.buildOnlineParams(this))
        .map { SetSoldOutFoodRecordsExtractor(it) }
        .map { SoldOutFoodBundleTransform(it) }
        .toObservable()
}

/**
 * Changing sold-out state needs the service, so the offline variant fails on subscription with
 * OperationNotSupportedInOfflineMode and ignores params.
 */
fun CoreContext.buildLocalSetSoldOutFoodLstObservable(params: SetSoldoutParams): Observable<SoldOutFoodBundle> {
    return Observable.error(
        OperationNotSupportedInOfflineMode(
            "SetSoldOutFoodLst is not supported in offline mode"
        )
    )
}

/**
 * Forces CACHE_ONLY on the generic builder, so an empty device parameter store ends in an error.
 */
fun CoreContext.buildLocalGetDeviceParamsObservable(): Observable<List<DeviceParamsModel>> {
    return buildCloudGetDeviceParamsObservable(CacheStrategy.CACHE_ONLY)
}

/**
 * Uses the generic builder, so CACHE_FIRST returns stored parameters when there are any; otherwise
 * it fetches them, stores them through replaceDeviceParams and transforms the cloud list.
 */
fun CoreContext.buildCloudGetDeviceParamsObservable(cacheStrategy: CacheStrategy?): Observable<List<DeviceParamsModel>> {
    return buildBaseDataObservable(
        cacheStrategy,
        fromCloud = mdRestClient.mendianService.getDeviceParams().map { it.checkSuccessAndDataRecords() },
        fromLocal = localDataStore.mdBaseDataRepository.queryDeviceParams(),
        updateLocal = localDataStore.mdBaseDataRepository::replaceDeviceParams,
        transform = { records -> DeviceParamsRecordsTransformer(records) }
    )
}
