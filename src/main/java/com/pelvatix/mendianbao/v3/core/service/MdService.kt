/*
 * Declares the single contract through which the rest of the app asks for shop back-end work. That
 * work covers sold-out food, shifts, face recognition, members and cards, base data, reports,
 * promotions, vouchers, payment, device binding, printing, orders and orders received from
 * outside. Every method returns an RxJava 2 Observable, so results and failures reach callers only
 * through subscription, never as direct return values. The interface holds no state and no bodies:
 * caching, threading, retries and any order between calls belong to implementations and callers.
 * Base-data getters take an optional CacheStrategy, many order-changing calls emit an OrderModel,
 * and many writes emit only a Boolean.
 */
package com.pelvatix.mendianbao.v3.core.service

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.core.model.faceapi.AddFaceModel
import com.pelvatix.mendianbao.v3.core.model.faceapi.SearchFaceModel
import com.pelvatix.mendianbao.v3.core.model.faceapi.TokenModel
import com.pelvatix.mendianbao.v3.core.model.faceapi.WxFacePayModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ChannelModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.DepartmentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.LocalSettingModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PayTypeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopParamModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams.DeviceParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook.EBookModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodDataModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime.FoodSaleTimeBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.OpenTimeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.yuntest.YunTestModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk.QueryAngJieCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.bindface.BindFaceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardTypeParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.createCard.CreateCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.gift.TrdGiftCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.invoice.MemberQueryCardInvoiceValueModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardCustomerCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.ModifyCustomerInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberQueryTransDetailByTransIdModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher.VoucherModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.UntreatedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.BatchCancelUnpaidOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.CallScreenOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount.DiscountModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.EndDayCheckModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.EndDayModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.BatchMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.QueryFailedMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.QueryMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.RetryMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.querypaystatus.OrderPayStatusResultModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.CouponRecordLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OperationLogLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderCompositeChartModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderReportDictionaryModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.OrderReportLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.PayReportLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.ShiftDataLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ExitCheckModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.SaveShiftDataModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ShiftReportDataModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.area.TableAreaModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.GetShopStatusModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.auth.AuthModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.PrepareConsumeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.ThirdPartyVerifyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.list.GetPromotionLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AcceptModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AddDeliveryModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeoutModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CookedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.EquityAccountModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.GetComplaintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderSubmitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundInBillModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RejectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ServiceFeaturesModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.TakeoutConfirmModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.deliver.GetDeliverInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.BindModel
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.GetRegisterCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.RegisterModel
import com.pelvatix.mendianbao.v3.core.model.mendian.mitavik.upload.UploadOfflineOrderModel
import com.pelvatix.mendianbao.v3.core.service.auth.AuthParams
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.basedata.SetSoldoutParams
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.core.service.bind.BindParams
import com.pelvatix.mendianbao.v3.core.service.bind.DeviceRegParams
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterInfoParams
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterQrCodeParams
import com.pelvatix.mendianbao.v3.core.service.checkright.CheckRightParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.AddFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteUserParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.GetGroupListParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.UpdateFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.token.GetTokenParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.wxface.GetWxFacePayAuthInfoParams
import com.pelvatix.mendianbao.v3.core.service.food.ChangeFoodUnitParams
import com.pelvatix.mendianbao.v3.core.service.food.FoodOperationParams
import com.pelvatix.mendianbao.v3.core.service.kds.BillTakeFoodParams
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderCallScreenLstParams
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderLstParams
import com.pelvatix.mendianbao.v3.core.service.localsetting.UpdateLocalSettingParams
import com.pelvatix.mendianbao.v3.core.service.log.AddOperationLogParams
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams
import com.pelvatix.mendianbao.v3.core.service.member.CreateMemberCardParams
import com.pelvatix.mendianbao.v3.core.service.member.GetMemberCardTypeParams
import com.pelvatix.mendianbao.v3.core.service.member.ajk.QueryAngJieCardParams
import com.pelvatix.mendianbao.v3.core.service.member.bindface.MemberBindFaceParams
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardDeductParams
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardLstParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberChangeCardPwdParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberDeductPointParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberModifyInfoParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberMoneyTransferParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberOutInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberQueryCardInvoiceValueParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumePayParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeTransRevokeParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.query.CheckCustomerByMobileParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetByWechatPayCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.service.member.query.ModifyCustomerInfoParams
import com.pelvatix.mendianbao.v3.core.service.member.store.MemberStoreCheckParams
import com.pelvatix.mendianbao.v3.core.service.member.store.PostStoreMoneyParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.GetMemberTransLstParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberQueryTransDetailsByTransIdParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberRechargeRefundParams
import com.pelvatix.mendianbao.v3.core.service.modifypwd.ModifyPwdParams
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.SetOrderTypeParams
import com.pelvatix.mendianbao.v3.core.service.order.cancel.BatchCancelUnpaidOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.del.DeleteOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.discount.DiscountParams
import com.pelvatix.mendianbao.v3.core.service.order.discount.QueryDiscountParams
import com.pelvatix.mendianbao.v3.core.service.order.fastpay.FastPayParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.BatchMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryFailedMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.RetryMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.UpdateOrderInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.UpdateOrderHeadParams
import com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection.GetOrderWithDirectionParams
import com.pelvatix.mendianbao.v3.core.service.order.partrefund.PartRefundPaySetParams
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.QueryOrderPayStatusResultParams
import com.pelvatix.mendianbao.v3.core.service.order.roundpayset.RoundPaySetParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.CancelTableLockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableLockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableQuerytablelockedParams
import com.pelvatix.mendianbao.v3.core.service.payset.AngJieCardOrderPaySetParams
import com.pelvatix.mendianbao.v3.core.service.payset.OrderPaySetParams
import com.pelvatix.mendianbao.v3.core.service.platform.SetShopStatusParams
import com.pelvatix.mendianbao.v3.core.service.printer.PrinterContentParams
import com.pelvatix.mendianbao.v3.core.service.promotion.cancel.CancelPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionExcuteV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionFastExcuteV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtPrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.PrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.ThirdPartyVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.list.GetPromotionLstParams
import com.pelvatix.mendianbao.v3.core.service.promotion.reset.ResetPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.recvorder.AcceptOrderParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.AddDeliveryParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.CancelDeliveryParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.ComplaintParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.ConfirmTakeoutParam
import com.pelvatix.mendianbao.v3.core.service.recvorder.CookedParam
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetDistributyParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetRecvOrderDetailParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetRecvOrderLstParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetUntreatedParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.RecvOrderSubmitParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.RefundInBillFromCloudParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.RefundParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.RejectOrderParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.RejectRefundParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.TakeoutConfirmParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.UpdateServiceFeatureParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.deliver.GetDeliverInfoParams
import com.pelvatix.mendianbao.v3.core.service.report.CouponRecordParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryCompositeBizReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryOperationLogParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryOrderReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryPayReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryShiftDataParams
import com.pelvatix.mendianbao.v3.core.service.shift.GetShiftReportDataParams
import com.pelvatix.mendianbao.v3.core.service.shift.SaveShiftDataParams
import com.pelvatix.mendianbao.v3.core.service.table.status.GetTableStatusLstParams
import com.pelvatix.mendianbao.v3.core.service.upload.UploadOfflineOrderParams
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherPayParams
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherQueryParams
import com.pelvatix.mendianbao.v3.core.service.yuntest.YunTestParams
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.CancelTableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableOperationResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableQuerytablelockedResponse
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgParams

