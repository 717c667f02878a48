/*
 * Serves the MdService contract while the device is offline by routing each call to a builder
 * extension on the shared CoreContext. Most routes use local or offline builders, and a few use
 * cloud builders, such as those for member cards, round pay set and auth. The routed methods
 * return the builder's Observable as is, except six order-changing calls that chain doOnNext so
 * each emitted OrderModel is written into the local order repository through insertOrUpdateOrder.
 * That write runs inside the stream, so nothing is stored until a subscriber receives an item, and
 * a write that throws ends the stream with onError. The context is the only state the class holds,
 * and it supplies both the builders and the repository.
 */
package com.pelvatix.mendianbao.v3.core.service

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.core.CoreContext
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
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk.buildLocalQueryAngJieCardObservable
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
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.toEntity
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
import com.pelvatix.mendianbao.v3.core.service.auth.buildCloudAuthObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.basedata.SetSoldoutParams
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetBaseDataVersionLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetChannelLstUseCase
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetDepartmentLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetEBookLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetOrderNoteLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetPaySubjectLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetPayTypeLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetPrinterLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetOpenTimeLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetKitchenPrintSetObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetShopInfoObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetShopParamsObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetSoldOutFoodLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalSetSoldOutFoodLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetFoodSaleTimeLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetDeviceParamsObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetFoodListObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildOfflineTasteAndMakingMethodObservable
import com.pelvatix.mendianbao.v3.core.service.bdface.buildOfflineGetBaiduTokenObservable
import com.pelvatix.mendianbao.v3.core.service.bind.BindParams
import com.pelvatix.mendianbao.v3.core.service.bind.DeviceRegParams
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterInfoParams
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterQrCodeParams
import com.pelvatix.mendianbao.v3.core.service.bind.buildLocalBindObservable
import com.pelvatix.mendianbao.v3.core.service.bind.buildLocalDeviceRegObservable
import com.pelvatix.mendianbao.v3.core.service.checkright.CheckRightParams
import com.pelvatix.mendianbao.v3.core.service.checkright.buildLocalCheckRightObservable
import com.pelvatix.mendianbao.v3.core.service.endday.buildOfflineEndDayCheckObservable
import com.pelvatix.mendianbao.v3.core.service.endday.buildOfflineEndDayObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.AddFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteUserParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.GetGroupListParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.UpdateFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildOfflineAddFaceObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildOfflineDeleteFaceObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildOfflineDeleteUserObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildOfflineGetGroupListObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildOfflineUpdateFaceObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.buildOfflineSearchFaceObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.token.GetTokenParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.token.buildOfflineGetTokenObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.wxface.GetWxFacePayAuthInfoParams
import com.pelvatix.mendianbao.v3.core.service.food.ChangeFoodUnitParams
import com.pelvatix.mendianbao.v3.core.service.food.FoodOperationParams
import com.pelvatix.mendianbao.v3.core.service.food.buildLocalChangeFoodUnitObservable
import com.pelvatix.mendianbao.v3.core.service.food.buildLocalFoodOperationObservable
import com.pelvatix.mendianbao.v3.core.service.kds.BillTakeFoodParams
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderCallScreenLstParams
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderLstParams
import com.pelvatix.mendianbao.v3.core.service.localorder.buildLocalGetLocalOrderLstObservable
import com.pelvatix.mendianbao.v3.core.service.localorder.buildOfflineCloudGetLocalOrderCallScreenLstObservable
import com.pelvatix.mendianbao.v3.core.service.localsetting.UpdateLocalSettingParams
import com.pelvatix.mendianbao.v3.core.service.log.AddOperationLogParams
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams
import com.pelvatix.mendianbao.v3.core.service.login.buildLocalLoginObservable
import com.pelvatix.mendianbao.v3.core.service.member.CreateMemberCardParams
import com.pelvatix.mendianbao.v3.core.service.member.GetMemberCardTypeParams
import com.pelvatix.mendianbao.v3.core.service.member.buildCloudCreateMemberCardObservable
import com.pelvatix.mendianbao.v3.core.service.member.buildCloudCreatePayResultObservable
import com.pelvatix.mendianbao.v3.core.service.member.buildCloudGetMemberCardTypeParamsObservable
import com.pelvatix.mendianbao.v3.core.service.member.ajk.QueryAngJieCardParams
import com.pelvatix.mendianbao.v3.core.service.member.bindface.MemberBindFaceParams
import com.pelvatix.mendianbao.v3.core.service.member.bindface.buildOfflineBindFaceObservable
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
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberModifyInfoObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberOperationObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberVerifyCodeObservable
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumePayParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeTransRevokeParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.buildCloudMemberConsumePayObservable
import com.pelvatix.mendianbao.v3.core.service.member.pay.buildCloudMemberConsumeTransRevokeObservable
import com.pelvatix.mendianbao.v3.core.service.member.pay.buildCloudMemberConsumeVerifyCodeObservable
import com.pelvatix.mendianbao.v3.core.service.member.query.CheckCustomerByMobileParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetByWechatPayCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.service.member.query.ModifyCustomerInfoParams
import com.pelvatix.mendianbao.v3.core.service.member.query.buildCloudCheckCustomerByMobileObservable
import com.pelvatix.mendianbao.v3.core.service.member.query.buildCloudModifyCustomerInfoObservable
import com.pelvatix.mendianbao.v3.core.service.member.query.buildCloudQueryMemberCardObservable
import com.pelvatix.mendianbao.v3.core.service.member.query.buildCloudgetByWechatPayCodeObservable
import com.pelvatix.mendianbao.v3.core.service.member.store.MemberStoreCheckParams
import com.pelvatix.mendianbao.v3.core.service.member.store.PostStoreMoneyParams
import com.pelvatix.mendianbao.v3.core.service.member.store.buildCloudCheckStorePayResultObservable
import com.pelvatix.mendianbao.v3.core.service.member.store.buildCloudPostStoreMoneyObservable
import com.pelvatix.mendianbao.v3.core.service.member.transaction.GetMemberTransLstParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberQueryTransDetailsByTransIdParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberRechargeRefundParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.buildCloudGetMemberTransLstObservable
import com.pelvatix.mendianbao.v3.core.service.member.transaction.buildCloudGetMobileMemberTransLstObservable
import com.pelvatix.mendianbao.v3.core.service.modifypwd.ModifyPwdParams
import com.pelvatix.mendianbao.v3.core.service.modifypwd.buildLocalModifyPasswordObservable
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.SetOrderTypeParams
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.buildOfflineSetOrderTypeObservable
import com.pelvatix.mendianbao.v3.core.service.order.cancel.BatchCancelUnpaidOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.cancel.buildLocalBatchCancelUnpaidOrder
import com.pelvatix.mendianbao.v3.core.service.order.del.DeleteOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.del.buildLocalDeleteOrder
import com.pelvatix.mendianbao.v3.core.service.order.discount.DiscountParams
import com.pelvatix.mendianbao.v3.core.service.order.discount.QueryDiscountParams
import com.pelvatix.mendianbao.v3.core.service.order.discount.buildLocalDiscountObservable
import com.pelvatix.mendianbao.v3.core.service.order.discount.buildLocalQueryDiscountObservable
import com.pelvatix.mendianbao.v3.core.service.order.fastpay.FastPayParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.BatchMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryFailedMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.RetryMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.UpdateOrderInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.buildLocalUpdateOrderInvoiceObservable
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.buildLocalGetOrderByOrderKeyObservable
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.UpdateOrderHeadParams
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.buildLocalUpdateOrderHeadObservable
import com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection.GetOrderWithDirectionParams
import com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection.buildLocalGetOrderWithDirectionObservable
import com.pelvatix.mendianbao.v3.core.service.order.partrefund.PartRefundPaySetParams
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.buildLocalGetOrderCheckoutQrCode
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.QueryOrderPayStatusResultParams
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.buildLocalQueryOrderPayStatusResult
import com.pelvatix.mendianbao.v3.core.service.order.roundpayset.RoundPaySetParams
import com.pelvatix.mendianbao.v3.core.service.order.roundpayset.buildCloudRoundPaySetOrderObservable
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.buildLocalSubmitOrderObservable
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.CancelTableLockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableLockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableQuerytablelockedParams
import com.pelvatix.mendianbao.v3.core.service.payset.AngJieCardOrderPaySetParams
import com.pelvatix.mendianbao.v3.core.service.payset.OrderPaySetParams
import com.pelvatix.mendianbao.v3.core.service.payset.buildLocalAngJieCardOrderPaySetObservable
import com.pelvatix.mendianbao.v3.core.service.payset.buildLocalOrderPaySetObservable
import com.pelvatix.mendianbao.v3.core.service.platform.SetShopStatusParams
import com.pelvatix.mendianbao.v3.core.service.platform.buildOfflineGetShopStatusObservable
import com.pelvatix.mendianbao.v3.core.service.platform.buildOfflineSetShopStatusObservable
import com.pelvatix.mendianbao.v3.core.service.printer.PrinterContentParams
import com.pelvatix.mendianbao.v3.core.service.printer.buildOfflinePrintFormatObservable
import com.pelvatix.mendianbao.v3.core.service.printer.buildOfflinePrinterContentObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.cancel.CancelPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.cancel.buildOfflineCancelPromotionV2Observable
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionExcuteV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionFastExcuteV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.buildOfflinePromotionExcuteV2Observable
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.buildOfflinePromotionFastExcuteV2Observable
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.buildOfflineExcuteByPromotionV2Observable
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtPrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.PrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.ThirdPartyVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.buildLocalMTPrepareConsumeObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.group.buildLocalMtVerifyObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.group.buildLocalPrepareConsumeObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.group.buildLocalThirdPartyVerifyObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.list.GetPromotionLstParams
import com.pelvatix.mendianbao.v3.core.service.promotion.list.buildOfflineGetPromotionLstObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.reset.ResetPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.reset.buildOfflineResetPromotionV2Observable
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
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildLocalGetCloudOrderDetail
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildLocalGetCloudOrderLst
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildLocalGetUntreated
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildOfflineEquityAccountObservable
import com.pelvatix.mendianbao.v3.core.service.recvorder.deliver.GetDeliverInfoParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.deliver.buildOfflineGetDeliverInfoObservable
import com.pelvatix.mendianbao.v3.core.service.report.CouponRecordParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryCompositeBizReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryOperationLogParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryOrderReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryPayReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryShiftDataParams
import com.pelvatix.mendianbao.v3.core.service.report.buildLocalQueryOperationLog
import com.pelvatix.mendianbao.v3.core.service.report.buildLocalQueryOrderReport
import com.pelvatix.mendianbao.v3.core.service.report.buildLocalQueryPayReport
import com.pelvatix.mendianbao.v3.core.service.report.buildLocalQueryShiftData
import com.pelvatix.mendianbao.v3.core.service.shift.GetShiftReportDataParams
import com.pelvatix.mendianbao.v3.core.service.shift.SaveShiftDataParams
import com.pelvatix.mendianbao.v3.core.service.shift.buildOfflineExitCheckObservable
import com.pelvatix.mendianbao.v3.core.service.shift.buildOfflineGetShiftReportDataObservable
import com.pelvatix.mendianbao.v3.core.service.shift.buildOfflineSaveShiftDataObservable
import com.pelvatix.mendianbao.v3.core.service.table.area.buildLocalGetTableAreaObservable
import com.pelvatix.mendianbao.v3.core.service.table.status.GetTableStatusLstParams
import com.pelvatix.mendianbao.v3.core.service.table.status.buildLocalGetTableStatusLstObservable
import com.pelvatix.mendianbao.v3.core.service.upload.UploadOfflineOrderParams
import com.pelvatix.mendianbao.v3.core.service.upload.buildUploadOfflineOrderObservable
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherPayParams
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherQueryParams
import com.pelvatix.mendianbao.v3.core.service.voucher.buildLocalVoucherPayObservable
import com.pelvatix.mendianbao.v3.core.service.voucher.buildLocalVoucherQueryObservable
import com.pelvatix.mendianbao.v3.core.service.yuntest.YunTestParams
import com.pelvatix.mendianbao.v3.core.service.yuntest.buildOfflineTestObservable
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.CancelTableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableOperationResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableQuerytablelockedResponse
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgParams

