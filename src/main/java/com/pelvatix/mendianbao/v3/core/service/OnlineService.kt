/*
 * Forwards every MdService operation to a matching builder extension function on the CoreContext
 * held by OnlineService, and returns that builder's Observable untouched. The caller's params
 * object, nullable CacheStrategy or empty argument list goes straight to the builder. Whatever the
 * builder emits, errors with or completes with reaches the subscriber unchanged. The context is
 * the only shared state, and the class keeps nothing between calls, so it imposes no order among
 * them. Any sequencing between related calls is left to callers and to the builders.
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
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk.buildCloudQueryAngJieCardObservable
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
import com.pelvatix.mendianbao.v3.core.service.auth.buildCloudAuthObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.basedata.SetSoldoutParams
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetBaseDataVersionLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetChannelLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetDepartmentLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetEBookLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetOrderNoteLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetPaySubjectLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetPayTypeLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetPrinterLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetOpenTimeLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetKitchenPrintSetObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetShopInfoObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetShopParamsObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetSoldOutFoodLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetSaleTimeFoodObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudSetSoldOutFoodLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetDeviceParamsObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetFoodListObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudTasteAndMakingMethodObservable
import com.pelvatix.mendianbao.v3.core.service.bdface.buildCloudGetBaiduTokenObservable
import com.pelvatix.mendianbao.v3.core.service.bind.BindParams
import com.pelvatix.mendianbao.v3.core.service.bind.DeviceRegParams
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterInfoParams
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterQrCodeParams
import com.pelvatix.mendianbao.v3.core.service.bind.buildCloudGetRegisterQrCode
import com.pelvatix.mendianbao.v3.core.service.bind.buildCloudGetRegisterInfo
import com.pelvatix.mendianbao.v3.core.service.bind.buildCloudBindObservable
import com.pelvatix.mendianbao.v3.core.service.bind.buildCloudDeviceRegObservable
import com.pelvatix.mendianbao.v3.core.service.checkright.CheckRightParams
import com.pelvatix.mendianbao.v3.core.service.checkright.buildCloudCheckRightObservable
import com.pelvatix.mendianbao.v3.core.service.endday.buildCloudEndDayCheckObservable
import com.pelvatix.mendianbao.v3.core.service.endday.buildCloudEndDayObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.AddFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteUserParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.GetGroupListParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.UpdateFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildCloudAddFaceObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildCloudDeleteFaceObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildCloudDeleteUserObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildCloudGetGroupListObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.buildCloudUpdateFaceObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.buildCloudSearchFaceObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.token.GetTokenParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.token.buildCloudGetTokenObservable
import com.pelvatix.mendianbao.v3.core.service.facedetect.wxface.GetWxFacePayAuthInfoParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.wxface.buildCloudGetWxFacePayAuthInfo
import com.pelvatix.mendianbao.v3.core.service.food.ChangeFoodUnitParams
import com.pelvatix.mendianbao.v3.core.service.food.FoodOperationParams
import com.pelvatix.mendianbao.v3.core.service.food.buildCloudChangeFoodUnitObservable
import com.pelvatix.mendianbao.v3.core.service.food.buildCloudFoodOperationObservable
import com.pelvatix.mendianbao.v3.core.service.kds.BillTakeFoodParams
import com.pelvatix.mendianbao.v3.core.service.kds.buildCloudBillTakeFood
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderCallScreenLstParams
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderLstParams
import com.pelvatix.mendianbao.v3.core.service.localorder.buildCloudGetLocalOrderCallScreenLstObservable
import com.pelvatix.mendianbao.v3.core.service.localorder.buildCloudGetLocalOrderLstObservable
import com.pelvatix.mendianbao.v3.core.service.localsetting.UpdateLocalSettingParams
import com.pelvatix.mendianbao.v3.core.service.localsetting.buildCloudGetLocalSetting
import com.pelvatix.mendianbao.v3.core.service.localsetting.buildCloudUpdateLocalSetting
import com.pelvatix.mendianbao.v3.core.service.log.AddOperationLogParams
import com.pelvatix.mendianbao.v3.core.service.log.buildCloudAddOperationLog
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams
import com.pelvatix.mendianbao.v3.core.service.login.buildCloudLoginObservable
import com.pelvatix.mendianbao.v3.core.service.member.CreateMemberCardParams
import com.pelvatix.mendianbao.v3.core.service.member.GetMemberCardTypeParams
import com.pelvatix.mendianbao.v3.core.service.member.buildCloudCreateMemberCardObservable
import com.pelvatix.mendianbao.v3.core.service.member.buildCloudGetMemberCardTypeParamsObservable
import com.pelvatix.mendianbao.v3.core.service.member.buildCloudCreatePayResultObservable
import com.pelvatix.mendianbao.v3.core.service.member.ajk.QueryAngJieCardParams
import com.pelvatix.mendianbao.v3.core.service.member.bindface.MemberBindFaceParams
import com.pelvatix.mendianbao.v3.core.service.member.bindface.buildCloudBindFaceObservable
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardDeductParams
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardLstParams
import com.pelvatix.mendianbao.v3.core.service.member.gift.buildCloudTrdGiftCardDeductObservable
import com.pelvatix.mendianbao.v3.core.service.member.gift.buildCloudTrdGiftCardLstObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberChangeCardPwdParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberDeductPointParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberModifyInfoParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberMoneyTransferParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberOutInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberQueryCardInvoiceValueParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudChangeCardPwdObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberDeductPointObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberModifyInfoObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberMoneyTransferObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberOutInvoiceObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberQueryCardInvoiceObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberVerifyCodeObservable
import com.pelvatix.mendianbao.v3.core.service.member.operation.buildCloudMemberOperationObservable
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
import com.pelvatix.mendianbao.v3.core.service.member.transaction.buildCloudQueryTransDetailByTransIDObservable
import com.pelvatix.mendianbao.v3.core.service.member.transaction.buildCloudRechargeRefundObservable
import com.pelvatix.mendianbao.v3.core.service.modifypwd.ModifyPwdParams
import com.pelvatix.mendianbao.v3.core.service.modifypwd.buildCloudModifyPasswordObservable
import com.pelvatix.mendianbao.v3.core.service.oray.buildCloudReportMsgObservable
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.SetOrderTypeParams
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.buildCloudSetSetOrderTypeObservable
import com.pelvatix.mendianbao.v3.core.service.order.cancel.BatchCancelUnpaidOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.cancel.buildCloudBatchCancelUnpaidOrder
import com.pelvatix.mendianbao.v3.core.service.order.del.DeleteOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.del.buildCloudDeleteOrder
import com.pelvatix.mendianbao.v3.core.service.order.discount.DiscountParams
import com.pelvatix.mendianbao.v3.core.service.order.discount.QueryDiscountParams
import com.pelvatix.mendianbao.v3.core.service.order.discount.buildCloudDiscountObservable
import com.pelvatix.mendianbao.v3.core.service.order.discount.buildCloudQueryDiscountObservable
import com.pelvatix.mendianbao.v3.core.service.order.fastpay.FastPayParams
import com.pelvatix.mendianbao.v3.core.service.order.fastpay.buildCloudFastPay
import com.pelvatix.mendianbao.v3.core.service.order.invoice.BatchMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryFailedMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.RetryMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.UpdateOrderInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.buildCloudBatchMakeInvoice
import com.pelvatix.mendianbao.v3.core.service.order.invoice.buildCloudQueryFailedInvoice
import com.pelvatix.mendianbao.v3.core.service.order.invoice.buildCloudQueryMakeInvoice
import com.pelvatix.mendianbao.v3.core.service.order.invoice.buildCloudRetryMakeInvoice
import com.pelvatix.mendianbao.v3.core.service.order.invoice.buildCloudUpdateOrderInvoiceObservable
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.buildCloudGetOrderByOrderKeyObservable
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.UpdateOrderHeadParams
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.buildCloudUpdateOrderHeadObservable
import com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection.GetOrderWithDirectionParams
import com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection.buildCloudGetOrderWithDirectionObservable
import com.pelvatix.mendianbao.v3.core.service.order.partrefund.PartRefundPaySetParams
import com.pelvatix.mendianbao.v3.core.service.order.partrefund.buildCloudPartRefundOrderObservable
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.GetOrderCheckoutQrCodeParams
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.buildCloudGetOrderCheckoutQrCode
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.QueryOrderPayStatusResultParams
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.buildCloudQueryOrderPayStatusResult
import com.pelvatix.mendianbao.v3.core.service.order.refund.buildCloudRefundInBill
import com.pelvatix.mendianbao.v3.core.service.order.roundpayset.RoundPaySetParams
import com.pelvatix.mendianbao.v3.core.service.order.roundpayset.buildCloudRoundPaySetOrderObservable
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.buildCloudSubmitOrderObservable
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.CancelTableLockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableLockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableQuerytablelockedParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.buildCancelTableLockedObservable
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.buildTableLockedObservable
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.buildTableOperationObservable
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.buildTableQueryTableLockedObservable
import com.pelvatix.mendianbao.v3.core.service.payset.AngJieCardOrderPaySetParams
import com.pelvatix.mendianbao.v3.core.service.payset.OrderPaySetParams
import com.pelvatix.mendianbao.v3.core.service.payset.buildCloudAngJieCardOrderPaySetObservable
import com.pelvatix.mendianbao.v3.core.service.payset.buildCloudOrderPaySetObservable
import com.pelvatix.mendianbao.v3.core.service.platform.SetShopStatusParams
import com.pelvatix.mendianbao.v3.core.service.platform.buildCloudGetShopStatusObservable
import com.pelvatix.mendianbao.v3.core.service.platform.buildCloudSetShopStatusObservable
import com.pelvatix.mendianbao.v3.core.service.printer.PrinterContentParams
import com.pelvatix.mendianbao.v3.core.service.printer.buildCloudPrinterContentObservable
import com.pelvatix.mendianbao.v3.core.service.printer.buildCloudPrintFormatObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.cancel.CancelPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.cancel.buildCloudCancelPromotionV2Observable
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionExcuteV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionFastExcuteV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.buildCloudPromotionExcuteV2Observable
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.buildCloudPromotionFastExcuteV2Observable
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.buildCloudExcuteByPromotionV2Observable
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtPrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.PrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.ThirdPartyVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.buildCloudMTPrepareConsumeObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.group.buildCloudMtVerifyObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.group.buildCloudPrepareConsumeObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.group.buildCloudThirdPartyVerifyObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.list.GetPromotionLstParams
import com.pelvatix.mendianbao.v3.core.service.promotion.list.buildCloudGetPromotionLstObservable
import com.pelvatix.mendianbao.v3.core.service.promotion.reset.ResetPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.reset.buildCloudResetPromotionV2Observable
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
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudAcceptOrder
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudCancelDelivery
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudComplaint
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudEquityAccountObservable
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudGetAuthDeliveryInfo
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudGetCloudOrderDetail
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudGetCloudOrderLst
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudGetComplaintInfo
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudGetUntreated
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudOrderDelivery
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudReject
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudRefund
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudRejectRefund
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudSubmitOrder
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCloudUpdateServiceFeatures
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildConfirmTakeArrived
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildConfirmTakeOut
import com.pelvatix.mendianbao.v3.core.service.recvorder.buildCooked
import com.pelvatix.mendianbao.v3.core.service.recvorder.deliver.GetDeliverInfoParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.deliver.buildCloudGetDeliverInfoObservable
import com.pelvatix.mendianbao.v3.core.service.report.CouponRecordParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryCompositeBizReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryOperationLogParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryOrderReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryPayReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryShiftDataParams
import com.pelvatix.mendianbao.v3.core.service.report.buildCloudCouponRecord
import com.pelvatix.mendianbao.v3.core.service.report.buildCloudQueryOperationLog
import com.pelvatix.mendianbao.v3.core.service.report.buildCloudQueryOrderCompositeBizReport
import com.pelvatix.mendianbao.v3.core.service.report.buildCloudQueryOrderReport
import com.pelvatix.mendianbao.v3.core.service.report.buildCloudQueryOrderReportDictionary
import com.pelvatix.mendianbao.v3.core.service.report.buildCloudQueryPayReport
import com.pelvatix.mendianbao.v3.core.service.report.buildCloudQueryShiftData
import com.pelvatix.mendianbao.v3.core.service.shift.GetShiftReportDataParams
import com.pelvatix.mendianbao.v3.core.service.shift.SaveShiftDataParams
import com.pelvatix.mendianbao.v3.core.service.shift.buildCloudExitCheckObservable
import com.pelvatix.mendianbao.v3.core.service.shift.buildCloudGetShiftReportDataObservable
import com.pelvatix.mendianbao.v3.core.service.shift.buildCloudSaveShiftDataObservable
import com.pelvatix.mendianbao.v3.core.service.table.area.buildCloudGetTableAreaObservable
import com.pelvatix.mendianbao.v3.core.service.table.status.GetTableStatusLstParams
import com.pelvatix.mendianbao.v3.core.service.table.status.buildCloudGetTableStatusLstObservable
import com.pelvatix.mendianbao.v3.core.service.upload.UploadOfflineOrderParams
import com.pelvatix.mendianbao.v3.core.service.upload.buildUploadOnlineOrderObservable
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherPayParams
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherQueryParams
import com.pelvatix.mendianbao.v3.core.service.voucher.buildCloudVoucherPayObservable
import com.pelvatix.mendianbao.v3.core.service.voucher.buildCloudVoucherQueryObservable
import com.pelvatix.mendianbao.v3.core.service.yuntest.YunTestParams
import com.pelvatix.mendianbao.v3.core.service.yuntest.buildCloudYunTestObservable
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.CancelTableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableLockedResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableOperationResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableQuerytablelockedResponse
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgParams

import io.reactivex.Observable

/**
 * context is the receiver of every builder call below and, as a val, stays fixed for the object's
 * life; callers can also reach it through the service. No Rx operator is added anywhere in the
 * class, so threading, caching and error mapping come wholly from the builders. getTableStatusLst
 * is overloaded by argument type: the overload with a non-null CacheStrategy emits a List of
 * TableStatusModel, and the one with GetTableStatusLstParams emits a TableStatusBundle. Both call
 * builders named buildCloudGetTableStatusLstObservable, and Kotlin picks between them by argument
 * type. The other cache-taking getters accept CacheStrategy? and forward null as given.
 */
