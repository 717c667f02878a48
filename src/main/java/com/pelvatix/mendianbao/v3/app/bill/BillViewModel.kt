/*
 * Drives a bill list screen: it keeps the current filters (sub type, status, date, keyword,
 * takeFood) and the last loaded page, loads orders page by page, and handles detail lookup,
 * deletion, batch cancel, test marking, call-screen push and take-food requests. Each public
 * action builds a params object and runs one use case with its own inner observer. The observers
 * extend RequestObserver bound to this ViewModel and report results through the LiveData fields,
 * toasts or a follow-up refresh. fetchMore reuses whatever filters the last refresh stored, and
 * onCleared disposes every use case.
 */
package com.pelvatix.mendianbao.v3.app.bill

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestStatusSource
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.SingleLiveEvent
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.kds.BillTakeFoodUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.BatchCancelUnpaidOrderUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetLocalOrderCallScreenLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetLocalOrderLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetOrderByOrderKeyUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.SetOrderTypeUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.del.DeleteOrderUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.BatchCancelUnpaidOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.kds.BillTakeFoodParams
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderCallScreenLstParams
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderLstParams
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.MarkType
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.SetOrderTypeParams
import com.pelvatix.mendianbao.v3.core.service.order.cancel.BatchCancelUnpaidOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.cancel.CancelType
import com.pelvatix.mendianbao.v3.core.service.order.del.DeleteOrderParams
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.util.toJson
import java.util.Date

