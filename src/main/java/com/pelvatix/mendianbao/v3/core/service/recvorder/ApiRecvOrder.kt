/*
 * Builds RxJava streams for receive-order actions, each as an extension on CoreContext so it can
 * reach mdRestClient and pass itself to buildOnlineParams. Each cloud builder follows one path: it
 * turns the params object into request arguments, calls the matching mendianService endpoint, runs
 * the reply through a response mapper and then a model mapper, and exposes the result as an
 * Observable. The local builders make no network call; two of them fail with
 * OperationNotSupportedInOfflineMode and one returns an empty list. The builders share no state,
 * so they can be called in any order.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.UntreatedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AcceptModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AddDeliveryModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeoutModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CookedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.GetComplaintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderSubmitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RejectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ServiceFeaturesModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.TakeoutConfirmModel
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable
import timber.log.Timber

/**
 * The two map steps run in order: the response mapper handles the raw reply first and the model
 * mapper then builds the RejectModel, so an exception thrown in either step reaches subscribers as
 * onError.
 */
internal fun CoreContext.buildCloudReject(params: RejectOrderParams): Observable<RejectModel> = mdRestClient
    .mendianService
    .reject(params.buildOnlineParams(this))
    .map { mapRejectResponse(it) }
    .map { mapRejectModel(it) }
    .toObservable()

/**
 * Emits whatever Boolean mapRejectRefundResult derives from the reply, unlike the cancel-delivery
 * and complaint builders, which always emit a constant true.
 */
internal fun CoreContext.buildCloudRejectRefund(params: RejectRefundParams): Observable<Boolean> = mdRestClient
    .mendianService
    .rejectRefund(params.buildOnlineParams(this))
    .map { mapRejectRefundResponse(it) }
    .map { mapRejectRefundResult(it) }
    .toObservable()

internal fun CoreContext.buildCloudRefund(params: RefundParams): Observable<RefundModel> = mdRestClient
    .mendianService
    .refund(params.buildOnlineParams(this))
    .map { mapRefundResponse(it) }
    .map { mapRefundResult(it) }
    .toObservable()

internal fun CoreContext.buildConfirmTakeArrived(params: TakeoutConfirmParams): Observable<TakeoutConfirmModel> = mdRestClient
    .mendianService
    .takeoutConfirm(params.buildOnlineParams(this))
    .map { mapTakeoutConfirmResponse(it) }
    .map { mapTakeoutConfirmModel(it) }
    .toObservable()

internal fun CoreContext.buildConfirmTakeOut(params: ConfirmTakeoutParam): Observable<ConfirmTakeoutModel> = mdRestClient
    .mendianService
    .confirmTakeout(params.buildOnlineParams(this))
    .map { mapConfirmTakeoutResponse(it) }
    .map { mapConfirmTakeoutModel(it) }
    .toObservable()

internal fun CoreContext.buildCooked(params: CookedParam): Observable<CookedModel> = mdRestClient
    .mendianService
    .cooked(params.buildOnlineParams(this))
    .map { mapCookedResponse(it) }
    .map { mapCookedModel(it) }
    .toObservable()

/**
 * The request goes to the getOrderDelivery endpoint, but the reply is mapped into an
 * AddDeliveryModel.
 */
internal fun CoreContext.buildCloudOrderDelivery(params: AddDeliveryParams): Observable<AddDeliveryModel> = mdRestClient
    .mendianService
    .getOrderDelivery(params.buildOnlineParams(this))
    .map { mapAddDeliveryResponse(it) }
    .map { mapAddDeliveryModel(it) }
    .toObservable()

internal fun CoreContext.buildCloudSubmitOrder(params: RecvOrderSubmitParams): Observable<RecvOrderSubmitModel> = mdRestClient
    .mendianService
    .submit(params.buildOnlineParams(this))
    .map { mapSubmitResponse(it) }
    .map { mapSubmitModel(it) }
    .toObservable()

internal fun CoreContext.buildCloudAcceptOrder(params: AcceptOrderParams): Observable<AcceptModel> = mdRestClient
    .mendianService
    .accept(params.buildOnlineParams(this))
    .map { mapAcceptResponse(it) }
    .map { mapAcceptModel(it) }
    .toObservable()

/**
 * The auth delivery reply goes through mapRecvDeliveryResponse before it becomes a
 * DistributyModel.
 */
