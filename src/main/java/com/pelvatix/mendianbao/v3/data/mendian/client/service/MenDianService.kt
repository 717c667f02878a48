/*
 * Declares the Retrofit contract the app uses to reach its store back end. Each method binds one
 * POST path to a response entity, wrapped in an RxJava 2 Single. Callers build a String-to-String
 * map of form fields and pass it in. Methods marked @FormUrlEncoded send that map as a form body;
 * the parameterless ones send an empty POST. The interface holds no state: Retrofit generates the
 * implementation, and an RxJava 2 call adapter must be registered for the Single return types to
 * be accepted. Paths with a leading slash resolve from the host root, while the rest resolve under
 * the base URL's path.
 */
package com.pelvatix.mendianbao.v3.data.mendian.client.service

import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.wxface.WxFacePayResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.GetBaseDataVersionLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel.GetChannelLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.GetDepartmentLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams.GetDeviceParamsResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.devicereg.DeviceRegResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.GetEBookLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.GetFoodLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.GetKitchenPrintSetResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.localsetting.LocalSettingsResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime.GetOpenTimeLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote.GetOrderNoteLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.GetPaySubjectLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype.GetPayTypeLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.GetPrinterLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.GetShopInfoResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam.GetShopParamsResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.yuntest.YunTestResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.checkright.CheckRightResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.LoginResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.modifypwd.ModifyPwdResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.kds.BillTakeFoodResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.log.AddLogResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.CardTypeParamsResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.CreateCardResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.ajk.AngJieCardResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.bindface.MemberBindFaceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.gift.TrdGiftCardDeductResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.gift.TrdGiftCardLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberCardOperationResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberChangeCardPwdResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberDeductPointResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberMoneyTransferResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberOutInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberVerityCodeResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.pay.MemberDeductMoneyResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.CheckCustomerByMobileResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCardLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.ModifyCustomerInfoResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.store.PostStoreMoneyResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction.MemberQueryTransDetailByTransIdResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction.MemberRechargeRefundResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction.MemberTransLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.voucher.VoucherPayResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.voucher.VoucherQueryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cancel.BatchCancelResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorder.GetCloudOrderLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail.GetCloudOrderDetailResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.del.DeleteOrderResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.discount.DiscountResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.discount.QueryDiscountResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.endday.EndDayCheckResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.endday.EndDayResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.fastpay.FastPayResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodoperation.FoodOperationResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime.FoodSaleTimeResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime.FoodSellTimeResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.BatchMakeInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.GetMakeInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.MakeInvoiceFailedRecordResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.RetryMakeInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.invoice.UpdateOrderInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.localorder.GetLocalCallScreenOrderLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.localorder.GetLocalOrderLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.localorder.SetOrderTypeResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.operation.OperationLogResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderbykey.GetOrderByKeyResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderhead.UpdateOrderHeadResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderpayset.OrderPaySetResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderwithdirection.GetOrderWithDirectionResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.partrefund.PartRefundResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.pay.PayReportResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.print.PrinterContentResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.qrcode.GetOrderCheckoutQrCodeResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.querypaystatus.QueryOrderPayStatusResultResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.queryshiftdata.QueryShiftDataResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.refund.RefundInBillResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.CouponRecordResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.OrderCompositeChartResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.OrderReportDictionaryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.OrderReportResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.roundpayset.RoundPaySetResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.ExitCheckResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.GetShiftReportDataResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.SaveShiftDataResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.GetSoldOutFoodResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.SetSoldOutFoodResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.TasteAndMakingMethodResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.submitorder.SubmitOrderResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablearea.GetTableAreaResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.CancelTableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableOperationResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableQuerytablelockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus.GetTableStatusLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.untreated.GetUntreatedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.GetShopStatusResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.SetShopStatusResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.auth.AuthResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.print.PrintFormatResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.cancelpromotionv2.CancelPromotionV2Response
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeByPromotionV2.ExcuteByPromotionV2Response
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeV2.ExcuteV2Response
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group.MtVerifyResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group.PrepareConsumeResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group.ThirdPartyVerifyResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.list.GetPromotionLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.resetpromotion.ResetPromotionV2Response
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.AcceptResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.AddDeliveryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.CancelDeliveryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ComplaintResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ConfirmTakeoutResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.CookedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.EquityAccountResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.GetComplaintInfoResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.GetOrderByOrderIdResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RecvDeliveryResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RefundResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RejectRefundResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RejectResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ServiceFeatureResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.SubmitResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.TakeoutConfirmResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.deliver.GetDeliverInfoResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind.BindResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind.GetRegisterInfoResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind.GetRegisterQrCodeResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.upload.UploadOfflineOrderResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.yun.baidutoken.GetBaiduTokenResponse

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

//RxRetrofit Service
interface MenDianService {
    /* 基础 */
    //login
    @FormUrlEncoded
    @POST("saas/checkRight.ajax")
    fun checkRight(@FieldMap params: Map<String, String>): Single<CheckRightResponse>