class OnlineService constructor (val context: CoreContext) : MdService {

    //获取绑定二维码
    override fun getRegisterQrCode(params: GetRegisterQrCodeParams): Observable<GetRegisterCodeModel>
            = context.buildCloudGetRegisterQrCode(params)
    //获取注册信息
    override fun getRegisterInfo(params: GetRegisterInfoParams): Observable<RegisterModel>
            = context.buildCloudGetRegisterInfo(params)
    //获取投诉列表
    override fun getComplaintInfo(): Observable<GetComplaintModel>
            = context.buildCloudGetComplaintInfo()
    //投诉
    override fun complaint(params: ComplaintParams): Observable<Boolean>
            = context.buildCloudComplaint(params)
    //综合业务查询
    override fun queryCompositeBizReport(params: QueryCompositeBizReportParams): Observable<OrderCompositeChartModel>
            = context.buildCloudQueryOrderCompositeBizReport(params)
    //综合业务查询  查询条件
    override fun queryReportDictionary(): Observable<OrderReportDictionaryModel>
            = context.buildCloudQueryOrderReportDictionary()
    //重置开启使用优惠
    override fun reSetPromotionV2(params: ResetPromotionV2Params): Observable<OrderModel>
            = context.buildCloudResetPromotionV2Observable(params)
    //抹零
    override fun roundPaySet(params: RoundPaySetParams): Observable<OrderModel>
            = context.buildCloudRoundPaySetOrderObservable(params)
    /**
     * 绑定 至云店宝服务器
     */
    override fun bind(params: BindParams): Observable<BindModel>
            = context.buildCloudBindObservable(params)