import io.reactivex.Observable

import java.util.Date

import timber.log.Timber

/**
 * Offline get data from local data, handle offline data operation, upload offline data to cloud.
 */
class OfflineService(val context: CoreContext) : MdService {
  override fun getRegisterQrCode(params: GetRegisterQrCodeParams): Observable<GetRegisterCodeModel> {
    TODO("not implemented")
  }

  override fun getRegisterInfo(params: GetRegisterInfoParams): Observable<RegisterModel> {
    TODO("not implemented")
  }

  override fun getComplaintInfo(): Observable<GetComplaintModel> {
    TODO("not implemented")
  }

  override fun complaint(params: ComplaintParams): Observable<Boolean> {
    TODO("not implemented")
  }

  /**
   * Resetting promotions returns the recalculated OrderModel without a doOnNext step, so this
   * result is not written to the order repository here. Only the six methods that call
   * insertOrUpdateOrder persist what they emit.
   */
  override fun reSetPromotionV2(params: ResetPromotionV2Params): Observable<OrderModel> {
    return context.buildOfflineResetPromotionV2Observable(params)
  }

  /**
   * This route goes to a cloud builder even though the class otherwise favours local and offline
   * builders, so its result depends on whatever that builder does for connectivity. The returned
   * order is not written back locally by this method.
   */
  override fun roundPaySet(params: RoundPaySetParams): Observable<OrderModel> {
    return context.buildCloudRoundPaySetOrderObservable(params)
  }