    /**
     * The whole form body comes from the caller's map, and this interface adds no fields. Every
     * login field must already be in params, and Kotlin's non-null Map types keep null keys and
     * values out.
     */
    @FormUrlEncoded
    @POST("saas/emp/Login")
    fun login(@FieldMap params: Map<String, String>): Single<LoginResponse>

    /**
     * This path sits under saas/emp like login and has no leading slash, so both follow any path
     * segment in the base URL.
     */
    @FormUrlEncoded
    @POST("saas/emp/ModifyPWD")
    fun modifyPwd(@FieldMap params: Map<String, String>): Single<ModifyPwdResponse>


    //getBaseDataVersionLst
    @POST("saas/base/getBaseDataVersionLst")
    fun getBaseDataVersionLst(): Single<GetBaseDataVersionLstResponse>

    //getShopInfo
    @POST("saas/base/getShopInfo")
    fun getShopInfo(): Single<GetShopInfoResponse>

    //getPaySubjectLst
    @POST("saas/base/getPaySubjectLst")
    fun getPaySubjectLst(): Single<GetPaySubjectLstResponse>

    //getPrinterLst
    @POST("saas/base/getPrinterLst")
    fun getPrinterLst(): Single<GetPrinterLstResponse>

    //getDepartmentLst
    @POST("saas/base/getDepartmentLst")
    fun getDepartmentLst(): Single<GetDepartmentLstResponse>

    //getPayTypeLst
    @POST("saas/base/getPayTypeLst")
    fun getPayTypeLst(): Single<GetPayTypeLstResponse>

    //getOpenTimeLst
    @POST("saas/base/getOpenTimeLst")
    fun getOpenTimeLst(): Single<GetOpenTimeLstResponse>

    //getOrderNotesLst
    @POST("saas/base/getOrderNotesLst")
    fun getOrderNotesLst(): Single<GetOrderNoteLstResponse>

    //getFoodLst
    @FormUrlEncoded
    @POST("saas/base/getFoodLst")
    fun getFoodLst(@FieldMap params: Map<String, String>): Single<GetFoodLstResponse>


    @POST("saas/order/getOrderCheckoutQRCode")
    @FormUrlEncoded
    fun getOrderCheckoutQRCode(@FieldMap params: Map<String, String>): Single<GetOrderCheckoutQrCodeResponse>

    //getTableStatus
    @POST("saas/order/getTableStatusLst")
    @FormUrlEncoded
    fun getTableStatusLst(@FieldMap params: Map<String, String>): Single<GetTableStatusLstResponse>

    //getTableArea
    @POST("saas/order/getTableArea")
    @FormUrlEncoded
    fun getTableArea(@FieldMap params: Map<String, String>): Single<GetTableAreaResponse>

    /* 订单 */
    @FormUrlEncoded
    @POST("saas/order/submit")
    fun submit(@FieldMap params: Map<String, String>): Single<SubmitResponse>

    //叫号屏订单列表
    @POST("saas/order/getOrder4CallScreen")
    @FormUrlEncoded
    fun getOrderCallScreen(@FieldMap params: Map<String, String>): Single<GetLocalCallScreenOrderLstResponse>

    /**
     * The leading slash makes this path resolve from the host root, unlike the relative saas/order
     * paths next to it. If the base URL ever carries a path segment, this call will not pick it
     * up.
     */
    @FormUrlEncoded
    @POST("/saas/order/setOrderType")
    fun setOrderType(@FieldMap params: Map<String, String>): Single<SetOrderTypeResponse>

    /**
     * Nothing distinguishes one table request from another except the fields the caller puts in
     * params; no fixed field is added here.
     */
    @FormUrlEncoded
    @POST("saas/order/tableOperation")
    fun tableOperation(@FieldMap params: Map<String, String>): Single<TableOperationResponse>

    /**
     * tableLocked, cancelTableLocked and queryTableLocked share the saas/order/new prefix, and
     * each parses into its own response type.
     */
    @FormUrlEncoded
    @POST("saas/order/new/tablelocked")
    fun tableLocked(@FieldMap params: Map<String, String>): Single<TableLockedResponse>

    /**
     * Nothing here ties this request to an earlier tableLocked call. The caller must send whatever
     * fields the server needs to match them.
     */
    @FormUrlEncoded
    @POST("saas/order/new/cancelTableLocked")
    fun cancelTableLocked(@FieldMap params: Map<String, String>): Single<CancelTableLockedResponse>

    /**
     * The path is all lowercase (querytablelocked) while the method and type names use mixed case.
     * Only the path string reaches the server, so it must stay exactly as written.
     */
    @FormUrlEncoded
    @POST("saas/order/new/querytablelocked")
    fun queryTableLocked(@FieldMap params: Map<String, String>): Single<TableQuerytablelockedResponse>

    /**
     * This is a relative path under saas/order; the caller's form map is posted and the reply is
     * parsed into GetOrderWithDirectionResponse.
     */
    @FormUrlEncoded
    @POST("saas/order/getOrderWithDirection")
    fun getOrderWithDirection(@FieldMap params: Map<String, String>): Single<GetOrderWithDirectionResponse>

    //搜索单据
    @FormUrlEncoded
    @POST("saas/order/getLocalOrderLst")
    fun getLocalOrderLst(@FieldMap params: Map<String, String>): Single<GetLocalOrderLstResponse>

    //更新订单信息
    @FormUrlEncoded
    @POST("saas/order/updateOrderHead")
    fun updateOrderHead(@FieldMap params: Map<String, String>): Single<UpdateOrderHeadResponse>

