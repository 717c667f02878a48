package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.app.Application
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.precondition.PreconditionException

import java.util.LinkedList

import timber.log.Timber

class OrderStorageViewModel(
        application: Application,
        val service: CoreService
) : BaseRequestAndroidViewModel(application) {

    // Number of saved orders
    val savedCount = MediatorLiveData<Int>()

    val savedOrders = MutableLiveData<List<OrderModel>>()

    /**
     * Newest first; each order is kept with its member, but only the orders are published.
     */
    private val orders = LinkedList<Pair<OrderModel, MemberCardLstModel?>>()

    init {
        // savedCount follows savedOrders, so every publish also updates the count.
        savedCount.addSource(savedOrders, object : Observer<List<OrderModel>?> {
            override fun onChanged(orders: List<OrderModel>?) {
                Timber.v("addSource(): orders = ${orders?.hashCode()}")
                // A null list counts as zero saved orders.
                savedCount.value = orders?.size ?: 0
            }
        })

        // Create empty order list
        savedOrders.value = emptyList()
    }

    // Current supported maximum number of saves
    private val maxSaveCount = 6

    /**
     * Save order
     * @param order Order object
     * @param member Order member
     */
    fun saveOrder(order: OrderModel, member: MemberCardLstModel? = null) {
        if (!checkOrderAllowSave(order)) return

        // Adding at the front and trimming from the end keeps the newest six; a seventh save drops
        // the oldest.
        orders.addFirst(Pair(order, member))
        while (orders.size > maxSaveCount) {
            Timber.v("saveOrder(): Removing history order ${orders.last.first.saasOrderKey}")
            orders.removeLast()
        }

        publishOrders()
    }

    /*
     * Load order, pass in the position of the order to load, and take out the save order at this position
     * @param position The position of the saved order
     * @returns corresponding order, can be null
     */
    fun loadOrder(position: Int): Pair<OrderModel, MemberCardLstModel?>? {
        var order: Pair<OrderModel, MemberCardLstModel?>? = null

        if (position >= 0 && position < orders.size) {
            order = orders[position]
            // Loading consumes the saved order: it leaves storage and the shortened list is
            // published.
            deleteAt(position);
        }

        return order
    }

    /**
     * Delete the order at the specified position
     */
    fun deleteAt(position: Int) {
        if (position >= 0 && position < orders.size) {
            orders.removeAt(position)
            publishOrders()
        }
    }

    /**
     * Remove all saved orders
     */
    fun deleteAll() {
        orders.clear()
        publishOrders()
    }

    private fun publishOrders() {
        // A new list is built on each publish, so observers always receive a fresh value.
        savedOrders.value = orders.map { pair -> pair.first }
    }

    /**
     * Saved or submitted orders may always be stored, disposed or completed ones never; a new
     * order (NONE) only when it has items, else an error is published.
     */
    fun checkOrderAllowSave(order: OrderModel): Boolean {
        return when (order.orderStatus) {
            OrderStatus.SAVED, OrderStatus.SUBMITTED -> {
                true
            }
            OrderStatus.DISPOSED, OrderStatus.COMPLETED -> {
                false
            }
            OrderStatus.NONE -> {
                when {
                    order.foodLst.isEmpty() -> {
            publishError(::PreconditionException, R.string.m_place_order_checkout_cannot_save_empty_order)
                        false
                    }
                    else -> {
                        true
                    }
                }
            }
        }
    }

}
