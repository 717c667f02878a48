package com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.SingleLiveEvent
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.HorsemanLocationDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.ChangeStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvOrderSubtype
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvReqOrderStatus
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetUntreatedUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.printer.PrinterContentUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.AcceptOrderUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.AddDeliveryUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.CancelDeliveryUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.ComplaintUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.ConfirmTakeArrivedUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.ConfirmTakeoutUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.CookedUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.EquityAccountUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.GetComplaintUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.GetDeliverInfoUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.GetDistributyUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.GetRecvOrderDetailUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.GetRecvOrderUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.RecvOrderSubmitUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder.RefundUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.UntreatedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AddDeliveryModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.BaseRecvOrderOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.EquityAccountModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.GetComplaintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderSubmitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.deliver.GetDeliverInfoModel
import com.pelvatix.mendianbao.v3.core.service.printer.PrinterContentParams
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
import com.pelvatix.mendianbao.v3.core.service.recvorder.RefundParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.TakeoutConfirmParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.deliver.GetDeliverInfoParams
import com.pelvatix.mendianbao.v3.push.data.msg.NewOrderPush
import com.pelvatix.mendianbao.v3.push.data.msg.OrderStatusChangePush
import timber.log.Timber
import java.math.BigDecimal

/**
 * State of the receive-order (online order) screens: the paged order list of the current filters,
 * the unhandled counts, and the row operations (accept, submit, deliver, refund ...). Each action
 * runs its use case and publishes the outcome on the LiveData the screens observe. Shared per
 * activity, so the push receiver of HomeActivity and the list fragments see the same state.
 */