    /**
     * With the standard RxJava 2 adapter, the returned Single is cold: each subscription issues a
     * fresh POST. That lets a caller poll this status by resubscribing.
     */
    @FormUrlEncoded
    @POST("saas/order/queryOrderPayStatusResult")
    fun queryOrderPayStatusResult(@FieldMap params: Map<String, String>): Single<QueryOrderPayStatusResultResponse>

    /**
     * The path has two nested segments (order/printer/content) under saas, and the reply is parsed
     * into PrinterContentResponse.
     */
    @FormUrlEncoded
    @POST("saas/order/printer/content")
    fun printerContent(@FieldMap params: Map<String, String>): Single<PrinterContentResponse>

    //快速结账
    @FormUrlEncoded
    @POST("saas/fast/pay")
    fun fastPay(@FieldMap params: Map<String, String>): Single<FastPayResponse>

    /**
     * OrderPaySetResponse is also the result type of angJieCardDeduct, so code that reads this
     * type serves both calls.
     */
    @FormUrlEncoded
    @POST("saas/order/orderPaySet")
    fun orderPaySet(@FieldMap params: Map<String, String>): Single<OrderPaySetResponse>

    /**
     * This is a relative path next to orderPaySet, with its own RoundPaySetResponse type.
     */
    @FormUrlEncoded
    @POST("saas/order/roundPaySet")
    fun roundPaySet(@FieldMap params: Map<String, String>): Single<RoundPaySetResponse>

    //删除订单
    @FormUrlEncoded
    @POST("saas/order/deleteOrder")
    fun deleteOrder(@FieldMap params: Map<String, String>): Single<DeleteOrderResponse>

    /**
     * The leading slash resolves this path from the host root; the same holds for queryShiftReport
     * and getShiftReportData below.
     */
    @FormUrlEncoded
    @POST("/saas/order/saveShiftData")
    fun saveShiftData(@FieldMap params: Map<String, String>): Single<SaveShiftDataResponse>

    /**
     * The method name says ShiftReport but the path is queryshiftdata and the type is
     * QueryShiftDataResponse. The path decides which server handler runs.
     */
    @FormUrlEncoded
    @POST("/saas/order/queryshiftdata")
    fun queryShiftReport(@FieldMap params: Map<String, String>): Single<QueryShiftDataResponse>

    //operation log
    @FormUrlEncoded
    @POST("/saas/order/operation/log")
    fun queryOperationLog(@FieldMap params: Map<String, String>): Single<OperationLogResponse>

    //base
    @FormUrlEncoded
    @POST("/saas/base/controlServiceFeatures.ajax")
    fun controlServiceFeature(@FieldMap params: Map<String, String>): Single<ServiceFeatureResponse>

    /**
     * The .ajax suffix is part of the path string and must be kept, as it is for checkRight and
     * controlServiceFeature.
     */
    @FormUrlEncoded
    @POST("saas/base/deviceReg.ajax")
    fun deviceReg(@FieldMap params: Map<String, String>): Single<DeviceRegResponse>

    @POST("/saas/print/format")
    fun printFormat(): Single<PrintFormatResponse>

    /**
     * This read takes no parameters and sends an empty body. Its reply type,
     * LocalSettingsResponse, is shared with updateLocalSetting.
     */
    @POST("/saas/shop/getLocalSetting")
    fun getLocalSetting(): Single<LocalSettingsResponse>

    /**
     * The update returns the same LocalSettingsResponse type as the read above, so one parser
     * handles both replies.
     */
    @FormUrlEncoded
    @POST("/saas/shop/updateLocalSetting")
    fun updateLocalSetting(@FieldMap params: Map<String, String>): Single<LocalSettingsResponse>

    /**
     * This is a parameterless POST with an empty body, parsed into GetDeviceParamsResponse.
     */
    @POST("saas/base/getDeviceParams")
    fun getDeviceParams(): Single<GetDeviceParamsResponse>

    /**
     * This is a parameterless POST with an empty body, parsed into GetShopParamsResponse.
     */
    @POST("saas/base/getShopParams")
    fun getShopParams(): Single<GetShopParamsResponse>

    /**
     * This is a parameterless POST under saas/base; the list comes back in GetChannelLstResponse.
     */
    @POST("saas/base/getChannelLst")
    fun getChannelLst(): Single<GetChannelLstResponse>

    /**
     * The path sits under saas/base, but the response type lives in the order.soldoutfood package,
     * shared with setSoldOutFoodLst.
     */
    @POST("saas/base/getSoldOutFoodLst")
    fun getSoldOutFoodLst(): Single<GetSoldOutFoodResponse>

    /**
     * This sits under saas/base yet takes a form map, unlike most saas/base reads here. Its
     * response type also lives in order.soldoutfood.
     */
    @FormUrlEncoded
    @POST("saas/base/tasteAndMakingMethod")
    fun tasteAndMakingMethod(@FieldMap params: Map<String, String>): Single<TasteAndMakingMethodResponse>

    /**
     * This is the write counterpart of getSoldOutFoodLst, at a separate path with its own
     * SetSoldOutFoodResponse type.
     */
    @FormUrlEncoded
    @POST("saas/base/setSoldOutFoodLst")
    fun setSoldOutFoodLst(@FieldMap params: Map<String, String>): Single<SetSoldOutFoodResponse>

