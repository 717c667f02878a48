package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import android.app.Application
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.appContext
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllowScanPay
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkQrCodeEnabled
import com.pelvatix.mendianbao.v3.base.util.getQrCodeType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.pelvatix.mendianbao.v3.core.service.basedata.SetSoldoutParams
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.RequestQrCodeParams
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.SubmitQrCodeParams
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.TradeSouceType
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.shop.ABCPTradeModel
import com.pelvatix.mendianbao.v3.abcp.shop.abcp_show_food_list
import com.pelvatix.mendianbao.v3.abcp.shop.abcp_show_shop_info
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowChangeUnit
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowRequirement
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodSoldout
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.service.food.ChangeFoodUnitParams
import com.pelvatix.mendianbao.v3.core.service.food.flavor.addRecipe
import com.pelvatix.mendianbao.v3.core.service.food.flavor.switchFlavor
import com.pelvatix.mendianbao.v3.core.service.food.toOrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.food.toSetOrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.order.roundpayset.RoundPaySetParams
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.arch.lifecycle.MutableLiveData
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.bill.saveUnCheckOutOrder
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberModifyInfoChangedEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.SingleLiveEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllFoodAllowHold
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllowAppendOrder
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowCancelFree
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowHold
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowServe
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderAllowAddPaySet
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderCanModify
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasFood
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.base.consts.enums.order.CheckoutType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetSoldOutFoodLstCategorizedUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.OrderPaySetUseCase
import com.pelvatix.mendianbao.v3.core.interactor.order.ResultListener
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.service.food.BulkRejectFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.BulkUrgingFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.CancelFreeParams
import com.pelvatix.mendianbao.v3.core.service.food.FreeFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.KitchenPrintFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.ModifyFoodPriceParams
import com.pelvatix.mendianbao.v3.core.service.food.ModifyFoodQuantityParams
import com.pelvatix.mendianbao.v3.core.service.food.RejectFoodParams
import com.pelvatix.mendianbao.v3.core.service.food.UrgingFoodParams
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.QueryOrderPayStatusResultParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.payset.AddPaySubjectParams
import com.pelvatix.mendianbao.v3.core.service.payset.DeletePaySubjectParams
import com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode.QueryQrCodePayResultUseCase
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode
import com.tencent.wxpayface.WxPayFace
import com.tencent.wxpayface.IWxPayfaceCallback
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.CheckOutChangeDialog
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMemberLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetOrderByOrderKeyUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount.DiscountModel
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.TableLockedParams
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.TableLockedUseCase
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.TableLockedResponse
import com.pelvatix.mendianbao.v3.core.service.food.copyWithQuantity
import com.pelvatix.mendianbao.v3.core.service.food.updatePrice
import com.pelvatix.mendianbao.v3.core.service.food.findBatchPosition
import com.pelvatix.mendianbao.v3.core.service.food.toBatchFoodModel
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.service.order.discount.QueryDiscountParams
import com.pelvatix.mendianbao.v3.core.service.payset.DefaultPaySubjects
import com.pelvatix.mendianbao.v3.core.service.printer.PrinterContentParams
import com.pelvatix.mendianbao.v3.core.service.promotion.cancel.CancelPromotionV2Params
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberCardDeductMoneyUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionResult
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.MtVerifyUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.PromotionExcuteV2UseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk.AngJieCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.PrepareConsumeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.ThirdPartyVerifyModel
import com.pelvatix.mendianbao.v3.core.service.member.ajk.QueryAngJieCardParams
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardDeductParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetByWechatPayCodeParams
import com.pelvatix.mendianbao.v3.core.service.order.fastpay.FastPayParams
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.UpdateOrderHeadParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.toSubmitOrderParam
import com.pelvatix.mendianbao.v3.core.service.payset.AngJieCardOrderPaySetParams
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionExcuteV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtPrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.PrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.ThirdPartyVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.reset.ResetPromotionV2Params
import com.pelvatix.mendianbao.v3.core.service.order.partrefund.PartRefundPaySetParams
import java.util.UUID
import java.util.concurrent.TimeoutException

/**
 * Holds the order being placed on the order page and runs every change of it through the core use
 * cases. Each result replaces the current order and is published as an OrderChangedEvent.
 */