class ReceiveOrderViewModel(
    application: Application,
    val service: CoreService
) : BaseRequestAndroidViewModel(application) {

    companion object {
        private const val FIRST_PAGE = 1
    }

    private val getRecvOrderUseCase = service.create(::GetRecvOrderUseCase)
    private val getRecvOrderDetailUseCase = service.create(::GetRecvOrderDetailUseCase)
    private val getUntreatedUseCase = service.create(::GetUntreatedUseCase)
    private val acceptOrderUseCase = service.create(::AcceptOrderUseCase)
    private val recvOrderSubmitUseCase = service.create(::RecvOrderSubmitUseCase)
    private val refundUseCase = service.create(::RefundUseCase)
    private val confirmTakeoutUseCase = service.create(::ConfirmTakeoutUseCase)
    private val confirmTakeArrivedUseCase = service.create(::ConfirmTakeArrivedUseCase)
    private val cookedUseCase = service.create(::CookedUseCase)
    private val getDistributyUseCase = service.create(::GetDistributyUseCase)
    private val addDeliveryUseCase = service.create(::AddDeliveryUseCase)
    private val cancelDeliveryUseCase = service.create(::CancelDeliveryUseCase)
    private val getDeliverInfoUseCase = service.create(::GetDeliverInfoUseCase)
    private val complaintUseCase = service.create(::ComplaintUseCase)
    private val getComplaintUseCase = service.create(::GetComplaintUseCase)
    private val equityAccountUseCase = service.create(::EquityAccountUseCase)
    private val printerContentUseCase = service.create(::PrinterContentUseCase)

    /** Filters of the list, set by init; date stays null until a list screen has asked. */
    private var subType: Int = OrderSubType.HALL.value
    private var channel: String = ""
    private var date: String? = null
    private var keyword: String = ""
    private var orderStatus: Int = RecvReqOrderStatus.ALL.value
    private var payStatus: Int = RecvPayStatus.ALL.value
    private var currentPage = FIRST_PAGE

    /** The orders shown; page 1 replaces it, later pages are appended to it. */
    val mOrdersChange = MutableLiveData<MutableList<RecvOrderModel>>()
    /** Pushes handed over by HomeActivity's receiver. */
    val newOrderEvent = MutableLiveData<NewOrderPush>()
    val orderStatusChange = MutableLiveData<OrderStatusChangePush>()
    /** Untreated counts per channel, with their total (not accepted + not submitted + abnormal). */
    val unhandledCountChange = MutableLiveData<Pair<List<UntreatedModel>, Int>>()
    /** Asks the screen to fetch the unhandled counts again. */
    val notifyFindUnHandleEvent = MutableLiveData<Boolean>()
    /** true opens the delivery platform drawer, false closes it. */
    val openDrawerEvent = MutableLiveData<Boolean>()
    val mDistributyPlatforms = MutableLiveData<DistributyModel>()
    val complaintReasonData = MutableLiveData<GetComplaintModel>()

    /** Position of a row whose detail was loaded. */
    private val mOrderDetailChange = MutableLiveData<Int>()
    private val showListLoading = MutableLiveData<Boolean>()
    /** (first position, count) of the rows appended by loadMore; a null first means none came. */
    private val insertNewDataEvent = MutableLiveData<Pair<Int?, Int>>()
    /** (delivery asked, position): false clears the row's platform tags. */
    private val mDeliveryOrderEvent = MutableLiveData<Pair<Boolean, Int>>()
    private val submitOrderEvent = SingleLiveEvent<RecvOrderSubmitModel>()
    private val agreeRefundEvent = SingleLiveEvent<RefundModel>()

    /** The row waiting for the delivery platform chosen in the drawer. */
    private var pendingOrder: Pair<Int, RecvOrderModel?>? = null
    val pendingOrderForDistributionPlatform: Pair<Int, RecvOrderModel?>? get() = pendingOrder

    fun setPendingOrderForDistributionPlatform(pending: Pair<Int, RecvOrderModel?>?) {
        pendingOrder = pending
    }

    fun getMOrderDetailChange(): LiveData<Int> = mOrderDetailChange
    fun isShowListLoading(): LiveData<Boolean> = showListLoading
    fun getInsertNewDataEvent(): LiveData<Pair<Int?, Int>> = insertNewDataEvent
    fun getMDeliveryOrderEvent(): LiveData<Pair<Boolean, Int>> = mDeliveryOrderEvent
    fun getSubmitOrderEvent(): LiveData<RecvOrderSubmitModel> = submitOrderEvent
    fun getAgreeRefundEvent(): LiveData<RefundModel> = agreeRefundEvent

    override fun onCleared() {
        listOf(getRecvOrderUseCase, getRecvOrderDetailUseCase, getUntreatedUseCase, acceptOrderUseCase,
                recvOrderSubmitUseCase, refundUseCase, confirmTakeoutUseCase, confirmTakeArrivedUseCase,
                cookedUseCase, getDistributyUseCase, addDeliveryUseCase, cancelDeliveryUseCase,
                getDeliverInfoUseCase, complaintUseCase, getComplaintUseCase, equityAccountUseCase,
                printerContentUseCase).forEach { it.dispose() }
        super.onCleared()
    }

    /**
     * Stores the filters of a list screen and loads their first page. date is yyyyMMdd.
     */
    fun init(subType: Int, channel: String, date: String, keyword: String, orderStatus: Int, payStatus: Int) {
        this.subType = subType
        this.channel = channel
        this.date = date
        this.keyword = keyword
        this.orderStatus = orderStatus
        this.payStatus = payStatus
        refresh()
    }

    /** Reloads the first page; does nothing before a list screen has called init. */
    fun refresh() {
        fetch(FIRST_PAGE)
    }

    fun loadMore() {
        fetch(currentPage + 1)
    }

    /** Reloads the list with another order status filter. */
    fun onOrderStatusChange(orderStatus: Int) {
        this.orderStatus = orderStatus
        refresh()
    }

    private fun fetch(page: Int) {
        val date = date ?: return
        val params = GetRecvOrderLstParams(
                channel = channel,
                orderSubType = RecvOrderSubtype.fromValue(subType, RecvOrderSubtype.ALL),
                orderStatus = RecvReqOrderStatus.fromValue(orderStatus, RecvReqOrderStatus.ALL),
                payStatus = RecvPayStatus.fromValue(payStatus, RecvPayStatus.ALL),
                startOrderDate = date,
                pageNo = page,
                keyword = keyword)
        getRecvOrderUseCase.execute(OrderListObserver(page), params)
    }

    fun fetchUnhandledCount() {
        getUntreatedUseCase.execute(UntreatedObserver(), GetUntreatedParams())
    }

    fun getComplaintReason() {
        getComplaintUseCase.execute(object : DefaultObserver<GetComplaintModel>() {
            override fun onNext(t: GetComplaintModel) {
                complaintReasonData.value = t
            }

            override fun onError(exception: Throwable) {
                Timber.w(exception, "getComplaintReason()")
            }
        }, Unit)
    }

    fun complaint(orderKey: String, message: String) {
        complaintUseCase.execute(object : RequestObserver<Boolean>(this) {}, ComplaintParams(orderKey, message))
    }

    fun findDistributyPlaform() {
        getDistributyUseCase.execute(object : DefaultObserver<DistributyModel>() {
            override fun onNext(t: DistributyModel) {
                mDistributyPlatforms.value = t
            }

            override fun onError(exception: Throwable) {
                Timber.w(exception, "findDistributyPlaform()")
            }
        }, GetDistributyParams())
    }

    /** Fetches the equity account page and hands its URL (may be empty) to onUrl. */
    fun equityAccount(onUrl: (String) -> Unit) {
        equityAccountUseCase.execute(object : RequestObserver<EquityAccountModel>(this) {
            override fun onNext(t: EquityAccountModel) {
                super.onNext(t)
                onUrl(t.url)
            }
        }, Unit)
    }

    /** Loads a row's detail and shows it expanded. */
    fun getRecvOrderDetail(position: Int, orderKey: String) {
        getRecvOrderDetailUseCase.execute(object : RequestObserver<RecvOrderDetailModel>(this) {
            override fun onNext(t: RecvOrderDetailModel) {
                super.onNext(t)
                val order = orderAt(position) ?: return
                if (order.orderKey != orderKey) return
                order.detail = t
                order.showDetail = true
                mOrderDetailChange.value = position
            }
        }, GetRecvOrderDetailParams(orderKey))
    }

    /** Submitting needs the detail (table name): loads it, then submits. */
    fun fetchDetailForSubmit(order: RecvOrderModel) {
        getRecvOrderDetailUseCase.execute(object : RequestObserver<RecvOrderDetailModel>(this) {
            override fun onNext(t: RecvOrderDetailModel) {
                super.onNext(t)
                order.detail = t
                submitOrder(order)
            }
        }, GetRecvOrderDetailParams(order.orderKey))
    }

    fun submitOrder(order: RecvOrderModel) {
        val tableName = order.detail?.tableName ?: order.tableName ?: ""
        recvOrderSubmitUseCase.execute(OperationObserver<RecvOrderSubmitModel>(order) {
            submitOrderEvent.value = it
        }, RecvOrderSubmitParams(order.orderKey, tableName))
    }

    fun acceptOrder(position: Int) {
        val order = orderAt(position) ?: return
        acceptOrderUseCase.execute(OperationObserver(order), AcceptOrderParams(order.orderKey))
    }

    /** Takeout handed to the rider. */
    fun onDelivering(position: Int) {
        val order = orderAt(position) ?: return
        confirmTakeoutUseCase.execute(OperationObserver(order), ConfirmTakeoutParam(order.orderKey, ""))
    }

    /** Takeout delivered to the customer. */
    fun onConfirmArrived(position: Int) {
        val order = orderAt(position) ?: return
        confirmTakeArrivedUseCase.execute(OperationObserver(order), TakeoutConfirmParams(order.orderKey))
    }

    /** Food of the order is ready. */
    fun onFinish(position: Int) {
        val order = orderAt(position) ?: return
        cookedUseCase.execute(OperationObserver(order), CookedParam(order.orderKey, changeStatus = ChangeStatus.FINISH))
    }

    /** Agrees to the customer's refund request; the refund slips print from agreeRefundEvent. */
    fun onAcceptRefund(position: Int) {
        val order = orderAt(position) ?: return
        val pageSize = service.printerManager.getPrinterPageSize(subTypeOf(order))?.value?.toInt() ?: 80
        refundUseCase.execute(OperationObserver<RefundModel>(order) {
            agreeRefundEvent.value = it
        }, RefundParams(order.orderKey, "", pageSize))
    }

    /** Reprints the checkout slip of the row, as the server renders it for the local page size. */
    fun print(position: Int) {
        val order = orderAt(position) ?: return
        val subType = subTypeOf(order)
        printerContentUseCase.execute(object : RequestObserver<List<PrintContentModel>>(this) {}, PrinterContentParams(
                OrderModel(saasOrderKey = order.orderKey, orderSubType = subType),
                PrinterContentParams.Type.JZQD,
                service.printerManager.getPrinterPageSize(subType),
                isReprint = "1"))
    }

    /** The dialogs ran the operation themselves: reload the list and the counts. */
    fun onRefundComplete() = onOperationDone()

    fun onRejectOrderComplete() = onOperationDone()

    fun onRejectRefundComplete() = onOperationDone()

    /** Asks the platform chosen in the drawer to deliver the pending row. */
    fun handOutDistribution(platform: DistributyModel.DistributyItemModel) {
        val (position, order) = pendingOrder ?: return
        order ?: return
        pendingOrder = null
        addDeliveryUseCase.execute(DeliveryObserver(order, position),
                deliveryParams(order, platform.platformID.toString(), platform.platformName ?: ""))
    }

    /** Cancels the delivery of a row on the platform that carries it. */
    fun cancelOutDistribution(order: RecvOrderModel, reason: String) {
        withDeliverInfo(order) { info ->
            cancelDeliveryUseCase.execute(object : RequestObserver<Boolean>(this) {
                override fun onNext(t: Boolean) {
                    super.onNext(t)
                    positionOf(order)?.let { mDeliveryOrderEvent.value = false to it }
                    onOperationDone()
                }
            }, CancelDeliveryParams(
                    shipplatformCode = info.platformCode,
                    orderKey = order.orderKey,
                    channelName = order.channelName ?: "",
                    cancelReason = reason))
        }
    }

    /** Asks the delivery again on the same platform with a tip added. */
    fun addTips(order: RecvOrderModel, tips: BigDecimal) {
        withDeliverInfo(order) { info ->
            val params = deliveryParams(order, info.platformCode, info.platformName).apply {
                this.tips = tips.toPlainString()
            }
            addDeliveryUseCase.execute(DeliveryObserver(order, positionOf(order)), params)
        }
    }

    fun showLocation(context: Context, orderKey: String?) {
        orderKey?.let { HorsemanLocationDialog(context, it).show() }
    }

    private fun withDeliverInfo(order: RecvOrderModel, action: (GetDeliverInfoModel) -> Unit) {
        getDeliverInfoUseCase.execute(object : RequestObserver<GetDeliverInfoModel>(this) {
            override fun onNext(t: GetDeliverInfoModel) {
                super.onNext(t)
                action(t)
            }
        }, GetDeliverInfoParams(order.orderKey, order.shopOrderKey ?: order.detail?.shopOrderKey ?: ""))
    }

    private fun deliveryParams(order: RecvOrderModel, platformCode: String, platformName: String) = AddDeliveryParams(
            shipPlatformCode = platformCode,
            orderKey = order.orderKey,
            cargoPrice = (order.orderTotal ?: BigDecimal.ZERO).toPlainString(),
            receiverName = order.userName,
            receiverAddress = order.takeoutAddress,
            receiverPhone = order.userMobile,
            shipPlatformName = platformName)

    private fun onOperationDone() {
        refresh()
        notifyFindUnHandleEvent.value = true
    }

    private fun orderAt(position: Int): RecvOrderModel? = mOrdersChange.value?.getOrNull(position)

    private fun positionOf(order: RecvOrderModel): Int? = mOrdersChange.value?.indexOf(order)?.takeIf { it >= 0 }

    private fun subTypeOf(order: RecvOrderModel) = OrderSubType.fromValue(order.orderSubtype, OrderSubType.HALL)

    /**
     * Page 1 replaces the list; a later page is appended, and currentPage moves only when it
     * brought rows, so an empty page is asked again by the next loadMore.
     */
    inner class OrderListObserver(private val page: Int) : DefaultObserver<List<RecvOrderModel>>() {
        override fun onStart() {
            super.onStart()
            showListLoading.value = true
        }

        override fun onNext(t: List<RecvOrderModel>) {
            val current = mOrdersChange.value
            if (page == FIRST_PAGE || current == null) {
                currentPage = FIRST_PAGE
                mOrdersChange.value = t.toMutableList()
            } else if (t.isEmpty()) {
                insertNewDataEvent.value = Pair(null, 0)
            } else {
                currentPage = page
                val start = current.size
                current.addAll(t)
                insertNewDataEvent.value = Pair(start, t.size)
            }
        }

        override fun onComplete() {
            showListLoading.value = false
        }

        override fun onError(exception: Throwable) {
            showListLoading.value = false
            publishError(exception)
        }
    }

    /** Background count: failures are only logged. */
    inner class UntreatedObserver : DefaultObserver<List<UntreatedModel>>() {
        override fun onNext(t: List<UntreatedModel>) {
            val total = t.sumOf { it.unAcceptOrderNumber + it.unSubmitOrderNumber + it.exceptionNumber }
            unhandledCountChange.value = t to total
        }

        override fun onError(exception: Throwable) {
            Timber.w(exception, "fetchUnhandledCount()")
        }
    }

    /**
     * A row operation: the result gets the row's sub type when it has none (prints are routed by
     * it), goes to onResult, then the list and counts are reloaded.
     */
    inner class OperationObserver<T : BaseRecvOrderOperationModel>(
            private val order: RecvOrderModel,
            private val onResult: ((T) -> Unit)? = null
    ) : RequestObserver<T>(this) {
        override fun onNext(t: T) {
            super.onNext(t)
            if (t.orderSubtype == null) t.orderSubtype = order.orderSubtype
            onResult?.invoke(t)
            onOperationDone()
        }
    }

    /** Delivery asked: (true, row) on success; on failure (false, row) clears the row's tags. */
    inner class DeliveryObserver(private val order: RecvOrderModel, private val position: Int?) :
            RequestObserver<AddDeliveryModel>(this) {
        override fun onNext(t: AddDeliveryModel) {
            super.onNext(t)
            position?.let { mDeliveryOrderEvent.value = true to it }
            onOperationDone()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            order.plaformTagStr = ""
            order.showDlverTag = false
            position?.let { mDeliveryOrderEvent.value = false to it }
        }
    }
}