    /**
     * 登录 至云店宝服务器
     */
    override fun login(params: LoginParams): Observable<UserModel>
            = context.buildCloudLoginObservable(params)


    /**
     * 设备注册 至云店宝服务器
     */
    override fun deviceReg(params: DeviceRegParams): Observable<Boolean>
            = context.buildCloudDeviceRegObservable(params)


    /**
     * 修改密码 至云店宝服务器
     */
    override fun modifyPwd(params: ModifyPwdParams): Observable<Boolean>
            = context.buildCloudModifyPasswordObservable(params)


    /**
     * 权限校验 至云店宝服务器
     */
    override fun checkRight(params: CheckRightParams): Observable<Boolean>
            = context.buildCloudCheckRightObservable(params)


    /**
     * 获取基础数据版本列表
     */
    override fun getBaseDataVersionLst(): Observable<List<BaseDataVersionModel>>
            = context.buildCloudGetBaseDataVersionLstObservable()


    /**
     * 获取渠道列表
     */
    override fun getChannelLst(cacheStrategy: CacheStrategy?): Observable<List<ChannelModel>>
            = context.buildCloudGetChannelLstObservable(cacheStrategy)


    /**
     * 获取部门列表
     */
    override fun getDepartmentLst(cacheStrategy: CacheStrategy?): Observable<List<DepartmentModel>>
            = context.buildCloudGetDepartmentLstObservable(cacheStrategy)


    /**
     * 获取电子账本列表
     */
    override fun getEBookLst(cacheStrategy: CacheStrategy?): Observable<List<EBookModel>>
            = context.buildCloudGetEBookLstObservable(cacheStrategy)


    /**
     * 获取备注列表
     */
    override fun getOrderNoteLst(cacheStrategy: CacheStrategy?): Observable<List<OrderNoteModel>>
            = context.buildCloudGetOrderNoteLstObservable(cacheStrategy)


    /**
     * 获取收款科目列表
     */
    override fun getPaySubjectLst(cacheStrategy: CacheStrategy?): Observable<List<PaySubjectModel>>
            = context.buildCloudGetPaySubjectLstObservable(cacheStrategy)


    /**
     * 获取支付方式列表
     */
    override fun getPayTypeLst(cacheStrategy: CacheStrategy?): Observable<List<PayTypeModel>>
            = context.buildCloudGetPayTypeLstObservable(cacheStrategy)


    /**
     * 获取打印机列表
     */
    override fun getPrinterLst(cacheStrategy: CacheStrategy?): Observable<List<PrinterModel>>
            = context.buildCloudGetPrinterLstObservable(cacheStrategy)


    /**
     * 获取营业时间段列表
     */
    override fun getOpenTimeLst(cacheStrategy: CacheStrategy?): Observable<List<OpenTimeModel>>
            = context.buildCloudGetOpenTimeLstObservable(cacheStrategy)


    /**
     * 获取厨打设置
     * (放在基础数据服务中)
     */
    override fun getKitchenPrintSet(cacheStrategy: CacheStrategy?): Observable<List<KitchenPrintModel>>
            = context.buildCloudGetKitchenPrintSetObservable(cacheStrategy)


    /**
     * 获取商户信息
     */
    override fun getShopInfo(cacheStrategy: CacheStrategy?): Observable<ShopInfoModel>
            = context.buildCloudGetShopInfoObservable(cacheStrategy)


    /**
     * 获取商户参数
     */
    override fun getShopParams(cacheStrategy: CacheStrategy?): Observable<ShopParamModel>
            = context.buildCloudGetShopParamsObservable(cacheStrategy)

    /**
     * 获取菜品列表
     */
    override fun getFoodLst(cacheStrategy: CacheStrategy?): Observable<FoodDataModel>
            = context.buildCloudGetFoodListObservable(cacheStrategy)


    /**
     * 获取沽清菜品列表
     */
    override fun getSoldOutFoodLst(): Observable<SoldOutFoodBundle>
            = context.buildCloudGetSoldOutFoodLstObservable()

    /**
     * 获取菜品时段列表
     */
    override fun getFoodSaleTimeLst(): Observable<FoodSaleTimeBundle>
            = context.buildCloudGetSaleTimeFoodObservable()

    /**
     * 设置沽清菜品列表
     */
    override fun setSoldOutFoodLst(params: SetSoldoutParams): Observable<SoldOutFoodBundle>
            = context.buildCloudSetSoldOutFoodLstObservable(params)


    /**
     * 获取云端订单列表
     */
    override fun getCloudOrderLst(params: GetRecvOrderLstParams): Observable<List<RecvOrderModel>>
            = context.buildCloudGetCloudOrderLst(params)


    /**
     * 获取云端订单详情
     */
    override fun getCloudOrderDetail(params: GetRecvOrderDetailParams): Observable<RecvOrderDetailModel>
            = context.buildCloudGetCloudOrderDetail(params)