    /**
     * This is a parameterless POST with an empty body, parsed into GetEBookLstResponse.
     */
    @POST("saas/base/getEBookLst")
    fun getEBookLst(): Single<GetEBookLstResponse>

    /**
     * getSaleTimeFood and getFoodSellTimeFoodLst hit different paths (getSaleTimeFood,
     * getSimTimeFood) and parse into different types, so they are not interchangeable.
     */
    @POST("saas/base/getSaleTimeFood")
    fun getSaleTimeFood(): Single<FoodSaleTimeResponse>

    /**
     * The method name does not match the path getSimTimeFood; only the path string is sent.
     */
    @POST("saas/base/getSimTimeFood")
    fun getFoodSellTimeFoodLst(): Single<FoodSellTimeResponse>

    /**
     * The response type comes from the recvorder package. It is separate from partRefund and
     * allOrderChargeBack, which post to other paths.
     */
    @FormUrlEncoded
    @POST("saas/order/refund")
    fun refund(@FieldMap params: Map<String, String>): Single<RefundResponse>

    /**
     * This posts to its own path with a RejectRefundResponse type, apart from refund above.
     */
    @FormUrlEncoded
    @POST("saas/order/rejectRefund")
    fun rejectRefund(@FieldMap params: Map<String, String>): Single<RejectRefundResponse>

    /**
     * queryDiscount posts to this same saas/order/discount path but decodes the reply as
     * QueryDiscountResponse. The same server reply can be read through either type.
     */
    @FormUrlEncoded
    @POST("saas/order/discount")
    fun discount(@FieldMap params: Map<String, String>): Single<DiscountResponse>

    /**
     * accept and reject are paired paths under saas/order, each with its own response type from
     * recvorder.
     */
    @FormUrlEncoded
    @POST("saas/order/accept")
    fun accept(@FieldMap params: Map<String, String>): Single<AcceptResponse>

    /**
     * This has the same shape as accept; the request fields come entirely from the caller.
     */
    @FormUrlEncoded
    @POST("saas/order/reject")
    fun reject(@FieldMap params: Map<String, String>): Single<RejectResponse>

    /**
     * takeoutConfirm and confirmTakeout are two different paths with mirrored names and separate
     * response types. Mixing them up sends the request to the other handler.
     */
    @FormUrlEncoded
    @POST("saas/order/takeoutConfirm")
    fun takeoutConfirm(@FieldMap params: Map<String, String>): Single<TakeoutConfirmResponse>

    /**
     * The path is confirmTakeout, distinct from takeoutConfirm above.
     */
    @FormUrlEncoded
    @POST("saas/order/confirmTakeout")
    fun confirmTakeout(@FieldMap params: Map<String, String>): Single<ConfirmTakeoutResponse>

    /**
     * This is a relative saas/order path, parsed into CookedResponse.
     */
    @FormUrlEncoded
    @POST("saas/order/cooked")
    fun cooked(@FieldMap params: Map<String, String>): Single<CookedResponse>

    /**
     * The path is saas/order/takeFood, but the method is named billTakeFood and its response type
     * comes from the kds package.
     */
    @FormUrlEncoded
    @POST("saas/order/takeFood")
    fun billTakeFood(@FieldMap params: Map<String, String>): Single<BillTakeFoodResponse>

    /**
     * The path lives under saas/equityaccount rather than saas/order, though it is still relative
     * to the base URL.
     */
    @FormUrlEncoded
    @POST("saas/equityaccount/geturl")
    fun equityAccount(@FieldMap params: Map<String, String>): Single<EquityAccountResponse>

    /**
     * getCloudOrderLst and getCloudOrderDetail are sibling relative paths; getOrderByOrderId below
     * reaches a third cloud-order detail path.
     */
    @FormUrlEncoded
    @POST("saas/order/getCloudOrderLst")
    fun getCloudOrderLst(@FieldMap params: Map<String, String>): Single<GetCloudOrderLstResponse>

    /**
     * This takes the caller's form map; the by-ID variant further down takes a single named field
     * instead.
     */
    @FormUrlEncoded
    @POST("saas/order/getCloudOrderDetail")
    fun getCloudOrderDetail(@FieldMap params: Map<String, String>): Single<GetCloudOrderDetailResponse>

    /**
     * This is a relative saas/order path, parsed into FoodOperationResponse.
     */
    @FormUrlEncoded
    @POST("saas/order/foodOperation")
    fun foodOperation(@FieldMap params: Map<String, String>): Single<FoodOperationResponse>

    //获取authorize的信息
    @FormUrlEncoded
    @POST("deliver/saas/shop/auth/query")
    fun getAuthDeliveryInfo(@FieldMap params: Map<String, String>): Single<RecvDeliveryResponse>

    /**
     * Despite the get- prefix, this posts to deliver/saas/order/add. It is relative, while
     * cancelDelivery uses a leading slash, so the two resolve differently if the base URL has a
     * path.
     */
    @FormUrlEncoded
    @POST("deliver/saas/order/add")
    fun getOrderDelivery(@FieldMap params: Map<String, String>): Single<AddDeliveryResponse>

    /**
     * The leading slash resolves this from the host root, unlike getOrderDelivery's relative
     * deliver path.
     */
    @FormUrlEncoded
    @POST("/deliver/saas/order/cancel")
    fun cancelDelivery(@FieldMap params: Map<String, String>): Single<CancelDeliveryResponse>