class OrderViewModel(application: Application, val service: CoreService) :
    BaseRequestAndroidViewModel(application) {

    val handler = Handler(Looper.getMainLooper())

    //region use cases
    internal val orderPaySetUseCase = service.create(::OrderPaySetUseCase)
    private val submitOrderUseCase = service.create(SubmitOrderUseCaseFactory)
    private val foodOperationUseCase = service.create(OrderViewModelFoodOperationUseCase)
    private val clearFoodUseCase = service.create(OrderViewModelClearFoodUseCase)
    private val getOrderByOrderKeyUseCase = service.create(::GetOrderByOrderKeyUseCase)
    private val getMemberLstUseCase = service.create(::GetMemberLstUseCase)
    private val queryDiscountUseCase = service.create(QueryDiscountUseCaseConstructor)
    private val printerContentUseCase = service.create(PrinterContentUseCaseConstructor)
    private val cancelFoodPromotionUseCase = service.create(CancelPromotionV2UseCaseRef)
    private val queryQrCodePayResultUseCase = service.create(::QueryQrCodePayResultUseCase)
    private val changeFoodUnitUseCase = service.create(ChangeFoodUnitUseCaseRef)
    private val roundOrderPaySetUseCase = service.create(RoundOrderPaySetUseCaseFactory)
    private val requestQrCodeUseCase = service.create(RequestQrCodeUseCaseFactory)
    private val submitQrCodeUseCase = service.create(SubmitQrCodeUseCaseFactory)
    private val setSoldOutUseCase = service.create(SetSoldOutUseCaseFactory)
    private val getSoldOutUseCase = service.create(::GetSoldOutFoodLstCategorizedUseCase)
    private val executeV2UseCase = service.create(CompositeQueryPromotionUseCaseConstructor)
    private val promotionExcuteV2UseCase = service.create(::PromotionExcuteV2UseCase)
    private val excuteByPromotionV2UseCase = service.create(ExcuteByPromotionV2UseCaseConstructor)
    private val resetPromotionV2UseCase = service.create(ResetPromotionV2UseCaseFactory)
    private val thirdPartyVerifyUseCase = service.create(ThirdPartyVerifyUseCaseFactory)
    private val prepareConsumeUseCase = service.create(PrepareConsumeUseCaseConstructor)
    private val mtPrepareConsumeUseCase = service.create(MtPrepareConsumeUseCaseConstructor)
    private val mtVerifyUseCase = service.create(::MtVerifyUseCase)
    private val updateOrderHeadUseCase = service.create(UpdateOrderHeadUseCaseCtor)
    private val getByWeChatPayCodeUseCase = service.create(OrderViewModelGetByWeChatPayCodeUseCase)
    private val deductMoneyUseCase = service.create(OrderViewModelDeductMoneyUseCase)
    private val fastPayUseCase = service.create(OrderViewModelFastPayUseCase)
    private val queryAngJieCardUseCase = service.create(QueryAngJieCardUseCaseConstructor)
    private val angJieCardOrderPaySetUseCase = service.create(AngJieCardOrderPaySetUseCaseRef)
    private val trdGiftCardDeductUseCase = service.create(TrdGiftCardDeductUseCaseFactory)
    private val partRefundPaySetUseCase = service.create(PartRefundPaySetUseCaseConstructor)
    private val tableLockedUseCase = service.create(::TableLockedUseCase)
    //endregion

    //region state
    private val order = MutableLiveData<OrderModel>()
    private var mCurrentOrder: OrderModel = buildNewOrder()

    /** The order on the page; never null, a new empty order until one is set. */
    @get:JvmName("currentOrderGetter")
    val currentOrder: OrderModel
        get() = mCurrentOrder

    @get:JvmName("orderValueGetter")
    val orderValue: OrderModel
        get() = mCurrentOrder

    fun getOrderValue(): OrderModel = mCurrentOrder

    fun getCurrentOrder(): OrderModel = mCurrentOrder

    /** 反结账: true while a checked-out order is reopened for changes. */
    @get:JvmName("isFjzLiveData")
    val isFjz = MutableLiveData<Boolean>().apply { value = false }

    fun isFjz(): MutableLiveData<Boolean> = isFjz

    @get:JvmName("fjzValueGetter")
    val fjzValue: Boolean
        get() = isFjz.value ?: false

    fun getFjzValue(): Boolean = fjzValue

    /** The member card chosen for the order, or null. */
    var memberValue: MemberCardLstModel? = null

    @set:JvmName("memberSetter")
    var member: MemberCardLstModel?
        get() = memberValue
        set(value) {
            memberValue = value
            existMemberCard.value = value
        }

    fun setMember(card: MemberCardLstModel?) {
        member = card
    }

    @get:JvmName("currentTableGetter")
    @set:JvmName("currentTableSetter")
    var currentTable: TableStatusModel? = null

    fun getCurrentTable(): TableStatusModel? = currentTable

    /**
     * Enters the table: locks it for this device (taking over the lock the table map saw), puts
     * its order on the page, then runs onEntered.
     */
    fun setCurrentTable(table: TableStatusModel?, onEntered: (() -> Unit)? = null) {
        currentTable = table
        if (table == null) return
        tableLockedUseCase.execute(object : RequestObserver<TableLockedResponse>(this) {
            override fun onNext(data: TableLockedResponse) {
                super.onNext(data)
                if (table.saasOrderKey.isEmpty()) {
                    newOrder()
                    onEntered?.invoke()
                    return
                }
                getOrderByOrderKey(GetOrderByOrderKeyParams(table.saasOrderKey)) { onEntered?.invoke() }
            }
        }, TableLockedParams(table.tableName, table.saasOrderKey, table.lockedBy))
    }

    @set:JvmName("listenOrderPaidMessageSetter")
    var listenOrderPaidMessage = false

    fun setListenOrderPaidMessage(listen: Boolean) {
        listenOrderPaidMessage = listen
    }

    var canSubmitQrCode = true
    var printTaxQRCoede = false
    var hasManualInputTableName = false
    var canRefreshAbcpInfo = true
    //endregion

    //region events
    @get:JvmName("orderChangedEventGetter")
    val orderChangedEvent = MutableLiveData<OrderChangedEvent>()

    fun getOrderChangedEvent(): MutableLiveData<OrderChangedEvent> = orderChangedEvent

    val abcpCheckOutEvent = MutableLiveData<OrderModel>()
    val existMemberCard = MutableLiveData<MemberCardLstModel?>()
    val currentMemberCard = MutableLiveData<MemberCardLstModel?>()
    val executeV2MemberPromotionLstEvent = MutableLiveData<List<ExcuteV2Model>>()

    @get:JvmName("executeV2PromotionLstEventGetter")
    val executeV2PromotionLstEvent = MutableLiveData<List<ExcuteV2Model>>()

    fun getExecuteV2PromotionLstEvent(): MutableLiveData<List<ExcuteV2Model>> = executeV2PromotionLstEvent

    val autoExecuteV2SuccessEvent = SingleLiveEvent<Boolean>()
    private val autoExecuteV2FailedEvent = SingleLiveEvent<Throwable>()

    fun getAutoExecuteV2FailedEvent(): MutableLiveData<Throwable> = autoExecuteV2FailedEvent

    val foodNeedConfirmNumberEvent = MutableLiveData<Int>()

    @get:JvmName("foodSaleTimeChangedEventGetter")
    val foodSaleTimeChangedEvent = MutableLiveData<Boolean>()

    fun getFoodSaleTimeChangedEvent(): MutableLiveData<Boolean> = foodSaleTimeChangedEvent

    val getByWeChatPayCodeMemberLstEvent = MutableLiveData<List<MemberCardLstModel>?>()
    val postModifyInfoEvent = MutableLiveData<MemberModifyInfoChangedEvent>()
    val postVerifyCodeEvent = MutableLiveData<MemberVerifyCodeChangedEvent>()
    val checkoutFailedEvent = MutableLiveData<CheckoutType>()
    val keyBoardShowEvent = MutableLiveData<Boolean>()
    val lastOrderFood = MutableLiveData<OrderFoodModel>()

    @get:JvmName("memberDeductMoneySuccessEventGetter")
    val memberDeductMoneySuccessEvent = SingleLiveEvent<Boolean>()

    fun getMemberDeductMoneySuccessEvent(): MutableLiveData<Boolean> = memberDeductMoneySuccessEvent

    val memberFlashDeductMoneySuccessEvent = SingleLiveEvent<Boolean>()
    val onQuickCashProcessing = MutableLiveData<Boolean>()
    val refresh_abcp_info = MutableLiveData<ABCPRefreshEvent>()
    val secScreenPicEvent = MutableLiveData<FoodModel>()
    val selectOrderFood = MutableLiveData<OrderFoodModel>()
    val soldoutEvent = MutableLiveData<SoldOutFoodBundle>()
    //endregion

    init {
        // The sold-out pages read soldoutEvent only; it starts from the server's current list.
        getSoldOutUseCase.execute(object : DefaultObserver<SoldOutFoodBundle>() {
            override fun onNext(data: SoldOutFoodBundle) = onSoldoutChanged(data)
        }, null)
    }

    override fun onCleared() {
        orderPaySetUseCase.dispose()
        submitOrderUseCase.dispose()
        foodOperationUseCase.dispose()
        clearFoodUseCase.dispose()
        getOrderByOrderKeyUseCase.dispose()
        getMemberLstUseCase.dispose()
        queryDiscountUseCase.dispose()
        printerContentUseCase.dispose()
        cancelFoodPromotionUseCase.dispose()
        queryQrCodePayResultUseCase.dispose()
        changeFoodUnitUseCase.dispose()
        roundOrderPaySetUseCase.dispose()
        requestQrCodeUseCase.dispose()
        submitQrCodeUseCase.dispose()
        setSoldOutUseCase.dispose()
        getSoldOutUseCase.dispose()
        listOf(executeV2UseCase, promotionExcuteV2UseCase, excuteByPromotionV2UseCase, resetPromotionV2UseCase,
            thirdPartyVerifyUseCase, prepareConsumeUseCase, mtPrepareConsumeUseCase, mtVerifyUseCase,
            updateOrderHeadUseCase, getByWeChatPayCodeUseCase, deductMoneyUseCase, fastPayUseCase, queryAngJieCardUseCase,
            angJieCardOrderPaySetUseCase, trdGiftCardDeductUseCase, partRefundPaySetUseCase, tableLockedUseCase).forEach { it.dispose() }
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    //region order
    /** A new, empty order of this device, not yet set on the page. */
    fun buildNewOrder(): OrderModel = OrderModel.create(service, ChannelKey.PAD_P_ORDER)

    /** Replaces the page's order with a new, empty one. */
    fun newOrder() {
        member = null
        hasManualInputTableName = false
        setOrder(buildNewOrder())
    }

    /**
     * Puts the order on the page with its 反结账 flag fjz and publishes it with the event made by
     * payLimitEvent, then calls callback.
     */
    fun setOrder(order: OrderModel, fjz: Boolean = false,
                 payLimitEvent: (OrderModel) -> OrderChangedEvent = ::NewOrderEvent,
                 callback: ((OrderModel) -> Unit)? = null) {
        isFjz.value = fjz
        updateOrder(order, payLimitEvent(order))
        callback?.invoke(order)
    }

    /** The order left unfinished is recorded, so the next home start can put it back (saveUnCheckOutOrder). */
    private fun updateOrder(order: OrderModel, event: OrderChangedEvent) {
        mCurrentOrder = order
        this.order.value = order
        service.soldOutManager.resetPendingFoodQuantity(order)
        order.saveUnCheckOutOrder(event, fjzValue)
        orderChangedEvent.value = event
    }

    fun saveOrder(onSuccess: ((OrderModel) -> Unit)?) {
        submitOrderUseCase.execute(OrderChangedObserver(::SaveOrderEvent, onSuccess),
            SubmitOrderParams.forSave(orderValue, fjzValue))
    }

    fun bulkSaveOrder(onSuccess: ((OrderModel) -> Unit)? = null) {
        submitOrderUseCase.execute(OrderChangedObserver(BulkSaveOrderRef, onSuccess),
            SubmitOrderParams.forSave(orderValue, fjzValue))
    }

    fun submitOrder(onSuccess: ((OrderModel) -> Unit)? = null) {
        submitOrderUseCase.execute(OrderChangedObserver(::SubmitOrderEvent, onSuccess),
            SubmitOrderParams.forSubmit(orderValue, fjzValue))
    }

    fun appendOrder(onSuccess: ((OrderModel) -> Unit)? = null) {
        if (!checkAllowAppendOrder()) return
        submitOrderUseCase.execute(OrderChangedObserver(AppendOrderRef, onSuccess),
            SubmitOrderParams.forAppend(orderValue, fjzValue))
    }

    fun disposeOrder(reason: String = "", onSuccess: ((OrderModel) -> Unit)? = null) {
        submitOrderUseCase.execute(OrderChangedObserver(OrderViewModelDisposeOrder, onSuccess),
            SubmitOrderParams.forDispose(orderValue, reason))
    }

    fun disposeOrder(onSuccess: ((OrderModel) -> Unit)?) = disposeOrder("", onSuccess)

    fun checkout(onError: ((Throwable) -> Unit)? = null, onSuccess: ((OrderModel) -> Unit)? = null) {
        val pageSize = service.printerManager.getPrinterPageSize(orderValue.orderSubType)
        submitOrderUseCase.execute(OrderChangedObserver(CheckoutRef, onSuccess, onError),
            SubmitOrderParams.forCheckout(orderValue, pageSize, fjzValue))
    }

    fun checkout(onSuccess: (OrderModel) -> Unit) = checkout(null, onSuccess)

    //region checkout page
    /** Errors of the promotion requests go here when set, else to error. */
    private var onPromotionErrorListener: ((Throwable) -> Unit)? = null

    fun setOnPromotionErrorListener(listener: (Throwable) -> Unit) {
        onPromotionErrorListener = listener
    }

    /** Saves the order when needed, then publishes the bill promotions it can take (activityautoexecution 0). */
    fun executeV2() {
        executeV2UseCase.execute(CompositeQueryPromotionObserver(),
            CompositeQueryPromotionUseCase.Params.forBillPromotion(orderValue, fjzValue))
    }

    /** As executeV2, but the server executes the promotions itself; the order is then read again. */
    fun autoExecuteV2() {
        executeV2UseCase.execute(CompositeQueryPromotionObserver({ autoExecuteV2FailedEvent.value = it }) {
            autoExecuteV2SuccessEvent.value = true
            getCurrentOrderByOrderKey()
        }, CompositeQueryPromotionUseCase.Params.forBillPromotion(orderValue, fjzValue, 1))
    }

    /** Publishes the promotions found; an order saved on the way goes on the page first. */
    private inner class CompositeQueryPromotionObserver(
        private val onError: ((Throwable) -> Unit)? = onPromotionErrorListener,
        private val onSuccess: (() -> Unit)? = null
    ) : RequestObserver<CompositeQueryPromotionResult>(this@OrderViewModel) {
        override fun onNext(data: CompositeQueryPromotionResult) {
            super.onNext(data)
            data.order?.let { updateOrder(it, SaveOrderEvent(it)) }
            executeV2PromotionLstEvent.value = data.promotions
            onSuccess?.invoke()
        }

        override fun onError(throwable: Throwable) {
            val handler = onError ?: return super.onError(throwable)
            loading.value = false
            handler(throwable)
        }
    }

    /** Publishes the promotions (coupons) that params finds to executeV2MemberPromotionLstEvent. */
    fun executeV2(params: PromotionExcuteV2Params, onError: ((Throwable) -> Unit)? = null) {
        promotionExcuteV2UseCase.execute(object : RequestObserver<List<ExcuteV2Model>>(this) {
            override fun onNext(data: List<ExcuteV2Model>) {
                super.onNext(data)
                executeV2MemberPromotionLstEvent.value = data
            }

            override fun onError(throwable: Throwable) {
                if (onError == null) super.onError(throwable) else { loading.value = false; onError(throwable) }
            }
        }, params)
    }

    /** The member promotions of the card on this order. */
    fun memberExecuteV2(card: MemberCardLstModel?) {
        executeV2(PromotionExcuteV2Params.ParamMemberPromotion(orderValue, card, fjzValue))
    }

    fun executeMyPromotionV2(params: ExcuteByPromotionV2Params, onError: ((Throwable) -> Unit)? = null) {
        excuteByPromotionV2UseCase.execute(OrderChangedObserver(OrderViewModelExecuteMyPromotionV2, null,
            onError ?: onPromotionErrorListener), params)
    }

    fun resetPromotion() {
        resetPromotionV2UseCase.execute(OrderChangedObserver(ResetPromotionEventFactory, null, onPromotionErrorListener),
            ResetPromotionV2Params.forReset(orderValue, fjzValue))
    }

    /** Verifies the third-party coupons, then executes the promotion they pay for. */
    fun orderThirdPartyVerify(verifyParams: ThirdPartyVerifyParams, executeParams: ExcuteByPromotionV2Params) {
        thirdPartyVerifyUseCase.execute(object : RequestObserver<List<ThirdPartyVerifyModel>>(this) {
            override fun onNext(data: List<ThirdPartyVerifyModel>) {
                super.onNext(data)
                executeMyPromotionV2(executeParams)
            }
        }, verifyParams)
    }

    fun orderPrepareConsume(params: PrepareConsumeParams, observer: DefaultObserver<PrepareConsumeModel>) {
        prepareConsumeUseCase.execute(observer, params)
    }

    fun prepareMtConsume(params: MtPrepareConsumeParams, observer: DefaultObserver<PrepareConsumeModel>) {
        mtPrepareConsumeUseCase.execute(observer, params)
    }

    fun mtVerify(params: MtVerifyParams) {
        mtVerifyUseCase.execute(OrderChangedObserver(::ExcuteByPromotionGroupEvent), params)
    }

    /** Reads the page's order again from the server. */
    fun getCurrentOrderByOrderKey() {
        getOrderByOrderKey(GetOrderByOrderKeyParams(orderValue.saasOrderKey, isFjz = fjzValue))
    }

    /** Puts the card (none: takes it off) on the order head. */
    fun updateOrderHeadCard(card: MemberCardLstModel? = null, onSuccess: ((OrderModel) -> Unit)? = null) {
        updateOrderHeadUseCase.execute(OrderChangedObserver(UpdateOrderHeadCardEventCtor, onSuccess),
            UpdateOrderHeadParams(orderValue, cardNO = card?.cardNO.orEmpty(), cardID = card?.cardID.orEmpty(), fjz = fjzValue))
    }

    /** The chosen card becomes the order's member once it is on the order head. */
    fun memberCardSelectedEvent(card: MemberCardLstModel, onSuccess: () -> Unit) {
        updateOrderHeadCard(card) {
            member = card
            onSuccess()
        }
    }

    /**
     * Loads the member of the order's card number when the page has none or another one (always
     * when force is set), then runs onSuccess.
     */
    fun resetMemberInfoByCardNo(force: Boolean = false, onSuccess: () -> Unit = ResetMemberInfoByCardNoAction) {
        val cardNo = orderValue.cardNo
        if (cardNo.isNullOrEmpty() || (!force && member?.cardNO == cardNo)) return
        getMemberLstUseCase.execute(object : RequestObserver<List<MemberCardLstModel?>>(this) {
            override fun onNext(data: List<MemberCardLstModel?>) {
                super.onNext(data)
                member = data.firstOrNull { it?.cardNO == cardNo } ?: data.firstOrNull()
                onSuccess()
            }
        }, GetMemberLstParams(cardNoOrMobile = cardNo, saasOrderKey = orderValue.saasOrderKey))
    }

    /** Looks the customer's pay code up as a member card, publishes the cards found, then runs action. */
    fun getByWeChatPayCode(authCode: String, action: () -> Unit) {
        getByWeChatPayCodeUseCase.execute(object : RequestObserver<List<MemberCardLstModel?>>(this) {
            override fun onNext(data: List<MemberCardLstModel?>) {
                super.onNext(data)
                getByWeChatPayCodeMemberLstEvent.value = data.filterNotNull()
                action()
            }

            override fun onError(throwable: Throwable) {
                // Not a member's code: the payment goes on without one.
                Timber.w(throwable, "getByWeChatPayCode()")
                loading.value = false
                action()
            }
        }, GetByWechatPayCodeParams(authCode))
    }

    /** Order food not yet placed (pending or saved) is present. */
    fun isContainsNoLDFood(): Boolean = orderValue.hasPendingOrSavedFood

    /** Prints the pre-checkout bill (预结单) of the order, saved first. */
    fun printPreCheckout() {
        updateOrderToServer {
            printerContentUseCase.execute(object : RequestObserver<List<PrintContentModel>>(this) {},
                PrinterContentParams(it, PrinterContentParams.Type.YJZD, service.printerManager.getPrinterPageSize(it.orderSubType)))
        }
    }

    /**
     * Deducts the member's balance and points, reads the order (now paid by the card) again and
     * hands the deduction to onSuccess. The deduction not answered within timeout ms is reported
     * as an error.
     */
    fun memberAutoCheckout(card: MemberCardLstModel?, dynamicPWD: String = "", cardPWD: String = "",
                           paidBalance: String = "", paidPoint: String = "", timeout: Long = 0,
                           onSuccess: ((MemberDeductMoneyModel) -> Unit)? = null) {
        val observer = MemberAutoCheckoutObserver(onSuccess)
        var answered = false
        deductMoneyUseCase.execute(object : RequestObserver<MemberDeductMoneyModel>(this) {
            override fun onNext(data: MemberDeductMoneyModel) {
                super.onNext(data)
                answered = true
                memberDeductMoneySuccessEvent.value = true
                getOrderByOrderKeyUseCase.execute(OrderChangedObserver(OrderPaySetEventConstructor,
                    MemberAutoCheckoutOnNext(observer, data)), GetOrderByOrderKeyParams(orderValue.saasOrderKey, isFjz = fjzValue))
            }

            override fun onError(throwable: Throwable) {
                answered = true
                super.onError(throwable)
            }
        }, MemberCardDeductMoneyUseCase.Param.forParams(card, orderValue, dynamicPWD, cardPWD, paidBalance, paidPoint))
        if (timeout > 0) handler.postDelayed({
            if (!answered) {
                deductMoneyUseCase.dispose()
                loading.value = false
                publishError(TimeoutException(getString(R.string.c_request_timeout)))
            }
        }, timeout)
    }

    /** Sends the customer's pay code as a payment of the given type (flash calculator page). */
    fun submitFlashCalculatorQrAuthCode(qrAuthCode: String, qrCodeType: QrCodeType,
                                        onError: ((Throwable) -> Unit)? = null, onSuccess: (QrCodeModel) -> Unit) {
        submitQrAuthCodeOfType(qrAuthCode, qrCodeType, TradeSouceType.OTHER, onError, onSuccess)
    }

    /** Places and pays the order in one go with the member card (快餐下单·支付). */
    fun fastPayWithMemberCard(cardNumber: String, onError: ((Throwable) -> Unit)? = null,
                              onSuccess: ((OrderModel) -> Unit)? = null) {
        val pageSize = service.printerManager.getPrinterPageSize(orderValue.orderSubType)
        fastPayUseCase.execute(OrderChangedObserver(OrderViewModelFastPayWithMemberCard, onSuccess, onError),
            FastPayParams(FastPayParams.SubmitOrderParamsRequest(orderValue.toSubmitOrderParam(pageSize, fjzValue),
                UUID.randomUUID().toString(), if (fjzValue) "FJZ" else "", SubmitOrderParams.ActionType.CHECKOUT.value),
                FastPayParams.CardDetailsRequest(cardNoOrMobile = cardNumber, saasOrderKey = orderValue.saasOrderKey)))
    }

    /** Replaces the page's order with a flash (闪付) order: one temporary food of payAmount. */
    fun createFlashOrder(context: Context?, payAmount: BigDecimal) {
        val order = buildNewOrder().apply { orderSubType = OrderSubType.FLASH }
        order.foodLst.add(OrderFoodModel(foodName = OrderSubType.FLASH.getName(context ?: appContext), price = payAmount,
            total = payAmount, pricingQuantity = BigDecimal.ONE, isTempFood = true))
        member = null
        setOrder(order)
    }

    /** Looks the AngJie card up by its id (strMId) for the pay subject. */
    fun queryAngJieCard(strMId: String, paySubjectKey: String, onError: (Throwable) -> Unit,
                        onSuccess: (List<AngJieCardModel>) -> Unit) {
        queryAngJieCardUseCase.execute(object : RequestObserver<List<AngJieCardModel>>(this) {
            override fun onNext(data: List<AngJieCardModel>) {
                super.onNext(data)
                onSuccess(data)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                onError(throwable)
            }
        }, QueryAngJieCardParams(strMId, paySubjectKey))
    }

    /** Pays amount of the order with the AngJie card. */
    fun angJieCardConsume(card: AngJieCardModel, amount: String, paySubjectKey: String) {
        if (!checkOrderAllowAddPaySet()) return
        angJieCardOrderPaySetUseCase.execute(OrderChangedObserver(AngJieCardConsumeRef),
            AngJieCardOrderPaySetParams.OrderPaySet(strGuid = orderValue.saasOrderKey, strCardNo = card.strCardNo,
                decDeposit = card.decDeposit, strId = UUID.randomUUID().toString(), paySubjectKey = paySubjectKey,
                FJZFlag = fjzValue, hisFLag = "", decPay = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                strUserName = "", strMId = card.strCardMid))
    }

    /** Refunds partRefundPrice of the payment at position (部分退款). */
    fun deletePaySubject(position: Int, partRefundPrice: BigDecimal) {
        val payment = orderValue.payLst.getOrNull(position) ?: return
        if (!checkOrderCanModify()) return
        partRefundPaySetUseCase.execute(OrderChangedObserver(PartRefundPaySetRef),
            PartRefundPaySetParams(orderValue.saasOrderKey, fjzValue, payment.itemID, partRefundPrice.toPlainString(), ""))
    }

    /** 礼品卡抵扣 */
    fun trdGiftCardDeduct(params: TrdGiftCardDeductParams) {
        trdGiftCardDeductUseCase.execute(OrderChangedObserver(TrdGiftCardDeductEventFactory), params)
    }
    //endregion

    /**
     * Quick mode saves pending food; otherwise pending or saved food is submitted; with neither the
     * order is passed on unchanged.
     */
    fun updateOrderToServer(onSuccess: ((OrderModel) -> Unit)? = null) {
        val shouldSave = service.basicData.shopParam.kitchenPrintQuickModeAfterCheckouted
        when {
            shouldSave && orderValue.hasPendingFood -> saveOrder(onSuccess)
            !shouldSave && orderValue.hasPendingOrSavedFood -> submitOrder(onSuccess)
            else -> onSuccess?.invoke(orderValue)
        }
    }

    /** Sends the flash (quick pay) order's foods to the server, then runs action with the order. */
    fun updateFlashOrderToServer(action: (OrderModel) -> Unit) {
        updateOrderToServer(action)
    }

    /** Takes the member card off the order page. */
    fun cancelMemberCard() {
        member = null
        currentMemberCard.value = null
    }

    fun clearFood() {
        if (!checkOrderCanModify()) return
        clearFoodUseCase.execute(OrderChangedObserver(OrderViewModelClearFood), OrderParams(orderValue, fjzValue))
    }
    //endregion

    //region food
    fun freeFood(food: OrderFoodModel, quantity: BigDecimal, remark: String) {
        foodOperationUseCase.execute(OrderChangedObserver({ FreeFoodEvent(it, food) }),
            FreeFoodParams(orderValue, food, quantity, remark, fjzValue))
    }

    fun cancelFree(food: OrderFoodModel) {
        if (!checkFoodAllowCancelFree(food)) return
        foodOperationUseCase.execute(OrderChangedObserver({ CancelFreeFoodEvent(it, food) }),
            CancelFreeParams(orderValue, food, fjzValue))
    }

    fun rejectFood(food: OrderFoodModel, quantity: BigDecimal, remark: String) {
        foodOperationUseCase.execute(OrderChangedObserver({ RejectFoodEvent(it, food) }),
            RejectFoodParams(orderValue, food, quantity, remark, fjzValue))
    }

    fun bulkRejectFood(foods: List<OrderFoodModel>, remark: String = "") {
        if (foods.isEmpty()) return
        foodOperationUseCase.execute(OrderChangedObserver(::FoodOperationEvent),
            BulkRejectFoodParams(orderValue, foods, remark, fjzValue))
    }

    fun modifyFoodPrice(food: OrderFoodModel, price: BigDecimal, remark: String) {
        foodOperationUseCase.execute(OrderChangedObserver(::ModifyFoodPriceEvent),
            ModifyFoodPriceParams(orderValue, food, price, remark, fjzValue))
    }

    fun modifyFoodQuantity(food: OrderFoodModel, quantity: BigDecimal, confirm: Boolean = true) {
        foodOperationUseCase.execute(OrderChangedObserver(::ModifyFoodQuantityEvent),
            ModifyFoodQuantityParams(orderValue, food, quantity, "", fjzValue, confirm))
    }

    fun urgingFood(food: OrderFoodModel) {
        foodOperationUseCase.execute(OrderChangedObserver(::FoodOperationEvent),
            UrgingFoodParams(orderValue, food, fjzValue))
    }

    fun bulkUrgingFood(foods: List<OrderFoodModel>) {
        if (foods.isEmpty()) return
        foodOperationUseCase.execute(OrderChangedObserver(::FoodOperationEvent),
            BulkUrgingFoodParams(orderValue, foods, fjzValue))
    }

    /** Serving is sent as an urging request once the serve check passes. */
    fun serveFood(food: OrderFoodModel) {
        if (!checkFoodAllowServe(food)) return
        urgingFood(food)
    }

    fun kitchenPrintFood(food: OrderFoodModel) {
        foodOperationUseCase.execute(OrderChangedObserver(::KitchenPrintFoodEvent),
            KitchenPrintFoodParams(orderValue, food, fjzValue))
    }

    /** Holding only marks pending or saved food as waiting, locally. */
    fun holdFood(food: OrderFoodModel) {
        if (!checkFoodAllowHold(food)) return
        if (food.isPendingOrSavedFood()) {
            food.makeStatus = FoodMakeStatus.WAIT
            orderChangedEvent.value = FoodChangedEvent(orderValue, orderValue.foodLst.indexOf(food))
        }
    }

    fun bulkHoldFood(foods: List<OrderFoodModel>) {
        if (!checkAllFoodAllowHold(foods)) return
        foods.filter { it.isPendingOrSavedFood() }.forEach { it.makeStatus = FoodMakeStatus.WAIT }
        orderChangedEvent.value = FoodOperationEvent(orderValue)
    }
    //endregion

    //region pay
    fun addCash(amount: BigDecimal, autoCheckout: Boolean = false) {
        addPaySubjectInternal(AddPaySubjectParams.addCash(orderValue, amount, fjzValue), autoCheckout)
    }

    fun addBankCard(amount: BigDecimal, autoCheckout: Boolean = false) {
        addPaySubjectInternal(AddPaySubjectParams.addBankCard(orderValue, amount, fjzValue), autoCheckout)
    }

    fun addPaySubject(paySubject: PaySubjectModel, amount: BigDecimal, autoCheckout: Boolean = false) {
        addPaySubjectInternal(AddPaySubjectParams.addPaySubject(orderValue, paySubject, amount, fjzValue), autoCheckout)
    }

    /** The manual record covers the whole unpaid amount at the time of the call. */
    fun addManualRecord(qrCodeType: QrCodeType, autoCheckout: Boolean = false) {
        val paySubject = service.basicData.paySubjectInfo.getManualRecordPaySubjectFor(qrCodeType)
        addPaySubject(paySubject, orderValue.totalUnpaidAmount, autoCheckout)
    }

    /** When autoCheckout is set and nothing is left unpaid, the order is checked out. */
    private fun addPaySubjectInternal(params: AddPaySubjectParams, autoCheckout: Boolean) {
        if (!checkOrderAllowAddPaySet()) return
        orderPaySetUseCase.execute(OrderChangedObserver(OrderPaySetEventConstructor, {
            if (autoCheckout && it.totalUnpaidAmount.compareTo(BigDecimal.ZERO) == 0) {
                Timber.i("addPaySubjectInternal(): Checking out automatically.")
                checkout()
            }
        }), params)
    }

    fun deletePaySubject(position: Int) {
        if (position in orderValue.payLst.indices) {
            deletePayment(orderValue.payLst[position])
        }
    }

    fun deletePayment(payment: OrderPayModel) {
        if (!checkOrderCanModify()) return
        orderPaySetUseCase.execute(OrderChangedObserver(OrderPaySetEventConstructor),
            DeletePaySubjectParams(orderValue, payment, fjzValue))
    }

    fun quickCashCheckout(onSuccess: ((OrderModel) -> Unit)? = null) {
        if (!checkOrderHasFood()) return
        updateOrderToServer(QuickCashCheckoutHandler(this) { checkout(null, onSuccess) })
    }

    fun queryQrCodePayResult(onSuccess: ((OrderModel) -> Unit)? = null) {
        queryQrCodePayResultUseCase.execute(OrderChangedObserver(OrderPaySetEventConstructor, onSuccess),
            QueryOrderPayStatusResultParams(orderValue.saasOrderKey))
    }
    //endregion

    //region table
    fun needInputTableName(): Boolean =
        !hasManualInputTableName && currentTable == null && orderValue.tableName.isEmpty()

    fun updateTableName(tableName: String, listener: ResultListener<OrderModel>) {
        orderValue.tableName = tableName
        updateOrderToServer(UpdateTableNameCallback(listener))
    }
    //endregion

    //region face pay
    /**
     * Asks the WeChat face-pay SDK for the customer's face code for the unpaid amount (in fen);
     * OrderViewModelDoWxFacePayCallback hands it to onScanSuccess, to be paid like a scanned code.
     */
    fun invokeWxFacePay(context: Context, onScanSuccess: (authCode: String) -> Unit) {
        WxPayFace.getInstance().getWxpayfaceCode(mapOf("face_authtype" to "FACEPAY",
            "out_trade_no" to orderValue.saasOrderKey,
            "total_fee" to orderValue.totalUnpaidAmount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString()),
            OrderViewModelDoWxFacePayCallback(this, context, onScanSuccess))
    }

    /** A face pay answer succeeded when its return_code is SUCCESS; otherwise its message is published. */
    fun isSuccessInfo(context: Context, info: Map<Any?, Any?>?): Boolean {
        val code = info?.get("return_code") as String?
        if (code == "SUCCESS") return true
        val msg = info?.get("return_msg") as String?
        Timber.w("isSuccessInfo(): return_code = $code, return_msg = $msg")
        publishError(IllegalStateException(msg ?: context.getString(R.string.m_ovm_wechat_is_disabled)))
        return false
    }

    /** Shows the customer display again on the terminal's secondary screen, with the shop and the order. */
    fun initSecondaryScreen(context: Context) {
        (App.posManager.pos as? HasSecScreen)?.secScreen?.run { clear(); init(context.applicationContext) }
        SecScreenController.renderShopInfo()
        SecScreenController.renderOrder(orderValue)
    }

    /** Stops the face-pay SDK's face recognition for the order, which holds the secondary screen while it runs. */
    fun stopFaceRecognize(context: Context) {
        WxPayFace.getInstance().stopWxpayface(mapOf("out_trade_no" to orderValue.saasOrderKey), object : IWxPayfaceCallback() {
            override fun response(info: MutableMap<Any?, Any?>) {
                Timber.d("stopFaceRecognize(): return_code = ${info["return_code"]}")
            }
        })
    }
    //endregion

    //region more order and food
    /**
     * Adds the food at the front of the order, raised to its minimum order count; a set food adds
     * all of its rows, a food with side dishes picked (GarnishFoodDialog) its batch lines after it.
     */
    fun addFood(food: FoodModel, unit: FoodUnitModel, quantity: BigDecimal) {
        if (!checkOrderCanModify()) return
        val actualQuantity = maxOf(food.minOrderCount, quantity)
        if (!checkFoodSoldout(food.foodKey, unit.unitKey, actualQuantity)) return
        if (food.isSetFood) {
            orderValue.foodLst.addAll(0, food.toSetOrderFoodModel(service, unit, actualQuantity))
        } else {
            val line = food.toOrderFoodModel(unit, actualQuantity)
            orderValue.foodLst.add(0, line)
            food.allDishes.orEmpty().filter { it.dishesNumber.signum() > 0 }.forEach {
                orderValue.foodLst.add(orderValue.findBatchPosition(line), it.toBatchFoodModel(line, it.units[0], it.dishesNumber))
            }
        }
        service.soldOutManager.resetPendingFoodQuantity(orderValue)
        orderChangedEvent.value = AddFoodEvent(orderValue, food.isSetFood)
    }

    /** Flavour notes change the food itself; every other note is added to the order by index. */
    fun addRequirement(food: OrderFoodModel, requirement: OrderNoteModel) {
        if (!checkFoodAllowRequirement(food)) return
        val foodIndex = orderValue.foodLst.indexOf(food)
        when (requirement.notesType) {
            OrderNoteType.FLAVOR -> food.switchFlavor(requirement.notesName)
            else -> orderValue.addRecipe(foodIndex, requirement)
        }
        orderChangedEvent.value = FoodChangedEvent(orderValue, foodIndex)
    }

    /** Returns whether the change was sent. */
    fun changeFoodUnit(food: OrderFoodModel, unit: FoodUnitModel): Boolean {
        if (!checkFoodAllowChangeUnit(food)) return false
        changeFoodUnitUseCase.execute(OrderChangedObserver(ChangeFoodUnitRef),
            ChangeFoodUnitParams(orderValue, food, unit, fjzValue))
        return true
    }

    /** Fetches the order again, puts it on the page and hands it to onSuccess. */
    fun getOrderByOrderKey(params: GetOrderByOrderKeyParams, onSuccess: ((OrderModel) -> Unit)? = null) {
        getOrderByOrderKeyUseCase.execute(OrderChangedObserver(::GetOrderByOrderKeyEvent, onSuccess), params)
    }

    /** Looks members up by card number or mobile; silent keeps loading and errors off the page. */
    fun searchMember(cardNoOrMobile: String, silent: Boolean = false, onSuccess: (List<MemberCardLstModel>) -> Unit) {
        getMemberLstUseCase.execute(object : RequestObserver<List<MemberCardLstModel?>>(this) {
            override fun onStart() {
                if (!silent) super.onStart()
            }

            override fun onNext(data: List<MemberCardLstModel?>) {
                if (!silent) super.onNext(data)
                onSuccess(data.filterNotNull())
            }

            override fun onError(throwable: Throwable) {
                if (silent) Timber.w(throwable, "searchMember()") else super.onError(throwable)
            }
        }, GetMemberLstParams(cardNoOrMobile = cardNoOrMobile, saasOrderKey = orderValue.saasOrderKey))
    }

    /** Asks the server which discounts the food can take. */
    fun queryFoodDiscount(food: OrderFoodModel, onSuccess: (List<DiscountModel>) -> Unit) {
        queryDiscountUseCase.execute(object : RequestObserver<List<DiscountModel>>(this) {
            override fun onNext(data: List<DiscountModel>) {
                super.onNext(data)
                onSuccess(data)
            }
        }, QueryDiscountParams(orderValue.saasOrderKey, listOf(food)))
    }

    /** Prints the order's consumption list (消费清单), saved first, on the local printer of its page size. */
    fun printDetail() {
        updateOrderToServer {
            printerContentUseCase.execute(object : RequestObserver<List<PrintContentModel>>(this) {},
                PrinterContentParams(it, PrinterContentParams.Type.XFQD, service.printerManager.getPrinterPageSize(it.orderSubType)))
        }
    }

    /** Adds a new, pending line at the front of the order with the food's unit, quantity and price. */
    fun copyFood(food: OrderFoodModel) {
        if (!checkOrderCanModify()) return
        orderValue.foodLst.add(0, food.copyWithQuantity(food.foodNumber).apply {
            orderStatus = OrderStatus.NONE
            foodSendNumber = BigDecimal.ZERO
            updatePrice()
        })
        service.soldOutManager.resetPendingFoodQuantity(orderValue)
        orderChangedEvent.value = AddFoodEvent(orderValue)
    }

    fun cancelFoodPromotion(food: OrderFoodModel) {
        cancelFoodPromotionUseCase.execute(OrderChangedObserver(CancelFoodPromotionRef),
            CancelPromotionV2Params.forFoodPromotion(orderValue, food, fjzValue))
    }

    /** Takes off the last cash or bank card payment of the order, if any. */
    fun deleteLastCashOrBackCardPaySubject() {
        orderValue.payLst.lastOrNull {
            it.paySubjectKey == DefaultPaySubjects.CASH.subjectKey || it.paySubjectKey == DefaultPaySubjects.BACK_CARD.subjectKey
        }?.let { deletePayment(it) }
    }

    /** The whole-order remark (全单备注), sent with the order when it is next saved. */
    fun setAllFoodRemark(remark: String) {
        if (!checkOrderCanModify()) return
        orderValue.allFoodRemark = remark
        orderValue.isChanged = true
        orderChangedEvent.value = UpdateOrderHeadEvent(orderValue)
    }

    /** Switches the flavour on or off in the food's remark. */
    fun changeFoodRemark(food: OrderFoodModel, flavor: String) {
        if (!checkFoodAllowRequirement(food)) return
        food.switchFlavor(flavor)
        if (!food.isChanged) food.isChanged = food.isSaved
        orderChangedEvent.value = FoodChangedEvent(orderValue, orderValue.foodLst.indexOf(food))
    }

    /** Adds one of the batch food (加料) under the parent food, after its other batch lines. */
    fun addBatchFood(parent: OrderFoodModel, batchFood: FoodModel) {
        if (!checkFoodAllowRequirement(parent)) return
        val unit = batchFood.units.firstOrNull() ?: return
        if (!checkFoodSoldout(batchFood.foodKey, unit.unitKey, BigDecimal.ONE)) return
        orderValue.foodLst.add(orderValue.findBatchPosition(parent), batchFood.toBatchFoodModel(parent, unit, BigDecimal.ONE))
        service.soldOutManager.resetPendingFoodQuantity(orderValue)
        orderChangedEvent.value = AddFoodEvent(orderValue, true)
    }

    /** With the shop's change tips on, shows the change given when more was paid than due. */
    fun showChangeTips(context: Context?, order: OrderModel) {
        val change = order.totalPaidAmount - order.totalAmount
        if (context == null || !service.basicData.shopParam.Changetips || change <= BigDecimal.ZERO) return
        CheckOutChangeDialog(context, order.totalAmount, order.totalPaidAmount, change).saveShow()
    }

    /** Rounds the unpaid amount for the pay subject (by default cash). */
    fun roundOrderPaySet(subjectKey: String = service.basicData.paySubjectInfo.cashPaySubject?.subjectKey.orEmpty(),
                         onSuccess: ((OrderModel) -> Unit)? = null, onError: (() -> Unit)? = null) {
        roundOrderPaySetUseCase.execute(OrderChangedObserver(RoundOrderPaySetKeyEventFactory, onSuccess,
            { publishError(it); onError?.invoke() }),
            RoundPaySetParams(orderValue.saasOrderKey, fjzValue, subjectKey))
    }

    /** Rounding with no subject key takes the rounding off again. */
    fun delRoundOrderPaySet(onSuccess: ((OrderModel) -> Unit)? = null, onError: (() -> Unit)? = null) {
        roundOrderPaySetUseCase.execute(OrderChangedObserver(OrderViewModelDelRoundOrderPaySet, onSuccess,
            { publishError(it); onError?.invoke() }),
            RoundPaySetParams(orderValue.saasOrderKey, fjzValue))
    }
    //endregion

    //region customer display (ABCP)
    fun abcp_render_info() {
        if (canRefreshAbcpInfo) refresh_abcp_info.value = ABCPRefreshEvent.ABCPOrderInfoRefreshEvent()
    }

    fun abcp_show_shop_info() {
        refresh_abcp_info.value = ABCPRefreshEvent.ABCPShopInfoRefreshEvent()
    }

    /** Shows the shop on the ABCP display; callback runs when it is shown (at once on other devices). */
    fun abcp_show_shop_info_real(callback: () -> Unit) {
        if (!ABCPProvider.isAbcpPos()) {
            callback()
            return
        }
        val shop = service.basicData.shopInfo
        abcp_show_shop_info(title = shop.shopName, image = shop.fullLogoUrl, callback = callback)
    }

    /** Shows the order's foods, member and amounts on the ABCP display. */
    fun abcp_render_info_real(callback: () -> Unit) {
        if (!ABCPProvider.isAbcpPos()) {
            callback()
            return
        }
        val order = orderValue
        val trade = ABCPTradeModel().apply {
            totalAmount = order.totalAmount.toPlainString()
            actualAmount = order.totalUnpaidAmount.toPlainString()
            actualReceipts = order.totalPaidAmount.toPlainString()
        }
        abcp_show_food_list(appContext, order.foodLst, memberValue, trade, callback)
    }
    //endregion

    //region QR code pay and sold out
    /** Asks for a QR code the customer scans to pay the unpaid amount. */
    fun queryQrCode(qrCodeType: QrCodeType, onSuccess: (QrCodeModel) -> Unit) {
        if (!checkQrCodeEnabled(qrCodeType) || !checkAllowScanPay()) return
        requestQrCodeUseCase.execute(object : RequestObserver<QrCodeModel>(this) {
            override fun onNext(data: QrCodeModel) {
                super.onNext(data)
                onSuccess(data)
            }
        }, RequestQrCodeParams(orderValue.saasOrderKey, qrCodeType, isFjz = fjzValue))
    }

    /**
     * Sends the customer's pay code; a second code is refused while one is being submitted. The
     * code's kind decides the QR code type; an unknown code is refused.
     */
    fun submitQrAuthCode(qrAuthCode: String, tradeSourceType: TradeSouceType = TradeSouceType.OTHER,
                         onError: ((Throwable) -> Unit)? = null, onSuccess: (QrCodeModel) -> Unit) {
        val qrCodeType = getQrCodeType(qrAuthCode)
        if (qrCodeType == null) {
            val e = IllegalArgumentException(getString(R.string.m_ovm_invalid_qr_code))
            if (onError != null) onError(e) else publishError(e)
            return
        }
        submitQrAuthCodeOfType(qrAuthCode, qrCodeType, tradeSourceType, onError, onSuccess)
    }

    private fun submitQrAuthCodeOfType(qrAuthCode: String, qrCodeType: QrCodeType, tradeSourceType: TradeSouceType,
                                 onError: ((Throwable) -> Unit)?, onSuccess: (QrCodeModel) -> Unit) {
        if (!canSubmitQrCode || !checkAllowScanPay()) return
        canSubmitQrCode = false
        submitQrCodeUseCase.execute(object : RequestObserver<QrCodeModel>(this) {
            override fun onNext(data: QrCodeModel) {
                super.onNext(data)
                canSubmitQrCode = true
                onSuccess(data)
            }

            override fun onError(throwable: Throwable) {
                canSubmitQrCode = true
                if (onError == null) {
                    super.onError(throwable)
                } else {
                    loading.value = false
                    onError(throwable)
                }
            }
        }, SubmitQrCodeParams(orderValue.saasOrderKey, qrCodeType, qrAuthCode, isFjz = fjzValue,
            tradeSourceType = tradeSourceType))
    }

    /** Sets or clears sold-out foods and publishes the new sold-out state. */
    fun setSoldout(params: SetSoldoutParams) {
        setSoldOutUseCase.execute(object : RequestObserver<SoldOutFoodBundle>(this) {
            override fun onNext(data: SoldOutFoodBundle) {
                super.onNext(data)
                onSoldoutChanged(data)
            }
        }, params)
    }

    /** Makes data the sold-out state of the app and of the pages that show it. */
    fun onSoldoutChanged(data: SoldOutFoodBundle) {
        service.soldOutManager.setSoldOut(data)
        soldoutEvent.value = data
    }
    //endregion

    /**
     * Runs a use case result into the page's order and publishes it with the event eventFactory
     * makes, then calls onNext; errors go to onError, or to error when there is none.
     */
    inner class OrderChangedObserver(
        private val eventFactory: (OrderModel) -> OrderChangedEvent,
        private val onNext: ((OrderModel) -> Unit)? = null,
        private val onError: ((Throwable) -> Unit)? = null
    ) : RequestObserver<OrderModel>(this@OrderViewModel) {

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            updateOrder(data, eventFactory(data))
            onNext?.invoke(data)
        }

        override fun onError(throwable: Throwable) {
            val handler = onError
            if (handler == null) {
                super.onError(throwable)
            } else {
                loading.value = false
                handler(throwable)
            }
        }
    }

    /** Publishes the rejected, freed (1) or un-freed (other) food of data once it is saved. */
    inner class RejectFoodObserver(val eventType: Int, val foodModel: OrderFoodModel) {
        val viewModel: OrderViewModel
            get() = this@OrderViewModel
    }

    /** Hands a member deduction on to onSuccess once the order is checked out. */
    inner class MemberAutoCheckoutObserver(val onSuccess: ((MemberDeductMoneyModel) -> Unit)?)

    /** Publishes a paid QR code order to the customer display. */
    inner class QrPayResultObserver {
        val viewModel: OrderViewModel
            get() = this@OrderViewModel
    }
}