  /**
   * Binding is routed to the local builder and its BindModel is passed straight through. Nothing
   * is cached or stored by this class, so a second call builds a new Observable rather than
   * reusing the first result.
   */
  override fun bind(params: BindParams): Observable<BindModel> {
    return context.buildLocalBindObservable(params)
  }

  /**
   * Login goes to the local builder, which is given only the params and the context. The UserModel
   * it emits is not kept on this object, so any session state must live in the context or with the
   * caller.
   */
  override fun login(params: LoginParams): Observable<UserModel> {
    return context.buildLocalLoginObservable(params)
  }

  /**
   * Device registration emits a Boolean from the local builder. The flag is passed on unchanged;
   * this method does not treat false as an error, so callers must check the value themselves.
   */
  override fun deviceReg(params: DeviceRegParams): Observable<Boolean> {
    return context.buildLocalDeviceRegObservable(params)
  }

  /**
   * Password changes go to the local builder and report success as a Boolean. No credential or
   * user state is kept in this class, so nothing here has to be cleared after the change.
   */
  override fun modifyPwd(params: ModifyPwdParams): Observable<Boolean> {
    return context.buildLocalModifyPasswordObservable(params)
  }

  /**
   * Permission checks are handed to the local builder with the given params. The Boolean result
   * passes through unchanged, so a denial reaches the caller as false, not as a stream error,
   * unless the builder itself signals one.
   */
  override fun checkRight(params: CheckRightParams): Observable<Boolean> {
    return context.buildLocalCheckRightObservable(params)
  }

  /**
   * Unlike the list getters below, this one takes no cache strategy at all; the version list comes
   * from the local builder with no arguments but the context.
   */
  override fun getBaseDataVersionLst(): Observable<List<BaseDataVersionModel>> {
    return context.buildLocalGetBaseDataVersionLstObservable()
  }

  /**
   * The cacheStrategy argument is not forwarded, so every value, null included, produces the same
   * builder call. The same holds for each base-data getter below that takes a CacheStrategy. This
   * builder's name ends in UseCase, but it still yields an Observable of the channel list.
   */
  override fun getChannelLst(cacheStrategy: CacheStrategy?): Observable<List<ChannelModel>> {
    return context.buildLocalGetChannelLstUseCase()
  }

  /**
   * Departments come from the local builder with no arguments, so the result cannot vary with the
   * requested cache strategy.
   */
  override fun getDepartmentLst(cacheStrategy: CacheStrategy?): Observable<List<DepartmentModel>> {
    return context.buildLocalGetDepartmentLstObservable()
  }

  /**
   * EBook entries come from the local builder and are returned as a list. As with the other
   * base-data reads, nothing is transformed or filtered on the way through.
   */
  override fun getEBookLst(cacheStrategy: CacheStrategy?): Observable<List<EBookModel>> {
    return context.buildLocalGetEBookLstObservable()
  }

  /**
   * Order notes are read through the local builder. The strategy parameter is nullable in this
   * override, so callers may pass null, and the outcome is the same as for any other value.
   */
  override fun getOrderNoteLst(cacheStrategy: CacheStrategy?): Observable<List<OrderNoteModel>> {
    return context.buildLocalGetOrderNoteLstObservable()
  }

  /**
   * Pay subjects come straight from the local builder. This class adds no mapping, so any ordering
   * or filtering of the list belongs to the builder.
   */
  override fun getPaySubjectLst(cacheStrategy: CacheStrategy?): Observable<List<PaySubjectModel>> {
    return context.buildLocalGetPaySubjectLstObservable()
  }

  /**
   * Pay types come from the local builder. No error handling or fallback is added here, so a
   * failure in the builder reaches the subscriber as is.
   */
  override fun getPayTypeLst(cacheStrategy: CacheStrategy?): Observable<List<PayTypeModel>> {
    return context.buildLocalGetPayTypeLstObservable()
  }

  /**
   * The printer list is read through the local builder. Other parts of this class use printer data
   * only indirectly, through printerContent and printFormat, which call different offline
   * builders.
   */
  override fun getPrinterLst(cacheStrategy: CacheStrategy?): Observable<List<PrinterModel>> {
    return context.buildLocalGetPrinterLstObservable()
  }

  /**
   * Opening times come from the local builder as a list. The request's cache strategy takes no
   * part in the call.
   */
  override fun getOpenTimeLst(cacheStrategy: CacheStrategy?): Observable<List<OpenTimeModel>> {
    return context.buildLocalGetOpenTimeLstObservable()
  }

  /**
   * Kitchen print settings are returned as a list even though the method name is singular; the
   * builder's list passes through without being reduced to one entry.
   */
  override fun getKitchenPrintSet(cacheStrategy: CacheStrategy?): Observable<List<KitchenPrintModel>> {
    return context.buildLocalGetKitchenPrintSetObservable()
  }

  /**
   * Shop info is a single model, not a list, so the builder is expected to emit one ShopInfoModel
   * per subscription. Nothing here checks whether that item is present.
   */
  override fun getShopInfo(cacheStrategy: CacheStrategy?): Observable<ShopInfoModel> {
    return context.buildLocalGetShopInfoObservable()
  }

  /**
   * Shop parameters, like shop info, come back as one model from the local builder, and the cache
   * strategy argument is again left unused.
   */
  override fun getShopParams(cacheStrategy: CacheStrategy?): Observable<ShopParamModel> {
    return context.buildLocalGetShopParamsObservable()
  }