    /**
     * 查询未处理订单
     */
    override fun getUntreated(params: GetUntreatedParams): Observable<List<UntreatedModel>>
            = context.buildCloudGetUntreated(params)


    /**
     * 获取桌台状态列表
     */
    override fun getTableStatusLst(cacheStrategy: CacheStrategy): Observable<List<TableStatusModel>>
            = context.buildCloudGetTableStatusLstObservable(cacheStrategy)

    /**
     * 获取桌台状态列表
     */
    override fun getTableStatusLst(params: GetTableStatusLstParams): Observable<TableStatusBundle>
            = context.buildCloudGetTableStatusLstObservable(params)


    /**
     * 获取桌台区域列表
     */
    override fun getTableArea(cacheStrategy: CacheStrategy?): Observable<List<TableAreaModel>>
            = context.buildCloudGetTableAreaObservable(cacheStrategy)


    /**
     * 菜品操作
     */
    override fun foodOperation(params: FoodOperationParams): Observable<OrderModel>
            = context.buildCloudFoodOperationObservable(params)


    /**
     * 切换菜品单位
     */
    override fun changeFoodUnit(params: ChangeFoodUnitParams): Observable<OrderModel>
            = context.buildCloudChangeFoodUnitObservable(params)


    /**
     * 根据订单key获取订单信息
     */
    override fun getOrderByOrderKey(params: GetOrderByOrderKeyParams): Observable<OrderModel>
            = context.buildCloudGetOrderByOrderKeyObservable(params)


    /**
     * 提交订单
     */
    override fun submitOrder(params: SubmitOrderParams): Observable<OrderModel>
            = context.buildCloudSubmitOrderObservable(params)


    /**
     * 订单支付
     */
    override fun orderPaySet(params: OrderPaySetParams): Observable<OrderModel>
            = context.buildCloudOrderPaySetObservable(params)

    /**
     * 获取桌台锁定状态信息
     */
    override fun queryTableLocked(params: TableQuerytablelockedParams): Observable<TableQuerytablelockedResponse>
            = context.buildTableQueryTableLockedObservable(params)


    /**
     * 桌台锁定
     */
    override fun tableLocked(params: TableLockedParams): Observable<TableLockedResponse>
            = context.buildTableLockedObservable(params)


    /**
     * 桌台锁定解除
     */
    override fun cancelTableLocked(params: CancelTableLockedParams): Observable<CancelTableLockedResponse>
            = context.buildCancelTableLockedObservable(params)


    /**
     * 二维码支付 - 获取二维码信息
     */
    override fun getOrderCheckoutQrCode(params: GetOrderCheckoutQrCodeParams): Observable<QrCodeModel>
            = context.buildCloudGetOrderCheckoutQrCode(params)


    /**
     * 快速收款
     */
    override fun fastPay(params: FastPayParams): Observable<OrderModel>
            = context.buildCloudFastPay(params)


    /**
     * 查询扫码支付状态
     */
    override fun queryOrderPayStatusResult(params: QueryOrderPayStatusResultParams): Observable<OrderPayStatusResultModel>
            = context.buildCloudQueryOrderPayStatusResult(params)


    /**
     * 修改账单信息
     */
    override fun updateOrderHead(params: UpdateOrderHeadParams): Observable<OrderModel>
            = context.buildCloudUpdateOrderHeadObservable(params)


    /**
     * 获取打印数据
     */
    override fun printerContent(params: PrinterContentParams): Observable<List<PrintContentModel>>
            = context.buildCloudPrinterContentObservable(params)


    /**
     * Sends DiscountParams to buildCloudDiscountObservable and emits one OrderModel. That is the
     * same result type as foodOperation, orderPaySet and the promotion-executing calls, so its
     * output can go through the same order-handling code.
     */
    override fun discount(params: DiscountParams): Observable<OrderModel>
            = context.buildCloudDiscountObservable(params)


    /**
     * Emits a List of DiscountModel rather than an order. An empty list is forwarded as emitted,
     * with no default, sorting or filtering added here; applying a discount is the separate
     * discount call with its own params type.
     */
    override fun queryDiscount(params: QueryDiscountParams): Observable<List<DiscountModel>>
            = context.buildCloudQueryDiscountObservable(params)

    /**
     * 计算优惠结果
     */
    override fun promotionExcuteV2(params: PromotionExcuteV2Params): Observable<List<ExcuteV2Model>>
            = context.buildCloudPromotionExcuteV2Observable(params)


    /**
     *  计算 “快捷优惠” 结果
     */
    override fun promotionFastExcuteV2(params: PromotionFastExcuteV2Params): Observable<List<ExcuteV2Model>>
            = context.buildCloudPromotionFastExcuteV2Observable(params)


    /**
     *  执行优惠
     */
    override fun excuteByPromotionV2(params: ExcuteByPromotionV2Params): Observable<OrderModel>
            = context.buildCloudExcuteByPromotionV2Observable(params)


    /**
     *  取消优惠
     */
    override fun cancelPromotionV2(params: CancelPromotionV2Params): Observable<OrderModel>
            = context.buildCloudCancelPromotionV2Observable(params)


    /**
     * 按方向获取账单
     */
    override fun getOrderWithDirection(params: GetOrderWithDirectionParams): Observable<List<OrderModel>>
            = context.buildCloudGetOrderWithDirectionObservable(params)


    /**
     * 获取消费单列表
     */
    override fun getLocalOrderLst(params: GetLocalOrderLstParams): Observable<List<OrderModel>>
            = context.buildCloudGetLocalOrderLstObservable(params)


    /**
     * Takes UpdateOrderInvoiceParams and emits the updated OrderModel. It is independent of
     * batchMakeInvoice, queryMakeInvoiceRecord, queryFailedMakeInvoiceInfo and retryMakeInvoice
     * lower down, which use their own params and result models from the invoice packages.
     */
    override fun updateOrderInvoice(params: UpdateOrderInvoiceParams): Observable<OrderModel>
            = context.buildCloudUpdateOrderInvoiceObservable(params)


    //  交班


    /**
     * 下班校验
     */
    override fun endDayCheck(): Observable<EndDayCheckModel>
            = context.buildCloudEndDayCheckObservable()


    /**
     * 下班
     */
    override fun endDay(): Observable<EndDayModel>
            = context.buildCloudEndDayObservable()


    /**
     * 交班校验
     */
    override fun exitCheck(): Observable<ExitCheckModel>
            = context.buildCloudExitCheckObservable()


    /**
     * 获取交班报表数据
     */
    override fun getShiftReportData(params: GetShiftReportDataParams): Observable<ShiftReportDataModel>
            = context.buildCloudGetShiftReportDataObservable(params)


    /**
     * 提交交班报表
     */
    override fun saveShiftData(params: SaveShiftDataParams): Observable<SaveShiftDataModel>
            = context.buildCloudSaveShiftDataObservable(params)


