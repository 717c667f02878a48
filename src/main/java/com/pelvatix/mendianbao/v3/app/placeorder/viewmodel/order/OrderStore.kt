/*
 * Keeps two in-memory order lists: a saved list capped at MAX_SAVED_ORDER that drops its oldest
 * entry when full, and a history list, newest first, filled from GetOrderWithDirectionUseCase and
 * walked with a cursor. Call finish when done so the use case is disposed.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import android.util.Log
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetOrderWithDirectionUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection.GetOrderWithDirectionParams
import java.util.LinkedList

/**
 * Temporarily caches orders, both the loaded history orders and the currently saved orders.
 */
class OrderStore(service: CoreService) {

    private val mSavedOrders = LinkedList<OrderModel>()
    private val mHistoryOrders = LinkedList<OrderModel>()
    private val mGetOrderWithDirectionUseCase: GetOrderWithDirectionUseCase = service.create(::GetOrderWithDirectionUseCase)

    /**
     * Cursor into mHistoryOrders, where -1 means nothing is selected yet. For example, with 3
     * orders at -1, getPreviousOrderInHistory returns index 0, then 1, then 2, then null.
     */
    private var mCurPosInHistory = 0

    fun getNextOrderInHistory(): OrderModel? {
        var result: OrderModel? = null
        if (mCurPosInHistory > 0) {
            // The cursor is decremented before the read, so this moves toward index 0, the newest
            // order. At 0 or -1 it returns null and the cursor is left unchanged.
            result = mHistoryOrders[--mCurPosInHistory]
        }
        return result
    }

    fun getPreviousOrderInHistory(): OrderModel? {
        var result: OrderModel? = null
        if (mCurPosInHistory + 1 < mHistoryOrders.size) {
            result = mHistoryOrders[++mCurPosInHistory]
        }
        return result
    }

    fun getSavedOrders(): List<OrderModel> {
        return mSavedOrders
    }

    fun finish() {
        mGetOrderWithDirectionUseCase.dispose()
    }

    fun updateHistoryOrders() {
        mGetOrderWithDirectionUseCase.execute(object : DefaultObserver<List<OrderModel>>() {
            override fun onNext(orderModels: List<OrderModel>) {
                super.onNext(orderModels)
                mHistoryOrders.clear()
                mHistoryOrders.addAll(orderModels)
                // The list is replaced whenever onNext delivers, which can be after this method
                // returns. The cursor goes back to -1, so the next previous step starts at the
                // newest order.
                resetHistoryPosition()

                Log.v(LOG_TAG, "Loaded history orders: mHistoryOrders = $mHistoryOrders")
            }
        }, GetOrderWithDirectionParams())
    }

    fun addOrderToHistory(order: OrderModel) {
        mHistoryOrders.add(0, order)
        // Setting the cursor to 0 means the next previous step returns index 1, skipping the order
        // just added.
        mCurPosInHistory = 0
    }

    fun resetHistoryPosition() {
        mCurPosInHistory = -1
    }

    fun addToSavedOrder(order: OrderModel) {
        if (mSavedOrders.size < MAX_SAVED_ORDER) {
            mSavedOrders.add(order)
        } else {
            // When full, e.g. 6 entries, the new order goes to the end and the entry at index 0 is
            // dropped.
            mSavedOrders.add(order)
            // remove head of queue
            mSavedOrders.pollFirst()
        }
    }

    fun clearSavedOrders() {
        mSavedOrders.clear()
    }

    fun getSavedOrderAt(position: Int): OrderModel? {
        var order: OrderModel? = null
        if (position < mSavedOrders.size) {
            order = mSavedOrders[position]
        }
        // Reading also removes the order, so a valid position hands the order out once. A position
        // at or past the size returns null and removes nothing.
        removeSavedOrderAt(position)
        return order
    }

    fun removeSavedOrderAt(position: Int) {
        if (position < mSavedOrders.size) {
            mSavedOrders.removeAt(position)
        }
    }

    companion object {
        private val LOG_TAG = "OrderStore"

        private val MAX_SAVED_ORDER = 6
        private const val MAX_HISTORY_ORDER = 6
    }
}