  /**
   * The food list is wrapped in a single FoodDataModel instead of a plain List, so any grouping
   * inside it comes from the builder.
   */
  override fun getFoodLst(cacheStrategy: CacheStrategy?): Observable<FoodDataModel> {
    return context.buildLocalGetFoodListObservable()
  }

  /**
   * This getter has no cache strategy parameter; the sold-out bundle is always taken from the
   * local builder.
   */
  override fun getSoldOutFoodLst(): Observable<SoldOutFoodBundle> {
    return context.buildLocalGetSoldOutFoodLstObservable()
  }

  /**
   * Setting sold-out items returns the updated SoldOutFoodBundle from the local builder. No order
   * is touched, so insertOrUpdateOrder is not involved.
   */
  override fun setSoldOutFoodLst(params: SetSoldoutParams): Observable<SoldOutFoodBundle> {
    return context.buildLocalSetSoldOutFoodLstObservable(params)
  }

  /**
   * Received cloud orders are listed through a local builder. Their RecvOrderModel results are
   * separate from OrderModel, so they never pass through the order repository write used below.
   */
  override fun getCloudOrderLst(params: GetRecvOrderLstParams): Observable<List<RecvOrderModel>> {
    return context.buildLocalGetCloudOrderLst(params)
  }

  /**
   * The detail model for a received order comes from the local builder keyed by the params; it is
   * a different type from the local OrderModel and is not persisted here.
   */
  override fun getCloudOrderDetail(params: GetRecvOrderDetailParams): Observable<RecvOrderDetailModel> {
    return context.buildLocalGetCloudOrderDetail(params)
  }

  /**
   * Untreated items are fetched locally and returned as a list. Because nothing is cached on this
   * class, each subscription asks the builder again.
   */
  override fun getUntreated(params: GetUntreatedParams): Observable<List<UntreatedModel>> {
    return context.buildLocalGetUntreated(params)
  }

  /**
   * This overload takes a non-null CacheStrategy and calls the builder with no arguments,
   * returning a plain list of table statuses. The overload below takes params and returns a
   * bundle.
   */
  override fun getTableStatusLst(cacheStrategy: CacheStrategy): Observable<List<TableStatusModel>> {
    return context.buildLocalGetTableStatusLstObservable()
  }

  /**
   * The params overload passes the request to the builder and yields a TableStatusBundle. Which
   * overload runs is decided at compile time by the argument type, not at runtime.
   */
  override fun getTableStatusLst(params: GetTableStatusLstParams): Observable<TableStatusBundle> {
    return context.buildLocalGetTableStatusLstObservable(params)
  }

  /**
   * Table areas come from the local builder; the nullable cache strategy is not consulted.
   */
  override fun getTableArea(cacheStrategy: CacheStrategy?): Observable<List<TableAreaModel>> {
    return context.buildLocalGetTableAreaObservable()
  }

  /**
   * A food operation emits the changed order, and doOnNext stores it with skipIfPending true. So
   * an order whose saasOrderKey is still empty is only logged and not written, while an order with
   * a key is converted and saved before the subscriber sees it.
   */
  override fun foodOperation(params: FoodOperationParams): Observable<OrderModel> {
    return context.buildLocalFoodOperationObservable(params)
        .doOnNext { model ->
          insertOrUpdateOrder(model, true)
        }
  }

  /**
   * Changing a food unit follows the same write-back rule as foodOperation: each emitted order is
   * stored only when its saasOrderKey is non-empty, because skipIfPending is true.
   */
  override fun changeFoodUnit(params: ChangeFoodUnitParams): Observable<OrderModel> {
    return context.buildLocalChangeFoodUnitObservable(params)
        .doOnNext { model ->
          insertOrUpdateOrder(model, true)
        }
  }

  /**
   * Looking up an order by key only reads; no doOnNext is chained, so the returned model is never
   * written back, even if the caller changes it later.
   */
  override fun getOrderByOrderKey(params: GetOrderByOrderKeyParams): Observable<OrderModel> {
    return context.buildLocalGetOrderByOrderKeyObservable(params)
  }

  /**
   * Submitted orders are stored with the default skipIfPending false, so the write happens even
   * when saasOrderKey is empty. This differs from foodOperation, which would skip such an order.
   */
  override fun submitOrder(params: SubmitOrderParams): Observable<OrderModel> {
    return context.buildLocalSubmitOrderObservable(params)
        .doOnNext { model ->
          insertOrUpdateOrder(model)
        }
  }

  /**
   * Paying an order stamps the model and then stores it unconditionally. Because doOnNext runs
   * before the item reaches the subscriber, the caller receives the same instance already carrying
   * the new reportDate.
   */
  override fun orderPaySet(params: OrderPaySetParams): Observable<OrderModel> {
    return context.buildLocalOrderPaySetObservable(params)
        .doOnNext { model ->
          model.reportDate = Date()
          // The stamp must come before this call, because toEntity converts the model at write
          // time; if the two lines were swapped, the stored entity would keep the old reportDate
          // while the returned model carried the new one.
          insertOrUpdateOrder(model)
        }
  }

  /**
   * The checkout QR code comes from the local builder. It returns a QrCodeModel rather than an
   * order, so no persistence step applies.
   */
  override fun getOrderCheckoutQrCode(params: GetOrderCheckoutQrCodeParams): Observable<QrCodeModel> {
    return context.buildLocalGetOrderCheckoutQrCode(params)
  }

  /**
   * The pay status query is a read through the local builder; the result model is passed on
   * without changing or storing any order.
   */
  override fun queryOrderPayStatusResult(params: QueryOrderPayStatusResultParams): Observable<OrderPayStatusResultModel> {
    return context.buildLocalQueryOrderPayStatusResult(params)
  }

  /**
   * Order head updates are written back with skipIfPending true, so a head change on an order that
   * has no saasOrderKey yet is logged and left out of the repository, while the subscriber still
   * gets the model.
   */
  override fun updateOrderHead(params: UpdateOrderHeadParams): Observable<OrderModel> {
    return context.buildLocalUpdateOrderHeadObservable(params)
        .doOnNext { model ->
          insertOrUpdateOrder(model, true)
        }
  }

  /**
   * Print content comes from an offline builder as a list of PrintContentModel. The params decide
   * what is printed; this class adds nothing.
   */
  override fun printerContent(params: PrinterContentParams): Observable<List<PrintContentModel>> {
    return context.buildOfflinePrinterContentObservable(params)
  }

