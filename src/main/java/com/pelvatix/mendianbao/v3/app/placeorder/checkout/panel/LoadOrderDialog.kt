/*
 * Dialog that lists the orders held by OrderStorageViewModel in a three-column grid and lets the
 * user load one, delete one or clear them all. onCreate sets the layout, wires the buttons and the
 * adapter, and then starts observing savedOrders with no lifecycle owner. That observer stays
 * attached until dismiss removes it. A successful load passes the order to onOrderLoadListener and
 * closes the dialog. Deletions only change the view model, and the grid redraws when the observer
 * receives the new list.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import timber.log.Timber

/**
 * 读取订单的弹框
 */
class LoadOrderDialog(
        context: Context,
        val orderStorageViewModel: OrderStorageViewModel
) : Dialog(context, R.style.common_dialog) {

    var onOrderLoadListener: OnOrderLoadListener? = null

    private val adapter = LoadOrderAdaper()
    private val orderListObserver = OrderListObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_place_order_load_order)

        init()
    }

    /**
     * observeForever has no lifecycle owner, so without this removal the view model would keep a
     * reference to the dialog and keep updating its adapter after it closes.
     */
    override fun dismiss() {
        orderStorageViewModel.savedOrders.removeObserver(orderListObserver)

        super.dismiss()
    }

    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_place_order_checkout_load_order)
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setText(R.string.c_place_order_checkout_load_order_clear_all)

        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            dismiss()
        }

        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            // Storage is cleared before the dialog closes, so the observer may still receive the
            // emptied list just before dismiss removes it.
            orderStorageViewModel.deleteAll()
            dismiss()
        }

        adapter.loadOrderListener = object : LoadOrderAdaper.LoadOrderListener {
            override fun onClick(position: Int) {
                // A null result does nothing, and the dialog stays open on the same list.
                val order = orderStorageViewModel.loadOrder(position)
                if (order != null) {
                    // The listeners take a saved order's member as it is, null when it had none.
                    @Suppress("UNCHECKED_CAST")
                    onOrderLoadListener?.onLoad(order as Pair<OrderModel, MemberCardLstModel>)
                    dismiss()
                }
            }

            override fun onDelete(position: Int) {
                // The adapter is not changed here, so the row disappears only when savedOrders
                // emits the shortened list.
                orderStorageViewModel.deleteAt(position)
            }
        }

        findViewById<RecyclerView>(R.id.rv_polo_order_list).apply {
            adapter = this@LoadOrderDialog.adapter
            layoutManager = GridLayoutManager(this.context, 3)
        }
    }

    private fun bindModel() {
        // If savedOrders already holds a value, LiveData delivers it to this new observer at once,
        // so the grid fills as soon as it is bound.
        orderStorageViewModel.savedOrders.observeForever(orderListObserver)
    }

    private inner class OrderListObserver : Observer<List<OrderModel>> {
        override fun onChanged(t: List<OrderModel>?) {
            // A null emission is ignored, so the grid keeps its previous rows.
            t ?: return

            Timber.v("onChanged(): hashCode = ${t.hashCode()}, t = $t")

            adapter.orders = t
        }
    }

    /**
     * 当读取订单时的回调
     */
    interface OnOrderLoadListener {
        /**
         * 读取订单的事件
         */
        fun onLoad(order: Pair<OrderModel, MemberCardLstModel>)
    }
}
