package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CloudRejectRefundMapper
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CloudServiceFeaturesData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CloudServiceFeaturesModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CloudSubmitOrderData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CloudSubmitOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeArrivedData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeArrivedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeOutData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeOutModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CookedData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CookedModelMapper
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail.GetCloudOrderDetailResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorder.GetCloudOrderLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.AcceptResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.CancelDeliveryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ComplaintResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ConfirmTakeoutResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.CookedResponse
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RecvDeliveryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RejectRefundResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ServiceFeatureResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.SubmitResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.TakeoutConfirmResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail.CloudOrderDetailRecord

/*
 * The two steps of each cloud builder in ApiRecvOrder.kt: the response check (failed response or
 * missing data throws), then the model mapping. Each step is one of the function objects beside.
 */

internal fun mapRejectRefundResult(response: RejectRefundResponse): Boolean = CloudRejectRefundMapper.apply(response)

internal fun mapTakeoutConfirmResponse(response: TakeoutConfirmResponse) = ConfirmTakeArrivedData(response)

internal fun mapTakeoutConfirmModel(record: BaseRecvOrderOperationRecord) = ConfirmTakeArrivedModel(record)

internal fun mapConfirmTakeoutResponse(response: ConfirmTakeoutResponse) = ConfirmTakeOutData(response)

internal fun mapConfirmTakeoutModel(record: BaseRecvOrderOperationRecord) = ConfirmTakeOutModel(record)

internal fun mapCookedResponse(response: CookedResponse) = CookedData(response)

internal fun mapCookedModel(record: BaseRecvOrderOperationRecord) = CookedModelMapper(record)

internal fun mapSubmitResponse(response: SubmitResponse) = CloudSubmitOrderData(response)

internal fun mapSubmitModel(record: BaseRecvOrderOperationRecord) = CloudSubmitOrderModel(record)

internal fun mapAcceptResponse(response: AcceptResponse) = AcceptOrderRecordSelector(response)

internal fun mapAcceptModel(record: BaseRecvOrderOperationRecord) = AcceptOrderModelTransform(record)

internal fun mapRecvDeliveryResponse(response: RecvDeliveryResponse) = AuthDeliveryRecordSelector(response)

internal fun mapDistributyModel(record: DistributyRecord) = AuthDeliveryModelTransform(record)

internal fun mapCloudOrderLstResponse(response: GetCloudOrderLstResponse) = CloudOrderLstDataSelector(response)

internal fun mapCloudOrderDetailResponse(response: GetCloudOrderDetailResponse) = CloudOrderDetailRecordSelector(response)

internal fun mapRecvOrderDetailModel(record: CloudOrderDetailRecord) = CloudOrderDetailModelTransform(record)

internal fun mapServiceFeatureResponse(response: ServiceFeatureResponse) = CloudServiceFeaturesData(response)

internal fun mapServiceFeaturesModel(data: ServiceFeatureResponse.Data) = CloudServiceFeaturesModel(data)

internal fun mapCancelDeliveryResponse(response: CancelDeliveryResponse) = CancelDeliveryChecker(response)

internal fun mapComplaintResponse(response: ComplaintResponse) = ComplaintChecker(response)