  /**
   * Applying a discount returns the recalculated order, but unlike foodOperation no doOnNext is
   * chained, so this method does not store the discounted order itself.
   */
  override fun discount(params: DiscountParams): Observable<OrderModel> {
    return context.buildLocalDiscountObservable(params)
  }

  /**
   * Querying discounts only lists available DiscountModel entries from the local builder and
   * leaves orders unchanged.
   */
  override fun queryDiscount(params: QueryDiscountParams): Observable<List<DiscountModel>> {
    return context.buildLocalQueryDiscountObservable(params)
  }

  /**
   * Running promotions yields a list of ExcuteV2Model from the offline builder instead of an
   * order, so there is no order to write back here.
   */
  override fun promotionExcuteV2(params: PromotionExcuteV2Params): Observable<List<ExcuteV2Model>> {
    return context.buildOfflinePromotionExcuteV2Observable(params)
  }

  /**
   * The fast variant takes its own params type but, like promotionExcuteV2, returns a list of
   * execution results with no persistence step.
   */
  override fun promotionFastExcuteV2(params: PromotionFastExcuteV2Params): Observable<List<ExcuteV2Model>> {
    return context.buildOfflinePromotionFastExcuteV2Observable(params)
  }

  /**
   * Executing a chosen promotion returns an OrderModel, but it is passed on without the write-back
   * that foodOperation applies.
   */
  override fun excuteByPromotionV2(params: ExcuteByPromotionV2Params): Observable<OrderModel> {
    return context.buildOfflineExcuteByPromotionV2Observable(params)
  }

  /**
   * Cancelling a promotion returns the resulting order straight from the offline builder; storing
   * it, if needed, is left to the builder or the caller.
   */
  override fun cancelPromotionV2(params: CancelPromotionV2Params): Observable<OrderModel> {
    return context.buildOfflineCancelPromotionV2Observable(params)
  }

  /**
   * Directional order lookup returns a list of orders and is read-only at this level.
   */
  override fun getOrderWithDirection(params: GetOrderWithDirectionParams): Observable<List<OrderModel>> {
    return context.buildLocalGetOrderWithDirectionObservable(params)
  }

  /**
   * Local order listing is a read through the local builder; the list is returned unchanged and
   * unsorted by this class.
   */
  override fun getLocalOrderLst(params: GetLocalOrderLstParams): Observable<List<OrderModel>> {
    return context.buildLocalGetLocalOrderLstObservable(params)
  }

  /**
   * Invoice updates are stored with skipIfPending false, so the invoice change is written even for
   * an order that has no saasOrderKey yet.
   */
  override fun updateOrderInvoice(params: UpdateOrderInvoiceParams): Observable<OrderModel> {
    return context.buildLocalUpdateOrderInvoiceObservable(params)
        .doOnNext { model ->
          insertOrUpdateOrder(model)
        }
  }

  /**
   * The end-of-day check takes no arguments and runs through the offline builder; its
   * EndDayCheckModel reaches the caller unchanged.
   */
  override fun endDayCheck(): Observable<EndDayCheckModel> {
    return context.buildOfflineEndDayCheckObservable()
  }

  /**
   * End of day also takes no arguments. Calling endDayCheck first is not enforced here; any
   * required order between the two calls must be kept by the caller or the builder.
   */
  override fun endDay(): Observable<EndDayModel> {
    return context.buildOfflineEndDayObservable()
  }

  /**
   * The exit check uses the offline builder with no params and returns its ExitCheckModel
   * unchanged.
   */
  override fun exitCheck(): Observable<ExitCheckModel> {
    return context.buildOfflineExitCheckObservable()
  }

  /**
   * Shift report data is computed by the offline builder from the given params; this class adds no
   * caching between repeated calls.
   */
  override fun getShiftReportData(params: GetShiftReportDataParams): Observable<ShiftReportDataModel> {
    return context.buildOfflineGetShiftReportDataObservable(params)
  }

  /**
   * Saving shift data goes to the offline builder, which returns a SaveShiftDataModel; shift state
   * is not held on this object.
   */
  override fun saveShiftData(params: SaveShiftDataParams): Observable<SaveShiftDataModel> {
    return context.buildOfflineSaveShiftDataObservable(params)
  }

  /**
   * Uploading offline orders uses a builder whose name carries neither Local nor Offline, and its
   * UploadOfflineOrderModel result is passed through without touching the local order repository
   * here.
   */
  override fun uploadOfflineOrder(params: UploadOfflineOrderParams): Observable<UploadOfflineOrderModel> {
    return context.buildUploadOfflineOrderObservable(params)
  }

  /**
   * Member card type parameters come from a cloud builder, so this call does not work from local
   * data alone as the base-data getters do.
   */
  override fun getCardTypeParams(params: GetMemberCardTypeParams): Observable<CardTypeParamsModel> {
    return context.buildCloudGetMemberCardTypeParamsObservable(params)
  }

  /**
   * Member card creation is routed to a cloud builder; the created card is returned and not
   * recorded locally by this class.
   */
  override fun createMemberCard(params: CreateMemberCardParams): Observable<CreateCardModel>{
    return context.buildCloudCreateMemberCardObservable(params)
  }

  /**
   * Shared write-back step for the order-changing methods. It converts the model with toEntity
   * using the context and hands the entity to the repository's insertOrUpdateOrder, so the
   * repository decides whether it adds a row or replaces one. Callers pass skipIfPending true to
   * keep orders without a saasOrderKey out of storage.
   */
  private fun insertOrUpdateOrder(order: OrderModel, skipIfPending: Boolean = false) {
    // Both conditions must hold to skip. For example, skipIfPending true with an empty key logs
    // and stores nothing; skipIfPending false with the same empty key still stores; skipIfPending
    // true with a non-empty key stores as usual.
    if (skipIfPending && order.saasOrderKey.isEmpty()) {
      Timber.i("insertOrUpdateOrder(): Skip inserting order")
    } else {
      // The repository is reached through context.localDataStore at call time, so the write goes
      // to whatever store the context holds when the item is emitted. If toEntity or the write
      // throws, doOnNext turns it into the stream's onError.
      context.localDataStore.mdOrderRepository.insertOrUpdateOrder(order.toEntity(context))
    }
  }

  override fun confirmTakeout(params: ConfirmTakeoutParam): Observable<ConfirmTakeoutModel> {
    TODO("not implemented")
  }

  override fun cooked(params: CookedParam): Observable<CookedModel> {
    TODO("not implemented")
  }

  override fun getAuthDeliveryInfo(params: GetDistributyParams): Observable<DistributyModel> {
    TODO("not implemented")
  }