    /**
     * Passes UploadOfflineOrderParams to buildUploadOnlineOrderObservable, imported from the
     * upload package, and emits UploadOfflineOrderModel. The builder name has no Cloud prefix,
     * unlike most here, so search for it by this exact name when tracing the call.
     */
    override fun uploadOfflineOrder(params: UploadOfflineOrderParams): Observable<UploadOfflineOrderModel>
            = context.buildUploadOnlineOrderObservable(params)


    //  收银端


    /**
     * 取餐
     */
    override fun confirmTakeout(params: ConfirmTakeoutParam): Observable<ConfirmTakeoutModel>
            = context.buildConfirmTakeOut(params)


    /**
     * 出餐
     */
    override fun cooked(params: CookedParam): Observable<CookedModel>
            = context.buildCooked(params)


    /**
     * Takes GetDistributyParams and emits DistributyModel through buildCloudGetAuthDeliveryInfo.
     * It is unrelated in types to getDeliverInfo further down, which uses GetDeliverInfoParams,
     * GetDeliverInfoModel and a builder from the deliver subpackage.
     */
    override fun getAuthDeliveryInfo(params: GetDistributyParams): Observable<DistributyModel>
            = context.buildCloudGetAuthDeliveryInfo(params)


    /**
     * 获取会员卡类型参数
     */
    override fun getCardTypeParams(params: GetMemberCardTypeParams): Observable<CardTypeParamsModel>
            = context.buildCloudGetMemberCardTypeParamsObservable(params)


    /**
     * 接单
     * */
    override fun accept(params: AcceptOrderParams): Observable<AcceptModel>
            = context.buildCloudAcceptOrder(params)


    /**
     * 结算
     * */
    override fun submit(params: RecvOrderSubmitParams): Observable<RecvOrderSubmitModel>
            = context.buildCloudSubmitOrder(params)

    /**
     * 添加运力信息
     * */
    override fun getOrderDelivery(params: AddDeliveryParams): Observable<AddDeliveryModel>
            = context.buildCloudOrderDelivery(params)


    /**
     * 确认送达
     * */
    override fun takeoutConfirm(params: TakeoutConfirmParams): Observable<TakeoutConfirmModel>
            = context.buildConfirmTakeArrived(params)


    /**
     * 拒单
     * */
    override fun reject(params: RejectOrderParams): Observable<RejectModel>
            = context.buildCloudReject(params)


    /**
     * 退单
     * */
    override fun refund(params: RefundParams): Observable<RefundModel>
            = context.buildCloudRefund(params)


    /**
     * 拒绝退单
     * */
    override fun rejectRefund(params: RejectRefundParams): Observable<Boolean>
            = context.buildCloudRejectRefund(params)


    /**
     * Takes no arguments, so what is fetched depends only on what buildCloudGetLocalSetting reads
     * from the context. It emits the same LocalSettingModel type as updateLocalSetting, so both
     * results can share one handler.
     */
    override fun getLocalSetting(): Observable<LocalSettingModel>
            = context.buildCloudGetLocalSetting()


    /**
     * Emits a full LocalSettingModel instead of a Boolean, unlike update-style calls such as
     * setShopStatus or updateFace. Callers therefore get the resulting settings from this call
     * without a follow-up getLocalSetting.
     */
    override fun updateLocalSetting(params: UpdateLocalSettingParams): Observable<LocalSettingModel>
            = context.buildCloudUpdateLocalSetting(params)


    /**
     * 账单内退款
     * */
    override fun refundInBill(params: RefundInBillFromCloudParams): Observable<RefundInBillModel>
            = context.buildCloudRefundInBill(params)

    /**
     * 创建会员卡
     * */
    override fun createMemberCard(params: CreateMemberCardParams): Observable<CreateCardModel>
            = context.buildCloudCreateMemberCardObservable(params)


    /**
     * Sends GetMemberLstParams to buildCloudQueryMemberCardObservable; the method and builder
     * names differ. It emits a List of MemberCardLstModel, the same element type
     * getByWechatPayCode emits, so both lookups can feed the same card-list code. An empty list is
     * forwarded as is.
     */
    override fun getMemberLst(params: GetMemberLstParams): Observable<List<MemberCardLstModel>>
            = context.buildCloudQueryMemberCardObservable(params)


    /**
     * Emits a List of MemberCardCustomerCardModel, a different element type from getMemberLst and
     * getByWechatPayCode. Results of a mobile-number check cannot be handed to code written for
     * MemberCardLstModel.
     */
    override fun checkCustomerByMobile(params: CheckCustomerByMobileParams): Observable<List<MemberCardCustomerCardModel>>
            = context.buildCloudCheckCustomerByMobileObservable(params)


    /**
     * Uses ModifyCustomerInfoParams and ModifyCustomerInfoModel from the member query packages.
     * postMemberModifyInfo below is a separate path that takes MemberModifyInfoParams and emits a
     * MemberCardOperationModel.
     */
    override fun modifyCustomerInfo(params: ModifyCustomerInfoParams): Observable<ModifyCustomerInfoModel>
            = context.buildCloudModifyCustomerInfoObservable(params)