import io.reactivex.Observable

/**
 * Nothing here has a default body or property, so every implementation must supply all methods
 * below, and adding one breaks each implementer until it follows. Observable allows zero, one or
 * many emissions, unlike Single. Callers that take the first value as "the answer" rely on the
 * implementation emitting once, because the return types do not enforce it.
 */
interface MdService {

    /**
     * Takes a params object and emits one GetTasteAndMakingMethodModel per emission. The signature
     * sets no limit on how many emissions arrive, so subscribers that expect one should take only
     * the first.
     */
    fun tasteAndMakingMethod(params: TasteAndMakingMethodParams): Observable<GetTasteAndMakingMethodModel>

    /**
     * Emits the same SoldOutFoodBundle type as getSoldOutFoodLst, so one handler can process both
     * a set and a read. Whether the bundle shows the state after the change is decided by the
     * implementation, not by this signature.
     */
    fun setSoldOutFoodLst(params: SetSoldoutParams): Observable<SoldOutFoodBundle>

    /**
     * Takes no arguments, so whatever decides which list is read lives inside the implementing
     * object rather than with the caller.
     */
    fun getSoldOutFoodLst(): Observable<SoldOutFoodBundle>

    //公共打印报表
    fun printFormat(): Observable<Boolean>

    /**
     * Takes no arguments and emits an ExitCheckModel. Nothing in this interface ties it to
     * getShiftReportData or saveShiftData, so any required order between checking, reading and
     * saving shift data must be kept by the calling code.
     */
    fun exitCheck(): Observable<ExitCheckModel>

    /**
     * The matching save call takes its own SaveShiftDataParams and emits a different type,
     * SaveShiftDataModel. Any values carried from this report into a save must be copied across by
     * the caller.
     */
    fun getShiftReportData(params: GetShiftReportDataParams): Observable<ShiftReportDataModel>