  override fun accept(params: AcceptOrderParams): Observable<AcceptModel> {
    TODO("not implemented")
  }

  override fun submit(params: RecvOrderSubmitParams): Observable<RecvOrderSubmitModel> {
    TODO("not implemented")
  }

  override fun takeoutConfirm(params: TakeoutConfirmParams): Observable<TakeoutConfirmModel> {
    TODO("not implemented")
  }

  override fun reject(params: RejectOrderParams): Observable<RejectModel> {
    TODO("not implemented")
  }

  override fun refund(params: RefundParams): Observable<RefundModel> {
    TODO("not implemented")
  }

  override fun getOrderDelivery(params: AddDeliveryParams): Observable<AddDeliveryModel> {
    TODO("not implemented")
  }

  override fun rejectRefund(params: RejectRefundParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun getLocalSetting(): Observable<LocalSettingModel> {
    TODO("not implemented")
  }

  override fun updateLocalSetting(params: UpdateLocalSettingParams): Observable<LocalSettingModel> {
    TODO("not implemented")
  }

  override fun refundInBill(params: RefundInBillFromCloudParams): Observable<RefundInBillModel> {
    TODO("not implemented")
  }

  /**
   * Member list queries go to a cloud builder, so member lookup needs the cloud path even inside
   * this offline service.
   */
  override fun getMemberLst(params: GetMemberLstParams): Observable<List<MemberCardLstModel>> {
    return context.buildCloudQueryMemberCardObservable(params)
  }


  /**
   * Checking a customer by mobile returns a list of customer cards from the cloud builder; an
   * empty list is passed on as it is.
   */
  override fun checkCustomerByMobile(params: CheckCustomerByMobileParams): Observable<List<MemberCardCustomerCardModel>> {
    return context.buildCloudCheckCustomerByMobileObservable(params)
  }


  /**
   * Customer info changes are sent through the cloud builder, and the returned model is not stored
   * locally.
   */
  override fun modifyCustomerInfo(params: ModifyCustomerInfoParams): Observable<ModifyCustomerInfoModel> {
    return context.buildCloudModifyCustomerInfoObservable(params)
  }

  /**
   * Member transactions are listed through the cloud builder. getMobileMemberTransLst below takes
   * the same params type but calls a separate builder.
   */
  override fun getMemberTransLst(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel>> {
    return context.buildCloudGetMemberTransLstObservable(params)
  }

  /**
   * Shares GetMemberTransLstParams with getMemberTransLst, so the only thing that decides which
   * builder runs is which of the two methods is called.
   */
  override fun getMobileMemberTransLst(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel>> {
    return context.buildCloudGetMobileMemberTransLstObservable(params)
  }

  /**
   * Posting stored money returns a PostStoreMoneyModel from the cloud builder.
   * checkMemberStorePayResult returns the same model type for checking the outcome afterwards.
   */
  override fun postMemberStoreMoney(params: PostStoreMoneyParams): Observable<PostStoreMoneyModel> {
    return context.buildCloudPostStoreMoneyObservable(params)
  }

  /**
   * The check takes MemberStoreCheckParams and yields the same PostStoreMoneyModel as the post
   * call; checkMemberCreatePayResult uses the same params type but calls a different builder.
   */
  override fun checkMemberStorePayResult(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel> {
    return context.buildCloudCheckStorePayResultObservable(params)
  }


  /**
   * Modifying member info returns a MemberCardOperationModel, the same type posMemberCardOperation
   * emits, though the builders differ.
   */
  override fun postMemberModifyInfo(params: MemberModifyInfoParams): Observable<MemberCardOperationModel> {
    return context.buildCloudMemberModifyInfoObservable(params)
  }

  /**
   * Verify-code requests go to the cloud builder and return a MemberVerifyCodeModel;
   * postMemberConsumeVerifyCode emits the same type for the consume flow.
   */
  override fun posMemberVerifyCode(params: MemberVerifyCodeParams): Observable<MemberVerifyCodeModel> {
    return context.buildCloudMemberVerifyCodeObservable(params)
  }


  /**
   * Card operations go through the cloud builder; the operation kind is carried in the params, not
   * chosen here.
   */
  override fun posMemberCardOperation(params: MemberCardOperationParams): Observable<MemberCardOperationModel> {
    return context.buildCloudMemberOperationObservable(params)
  }

  /**
   * Checks the payment result of card creation with the same params and result types as
   * checkMemberStorePayResult, but through the create-pay builder.
   */
  override fun checkMemberCreatePayResult(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel> {
    return context.buildCloudCreatePayResultObservable(params)
  }

  /**
   * The consume verify code uses its own params type and builder, separate from
   * posMemberVerifyCode, though both emit MemberVerifyCodeModel.
   */
  override fun postMemberConsumeVerifyCode(params: MemberConsumeVerifyCodeParams): Observable<MemberVerifyCodeModel> {
    return context.buildCloudMemberConsumeVerifyCodeObservable(params)
  }

  /**
   * Deducting member money calls the consume-pay cloud builder. The MemberDeductMoneyModel is
   * returned without updating any local order here.
   */
  override fun memberDeductMoney(params: MemberConsumePayParams): Observable<MemberDeductMoneyModel> {
    return context.buildCloudMemberConsumePayObservable(params)
  }

  /**
   * Revoking a member transaction returns the same MemberDeductMoneyModel type as the deduction,
   * so both results can be handled by the same code.
   */
  override fun memberTransRevoke(params: MemberConsumeTransRevokeParams): Observable<MemberDeductMoneyModel> {
    return context.buildCloudMemberConsumeTransRevokeObservable(params)
  }

  /**
   * Binding a face to a member uses an offline builder, unlike the surrounding member calls, which
   * go to the cloud.
   */
  override fun memberBindFace(params: MemberBindFaceParams): Observable<BindFaceModel> {
    return context.buildOfflineBindFaceObservable(params)
  }

  /**
   * The pay report is built by a local builder from the params and returned as a single list
   * model.
   */
  override fun queryPayReport(params: QueryPayReportParams): Observable<PayReportLstModel> {
    return context.buildLocalQueryPayReport(params)
  }

  /**
   * The operation log is queried locally; this class adds no paging or filtering beyond what the
   * params carry.
   */
  override fun queryOperationLog(params: QueryOperationLogParams): Observable<OperationLogLstModel> {
    return context.buildLocalQueryOperationLog(params)
  }

  /**
   * The order report comes from the local builder and is returned as OrderReportLstModel without
   * change.
   */
  override fun queryOrderReport(params: QueryOrderReportParams): Observable<OrderReportLstModel> {
    return context.buildLocalQueryOrderReport(params)
  }

  /**
   * Shift data for reports is queried locally; it is separate from getShiftReportData, which uses
   * an offline builder and a different params type.
   */
  override fun queryShiftData(params: QueryShiftDataParams): Observable<ShiftDataLstModel> {
    return context.buildLocalQueryShiftData(params)
  }

  override fun controlServiceFeatures(params: UpdateServiceFeatureParams): Observable<ServiceFeaturesModel> {
    TODO("not implemented")
  }

  /**
   * The service test goes to an offline builder, so its YunTestModel reflects what that builder
   * reports when called from this offline service.
   */
  override fun yunServiceTest(params: YunTestParams): Observable<YunTestModel> {
    return context.buildOfflineTestObservable(params)
  }

  override fun cancelDelivery(params: CancelDeliveryParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun queryCompositeBizReport(params: QueryCompositeBizReportParams): Observable<OrderCompositeChartModel> {
    TODO("not implemented")
  }

  override fun queryReportDictionary(): Observable<OrderReportDictionaryModel> {
    TODO("not implemented")
  }

  /**
   * Batch cancelling unpaid orders returns a summary model from the local builder; the cancelled
   * orders are not passed through insertOrUpdateOrder here.
   */
  override fun batchCancelUnpaidOrder(params: BatchCancelUnpaidOrderParams): Observable<BatchCancelUnpaidOrderModel> {
    return context.buildLocalBatchCancelUnpaidOrder(params)
  }

  /**
   * Print format takes no arguments and reports success as a Boolean from the offline builder.
   */
  override fun printFormat(): Observable<Boolean> {
    return context.buildOfflinePrintFormatObservable()
  }

  /**
   * Device parameters come from the local builder as a list; the cache strategy is not forwarded,
   * as with the other base-data getters.
   */
  override fun getDeviceParams(cacheStrategy: CacheStrategy?): Observable<List<DeviceParamsModel>> {
    return context.buildLocalGetDeviceParamsObservable()
  }

  /**
   * Voucher queries go to the local builder and return a VoucherModel. voucherPay below returns
   * the same type after paying.
   */
  override fun voucherQuery(params: VoucherQueryParams): Observable<VoucherModel> {
    return context.buildLocalVoucherQueryObservable(params)
  }

  /**
   * Voucher payment returns a VoucherModel, not an OrderModel, so there is nothing for
   * insertOrUpdateOrder to store.
   */
  override fun voucherPay(params: VoucherPayParams): Observable<VoucherModel> {
    return context.buildLocalVoucherPayObservable(params)
  }

  /**
   * Consume preparation returns a PrepareConsumeModel; prepareMtConsume below yields the same type
   * from different params and another builder.
   */
  override fun prepareConsume(params: PrepareConsumeParams): Observable<PrepareConsumeModel> {
    return context.buildLocalPrepareConsumeObservable(params)
  }

  /**
   * Shares its result type with prepareConsume, so callers can handle both preparation paths the
   * same way once the stream emits.
   */
  override fun prepareMtConsume(params: MtPrepareConsumeParams): Observable<PrepareConsumeModel> {
    return context.buildLocalMTPrepareConsumeObservable(params)
  }


  /**
   * Third-party verification returns a list of results, one model per verified item as produced by
   * the local builder.
   */
  override fun thirdPartyVerity(params: ThirdPartyVerifyParams): Observable<List<ThirdPartyVerifyModel>> {
    return context.buildLocalThirdPartyVerifyObservable(params)
  }

  /**
   * Unlike thirdPartyVerity, this verification returns the updated OrderModel, but no write-back
   * is chained, so the order is not stored here.
   */
  override fun mtVerity(params: MtVerifyParams): Observable<OrderModel> {
    return context.buildLocalMtVerifyObservable(params)
  }

  /**
   * The token comes from an offline builder with no params. Nothing here caches or renews it, so
   * each subscription asks the builder again.
   */
  override fun getBaiduToken(): Observable<TokenModel> {
    return context.buildOfflineGetBaiduTokenObservable()
  }

  /**
   * The params-driven token request uses a different offline builder from the no-argument token
   * call above, though both emit TokenModel.
   */
  override fun getToken(params: GetTokenParams): Observable<TokenModel> {
    return context.buildOfflineGetTokenObservable(params)
  }

  /**
   * Adding a face returns an AddFaceModel from the offline builder. updateFace, deleteFace and
   * deleteUser report plain Booleans instead.
   */
  override fun addFace(params: AddFaceParams): Observable<AddFaceModel> {
    return context.buildOfflineAddFaceObservable(params)
  }

  /**
   * Face updates report success as a Boolean, and false is passed on, not turned into an error.
   */
  override fun updateFace(params: UpdateFaceParams): Observable<Boolean> {
    return context.buildOfflineUpdateFaceObservable(params)
  }

  /**
   * Deleting a face reports a Boolean from the offline builder; no local face data is changed by
   * this class.
   */
  override fun deleteFace(params: DeleteFaceParams): Observable<Boolean> {
    return context.buildOfflineDeleteFaceObservable(params)
  }

  /**
   * Deleting a user from the face set reports a Boolean and touches no member or order records
   * here.
   */
  override fun deleteUser(params: DeleteUserParams): Observable<Boolean> {
    return context.buildOfflineDeleteUserObservable(params)
  }

  /**
   * Group names come back as plain strings, so any parsing of them is up to the caller.
   */
  override fun getGroupList(params: GetGroupListParams): Observable<List<String>> {
    return context.buildOfflineGetGroupListObservable(params)
  }

  /**
   * Face search yields one SearchFaceModel per call from the offline builder; matching rules
   * belong to the builder.
   */
  override fun searchFace(params: SearchFaceParams): Observable<SearchFaceModel> {
    return context.buildOfflineSearchFaceObservable(params)
  }

  /**
   * Setting the shop status reports a Boolean; getShopStatus below reads the status back through a
   * separate offline builder.
   */
  override fun setShopStatus(params: SetShopStatusParams): Observable<Boolean> {
    return context.buildOfflineSetShopStatusObservable(params)
  }

  /**
   * Reading the shop status needs no params and returns a GetShopStatusModel.
   */
  override fun getShopStatus(): Observable<GetShopStatusModel> {
    return context.buildOfflineGetShopStatusObservable()
  }

  override fun getDeliverInfo(params: GetDeliverInfoParams): Observable<GetDeliverInfoModel> {
    return context.buildOfflineGetDeliverInfoObservable()
  }

  /**
   * Auth is routed to a cloud builder, so it depends on the cloud path even when the rest of this
   * service runs on local data.
   */
  override fun auth(params: AuthParams): Observable<AuthModel> {
    return context.buildCloudAuthObservable(params)
  }

  /**
   * The pay code lookup returns a list of member cards from the cloud builder, the same model type
   * getMemberLst emits.
   */
  override fun getByWechatPayCode(params: GetByWechatPayCodeParams): Observable<List<MemberCardLstModel>> {
    return context.buildCloudgetByWechatPayCodeObservable(params)
  }

  /**
   * The promotion list is read through the offline builder and returned as a single
   * GetPromotionLstModel.
   */
  override fun getPromotionLst(params: GetPromotionLstParams): Observable<GetPromotionLstModel> {
    return context.buildOfflineGetPromotionLstObservable(params)
  }

  override fun getWxFacePayAuthInfo(params: GetWxFacePayAuthInfoParams): Observable<WxFacePayModel> {
    TODO("not implemented")
  }

  /**
   * Setting the order type reports a Boolean; the affected orders are not reloaded or stored by
   * this method.
   */
  override fun setOrderType(params: SetOrderTypeParams): Observable<Boolean> {
    return context.buildOfflineSetOrderTypeObservable(params)
  }

  override fun addOperationLog(params: AddOperationLogParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun batchMakeInvoice(params: BatchMakeInvoiceParams): Observable<BatchMakeInvoiceModel> {
    TODO("not implemented")
  }

  override fun queryMakeInvoiceRecord(params: QueryMakeInvoiceParams): Observable<QueryMakeInvoiceModel> {
    TODO("not implemented")
  }

  override fun queryFailedMakeInvoiceInfo(params: QueryFailedMakeInvoiceParams): Observable<QueryFailedMakeInvoiceModel> {
    TODO("not implemented")
  }

  override fun retryMakeInvoice(params: RetryMakeInvoiceParams): Observable<RetryMakeInvoiceModel> {
    TODO("not implemented")
  }

  /**
   * The parameter is named orderParams, not params as elsewhere. Deletion goes to the local
   * builder and reports a Boolean; no repository call is made in this class.
   */
  override fun deleteOrder(orderParams: DeleteOrderParams): Observable<Boolean> {
    return context.buildLocalDeleteOrder(orderParams)
  }

  /**
   * Taste and making-method options come from the offline builder for the given params and are
   * returned in a single model.
   */
  override fun tasteAndMakingMethod(params: TasteAndMakingMethodParams): Observable<GetTasteAndMakingMethodModel> {
    return context.buildOfflineTasteAndMakingMethodObservable(params)
  }

  override fun partRefundOrderObservable(params: PartRefundPaySetParams): Observable<OrderModel> {
    TODO("not implemented")
  }

  override fun deductPoint(params: MemberDeductPointParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun queryCardInvoiceValue(params: MemberQueryCardInvoiceValueParams): Observable<MemberQueryCardInvoiceValueModel> {
    TODO("not implemented")
  }

  override fun outInvoice(params: MemberOutInvoiceParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun changeCardPwd(params: MemberChangeCardPwdParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun moneyTransfer(params: MemberMoneyTransferParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun tableOperation(params: Map<String, String>): Observable<TableOperationResponse> {
    TODO("not implemented")
  }

  override fun queryTableLocked(params: TableQuerytablelockedParams): Observable<TableQuerytablelockedResponse> {
    TODO("not implemented")
  }

  override fun tableLocked(params: TableLockedParams): Observable<TableLockedResponse> {
    TODO("not implemented")
  }

  override fun cancelTableLocked(params: CancelTableLockedParams): Observable<CancelTableLockedResponse> {
    TODO("not implemented")
  }

  override fun queryTrdGiftCardLst(params: TrdGiftCardLstParams): Observable<List<TrdGiftCardLstModel>> {
    TODO("not implemented")
  }

  override fun trdGiftCardDeduct(params: TrdGiftCardDeductParams): Observable<OrderModel> {
    TODO("not implemented")
  }

  override fun couponRecord(params: CouponRecordParams): Observable<List<CouponRecordLstModel>> {
    TODO("not implemented")
  }

  override fun billTakeFood(params: BillTakeFoodParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun reportMsg(params: ReportMsgParams): Observable<Boolean> {
    TODO("Not yet implemented")
  }

  override fun fastPay(params: FastPayParams): Observable<OrderModel> {
    TODO("Not yet implemented")
  }

  override fun rechargeRefund(params: MemberRechargeRefundParams): Observable<Boolean> {
    TODO("not implemented")
  }

  override fun queryTransDetailByTransID(params: MemberQueryTransDetailsByTransIdParams): Observable<MemberQueryTransDetailByTransIdModel> {
    TODO("not implemented")
  }

  /**
   * Food sale times take no cache strategy and come from the local builder as one bundle.
   */
  override fun getFoodSaleTimeLst(): Observable<FoodSaleTimeBundle> {
    return context.buildLocalGetFoodSaleTimeLstObservable()
  }

  /**
   * The card query is built by an extension imported from the model package, not the service
   * package; it is still invoked on the context and emits its model unchanged.
   */
  override fun queryAngJieCard(params: QueryAngJieCardParams): Observable<QueryAngJieCardModel> {
    return context.buildLocalQueryAngJieCardObservable(params)
  }

  /**
   * This pay-set variant returns an OrderModel, but unlike orderPaySet it neither stamps
   * reportDate nor calls insertOrUpdateOrder here.
   */
  override fun angJieCardOrderPaySet(params: AngJieCardOrderPaySetParams): Observable<OrderModel> {
    return context.buildLocalAngJieCardOrderPaySetObservable(params)
  }

  /**
   * The equity account takes no params and uses the offline builder; its model is passed through
   * unchanged.
   */
  override fun equityAccount(): Observable<EquityAccountModel> {
    return context.buildOfflineEquityAccountObservable()
  }

  /**
   * Call-screen orders come from a builder whose name mixes Offline and Cloud; the list of
   * CallScreenOrderModel is returned unchanged.
   */
  override fun getOrderCallScreen(params: GetLocalOrderCallScreenLstParams): Observable<List<CallScreenOrderModel>> {
    return context.buildOfflineCloudGetLocalOrderCallScreenLstObservable(params)
  }

}