    /**
     * Shares GetMemberTransLstParams and the List of MemberTransDetailLstModel result with
     * getMobileMemberTransLst. The two differ only in which builder they call, so a caller can
     * switch between them without changing params or result handling.
     */
    override fun getMemberTransLst(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel>>
            = context.buildCloudGetMemberTransLstObservable(params)


    /**
     * Routes the same params type as getMemberTransLst to
     * buildCloudGetMobileMemberTransLstObservable. Any difference in what gets queried lives in
     * that builder, not in this class.
     */
    override fun getMobileMemberTransLst(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel>>
            = context.buildCloudGetMobileMemberTransLstObservable(params)

    /**
     * Sends PostStoreMoneyParams to buildCloudPostStoreMoneyObservable and emits
     * PostStoreMoneyModel. checkMemberStorePayResult and checkMemberCreatePayResult emit that same
     * type, so a post and a later check can be read with one model.
     */
    override fun postMemberStoreMoney(params: PostStoreMoneyParams): Observable<PostStoreMoneyModel>
            = context.buildCloudPostStoreMoneyObservable(params)

    /**
     * Takes MemberStoreCheckParams, the same params type as checkMemberCreatePayResult. The two
     * differ only in builder: buildCloudCheckStorePayResultObservable here,
     * buildCloudCreatePayResultObservable there.
     */
    override fun checkMemberStorePayResult(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel>
            = context.buildCloudCheckStorePayResultObservable(params)

    /**
     * Emits MemberCardOperationModel, the same type as posMemberCardOperation, though each takes
     * its own params type and builder. It is distinct from modifyCustomerInfo above.
     */
    override fun postMemberModifyInfo(params: MemberModifyInfoParams): Observable<MemberCardOperationModel>
            = context.buildCloudMemberModifyInfoObservable(params)

    /**
     * Emits MemberVerifyCodeModel, the same type as postMemberConsumeVerifyCode. It takes
     * MemberVerifyCodeParams from the operation package rather than the pay package's
     * MemberConsumeVerifyCodeParams.
     */
    override fun posMemberVerifyCode(params: MemberVerifyCodeParams): Observable<MemberVerifyCodeModel>
            = context.buildCloudMemberVerifyCodeObservable(params)

    /**
     * Forwards MemberCardOperationParams to buildCloudMemberOperationObservable. The builder name
     * leaves out the word Card, but the mapping is one to one.
     */
    override fun posMemberCardOperation(params: MemberCardOperationParams): Observable<MemberCardOperationModel>
            = context.buildCloudMemberOperationObservable(params)

    /**
     * Reuses MemberStoreCheckParams and PostStoreMoneyModel from the store packages. Its builder,
     * buildCloudCreatePayResultObservable, is imported from the member package alongside
     * createMemberCard's builder, not from the store package.
     */
    override fun checkMemberCreatePayResult(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel>
            = context.buildCloudCreatePayResultObservable(params)

    /**
     * Takes MemberConsumeVerifyCodeParams from the member pay package, the same package that
     * supplies the params for memberDeductMoney and memberTransRevoke. It emits
     * MemberVerifyCodeModel.
     */
    override fun postMemberConsumeVerifyCode(params: MemberConsumeVerifyCodeParams): Observable<MemberVerifyCodeModel>
            = context.buildCloudMemberConsumeVerifyCodeObservable(params)

    /**
     * Passes MemberConsumePayParams to buildCloudMemberConsumePayObservable and emits
     * MemberDeductMoneyModel. The method name and the builder name share no wording, so look up
     * one from the other here.
     */
    override fun memberDeductMoney(params: MemberConsumePayParams): Observable<MemberDeductMoneyModel>
            = context.buildCloudMemberConsumePayObservable(params)

    /**
     * Emits the same MemberDeductMoneyModel as memberDeductMoney, so a deduction and its
     * revocation are read with one model. It takes MemberConsumeTransRevokeParams and calls
     * buildCloudMemberConsumeTransRevokeObservable.
     */
    override fun memberTransRevoke(params: MemberConsumeTransRevokeParams): Observable<MemberDeductMoneyModel>
            = context.buildCloudMemberConsumeTransRevokeObservable(params)

    /**
     * Sends MemberBindFaceParams to buildCloudBindFaceObservable from the member bindface package
     * and emits BindFaceModel. It shares no types with the face set calls addFace through
     * searchFace further down.
     */
    override fun memberBindFace(params: MemberBindFaceParams): Observable<BindFaceModel>
            = context.buildCloudBindFaceObservable(params)

    /**
     * Emits a single PayReportLstModel object rather than a Kotlin List. queryOperationLog,
     * queryOrderReport and queryShiftData follow the same single-object pattern, while
     * couponRecord emits a real List.
     */
    override fun queryPayReport(params: QueryPayReportParams): Observable<PayReportLstModel>
            = context.buildCloudQueryPayReport(params)

    /**
     * Reads logs as OperationLogLstModel using QueryOperationLogParams. Writing a log is the
     * separate addOperationLog call further down, which takes AddOperationLogParams and emits only
     * a Boolean.
     */
    override fun queryOperationLog(params: QueryOperationLogParams): Observable<OperationLogLstModel>
            = context.buildCloudQueryOperationLog(params)

    /**
     * Emits OrderReportLstModel. It is separate from queryCompositeBizReport and
     * queryReportDictionary near the top of the class, which emit OrderCompositeChartModel and
     * OrderReportDictionaryModel through their own builders.
     */
    override fun queryOrderReport(params: QueryOrderReportParams): Observable<OrderReportLstModel>
            = context.buildCloudQueryOrderReport(params)

    /**
     * Emits ShiftDataLstModel via buildCloudQueryShiftData. Its type differs from
     * ShiftReportDataModel, which getShiftReportData emits, so the two results are not
     * interchangeable.
     */
    override fun queryShiftData(params: QueryShiftDataParams): Observable<ShiftDataLstModel>
            = context.buildCloudQueryShiftData(params)

    /**
     * Sends UpdateServiceFeatureParams to buildCloudUpdateServiceFeatures and emits
     * ServiceFeaturesModel. The method is named control while the builder is named update, so
     * trace it by this mapping.
     */
    override fun controlServiceFeatures(params: UpdateServiceFeatureParams): Observable<ServiceFeaturesModel>
            = context.buildCloudUpdateServiceFeatures(params)

    /**
     * Forwards YunTestParams to buildCloudYunTestObservable and emits YunTestModel, with no
     * handling of its own around the result.
     */
    override fun yunServiceTest(params: YunTestParams): Observable<YunTestModel>
            = context.buildCloudYunTestObservable(params)

    /**
     * Takes no arguments and emits a Boolean, so everything it acts on comes from the builder and
     * the context. It is separate from printerContent, which takes PrinterContentParams and emits
     * a List of PrintContentModel.
     */
    override fun printFormat(): Observable<Boolean>
            = context.buildCloudPrintFormatObservable()

    /**
     * Emits only a Boolean. A false value and an error signal are different outcomes, and this
     * class turns neither into the other, so subscribers must handle both.
     */
    override fun cancelDelivery(params: CancelDeliveryParams): Observable<Boolean>
            = context.buildCloudCancelDelivery(params)

    /**
     * Emits a BatchCancelUnpaidOrderModel rather than a Boolean. The batch outcome therefore comes
     * back as a model object, whose contents are defined by that model and the builder.
     */
    override fun batchCancelUnpaidOrder(params: BatchCancelUnpaidOrderParams): Observable<BatchCancelUnpaidOrderModel>
            = context.buildCloudBatchCancelUnpaidOrder(params)

    /**
     * Accepts a nullable CacheStrategy and forwards null unchanged, as the other base-data getters
     * do. What null means is decided by buildCloudGetDeviceParamsObservable. It emits a List of
     * DeviceParamsModel.
     */
    override fun getDeviceParams(cacheStrategy: CacheStrategy?): Observable<List<DeviceParamsModel>>
            = context.buildCloudGetDeviceParamsObservable(cacheStrategy)

    /**
     * Emits VoucherModel, the same type as voucherPay, so a query result and a payment result can
     * share one handler. It takes VoucherQueryParams.
     */
    override fun voucherQuery(params: VoucherQueryParams): Observable<VoucherModel>
            = context.buildCloudVoucherQueryObservable(params)

    /**
     * Sends VoucherPayParams to buildCloudVoucherPayObservable. Its result type matches
     * voucherQuery, so it returns a VoucherModel rather than an updated OrderModel.
     */
    override fun voucherPay(params: VoucherPayParams): Observable<VoucherModel>
            = context.buildCloudVoucherPayObservable(params)

    /**
     * Emits PrepareConsumeModel, as prepareMtConsume does. The two take different params types,
     * PrepareConsumeParams and MtPrepareConsumeParams, and call different builders from the
     * promotion group package.
     */
    override fun prepareConsume(params: PrepareConsumeParams): Observable<PrepareConsumeModel>
            = context.buildCloudPrepareConsumeObservable(params)

    /**
     * Calls buildCloudMTPrepareConsumeObservable. The builder spells MT in capitals while the
     * params type and method use Mt, so match the exact case when searching.
     */
    override fun prepareMtConsume(params: MtPrepareConsumeParams): Observable<PrepareConsumeModel>
            = context.buildCloudMTPrepareConsumeObservable(params)

    /**
     * Emits a List of ThirdPartyVerifyModel. mtVerity below emits a single OrderModel instead, so
     * code that consumes one result cannot take the other.
     */
    override fun thirdPartyVerity(params: ThirdPartyVerifyParams): Observable<List<ThirdPartyVerifyModel>>
            = context.buildCloudThirdPartyVerifyObservable(params)

    /**
     * Takes MtVerifyParams and emits an OrderModel, the same result type as the order-changing
     * calls, rather than a verify model.
     */
    override fun mtVerity(params: MtVerifyParams): Observable<OrderModel>
            = context.buildCloudMtVerifyObservable(params)

    /**
     * Takes no arguments and emits TokenModel through buildCloudGetBaiduTokenObservable from the
     * bdface package.
     */
    override fun getBaiduToken(): Observable<TokenModel>
            = context.buildCloudGetBaiduTokenObservable()

    /**
     * Emits the same TokenModel as getBaiduToken but takes GetTokenParams, and its builder comes
     * from the facedetect token package.
     */
    override fun getToken(params: GetTokenParams): Observable<TokenModel>
            = context.buildCloudGetTokenObservable(params)

    /**
     * Emits AddFaceModel, while updateFace, deleteFace and deleteUser emit only a Boolean. All of
     * these, plus getGroupList and searchFace, use builders from the facedetect faceset and search
     * packages.
     */
    override fun addFace(params: AddFaceParams): Observable<AddFaceModel>
            = context.buildCloudAddFaceObservable(params)

    /**
     * Sends UpdateFaceParams to buildCloudUpdateFaceObservable. The Boolean result is passed on
     * unchanged; a false result is not turned into an error here.
     */
    override fun updateFace(params: UpdateFaceParams): Observable<Boolean>
            = context.buildCloudUpdateFaceObservable(params)

    /**
     * Takes DeleteFaceParams. deleteUser below takes DeleteUserParams and calls a different
     * builder, so the two are separate operations even though both return Boolean.
     */
    override fun deleteFace(params: DeleteFaceParams): Observable<Boolean>
            = context.buildCloudDeleteFaceObservable(params)

    /**
     * Forwards DeleteUserParams to buildCloudDeleteUserObservable and emits a Boolean.
     */
    override fun deleteUser(params: DeleteUserParams): Observable<Boolean>
            = context.buildCloudDeleteUserObservable(params)

    /**
     * Emits a plain List of String through buildCloudGetGroupListObservable. An empty list is
     * forwarded unchanged, with no fallback added.
     */
    override fun getGroupList(params: GetGroupListParams): Observable<List<String>>
            = context.buildCloudGetGroupListObservable(params)

    /**
     * Sends SearchFaceParams to buildCloudSearchFaceObservable from the facedetect search package
     * and emits SearchFaceModel.
     */
    override fun searchFace(params: SearchFaceParams): Observable<SearchFaceModel>
            = context.buildCloudSearchFaceObservable(params)

    /**
     * Emits only a Boolean, while getShopStatus emits a GetShopStatusModel. Reading the state back
     * after a set takes a separate getShopStatus call.
     */
    override fun setShopStatus(params: SetShopStatusParams): Observable<Boolean>
            = context.buildCloudSetShopStatusObservable(params)

    /**
     * Takes no arguments, so the shop whose status is read is determined by the builder and the
     * context.
     */
    override fun getShopStatus(): Observable<GetShopStatusModel>
            = context.buildCloudGetShopStatusObservable()

    /**
     * Uses the deliver subpackage's GetDeliverInfoParams and buildCloudGetDeliverInfoObservable
     * and emits GetDeliverInfoModel. It is distinct from getAuthDeliveryInfo above.
     */
    override fun getDeliverInfo(params: GetDeliverInfoParams): Observable<GetDeliverInfoModel>
            = context.buildCloudGetDeliverInfoObservable(params)

    /**
     * Sends AuthParams to buildCloudAuthObservable from the auth package and emits AuthModel from
     * the platform auth model package.
     */
    override fun auth(params: AuthParams): Observable<AuthModel>
            = context.buildCloudAuthObservable(params)

    /**
     * Calls buildCloudgetByWechatPayCodeObservable, whose name has a lowercase g after Cloud, so
     * match it exactly. It emits the same List of MemberCardLstModel as getMemberLst.
     */
    override fun getByWechatPayCode(params: GetByWechatPayCodeParams): Observable<List<MemberCardLstModel>>
            = context.buildCloudgetByWechatPayCodeObservable(params)

    /**
     * Emits one GetPromotionLstModel object, not a Kotlin List, even though the name ends in Lst.
     */
    override fun getPromotionLst(params: GetPromotionLstParams): Observable<GetPromotionLstModel>
            = context.buildCloudGetPromotionLstObservable(params)

    /**
     * Calls buildCloudSetSetOrderTypeObservable, whose name repeats Set, and emits a Boolean for
     * the SetOrderTypeParams given.
     */
    override fun setOrderType(params: SetOrderTypeParams): Observable<Boolean>
            = context.buildCloudSetSetOrderTypeObservable(params)

    /**
     * Forwards AddOperationLogParams to buildCloudAddOperationLog and emits a Boolean. It is the
     * write side paired with queryOperationLog.
     */
    override fun addOperationLog(params: AddOperationLogParams): Observable<Boolean>
            = context.buildCloudAddOperationLog(params)

    /**
     * Sends GetWxFacePayAuthInfoParams to buildCloudGetWxFacePayAuthInfo from the facedetect
     * wxface package and emits WxFacePayModel.
     */
    override fun getWxFacePayAuthInfo(params: GetWxFacePayAuthInfoParams): Observable<WxFacePayModel>
            = context.buildCloudGetWxFacePayAuthInfo(params)

    /**
     * Sends BatchMakeInvoiceParams to buildCloudBatchMakeInvoice and emits BatchMakeInvoiceModel.
     * The other invoice calls below take their own params types.
     */
    override fun batchMakeInvoice(params: BatchMakeInvoiceParams): Observable<BatchMakeInvoiceModel>
            = context.buildCloudBatchMakeInvoice(params)

    /**
     * The method name ends in Record, but it calls buildCloudQueryMakeInvoice and emits
     * QueryMakeInvoiceModel.
     */
    override fun queryMakeInvoiceRecord(params: QueryMakeInvoiceParams): Observable<QueryMakeInvoiceModel>
            = context.buildCloudQueryMakeInvoice(params)

    /**
     * Maps queryFailedMakeInvoiceInfo onto buildCloudQueryFailedInvoice. The builder name drops
     * Make and Info, and it emits QueryFailedMakeInvoiceModel.
     */
    override fun queryFailedMakeInvoiceInfo(params: QueryFailedMakeInvoiceParams): Observable<QueryFailedMakeInvoiceModel>
            = context.buildCloudQueryFailedInvoice(params)

    /**
     * Sends RetryMakeInvoiceParams to buildCloudRetryMakeInvoice and emits RetryMakeInvoiceModel
     * rather than a Boolean.
     */
    override fun retryMakeInvoice(params: RetryMakeInvoiceParams): Observable<RetryMakeInvoiceModel>
            = context.buildCloudRetryMakeInvoice(params)

    /**
     * The parameter here is named orderParams, so named-argument calls made through OnlineService
     * must use that name. It emits a Boolean from buildCloudDeleteOrder.
     */
    override fun deleteOrder(orderParams: DeleteOrderParams): Observable<Boolean>
            = context.buildCloudDeleteOrder(orderParams)

    /**
     * Takes TasteAndMakingMethodParams from the basedata package and emits
     * GetTasteAndMakingMethodModel from the soldoutfood model package.
     */
    override fun tasteAndMakingMethod(params: TasteAndMakingMethodParams): Observable<GetTasteAndMakingMethodModel>
            = context.buildCloudTasteAndMakingMethodObservable(params)

    /**
     * Despite the Observable suffix in its name, the method works like the others:
     * PartRefundPaySetParams go to buildCloudPartRefundOrderObservable and an OrderModel comes
     * back.
     */
    override fun partRefundOrderObservable(params: PartRefundPaySetParams): Observable<OrderModel>
            = context.buildCloudPartRefundOrderObservable(params)

    /**
     * Sends MemberDeductPointParams to buildCloudMemberDeductPointObservable and emits only a
     * Boolean, unlike memberDeductMoney, which emits a model.
     */
    override fun deductPoint(params: MemberDeductPointParams): Observable<Boolean>
            = context.buildCloudMemberDeductPointObservable(params)

    /**
     * Emits MemberQueryCardInvoiceValueModel through buildCloudMemberQueryCardInvoiceObservable.
     * The builder name leaves out Value.
     */
    override fun queryCardInvoiceValue(params: MemberQueryCardInvoiceValueParams): Observable<MemberQueryCardInvoiceValueModel>
            = context.buildCloudMemberQueryCardInvoiceObservable(params)

    /**
     * Sends MemberOutInvoiceParams to buildCloudMemberOutInvoiceObservable and emits a Boolean. It
     * is separate from the order invoice calls above.
     */
    override fun outInvoice(params: MemberOutInvoiceParams): Observable<Boolean>
            = context.buildCloudMemberOutInvoiceObservable(params)

    /**
     * Uses MemberChangeCardPwdParams and buildCloudChangeCardPwdObservable. It is a different path
     * from modifyPwd near the top, which takes ModifyPwdParams.
     */
    override fun changeCardPwd(params: MemberChangeCardPwdParams): Observable<Boolean>
            = context.buildCloudChangeCardPwdObservable(params)

    /**
     * Sends MemberMoneyTransferParams to buildCloudMemberMoneyTransferObservable and emits a
     * Boolean.
     */
    override fun moneyTransfer(params: MemberMoneyTransferParams): Observable<Boolean>
            = context.buildCloudMemberMoneyTransferObservable(params)

    /**
     * The only method taking a raw Map of String to String instead of a params class. The map is
     * handed to buildTableOperationObservable as given, so its keys and values are defined
     * entirely by that builder.
     */
    override fun tableOperation(params: Map<String, String>): Observable<TableOperationResponse>
            = context.buildTableOperationObservable(params)

    /**
     * Emits a List of TrdGiftCardLstModel; an empty list is forwarded unchanged.
     */
    override fun queryTrdGiftCardLst(params: TrdGiftCardLstParams): Observable<List<TrdGiftCardLstModel>>
            = context.buildCloudTrdGiftCardLstObservable(params)

    /**
     * Emits an OrderModel, the same result type as orderPaySet and angJieCardOrderPaySet, for the
     * TrdGiftCardDeductParams given.
     */
    override fun trdGiftCardDeduct(params: TrdGiftCardDeductParams): Observable<OrderModel>
            = context.buildCloudTrdGiftCardDeductObservable(params)

    /**
     * Emits a real List of CouponRecordLstModel, unlike the other report queries, which emit a
     * single list-model object.
     */
    override fun couponRecord(params: CouponRecordParams): Observable<List<CouponRecordLstModel>>
            = context.buildCloudCouponRecord(params)

    /**
     * Uses BillTakeFoodParams and a builder from the kds package and emits a Boolean. It is
     * separate from confirmTakeout, which emits ConfirmTakeoutModel.
     */
    override fun billTakeFood(params: BillTakeFoodParams): Observable<Boolean>
            = context.buildCloudBillTakeFood(params)

    /**
     * ReportMsgParams comes from the data shopapi entity package rather than a core service
     * package. The builder is imported from the oray service package and emits a Boolean.
     */
    override fun reportMsg(params: ReportMsgParams): Observable<Boolean>
            = context.buildCloudReportMsgObservable(params)

    /**
     * Sends MemberQueryTransDetailsByTransIdParams to
     * buildCloudQueryTransDetailByTransIDObservable and emits
     * MemberQueryTransDetailByTransIdModel. Note that the params name has Details and the model
     * has Detail.
     */
    override fun queryTransDetailByTransID(params: MemberQueryTransDetailsByTransIdParams): Observable<MemberQueryTransDetailByTransIdModel>
            = context.buildCloudQueryTransDetailByTransIDObservable(params)

    /**
     * Sends MemberRechargeRefundParams to buildCloudRechargeRefundObservable and emits a Boolean,
     * not a model.
     */
    override fun rechargeRefund(params: MemberRechargeRefundParams): Observable<Boolean>
            = context.buildCloudRechargeRefundObservable(params)

    /**
     * Its builder, buildCloudQueryAngJieCardObservable, is imported from the member ajk model
     * package rather than a service package, while QueryAngJieCardParams comes from the service
     * ajk package.
     */
    override fun queryAngJieCard(params: QueryAngJieCardParams): Observable<QueryAngJieCardModel>
            = context.buildCloudQueryAngJieCardObservable(params)

    /**
     * Emits an OrderModel, as orderPaySet does, but takes AngJieCardOrderPaySetParams and calls
     * its own builder from the payset package.
     */
    override fun angJieCardOrderPaySet(params: AngJieCardOrderPaySetParams): Observable<OrderModel>
            = context.buildCloudAngJieCardOrderPaySetObservable(params)

    /**
     * Takes no arguments and emits EquityAccountModel from buildCloudEquityAccountObservable in
     * the recvorder package.
     */
    override fun equityAccount(): Observable<EquityAccountModel>
            = context.buildCloudEquityAccountObservable()

    /**
     * Emits a List of CallScreenOrderModel using GetLocalOrderCallScreenLstParams. It differs in
     * both params and element type from getLocalOrderLst, which emits OrderModel items.
     */
    override fun getOrderCallScreen(params: GetLocalOrderCallScreenLstParams): Observable<List<CallScreenOrderModel>>
            = context.buildCloudGetLocalOrderCallScreenLstObservable(params)
}
