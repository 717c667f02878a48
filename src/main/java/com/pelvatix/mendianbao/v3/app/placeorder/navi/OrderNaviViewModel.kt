/*
 * Keeps a history of up to 20 orders for stepping back and forth through past orders while placing
 * a new one. On creation it fetches orders through the use case and replaces the history with them
 * when they arrive. Index 0 holds the newest order, so "previous" moves to a higher index and
 * "next" to a lower one. Each change to the history or the position re-emits positionChangeCount
 * so observers can redraw and query isPreviousEnable and isNextEnable.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.navi

import android.app.Application
import android.arch.lifecycle.MediatorLiveData

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetOrderWithDirectionUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection.GetOrderWithDirectionParams
import com.pelvatix.mendianbao.v3.core.util.precondition.PreconditionException

import java.util.LinkedList

import timber.log.Timber

class OrderNaviViewModel(application: Application, val service: CoreService) : BaseRequestAndroidViewModel(application) {
    private val getOrderWithDirectionUseCase = service.create(::GetOrderWithDirectionUseCase)

    /**
     * Used only as a change signal: observers should react to each emission rather than read the
     * number.
     */
    val positionChangeCount = MediatorLiveData<Int>()

    private val historyOrders = LinkedList<OrderModel>()
    private val historyLength = 20
    /**
     * -1 means no history order is shown; 0 is the newest entry.
     */
    private var position = -1

    init {
        getOrderWithDirectionUseCase.execute(OrderWithDirectionObserver(), GetOrderWithDirectionParams())
        updateHistoryCount()
    }

    private fun updateHistoryCount() {
        // Writes back the current value, or 1 the first time, so LiveData notifies observers even
        // though the number does not change.
        positionChangeCount.value = positionChangeCount.value ?: 1 // Default update
    }

    override fun onCleared() {
        super.onCleared()
        getOrderWithDirectionUseCase.dispose()
    }

    fun addOrder(order: OrderModel) {
        // Add to first
        historyOrders.addFirst(order)
        position = 0
        // Trims from the old end so the newest orders survive; with 20 stored, adding one makes 21
        // and the oldest is dropped.
        while(historyOrders.size > historyLength) {
            Timber.v("addOrder(): Removing history order ${historyOrders.last.saasOrderKey}")
            historyOrders.removeLast()
        }
        updateHistoryCount()
    }

    fun getPreviousOrder(): OrderModel? {
        // From -1 with three orders this reaches index 0; from index 2 it reaches 3, which is out
        // of range, so an error is published and null returned.
        val desiredPosition = position + 1

        return when (desiredPosition) {
            in 0 until historyOrders.size -> {
                position = desiredPosition
                updateHistoryCount()
                historyOrders[desiredPosition]
            }
            else -> {
                publishError({PreconditionException(it)}, R.string.m_place_order_navi_reached_first_order)
                null
            }
        }
    }

    fun getNextOrder(): OrderModel? {
        // From index 0 this gives -1, which is out of range, so only resetPosition returns to the
        // -1 state.
        val desiredPosition = position - 1

        return when (desiredPosition) {
            in 0 until historyOrders.size -> {
                position = desiredPosition
                updateHistoryCount()
                historyOrders[desiredPosition]
            }
            else -> {
                publishError({PreconditionException(it)}, R.string.m_place_order_navi_reached_last_order)
                null
            }
        }
    }

    fun resetPosition() {
        position = -1
        updateHistoryCount()
    }

    fun isPreviousEnable(): Boolean {
        val desiredPosition = position + 1
        // Uses the same range check as getPreviousOrder, so a button enabled by this call never
        // hits the error branch.
        return desiredPosition in 0 until historyOrders.size
    }

    fun isNextEnable(): Boolean {
        val desiredPosition = position - 1
        return desiredPosition in 0 until historyOrders.size
    }

    /**
     * Use cases
     */

    private inner class OrderWithDirectionObserver: DefaultObserver<List<OrderModel>>() {
        override fun onNext(data: List<OrderModel>) {
            super.onNext(data)

            Timber.i("onNext(): Fetched ${data.size} history orders")
            // Replaces the whole history with the fetched list, so orders added before the fetch
            // finishes are lost.
            historyOrders.clear()
            historyOrders.addAll(data)
            updateHistoryCount()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            Timber.e(throwable, "onError()")
        }
    }
}