    /**
     * The reply is parsed into RefundInBillResponse, a type from the order.refund package.
     */
    @FormUrlEncoded
    @POST("saas/order/allOrderChargeBack")
    fun allOrderChargeBack(@FieldMap params: Map<String, String>): Single<RefundInBillResponse>

    //get untreated order
    @FormUrlEncoded
    @POST("saas/order/getUntreated")
    fun getUntreated(@FieldMap params: Map<String, String>): Single<GetUntreatedResponse>

    //部分退菜
    @FormUrlEncoded
    @POST("saas/order/partRefund")
    fun partRefund(@FieldMap params: Map<String, String>): Single<PartRefundResponse>

    //get complaint info
    @POST("/deliver/complaint/msg")
    fun getComplaintInfo(): Single<GetComplaintInfoResponse>

    /**
     * This pairs with the parameterless getComplaintInfo under /deliver/complaint. This one posts
     * a form map, and both resolve from the host root.
     */
    @FormUrlEncoded
    @POST("/deliver/complaint")
    fun complaint(@FieldMap params: Map<String, String>): Single<ComplaintResponse>

    //get order detail
    @FormUrlEncoded
    @POST("saas/order/getOrderByOrderKey")
    fun getOrderByOrderKey(@FieldMap params: Map<String, String>): Single<GetOrderByKeyResponse>

    @FormUrlEncoded
    @POST("saas/order/getCloudOrderDetailByOrderID")
    fun getOrderByOrderId(@Field("orderID") orderID: String): Single<GetOrderByOrderIdResponse>

    /**
     * The method name differs from its path queryShopUsedCouponSummary; CouponRecordResponse holds
     * the result.
     */
    @FormUrlEncoded
    @POST("saas/order/queryShopUsedCouponSummary")
    fun couponRecord(@FieldMap params: Map<String, String>): Single<CouponRecordResponse>

    /**
     * This is a relative saas/order path whose reply is parsed into OrderCompositeChartResponse.
     */
    @FormUrlEncoded
    @POST("saas/order/queryCompositeBizData")
    fun queryCompositeBizData(@FieldMap params: Map<String, String>): Single<OrderCompositeChartResponse>

    /**
     * submitOrder (saas/order/submitOrder) and submit (saas/order/submit) are separate endpoints
     * with separate response types.
     */
    @FormUrlEncoded
    @POST("saas/order/submitOrder")
    fun submitOrder(@FieldMap params: Map<String, String>): Single<SubmitOrderResponse>

    //获取订单折扣
    @FormUrlEncoded
    @POST("saas/order/discount")
    fun queryDiscount(@FieldMap params: Map<String, String>): Single<QueryDiscountResponse>

    /**
     * Log writes go to /saas/log/operation, while queryOperationLog reads from
     * /saas/order/operation/log, a different path.
     */
    @FormUrlEncoded
    @POST("/saas/log/operation")
    fun addLog(@FieldMap params: Map<String, String>): Single<AddLogResponse>

    /**
     * This is a parameterless POST with an empty body; the .ajax suffix belongs to the path.
     */
    @POST("saas/order/getReportDictionary.ajax")
    fun getReportDictionary(): Single<OrderReportDictionaryResponse>

    /**
     * The doubled order segment in /saas/order/order/report is part of the path and must stay as
     * written.
     */
    @FormUrlEncoded
    @POST("/saas/order/order/report")
    fun queryOrderReport(@FieldMap params: Map<String, String>): Single<OrderReportResponse>

    /**
     * This is the sibling of queryOrderReport under /saas/order/pay/report, with its own
     * PayReportResponse type.
     */
    @FormUrlEncoded
    @POST("/saas/order/pay/report")
    fun queryPayReport(@FieldMap params: Map<String, String>): Single<PayReportResponse>

    /**
     * Unlike queryShiftReport, this uses a separate path and type (GetShiftReportDataResponse), so
     * the two replies are parsed differently.
     */
    @FormUrlEncoded
    @POST("/saas/order/getShiftReportData")
    fun getShiftReportData(@FieldMap params: Map<String, String>): Single<GetShiftReportDataResponse>

    /**
     * endDay and endDayCheck are separate calls with separate types. Nothing in this interface
     * makes one depend on the other.
     */
    @FormUrlEncoded
    @POST("/saas/order/endDay")
    fun endDay(@FieldMap params: Map<String, String>): Single<EndDayResponse>

    /**
     * The path is lowercase enddaycheck; only this string reaches the server.
     */
    @FormUrlEncoded
    @POST("/saas/order/enddaycheck")
    fun endDayCheck(@FieldMap params: Map<String, String>): Single<EndDayCheckResponse>

    //sign out
    @FormUrlEncoded
    @POST("/saas/order/exitcheck")
    fun exitCheck(@FieldMap params: Map<String, String>): Single<ExitCheckResponse>

    /**
     * This is a parameterless POST under saas/base, parsed into GetKitchenPrintSetResponse.
     */
    @POST("saas/base/getKitchenPrintSet")
    fun getKitchenPrintSet(): Single<GetKitchenPrintSetResponse>

    /**
     * This resolves from the host root under /deliver/query, apart from the deliver/saas paths
     * above.
     */
    @FormUrlEncoded
    @POST("/deliver/query/deliverInfo")
    fun getDeliverInfo(@FieldMap params: Map<String, String>): Single<GetDeliverInfoResponse>