    //保存交班数据
    fun saveShiftData(params: SaveShiftDataParams): Observable<SaveShiftDataModel>

    /**
     * Emits OrderModel, the type shared by most order-changing calls here. A caller can therefore
     * keep one order representation across food edits, promotions, payments and refunds, provided
     * it replaces its copy with each emitted value.
     */
    fun foodOperation(params: FoodOperationParams): Observable<OrderModel>

    // 人脸识别

    fun addFace(params: AddFaceParams): Observable<AddFaceModel>

    /**
     * Emits one SearchFaceModel per emission. What an empty or no-match result looks like is
     * defined by that model and the implementation, not by this signature.
     */
    fun searchFace(params: SearchFaceParams): Observable<SearchFaceModel>

    /**
     * No timeout or retry appears in the signature. Those have to be applied by the implementation
     * or by the subscriber, for example through RxJava operators.
     */
    fun getWxFacePayAuthInfo(params: GetWxFacePayAuthInfoParams): Observable<WxFacePayModel>

    /**
     * Takes no arguments, while getToken takes GetTokenParams. Both emit the same TokenModel type,
     * so code that consumes a token can accept either source without conversion.
     */
    fun getBaiduToken(): Observable<TokenModel>

    /**
     * Emits TokenModel from caller-supplied GetTokenParams. Any caching or expiry handling of the
     * token is left to the implementation or to callers.
     */
    fun getToken(params: GetTokenParams): Observable<TokenModel>

    /**
     * Emits plain strings with no model wrapper. A successful call with no groups can only say so
     * through an empty list, so callers should handle emptiness rather than null.
     */
    fun getGroupList(params: GetGroupListParams): Observable<List<String>>

    /**
     * Emits only a Boolean, so the caller learns nothing about what was removed. Failure detail
     * can arrive only as a false value or as an error signal, and the signature does not say
     * which.
     */
    fun deleteFace(params: DeleteFaceParams): Observable<Boolean>

    /**
     * Like deleteFace, emits only a Boolean. A caller that needs the updated face data has to
     * request it through another call.
     */
    fun updateFace(params: UpdateFaceParams): Observable<Boolean>

    /**
     * Emits a Boolean only. Removing a user and removing a single face are separate calls with
     * separate params types, so the caller chooses the scope by which method it uses.
     */
    fun deleteUser(params: DeleteUserParams): Observable<Boolean>

    /**
     * Sits among the face calls but takes member params and emits BindFaceModel, a type from the
     * member model package rather than the faceapi package used by the calls above.
     */
    fun memberBindFace(params: MemberBindFaceParams): Observable<BindFaceModel>

    // 会员

    fun postMemberModifyInfo(params: MemberModifyInfoParams): Observable<MemberCardOperationModel>

    /**
     * Takes ModifyCustomerInfoParams and emits ModifyCustomerInfoModel, unlike
     * postMemberModifyInfo, which emits MemberCardOperationModel. The two edits are therefore
     * handled by different result code.
     */
    fun modifyCustomerInfo(params: ModifyCustomerInfoParams): Observable<ModifyCustomerInfoModel>

    /**
     * Emits a list, so one mobile number can match zero, one or several customer cards. Callers
     * must handle the empty case and choose among several.
     */
    fun checkCustomerByMobile(params: CheckCustomerByMobileParams): Observable<List<MemberCardCustomerCardModel>>

    /**
     * Emits the same MemberCardOperationModel as postMemberModifyInfo, so card operations and info
     * edits can be read through one result type.
     */
    fun posMemberCardOperation(params: MemberCardOperationParams): Observable<MemberCardOperationModel>

    /**
     * Emits a single CardTypeParamsModel for the given GetMemberCardTypeParams. Nothing here
     * forces it to be called before createMemberCard.
     */
    fun getCardTypeParams(params: GetMemberCardTypeParams): Observable<CardTypeParamsModel>

    /**
     * Emits CreateCardModel. Whether creation also needs a payment step is not shown by the
     * signature, though checkMemberCreatePayResult below shares a params type with the store-money
     * check.
     */
    fun createMemberCard(params: CreateMemberCardParams): Observable<CreateCardModel>

    /**
     * Emits an OrderModel rather than a card record, so after a deduction the caller receives an
     * order and must take any card details from that order model.
     */
    fun trdGiftCardDeduct(params: TrdGiftCardDeductParams): Observable<OrderModel>

    /**
     * Emits a list, which may be empty. An empty list and an error are different outcomes that a
     * subscriber has to handle separately.
     */
    fun queryTrdGiftCardLst(params: TrdGiftCardLstParams): Observable<List<TrdGiftCardLstModel>>

    /**
     * Emits a Boolean only. No refunded amount or transaction detail comes back through this call.
     */
    fun rechargeRefund(params: MemberRechargeRefundParams): Observable<Boolean>