class BillViewModel(
    application: Application,
    val service: CoreService
) : BaseRequestAndroidViewModel(application) {

    companion object {
        private const val FIRST_PAGE = 1
    }

    /**
     * Filters have private setters, so only refresh changes them and fetchMore pages through the
     * same query; takeFood below is a public var and can also be set directly.
     */
    var orderSubType: OrderSubType = OrderSubType.ALL
        private set
    var orderStatus: OrderStatus = OrderStatus.SUBMITTED
        private set
    var date: Date = Date()
        private set
    var keyword: String = ""
        private set
    /**
     * Holds the last page that actually loaded; OrderListObserver updates it when data arrives,
     * not when the request is sent, so a failed load leaves it unchanged.
     */
    var currentPage = FIRST_PAGE
        private set

    /**
     * Each use case is created once per ViewModel and must also be disposed in onCleared.
     */
    private val getLocalOrderLstUseCase = App.service.create(::GetLocalOrderLstUseCase)

    private val getLocalOrderCallScreenLstUseCase = App.service.create(::GetLocalOrderCallScreenLstUseCase)

    private val getOrderByOrderKeyUseCase = App.service.create(::GetOrderByOrderKeyUseCase)

    private val batchCancelUnpaidOrderUseCase = App.service.create(::BatchCancelUnpaidOrderUseCase)

    private val setOrderTypeUseCase = App.service.create(::SetOrderTypeUseCase)

    private val deleteOrderUseCase = App.service.create(::DeleteOrderUseCase)

    private val takeFoodUseCase = App.service.create(::BillTakeFoodUseCase)

    /**
     * Passed unchanged into GetLocalOrderLstParams on every fetch, so a direct assignment takes
     * effect on the next refresh or fetchMore.
     */
    var takeFood: Int = -1

    val orderListChangedEvent = MutableLiveData<OrderListChangedEvent>()
    val orderListChangedErrorEvent = MutableLiveData<Throwable>()

    val orderDetail = SingleLiveEvent<OrderModel>()
    val getOrderDetail = SingleLiveEvent<OrderModel>()
    val setOrderTypeEvent = MutableLiveData<Boolean>()
    val takeFoodSuccessEvent = MutableLiveData<Boolean>()
    var flashDisposeOrderEvent: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Disposes each use case created above before the base class cleanup; a new use case field
     * needs a matching dispose call here.
     */
    override fun onCleared() {
        getLocalOrderLstUseCase.dispose()
        getLocalOrderCallScreenLstUseCase.dispose()
        getOrderByOrderKeyUseCase.dispose()
        batchCancelUnpaidOrderUseCase.dispose()
        setOrderTypeUseCase.dispose()
        deleteOrderUseCase.dispose()
        takeFoodUseCase.dispose()
        super.onCleared()


    }

    /**
     * Every argument defaults to the stored value, so refresh() reloads with unchanged filters and
     * refresh(keyword = "12") changes only the keyword; the list always restarts at the first
     * page.
     */
    fun refresh(
        orderSubType: OrderSubType = this.orderSubType,
        orderStatus: OrderStatus = this.orderStatus,
        date: Date = this.date,
        keyword: String = this.keyword,
        takeFood: Int = this.takeFood
    ) {
        this.orderSubType = orderSubType
        this.orderStatus = orderStatus
        this.date = date
        this.keyword = keyword
        this.takeFood = takeFood
        // 1 equals FIRST_PAGE, so OrderListObserver replaces the list instead of appending.
        fetch(1)
    }


    /**
     * After pages 1 and 2 have loaded, currentPage is 2 and this asks for page 3; if page 3 comes
     * back empty, currentPage stays 2 and the next call asks for page 3 again.
     */
    fun fetchMore() {
        fetch(currentPage + 1)
    }

    /**
     * Page size comes from the printer settings for the order's sub type, and the response carries
     * JZQD print content; the result goes to orderDetail.
     */
    fun fetchOrderDetail(order: OrderModel) {
        getOrderByOrderKeyUseCase.execute(
            OrderDetailObserver(),
            GetOrderByOrderKeyParams(
                saasOrderKey = order.saasOrderKey,
                pageSize = App.service.printerManager.getPrinterPageSize(order.orderSubType),
                returnPrintContentType = GetOrderByOrderKeyParams.PrintContentType.JZQD
            )
        )
    }

    /**
     * Works on the bill from getLocalBillConfig; does nothing when that is null or its
     * saasOrderKey is empty, and reports the result through getOrderDetail.
     */
    fun fetchOrderDetail() {
        getLocalBillConfig()?.let {
            val saasOrderKey = it.saasOrderKey
            val fjz = it.isFjz

            if (saasOrderKey.isEmpty()) {
                return
            }

            // For an fjz bill only the key and the isFjz flag are sent, without page size or print
            // content type.
            val getOrderByOrderKeyParams =
                if (fjz) {
                    GetOrderByOrderKeyParams(
                        saasOrderKey = saasOrderKey,
                        isFjz = true
                    )
                } else {
                    GetOrderByOrderKeyParams(
                        saasOrderKey = saasOrderKey,
                        pageSize = App.service.printerManager.getPrinterPageSize(it.orderSubType),
                        returnPrintContentType = GetOrderByOrderKeyParams.PrintContentType.JZQD
                    )
                }

            getOrderByOrderKeyUseCase.execute(
                GetOrderDetailObserver(),
                getOrderByOrderKeyParams
            )
        }

    }

    /**
     * DeleteOrderObserver calls clearLocalBill on both success and error, so the local bill is
     * cleared even when the delete request fails.
     */
    fun deleteOrder() {
        getLocalBillConfig()?.let {
            val deleteOrderParams =
                DeleteOrderParams(
                    saasOrderKey = it.saasOrderKey
                )
            deleteOrderUseCase.execute(
                DeleteOrderObserver(),
                deleteOrderParams
            )
        }
    }

    /**
     * The page number is handed to the observer as well, which uses it to choose between replacing
     * and appending.
     */
    private fun fetch(page: Int) {
        val params = GetLocalOrderLstParams(orderSubType, orderStatus, date, keyword, page, takeFood = takeFood)
        getLocalOrderLstUseCase.execute(OrderListObserver(page), params)
    }

    /**
     * With a listener, errors go to it instead of the base error handling, and the list is
     * refreshed either way; without one, only a completed request triggers refresh.
     */
    fun batchDispose(onOrderFailedListener: ((Throwable) -> Unit)? = null) {
        batchCancelUnpaidOrderUseCase.execute(
            BatchDisposeObserver(onOrderFailedListener),
            BatchCancelUnpaidOrderParams(CancelType.NATIVE)
        )
    }

    /**
     * Both mark types send the keys of orders whose batchOperationChoose is set, e.g. orders A
     * (chosen), B, C (chosen) give the JSON array of A and C; an empty selection is still sent as
     * an empty array.
     */
    fun setOrderType(typeParams: MarkType, orders: List<OrderModel>) {
        val orderKeys = when (typeParams) {
            MarkType.TEST -> orders.filter { it.batchOperationChoose }.map { it.saasOrderKey }
            MarkType.CANCEL_TEST -> orders.filter { it.batchOperationChoose }.map { it.saasOrderKey }
        }.toTypedArray()
        setOrderTypeUseCase.execute(
            SetOrderTypeObserver(),
            SetOrderTypeParams(typeParams.value, orderKeys.toJson())
        )
    }

    /**
     * Returns at once when offline. Without a bound device that has both ip and port, it shows a
     * toast only if showLoading is true and otherwise does nothing.
     */
    fun kds(model: OrderModel? = null, showLoading: Boolean = false) {

        if (App.service.config.isOffline) {
            return
        }

        val callScreenDevice = Config.getCallDeviceData()

        if (callScreenDevice == null || callScreenDevice.ip.isNullOrEmpty() || callScreenDevice.port.isNullOrEmpty()) {
            if (showLoading) {
                ToastUtil.showNegativeIconToast(getAppContext(), R.string.c_more_call_please_bind_device.not())
            }
        } else {
            val callScreenLstParams =
                GetLocalOrderCallScreenLstParams(model, ip = callScreenDevice.ip, port = callScreenDevice.port)
            // showLoading also decides whether the observer passes start, result and error to the
            // base handling, so background pushes stay silent.
            getLocalOrderCallScreenLstUseCase.execute(
                CallScreenLstObserver(showLoading),
                callScreenLstParams
            )
        }
    }

    /**
     * Shares its name with the takeFood filter property, which Kotlin allows; success sets
     * takeFoodSuccessEvent to true.
     */
    fun takeFood(order: OrderModel) {
        takeFoodUseCase.execute(TakeFoodObserver(), BillTakeFoodParams(order.saasOrderKey))
    }

    /**
     * Page 1 always replaces the list and resets currentPage to 1. A later page is appended even
     * when empty but moves currentPage only if it holds data, e.g. an empty page 4 after page 3
     * keeps currentPage at 3.
     */
    inner class OrderListObserver(private val page: Int) : RequestObserver<List<OrderModel>>(this) {
        override fun onNext(data: List<OrderModel>) {
            super.onNext(data)
            if (page == FIRST_PAGE) {
                currentPage = page
                orderListChangedEvent.value = OrderListRefreshEvent(data)
            } else {
                if (data.isNotEmpty()) {
                    currentPage = page
                }
                orderListChangedEvent.value = OrderListAppendEvent(data)
            }
        }

        /**
         * Skips the base error handling: it turns off loading through status if that is available
         * and hands the throwable to orderListChangedErrorEvent for the screen.
         */
        override fun onError(throwable: Throwable) {
            status?.get()?.loading?.value = false
            orderListChangedErrorEvent.value = throwable
        }
    }

    inner class OrderDetailObserver : RequestObserver<OrderModel>(this) {
        override fun onNext(data: OrderModel) {
            super.onNext(data)
            orderDetail.value = data
        }
    }

    /**
     * On error it posts null to getOrderDetail, so observers must handle null; base error handling
     * runs only when showError is true, and fetchOrderDetail leaves it false.
     */
    inner class GetOrderDetailObserver(val showError: Boolean = false) : RequestObserver<OrderModel>(this) {
        override fun onNext(data: OrderModel) {
            super.onNext(data)
            loading.value = false
            getOrderDetail.value = data
        }

        override fun onError(throwable: Throwable) {
            loading.value = false
            if (showError) {
                super.onError(throwable)
            }
            getOrderDetail.value = null
        }
    }

    inner class BatchDisposeObserver(private val onOrderFailedListener: ((Throwable) -> Unit)? = null) :
        RequestObserver<BatchCancelUnpaidOrderModel>(this) {
        override fun onNext(data: BatchCancelUnpaidOrderModel) {
            super.onNext(data)
            // Shows how many orders were cancelled, using the size of the returned orderKeys as
            // the format argument.
            ToastUtil.showPositiveIconToast(getAppContext(),
                R.string.m_bill_order_batch_dispose_order_count.not().rem(data.orderKeys.size))
        }

        override fun onError(throwable: Throwable) {
            if (onOrderFailedListener == null) {
                super.onError(throwable)
            } else {
                loading.value = false
                onOrderFailedListener?.invoke(throwable)
                refresh()
            }
        }

        /**
         * Reloads the first page with the current filters once the cancel request completes.
         */
        override fun onComplete() {
            super.onComplete()
            refresh()
        }
    }

    inner class SetOrderTypeObserver : RequestObserver<Boolean>(this) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
            setOrderTypeEvent.value = data
        }
    }

    /**
     * showError defaults to false and deleteOrder does not set it, so delete errors only stop
     * loading and clear the local bill.
     */
    inner class DeleteOrderObserver(val showError: Boolean = false) :
        RequestObserver<Boolean>(this) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
            loading.value = false
            clearLocalBill()
        }

        override fun onError(throwable: Throwable) {
            loading.value = false
            if (showError) {
                super.onError(throwable)
            }
            clearLocalBill()
        }
    }

    /**
     * onComplete is not overridden, so the base completion handling runs whatever showLoading is.
     */
    inner class CallScreenLstObserver(val showLoading: Boolean = false) : RequestObserver<Boolean>(this) {
        override fun onStart() {
            if (showLoading) {
                super.onStart()
            }
        }

        override fun onNext(data: Boolean) {
            if (showLoading) {
                super.onNext(data)
            }
        }

        override fun onError(throwable: Throwable) {
            if (showLoading) {
                super.onError(throwable)
            }
        }
    }

    inner class TakeFoodObserver() : RequestObserver<Boolean>(this) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
            takeFoodSuccessEvent.value = true
        }

        /**
         * Passes errors to the base handling only; takeFoodSuccessEvent is not touched on failure.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
        }
    }
}