    /**
     * This takes a form map at /saas/promotion/list, while the promotion calls below use relative
     * paths.
     */
    @FormUrlEncoded
    @POST("/saas/promotion/list")
    fun getPromotionList(@FieldMap params: Map<String, String>): Single<GetPromotionLstResponse>

    /**
     * The method is spelled excute but the path says executeByPromotionV2; the path is what the
     * server sees.
     */
    @FormUrlEncoded
    @POST("saas/promotion/executeByPromotionV2")
    fun excuteByPromotionV2(@FieldMap params: Map<String, String>): Single<ExcuteByPromotionV2Response>

    /**
     * As with excuteByPromotionV2, the method name's spelling does not carry into the path
     * executeV2.
     */
    @FormUrlEncoded
    @POST("saas/promotion/executeV2")
    fun excuteV2(@FieldMap params: Map<String, String>): Single<ExcuteV2Response>

    /**
     * This is a relative promotion path, with its own CancelPromotionV2Response type.
     */
    @FormUrlEncoded
    @POST("saas/promotion/cancelPromotionV2")
    fun cancelPromotionV2(@FieldMap params: Map<String, String>): Single<CancelPromotionV2Response>

    /**
     * The path has no V2 suffix, but the reply is parsed into ResetPromotionV2Response.
     */
    @FormUrlEncoded
    @POST("saas/promotion/resetPromotion")
    fun resetPromotion(@FieldMap params: Map<String, String>): Single<ResetPromotionV2Response>

    /**
     * This posts to /crm/card/get. Its MemberCardLstResponse type is shared with
     * getByWechatPayCode, so both lookups yield the same card-list shape.
     */
    @FormUrlEncoded
    @POST("/crm/card/get")
    fun getMemberLst(@FieldMap params: Map<String, String>): Single<MemberCardLstResponse>

    /**
     * This is a different path from getMemberLst, but it is parsed into the same
     * MemberCardLstResponse.
     */
    @FormUrlEncoded
    @POST("/crm/card/getByWechatPayCode")
    fun getByWechatPayCode(@FieldMap params: Map<String, String>): Single<MemberCardLstResponse>

    /**
     * This resolves from the host root under /crm/card, like most member-card calls here.
     */
    @FormUrlEncoded
    @POST("/crm/card/create")
    fun createMemberCard(@FieldMap params: Map<String, String>): Single<CreateCardResponse>

    /**
     * PostStoreMoneyResponse also types checkMemberPayResult and checkMemberCreatePayResult
     * further down.
     */
    @FormUrlEncoded
    @POST("/crm/card/saveMoney")
    fun postMemberStoreMoney(@FieldMap params: Map<String, String>): Single<PostStoreMoneyResponse>

    /**
     * This crm path has no leading slash, so it follows the base URL's path, unlike the
     * slash-prefixed /crm/card calls around it.
     */
    @FormUrlEncoded
    @POST("crm/card/deductMoney")
    fun memberDeductMoney(@FieldMap params: Map<String, String>): Single<MemberDeductMoneyResponse>

    /**
     * This is also relative, and its reply is decoded with the same MemberDeductMoneyResponse as
     * memberDeductMoney.
     */
    @FormUrlEncoded
    @POST("crm/card/transRevoke")
    fun memberTransRevoke(@FieldMap params: Map<String, String>): Single<MemberDeductMoneyResponse>

    /**
     * This takes a form map and is parsed into CheckCustomerByMobileResponse.
     */
    @FormUrlEncoded
    @POST("/crm/card/checkCustomerByMobile")
    fun checkCustomerByMobile(@FieldMap params: Map<String, String>): Single<CheckCustomerByMobileResponse>

    /**
     * MemberCardOperationResponse also types postMemberModifyInfo, so replies from both paths read
     * the same way.
     */
    @FormUrlEncoded
    @POST("/crm/card/option")
    fun postMemberCardOperation(@FieldMap params: Map<String, String>): Single<MemberCardOperationResponse>

    /**
     * This posts to /crm/card/updateCustomer. modifyCustomerInfo at the end posts to
     * /crm/card/modifyCustomerInfo with another type, so they are distinct calls.
     */
    @FormUrlEncoded
    @POST("/crm/card/updateCustomer")
    fun postMemberModifyInfo(@FieldMap params: Map<String, String>): Single<MemberCardOperationResponse>

    /**
     * MemberOutInvoiceResponse also types queryCardInvoiceValue.
     */
    @FormUrlEncoded
    @POST("/crm/card/outInvoice")
    fun outInvoice(@FieldMap params: Map<String, String>): Single<MemberOutInvoiceResponse>

    /**
     * This resolves from the host root and is parsed into MemberMoneyTransferResponse.
     */
    @FormUrlEncoded
    @POST("/crm/card/moneyTransfer")
    fun moneyTransfer(@FieldMap params: Map<String, String>): Single<MemberMoneyTransferResponse>

    /**
     * This resolves from the host root and is parsed into MemberRechargeRefundResponse.
     */
    @FormUrlEncoded
    @POST("/crm/card/rechargeRefund")
    fun rechargeRefund(@FieldMap params: Map<String, String>): Single<MemberRechargeRefundResponse>