internal fun CoreContext.buildCloudGetAuthDeliveryInfo(params: GetDistributyParams): Observable<DistributyModel> = mdRestClient
    .mendianService
    .getAuthDeliveryInfo(params.buildOnlineParams(this))
    .map { mapRecvDeliveryResponse(it) }
    .map { mapDistributyModel(it) }
    .toObservable()

/**
 * Emits the whole order list as one item rather than one item per order.
 */
internal fun CoreContext.buildCloudGetCloudOrderLst(params: GetRecvOrderLstParams): Observable<List<RecvOrderModel>> = mdRestClient
    .mendianService
    .getCloudOrderLst(params.buildOnlineParams(this))
    .map { mapCloudOrderLstResponse(it) }
    .map { mapRecvOrderModels(it) }
    .toObservable()

/**
 * Neither params nor the receiver is read here; subscribers get the error at once and no item.
 */
internal fun CoreContext.buildLocalGetCloudOrderLst(params: GetRecvOrderLstParams): Observable<List<RecvOrderModel>> =
    Observable.error(OperationNotSupportedInOfflineMode("getCloudOrderLst is not supported"))

internal fun CoreContext.buildCloudGetCloudOrderDetail(params: GetRecvOrderDetailParams): Observable<RecvOrderDetailModel> = mdRestClient
    .mendianService
    .getCloudOrderDetail(params.buildOnlineParams(this))
    .map { mapCloudOrderDetailResponse(it) }
    .map { mapRecvOrderDetailModel(it) }
    .toObservable()

/**
 * Offline callers get an error here, as with the order list, rather than an empty model.
 */
internal fun CoreContext.buildLocalGetCloudOrderDetail(params: GetRecvOrderDetailParams): Observable<RecvOrderDetailModel> =
    Observable.error(OperationNotSupportedInOfflineMode("getCloudOrderDetail is not supported"))

internal fun CoreContext.buildCloudGetUntreated(params: GetUntreatedParams): Observable<List<UntreatedModel>> = mdRestClient
    .mendianService
    .getUntreated(params.buildOnlineParams(this))
    .map { mapUntreatedResponse(it) }
    .map { mapUntreatedModels(it) }
    .toObservable()

/**
 * Unlike the two local builders above, this one degrades quietly, so offline screens see zero
 * untreated orders instead of an error. The warning is logged when the builder is called, not when
 * the stream is subscribed.
 */
internal fun CoreContext.buildLocalGetUntreated(params: GetUntreatedParams): Observable<List<UntreatedModel>> {
    Timber.w("buildLocalGetUntreated(): Operation is not supported, returning empty list")
    return Observable.just(emptyList())
}

internal fun CoreContext.buildCloudUpdateServiceFeatures(params: UpdateServiceFeatureParams): Observable<ServiceFeaturesModel> =
    mdRestClient
        .mendianService
        .controlServiceFeature(params.buildOnlineParams(this))
        .map { mapServiceFeatureResponse(it) }
        .map { mapServiceFeaturesModel(it) }
        .toObservable()

/**
 * The value returned by mapCancelDeliveryResponse is thrown away and replaced with true, so the
 * stream never emits false. A failed request, or an exception thrown by the mapper, arrives as
 * onError instead.
 */
internal fun CoreContext.buildCloudCancelDelivery(params: CancelDeliveryParams): Observable<Boolean> = mdRestClient
    .mendianService
    .cancelDelivery(params.buildOnlineParams(this))
    .map { mapCancelDeliveryResponse(it) }
    .map { true }.toObservable()

/**
 * Takes no params, so no request arguments are built from this context before the call.
 */
internal fun CoreContext.buildCloudGetComplaintInfo(): Observable<GetComplaintModel> = mdRestClient
    .mendianService
    .getComplaintInfo()
    .map { mapComplaintInfoResponse(it) }
    .map { mapComplaintInfoModel(it) }
    .toObservable()

/**
 * As with cancelDelivery, success is reported as a constant true, and any failure comes only
 * through onError.
 */
internal fun CoreContext.buildCloudComplaint(params: ComplaintParams): Observable<Boolean> = mdRestClient
    .mendianService
    .complaint(params.buildOnlineParams(this))
    .map { mapComplaintResponse(it) }
    .map { true }.toObservable()