    /**
     * Emits one detail model for a single transaction, while the two list calls below emit lists
     * of MemberTransDetailLstModel. Detail and list results are different types.
     */
    fun queryTransDetailByTransID(params: MemberQueryTransDetailsByTransIdParams): Observable<MemberQueryTransDetailByTransIdModel>

    /**
     * Shares its params type and result type with getMobileMemberTransLst. Only the implementation
     * tells them apart, so calling the wrong one still compiles.
     */
    fun getMemberTransLst(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel>>

    /**
     * Same signature shape as getMemberTransLst, so swapping the two produces no compile-time
     * error.
     */
    fun getMobileMemberTransLst(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel>>

    /**
     * Emits MemberDeductMoneyModel, the same type memberTransRevoke emits, so one handler can read
     * results from both calls.
     */
    fun memberDeductMoney(params: MemberConsumePayParams): Observable<MemberDeductMoneyModel>

    /**
     * Takes MemberConsumeTransRevokeParams and emits the same model type as memberDeductMoney.
     */
    fun memberTransRevoke(params: MemberConsumeTransRevokeParams): Observable<MemberDeductMoneyModel>

    /**
     * Emits a list of MemberCardLstModel, the same element type getByWechatPayCode emits, so both
     * lookups can feed the same list handling.
     */
    fun getMemberLst(params: GetMemberLstParams): Observable<List<MemberCardLstModel>>

    /**
     * Emits only a Boolean. Balances after the transfer have to be read through another call.
     */
    fun moneyTransfer(params: MemberMoneyTransferParams): Observable<Boolean>

    /**
     * Emits only a Boolean. No remaining point total is returned.
     */
    fun deductPoint(params: MemberDeductPointParams): Observable<Boolean>

    /**
     * Emits only a Boolean. The invoiceable value itself is read through queryCardInvoiceValue,
     * which returns a model.
     */
    fun outInvoice(params: MemberOutInvoiceParams): Observable<Boolean>

    /**
     * Emits a MemberQueryCardInvoiceValueModel for the given card params. The call does not change
     * anything visible through this signature.
     */
    fun queryCardInvoiceValue(params: MemberQueryCardInvoiceValueParams): Observable<MemberQueryCardInvoiceValueModel>

    /**
     * Emits PostStoreMoneyModel, the same type as both pay-result checks below, so a stored-money
     * result and its later check can be handled by one code path.
     */
    fun postMemberStoreMoney(params: PostStoreMoneyParams): Observable<PostStoreMoneyModel>

    /**
     * Emits MemberVerifyCodeModel, the same type postMemberConsumeVerifyCode emits, although the
     * params types differ.
     */
    fun posMemberVerifyCode(params: MemberVerifyCodeParams): Observable<MemberVerifyCodeModel>

    /**
     * Takes MemberConsumeVerifyCodeParams. Callers choose between this and posMemberVerifyCode by
     * the params they build.
     */
    fun postMemberConsumeVerifyCode(params: MemberConsumeVerifyCodeParams): Observable<MemberVerifyCodeModel>

    /**
     * Emits only a Boolean. The password values travel in MemberChangeCardPwdParams and are not
     * returned.
     */
    fun changeCardPwd(params: MemberChangeCardPwdParams): Observable<Boolean>

    /**
     * Shares MemberStoreCheckParams and PostStoreMoneyModel with checkMemberCreatePayResult.
     * Choosing the wrong one of the two compiles, so callers must pick by method name.
     */
    fun checkMemberStorePayResult(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel>

    /**
     * Same params and result types as checkMemberStorePayResult. Only the implementation
     * distinguishes them.
     */
    fun checkMemberCreatePayResult(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel>

    /**
     * Emits a list, so one pay code may yield no card or several cards.
     */
    fun getByWechatPayCode(params: GetByWechatPayCodeParams): Observable<List<MemberCardLstModel>>

    // 基础信息

    fun login(params: LoginParams): Observable<UserModel>

    /**
     * Emits only a Boolean. The new password is held only in ModifyPwdParams.
     */
    fun modifyPwd(params: ModifyPwdParams): Observable<Boolean>

    /**
     * CacheStrategy is nullable here, so passing null compiles. What null selects is decided by
     * the implementation, and the same holds for every getter below that takes CacheStrategy?.
     */
    fun getDeviceParams(cacheStrategy: CacheStrategy?): Observable<List<DeviceParamsModel>>

    /**
     * Emits a list of OrderModel, possibly empty. Paging or direction handling is carried entirely
     * by GetOrderWithDirectionParams.
     */
    fun getOrderWithDirection(params: GetOrderWithDirectionParams): Observable<List<OrderModel>>

    /**
     * Emits a list of UntreatedModel, which may be empty when nothing is outstanding.
     */
    fun getUntreated(params: GetUntreatedParams): Observable<List<UntreatedModel>>

    /**
     * Emits a ServiceFeaturesModel rather than a Boolean, so the caller receives a model back
     * after the update.
     */
    fun controlServiceFeatures(params: UpdateServiceFeatureParams): Observable<ServiceFeaturesModel>

    /**
     * Emits the same LocalSettingModel type as updateLocalSetting, so reads and updates can share
     * one handler.
     */
    fun getLocalSetting(): Observable<LocalSettingModel>

    /**
     * Emits LocalSettingModel, letting the caller take its settings from the result instead of
     * reading again. Whether the value reflects the saved state depends on the implementation.
     */
    fun updateLocalSetting(params: UpdateLocalSettingParams): Observable<LocalSettingModel>

    /**
     * Emits a single ShopParamModel rather than a list, unlike most base-data getters here.
     */
    fun getShopParams(cacheStrategy: CacheStrategy?): Observable<ShopParamModel>

    /**
     * Emits a single ShopInfoModel. Its nullable CacheStrategy follows the same rule as
     * getDeviceParams.
     */
    fun getShopInfo(cacheStrategy: CacheStrategy?): Observable<ShopInfoModel>

    /**
     * Emits a list of PrinterModel, which may be empty.
     */
    fun getPrinterLst(cacheStrategy: CacheStrategy?): Observable<List<PrinterModel>>

    /**
     * Emits a list of KitchenPrintModel and takes the same optional cache choice.
     */
    fun getKitchenPrintSet(cacheStrategy: CacheStrategy?): Observable<List<KitchenPrintModel>>

    /**
     * Emits a list of PayTypeModel.
     */
    fun getPayTypeLst(cacheStrategy: CacheStrategy?): Observable<List<PayTypeModel>>

    /**
     * Emits a list of ChannelModel.
     */
    fun getChannelLst(cacheStrategy: CacheStrategy?): Observable<List<ChannelModel>>

    /**
     * Emits a list of DepartmentModel.
     */
    fun getDepartmentLst(cacheStrategy: CacheStrategy?): Observable<List<DepartmentModel>>

    /**
     * Emits a list of OrderNoteModel.
     */
    fun getOrderNoteLst(cacheStrategy: CacheStrategy?): Observable<List<OrderNoteModel>>

    /**
     * Emits a list of PaySubjectModel.
     */
    fun getPaySubjectLst(cacheStrategy: CacheStrategy?): Observable<List<PaySubjectModel>>

    /**
     * Emits one FoodDataModel rather than a list, so food data arrives as a single aggregate
     * object.
     */
    fun getFoodLst(cacheStrategy: CacheStrategy?): Observable<FoodDataModel>

    /**
     * Emits a list of EBookModel, under the same optional cache rule.
     */
    fun getEBookLst(cacheStrategy: CacheStrategy?): Observable<List<EBookModel>>

    /**
     * Takes no CacheStrategy, unlike the neighbouring getters, so callers cannot choose a cache
     * policy for version data through this interface.
     */
    fun getBaseDataVersionLst(): Observable<List<BaseDataVersionModel>>

    /**
     * Also takes no CacheStrategy, and emits a single FoodSaleTimeBundle rather than a list.
     */
    fun getFoodSaleTimeLst(): Observable<FoodSaleTimeBundle>

    /**
     * Emits a list of TableAreaModel, with the usual nullable cache argument.
     */
    fun getTableArea(cacheStrategy: CacheStrategy?): Observable<List<TableAreaModel>>

    /**
     * Here CacheStrategy is non-null, so passing null is a compile error, unlike the other
     * getters. This overload emits a List<TableStatusModel>.
     */
    fun getTableStatusLst(cacheStrategy: CacheStrategy): Observable<List<TableStatusModel>>

    /**
     * Overload chosen by argument type. It emits a TableStatusBundle rather than a list, so
     * switching between the two forms also changes the result shape the caller must handle.
     */
    fun getTableStatusLst(params: GetTableStatusLstParams): Observable<TableStatusBundle>

    /**
     * Emits a list of OpenTimeModel with the nullable cache argument.
     */
    fun getOpenTimeLst(cacheStrategy: CacheStrategy?): Observable<List<OpenTimeModel>>

    /**
     * Takes no arguments, so the status read is whatever the implementing object targets.
     */
    fun getShopStatus(): Observable<GetShopStatusModel>

    /**
     * Emits only a Boolean. To see the resulting status, a caller must call getShopStatus again or
     * rely on the value it sent.
     */
    fun setShopStatus(params: SetShopStatusParams): Observable<Boolean>

    // 报表

    fun queryOrderReport(params: QueryOrderReportParams): Observable<OrderReportLstModel>

    /**
     * Emits one PayReportLstModel per query. Filtering is carried by QueryPayReportParams.
     */
    fun queryPayReport(params: QueryPayReportParams): Observable<PayReportLstModel>

    /**
     * Emits an OrderCompositeChartModel for the given params.
     */
    fun queryCompositeBizReport(params: QueryCompositeBizReportParams): Observable<OrderCompositeChartModel>

    /**
     * Emits a ShiftDataLstModel, distinct from the ShiftReportDataModel of getShiftReportData.
     */
    fun queryShiftData(params: QueryShiftDataParams): Observable<ShiftDataLstModel>

    /**
     * Takes no arguments and emits an OrderReportDictionaryModel.
     */
    fun queryReportDictionary(): Observable<OrderReportDictionaryModel>

    /**
     * Emits a single OperationLogLstModel, while addOperationLog writes a log entry and emits a
     * Boolean.
     */
    fun queryOperationLog(params: QueryOperationLogParams): Observable<OperationLogLstModel>

    /**
     * Emits only a Boolean. The added entry is not returned.
     */
    fun addOperationLog(params: AddOperationLogParams): Observable<Boolean>

    /**
     * Emits a list of CouponRecordLstModel, which may be empty.
     */
    fun couponRecord(params: CouponRecordParams): Observable<List<CouponRecordLstModel>>

    /**
     * Emits OrderPayStatusResultModel. Whether a single subscription yields one status or several
     * over time is left to the implementation, since Observable permits both.
     */
    fun queryOrderPayStatusResult(params: QueryOrderPayStatusResultParams): Observable<OrderPayStatusResultModel>

    /**
     * Emits one GetPromotionLstModel rather than a List, so the list lives inside that model.
     */
    fun getPromotionLst(params: GetPromotionLstParams): Observable<GetPromotionLstModel>

    /**
     * Emits a list of ExcuteV2Model, the same type as promotionFastExcuteV2, so both can share
     * result handling.
     */
    fun promotionExcuteV2(params: PromotionExcuteV2Params): Observable<List<ExcuteV2Model>>

    /**
     * Same result type as promotionExcuteV2, with its own params type.
     */
    fun promotionFastExcuteV2(params: PromotionFastExcuteV2Params): Observable<List<ExcuteV2Model>>

    /**
     * Emits an OrderModel, as do cancelPromotionV2 and reSetPromotionV2, so promotion changes come
     * back as an order.
     */
    fun excuteByPromotionV2(params: ExcuteByPromotionV2Params): Observable<OrderModel>

    /**
     * Emits OrderModel for the given CancelPromotionV2Params.
     */
    fun cancelPromotionV2(params: CancelPromotionV2Params): Observable<OrderModel>

    /**
     * Emits OrderModel for the given ResetPromotionV2Params.
     */
    fun reSetPromotionV2(params: ResetPromotionV2Params): Observable<OrderModel>

    /**
     * Emits PrepareConsumeModel, the same type prepareMtConsume emits.
     */
    fun prepareConsume(params: PrepareConsumeParams): Observable<PrepareConsumeModel>

    /**
     * Emits a list of ThirdPartyVerifyModel, while mtVerity emits a single OrderModel. The two
     * verify calls return different shapes.
     */
    fun thirdPartyVerity(params: ThirdPartyVerifyParams): Observable<List<ThirdPartyVerifyModel>>

    /**
     * Emits an OrderModel, so its result is handled like the other order-changing calls.
     */
    fun mtVerity(params: MtVerifyParams): Observable<OrderModel>

    /**
     * Shares PrepareConsumeModel with prepareConsume but takes MtPrepareConsumeParams.
     */
    fun prepareMtConsume(params: MtPrepareConsumeParams): Observable<PrepareConsumeModel>

    // 营销发券

    fun voucherPay(params: VoucherPayParams): Observable<VoucherModel>

    /**
     * Emits the same VoucherModel type as voucherPay, so query and pay results share one handler.
     */
    fun voucherQuery(params: VoucherQueryParams): Observable<VoucherModel>

    // 收银

    fun angJieCardOrderPaySet(params: AngJieCardOrderPaySetParams): Observable<OrderModel>

    /**
     * Emits OrderModel. The pay calls here all emit an order, so callers should replace their
     * order copy with each emitted value.
     */
    fun orderPaySet(params: OrderPaySetParams): Observable<OrderModel>

    /**
     * Emits OrderModel from FastPayParams.
     */
    fun fastPay(params: FastPayParams): Observable<OrderModel>

    /**
     * Emits QueryAngJieCardModel, the card lookup that sits beside angJieCardOrderPaySet.
     */
    fun queryAngJieCard(params: QueryAngJieCardParams): Observable<QueryAngJieCardModel>

    /**
     * Takes no arguments and emits an EquityAccountModel.
     */
    fun equityAccount(): Observable<EquityAccountModel>

    /**
     * Takes no arguments. Nothing here forces endDayCheck to run before endDay, so any such order
     * is kept by callers.
     */
    fun endDayCheck(): Observable<EndDayCheckModel>

    /**
     * Takes no arguments and emits EndDayModel, separate from the EndDayCheckModel of endDayCheck.
     */
    fun endDay(): Observable<EndDayModel>

    /**
     * Emits OrderModel from RoundPaySetParams.
     */
    fun roundPaySet(params: RoundPaySetParams): Observable<OrderModel>

    // 内外网服务以及本地操作

    fun deviceReg(params: DeviceRegParams): Observable<Boolean>

    /**
     * Emits BindModel, while deviceReg above emits only a Boolean.
     */
    fun bind(params: BindParams): Observable<BindModel>

    /**
     * Emits a GetRegisterCodeModel for the given params.
     */
    fun getRegisterQrCode(params: GetRegisterQrCodeParams): Observable<GetRegisterCodeModel>

    /**
     * Emits a RegisterModel for the given params.
     */
    fun getRegisterInfo(params: GetRegisterInfoParams): Observable<RegisterModel>

    /**
     * Emits UploadOfflineOrderModel, a type from the mitavik upload package.
     */
    fun uploadOfflineOrder(params: UploadOfflineOrderParams): Observable<UploadOfflineOrderModel>

    /**
     * Emits only a Boolean. A denied right may arrive as false or as an error, and the signature
     * does not say which.
     */
    fun checkRight(params: CheckRightParams): Observable<Boolean>

    /**
     * Emits YunTestModel for the given YunTestParams.
     */
    fun yunServiceTest(params: YunTestParams): Observable<YunTestModel>

    /**
     * Emits AuthModel for the given AuthParams.
     */
    fun auth(params: AuthParams): Observable<AuthModel>

    // 打印机worker

    fun reportMsg(params: ReportMsgParams): Observable<Boolean>

    /**
     * Emits a list of PrintContentModel, which may be empty.
     */
    fun printerContent(params: PrinterContentParams): Observable<List<PrintContentModel>>

    // 云店服务

    fun submitOrder(params: SubmitOrderParams): Observable<OrderModel>

    /**
     * Emits OrderModel for the given UpdateOrderHeadParams.
     */
    fun updateOrderHead(params: UpdateOrderHeadParams): Observable<OrderModel>

    /**
     * Emits OrderModel for the given ChangeFoodUnitParams.
     */
    fun changeFoodUnit(params: ChangeFoodUnitParams): Observable<OrderModel>

    /**
     * Emits OrderModel, while queryDiscount emits a list of DiscountModel.
     */
    fun discount(params: DiscountParams): Observable<OrderModel>

    /**
     * Emits a list of DiscountModel, which may be empty.
     */
    fun queryDiscount(params: QueryDiscountParams): Observable<List<DiscountModel>>

    /**
     * Emits a QrCodeModel for the given order params.
     */
    fun getOrderCheckoutQrCode(params: GetOrderCheckoutQrCodeParams): Observable<QrCodeModel>

    /**
     * Emits a CookedModel for the given CookedParam.
     */
    fun cooked(params: CookedParam): Observable<CookedModel>

    /**
     * Emits only a Boolean.
     */
    fun billTakeFood(params: BillTakeFoodParams): Observable<Boolean>

    /**
     * Emits only a Boolean. The changed order is not returned.
     */
    fun setOrderType(params: SetOrderTypeParams): Observable<Boolean>

    /**
     * Emits a single OrderModel for the given key.
     */
    fun getOrderByOrderKey(params: GetOrderByOrderKeyParams): Observable<OrderModel>

    /**
     * Emits a list of OrderModel, which may be empty.
     */
    fun getLocalOrderLst(params: GetLocalOrderLstParams): Observable<List<OrderModel>>

    /**
     * Emits CallScreenOrderModel items, a different type from OrderModel.
     */
    fun getOrderCallScreen(params: GetLocalOrderCallScreenLstParams): Observable<List<CallScreenOrderModel>>

    /**
     * Emits OrderModel for the given UpdateOrderInvoiceParams.
     */
    fun updateOrderInvoice(params: UpdateOrderInvoiceParams): Observable<OrderModel>

    /**
     * Emits OrderModel. Its name ends in Observable, unlike the other methods here.
     */
    fun partRefundOrderObservable(params: PartRefundPaySetParams): Observable<OrderModel>

    /**
     * Takes a raw Map<String, String> instead of a params class, so keys and values are not
     * checked at compile time and a misspelt key still compiles. It emits TableOperationResponse
     * from the data entity package rather than a core model.
     */
    fun tableOperation(params: Map<String, String>): Observable<TableOperationResponse>

    /**
     * Emits TableLockedResponse, a data-layer entity, as do the query and cancel lock calls below.
     */
    fun tableLocked(params: TableLockedParams): Observable<TableLockedResponse>

    /**
     * Emits TableQuerytablelockedResponse, a data-layer entity.
     */
    fun queryTableLocked(params: TableQuerytablelockedParams): Observable<TableQuerytablelockedResponse>

    /**
     * Emits CancelTableLockedResponse, a data-layer entity.
     */
    fun cancelTableLocked(params: CancelTableLockedParams): Observable<CancelTableLockedResponse>

    /**
     * Emits QueryMakeInvoiceModel for the given params.
     */
    fun queryMakeInvoiceRecord(params: QueryMakeInvoiceParams): Observable<QueryMakeInvoiceModel>

    /**
     * Emits BatchMakeInvoiceModel for the given params.
     */
    fun batchMakeInvoice(params: BatchMakeInvoiceParams): Observable<BatchMakeInvoiceModel>

    /**
     * Emits RetryMakeInvoiceModel for the given params.
     */
    fun retryMakeInvoice(params: RetryMakeInvoiceParams): Observable<RetryMakeInvoiceModel>

    /**
     * Emits QueryFailedMakeInvoiceModel for the given params.
     */
    fun queryFailedMakeInvoiceInfo(params: QueryFailedMakeInvoiceParams): Observable<QueryFailedMakeInvoiceModel>

    /**
     * The parameter is named orderParams, not params, so callers using named arguments must write
     * orderParams.
     */
    fun deleteOrder(orderParams: DeleteOrderParams): Observable<Boolean>

    /**
     * Emits a BatchCancelUnpaidOrderModel rather than a Boolean.
     */
    fun batchCancelUnpaidOrder(params: BatchCancelUnpaidOrderParams): Observable<BatchCancelUnpaidOrderModel>

    /**
     * Emits a list of RecvOrderModel, which may be empty.
     */
    fun getCloudOrderLst(params: GetRecvOrderLstParams): Observable<List<RecvOrderModel>>

    /**
     * Emits RecvOrderDetailModel, which is imported from the app.receiveorder package rather than
     * core.model. This core interface therefore depends on that app-layer class.
     */
    fun getCloudOrderDetail(params: GetRecvOrderDetailParams): Observable<RecvOrderDetailModel>

    /**
     * Takes RecvOrderSubmitParams and emits RecvOrderSubmitModel, distinct from submitOrder and
     * its OrderModel.
     */
    fun submit(params: RecvOrderSubmitParams): Observable<RecvOrderSubmitModel>

    /**
     * Emits a DistributyModel for the given GetDistributyParams.
     */
    fun getAuthDeliveryInfo(params: GetDistributyParams): Observable<DistributyModel>

    /**
     * Takes AddDeliveryParams and emits AddDeliveryModel.
     */
    fun getOrderDelivery(params: AddDeliveryParams): Observable<AddDeliveryModel>

    /**
     * Emits only a Boolean.
     */
    fun cancelDelivery(params: CancelDeliveryParams): Observable<Boolean>

    /**
     * Emits only a Boolean, while getComplaintInfo emits a model and takes no arguments.
     */
    fun complaint(params: ComplaintParams): Observable<Boolean>

    /**
     * Emits a GetDeliverInfoModel for the given params.
     */
    fun getDeliverInfo(params: GetDeliverInfoParams): Observable<GetDeliverInfoModel>

    /**
     * Emits RefundModel, while rejectRefund emits only a Boolean.
     */
    fun refund(params: RefundParams): Observable<RefundModel>

    /**
     * Emits AcceptModel for the given AcceptOrderParams.
     */
    fun accept(params: AcceptOrderParams): Observable<AcceptModel>

    /**
     * Emits RejectModel for the given RejectOrderParams.
     */
    fun reject(params: RejectOrderParams): Observable<RejectModel>

    /**
     * Emits only a Boolean.
     */
    fun rejectRefund(params: RejectRefundParams): Observable<Boolean>

    /**
     * Emits ConfirmTakeoutModel. takeoutConfirm below takes and emits different types.
     */
    fun confirmTakeout(params: ConfirmTakeoutParam): Observable<ConfirmTakeoutModel>

    /**
     * Emits RefundInBillModel for the given RefundInBillFromCloudParams.
     */
    fun refundInBill(params: RefundInBillFromCloudParams): Observable<RefundInBillModel>

    /**
     * Emits TakeoutConfirmModel, separate from the ConfirmTakeoutModel of confirmTakeout.
     */
    fun takeoutConfirm(params: TakeoutConfirmParams): Observable<TakeoutConfirmModel>

    /**
     * Takes no arguments, so the complaint data read is decided by the implementing object.
     */
    fun getComplaintInfo(): Observable<GetComplaintModel>
}