    /**
     * This resolves from the host root and is parsed into MemberDeductPointResponse.
     */
    @FormUrlEncoded
    @POST("/crm/card/deductPoint")
    fun deductPoint(@FieldMap params: Map<String, String>): Single<MemberDeductPointResponse>

    /**
     * This posts to the v2 path; getMobileMemberTransLst posts to the unversioned path, and both
     * decode into MemberTransLstResponse.
     */
    @FormUrlEncoded
    @POST("/crm/card/querytransdetail/v2")
    fun getMemberTransLst(@FieldMap params: Map<String, String>): Single<MemberTransLstResponse>

    /**
     * This is the unversioned querytransdetail path, sharing its result type with the v2 call
     * above.
     */
    @FormUrlEncoded
    @POST("/crm/card/querytransdetail")
    fun getMobileMemberTransLst(@FieldMap params: Map<String, String>): Single<MemberTransLstResponse>

    /**
     * The path spells TransID in mixed case as querytransdetailbyTransID, and it must stay as
     * written.
     */
    @FormUrlEncoded
    @POST("/crm/card/querytransdetailbyTransID")
    fun queryTransDetailByTransID(@FieldMap params: Map<String, String>): Single<MemberQueryTransDetailByTransIdResponse>

    /**
     * This path sits under /mitavik, outside the saas and crm trees, and resolves from the host
     * root.
     */
    @POST("/mitavik/order/uploadOfflineOrder")
    @FormUrlEncoded
    fun uploadOfflineOrder(@FieldMap params: Map<String, String>): Single<UploadOfflineOrderResponse>

    /**
     * This is a form map under /crm/card, parsed into CardTypeParamsResponse.
     */
    @POST("/crm/card/getCardTypeParams")
    @FormUrlEncoded
    fun getCardTypeParams(@FieldMap params: Map<String, String>): Single<CardTypeParamsResponse>

    /**
     * The method name differs from the path queryCardSaveMoneyPayStatusResult; the reply reuses
     * PostStoreMoneyResponse.
     */
    @POST("/crm/card/queryCardSaveMoneyPayStatusResult")
    @FormUrlEncoded
    fun checkMemberPayResult(@FieldMap params: Map<String, String>): Single<PostStoreMoneyResponse>

    /**
     * This posts to checkDepositPayStatus and also decodes into PostStoreMoneyResponse.
     */
    @POST("/crm/card/checkDepositPayStatus")
    @FormUrlEncoded
    fun checkMemberCreatePayResult(@FieldMap params: Map<String, String>): Single<PostStoreMoneyResponse>

    //batch cancel delete 批量撤销下单
    @FormUrlEncoded
    @POST("/saas/order/batchCancelOrder")
    fun batchCancelOrder(@FieldMap params: Map<String, String>): Single<BatchCancelResponse>

    /**
     * This resolves from the host root and is parsed into MemberChangeCardPwdResponse.
     */
    @FormUrlEncoded
    @POST("/crm/card/changeCardPWD")
    fun changeCardPwd(@FieldMap params: Map<String, String>): Single<MemberChangeCardPwdResponse>

    /**
     * postMemberVerifyCode and postMemberConsumeVerifyCode share MemberVerityCodeResponse but post
     * to /crm/mobile/code and /crm/mobile/sendTransPWD respectively.
     */
    @FormUrlEncoded
    @POST("/crm/mobile/code")
    fun postMemberVerifyCode(@FieldMap params: Map<String, String>): Single<MemberVerityCodeResponse>

    /**
     * This goes under /crm/mobile rather than /crm/card.
     */
    @FormUrlEncoded
    @POST("/crm/mobile/sendTransPWD")
    fun postMemberConsumeVerifyCode(@FieldMap params: Map<String, String>): Single<MemberVerityCodeResponse>

    /**
     * The four invoice batch calls (add, query, fail, retry) share the /saas/invoice/batch prefix,
     * and each has its own response type.
     */
    @FormUrlEncoded
    @POST("/saas/invoice/batch/add")
    fun batchMakeInvoice(@FieldMap params: Map<String, String>): Single<BatchMakeInvoiceResponse>

    /**
     * The method name findBatchInvoice maps to the query path, and the reply is parsed into
     * GetMakeInvoiceResponse.
     */
    @FormUrlEncoded
    @POST("/saas/invoice/batch/query")
    fun findBatchInvoice(@FieldMap params: Map<String, String>): Single<GetMakeInvoiceResponse>

    /**
     * This posts to the fail path and is parsed into MakeInvoiceFailedRecordResponse.
     */
    @FormUrlEncoded
    @POST("/saas/invoice/batch/fail")
    fun findMakeInvoiceFailedRecord(@FieldMap params: Map<String, String>): Single<MakeInvoiceFailedRecordResponse>

    /**
     * This posts to the retry path and is parsed into RetryMakeInvoiceResponse.
     */
    @FormUrlEncoded
    @POST("/saas/invoice/batch/retry")
    fun retryBatchMakeInvoice(@FieldMap params: Map<String, String>): Single<RetryMakeInvoiceResponse>

    //更新订单发票信息
    @FormUrlEncoded
    @POST("/saas/order/updateOrderInvoice")
    fun updateOrderInvoice(@FieldMap params: Map<String, String>): Single<UpdateOrderInvoiceResponse>

    /**
     * queryTrdGiftCard and trdGiftCardDeduct use relative crm paths, so they follow the base URL's
     * path.
     */
    @FormUrlEncoded
    @POST("crm/card/queryTrdGiftCard")
    fun queryTrdGiftCard(@FieldMap params: Map<String, String>): Single<TrdGiftCardLstResponse>

    /**
     * This is the deduct counterpart of queryTrdGiftCard, with its own TrdGiftCardDeductResponse
     * type.
     */
    @FormUrlEncoded
    @POST("crm/card/trdGiftCardDeduct")
    fun trdGiftCardDeduct(@FieldMap params: Map<String, String>): Single<TrdGiftCardDeductResponse>

    /**
     * This is a parameterless POST under /yun with an empty body, parsed into
     * GetBaiduTokenResponse.
     */
    @POST("/yun/bd/face/t")
    fun getBaiduToken(): Single<GetBaiduTokenResponse>

    /**
     * This posts a form map to /yun/ping and is parsed into YunTestResponse.
     */
    @FormUrlEncoded
    @POST("/yun/ping")
    fun yunTest(@FieldMap params: Map<String, String>): Single<YunTestResponse>

    //添加或修改注册信息
    @FormUrlEncoded
    @POST("shop/device/bind")
    fun bind(@FieldMap params: Map<String, String>): Single<BindResponse>

    //查询绑定注册信息中的设备信息
    @FormUrlEncoded
    @POST("/shop/bind/info")
    fun getRegisterInfo(@FieldMap params: Map<String, String>): Single<GetRegisterInfoResponse>

    //获取代注册二维码
    @FormUrlEncoded
    @POST("/shop/code")
    fun getRegisterQrCode(@FieldMap params: Map<String, String>): Single<GetRegisterQrCodeResponse>

    /**
     * This resolves from the host root and is parsed into MemberBindFaceResponse.
     */
    @FormUrlEncoded
    @POST("/crm/card/bind/face")
    fun memberBindFace(@FieldMap params: Map<String, String>): Single<MemberBindFaceResponse>

    /**
     * The response type comes from the faceapi package, while every other type here comes from the
     * mendian entity packages.
     */
    @FormUrlEncoded
    @POST("saas/order/faceRecognition")
    fun getWxFacePayAuthInfo(@FieldMap params: Map<String, String>): Single<WxFacePayResponse>

    /**
     * This posts a form map to /saas/platform/auth and is parsed into AuthResponse.
     */
    @FormUrlEncoded
    @POST("/saas/platform/auth")
    fun auth(@FieldMap params: Map<String, String>): Single<AuthResponse>

    //设置门店可用状态
    @FormUrlEncoded
    @POST("/saas/platform/setShopStatus")
    fun setShopStatus(@FieldMap params: Map<String, String>): Single<SetShopStatusResponse>

    //获取门店平台状态
    @POST("/saas/platform/getShopStatus")
    fun getShopStatus(): Single<GetShopStatusResponse>

    /**
     * This voucher path is relative, while voucherPay uses a leading slash, so they resolve from
     * different bases if the base URL has a path.
     */
    @POST("crm/voucher/query")
    @FormUrlEncoded
    fun voucherQuery(@FieldMap params: Map<String, String>): Single<VoucherQueryResponse>

    //会员支付券
    @POST("/crm/voucher/queryAndPay")
    @FormUrlEncoded
    fun voucherPay(@FieldMap params: Map<String, String>): Single<VoucherPayResponse>

    /**
     * This is a relative crm path, parsed into AngJieCardResponse.
     */
    @POST("crm/card/queryAngJieCard")
    @FormUrlEncoded
    fun queryAngJieCard(@FieldMap params: Map<String, String>): Single<AngJieCardResponse>

    /**
     * The reply is decoded with OrderPaySetResponse, the same type as orderPaySet, not a
     * card-specific type.
     */
    @POST("crm/card/AngJieCardDeduct")
    @FormUrlEncoded
    fun angJieCardDeduct(@FieldMap params: Map<String, String>): Single<OrderPaySetResponse>

    /**
     * This shares MemberOutInvoiceResponse with outInvoice but posts to its own path.
     */
    @POST("/crm/card/queryCardInvoiceValue")
    @FormUrlEncoded
    fun queryCardInvoiceValue(@FieldMap params: Map<String, String>): Single<MemberOutInvoiceResponse>

    /**
     * This resolves from the host root and shares the saas/order tree with the tuan and
     * prepareConsume calls below.
     */
    @POST("/saas/order/thirdPartyVerify")
    @FormUrlEncoded
    fun thirdPartyVerify(@FieldMap params: Map<String, String>): Single<ThirdPartyVerifyResponse>

    //美团核销
    @POST("/saas/order/tuan/verify")
    @FormUrlEncoded
    fun mTVerify(@FieldMap params: Map<String, String>): Single<MtVerifyResponse>

    //美团准备核销
    @POST("/saas/order/tuan/prepareConsume")
    @FormUrlEncoded
    fun prepareMtConsume(@FieldMap params: Map<String, String>): Single<PrepareConsumeResponse>

    //准备核销
    @POST("/saas/order/prepareConsume")
    @FormUrlEncoded
    fun prepareConsume(@FieldMap params: Map<String, String>): Single<PrepareConsumeResponse>

    //修改会员信息
    @POST("/crm/card/modifyCustomerInfo")
    @FormUrlEncoded
    fun modifyCustomerInfo(@FieldMap params: Map<String, String>): Single<ModifyCustomerInfoResponse>

}
