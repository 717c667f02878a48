/*
 * Builds the listener that list items use to turn taps into order actions. Most callbacks first
 * require checkPosition(position) to pass. They then either hand the position to
 * mReceiveOrderViewModel or read the order at that index from mOrdersChange.value and act on it.
 * Several actions depend on whether the order's detail has already been loaded: without it they
 * either fetch it first or do nothing. showLocation is the only callback that skips the position
 * check, and onPlaform sets openDrawerEvent outside its check.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder

import com.pelvatix.mendianbao.v3.app.receiveorder.adapter.RecvOrderOperationListener
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.ComplaintDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderChannelFragment

fun ReceiveOrderChannelFragment.getRecvOrderOperationListener(): RecvOrderOperationListener {
    return object : RecvOrderOperationListener {

        override fun onComplaint(position: Int) {
            if (checkPosition(position)) {
                val order = mReceiveOrderViewModel.mOrdersChange.value?.get(position)
                // The complaint dialog opens only when the order's detail is loaded; otherwise the
                // tap does nothing.
                order?.detail?.let { ComplaintDialog(context, it) }?.show()
            }
        }

        override fun onToggleDetail(position: Int) {
            if (checkPosition(position)) {
                val order = mReceiveOrderViewModel.mOrdersChange.value?.get(position)

                if (order != null) {
                    // Collapsing only clears the flag. Expanding needs the detail, so a loaded
                    // detail expands at once and a missing one is requested from the view model
                    // with the position and orderKey.
                    if (order.showDetail) {
                        order.showDetail = false
                        notifyOrderChange(position)
                    } else when {
                        order.detail != null -> {
                            order.showDetail = true
                            notifyOrderChange(position)
                        }
                        else -> mReceiveOrderViewModel.getRecvOrderDetail(position, order.orderKey)
                    }
                }
            }
        }

        override fun onAccept(position: Int) {
            if (checkPosition(position)) {
                mReceiveOrderViewModel.acceptOrder(position)
            }
        }

        override fun onSubmit(position: Int) {
            if (checkPosition(position)) {
                val order = mReceiveOrderViewModel.mOrdersChange.value?.get(position)
                // A missing detail is fetched for submission rather than submitting now. If the
                // order itself is null, this branch is also taken, and let skips the fetch, so
                // nothing happens.
                if (order?.detail == null) {
                    order?.let { mReceiveOrderViewModel.fetchDetailForSubmit(it) }
                } else {
                    mReceiveOrderViewModel.submitOrder(order)
                }
            }
        }

        override fun onRefund(position: Int) {
            if (checkPosition(position)) {
                val order = mReceiveOrderViewModel.mOrdersChange.value?.get(position)
                // Refund, reject and reject-refund do not act directly: each asks the user for a
                // reason through the fragment, passing the order object.
                order?.let { requestRefundReason(it) }
            }
        }

        override fun onReject(position: Int) {
            if (checkPosition(position)) {
                val order = mReceiveOrderViewModel.mOrdersChange.value?.get(position)
                order?.let { requestRejectOrderReason(it) }
            }
        }

        override fun onDelivering(position: Int) {
            if (checkPosition(position)) {
                mReceiveOrderViewModel.onDelivering(position)
            }
        }

        override fun onDelivered(position: Int) {
            if (checkPosition(position)) {
                mReceiveOrderViewModel.onConfirmArrived(position)
            }
        }

        override fun onAcceptRefund(position: Int) {
            if (checkPosition(position)) {
                mReceiveOrderViewModel.onAcceptRefund(position)
            }
        }

        override fun onRejectRefund(position: Int) {
            if (checkPosition(position)) {
                val order = mReceiveOrderViewModel.mOrdersChange.value?.get(position)
                order?.let { requestRejectRefundReason(it) }
            }
        }

        override fun onPrint(position: Int) {
            if (checkPosition(position)) {
                mReceiveOrderViewModel.print(position)
            }
        }

        override fun onPlaform(position: Int) {
            if (checkPosition(position)) {
                val order = mReceiveOrderViewModel.mOrdersChange.value?.get(position)
                if (null != order) {
                    // The delivery-platform tag is set on the list item before the order is stored
                    // as pending.
                    order.showDlverTag = true
                }
                // The pending value pairs the position with the order read again from the list, so
                // the second element is null when no order exists there.
                mReceiveOrderViewModel.setPendingOrderForDistributionPlatform(position to mReceiveOrderViewModel.mOrdersChange.value?.get(position))
            }
            // This line sits outside the position check, so the drawer event is set to true even
            // when checkPosition fails.
            mReceiveOrderViewModel.openDrawerEvent.value = true
        }

        override fun onOperateBeforeDeliverAccept(position: Int) {
            if (checkPosition(position)) {
                val order = mReceiveOrderViewModel.mOrdersChange.value?.get(position)
                if (null != order) {
                    requestOperateBeforeDeliverAccept(order)
                }
            }
        }

        override fun showLocation(orderKey: String?) {
            // orderKey is passed through as given, with no position check and possibly null.
            mReceiveOrderViewModel.showLocation(context, orderKey)
        }

        override fun onFinish(position: Int) {
            if (checkPosition(position)) {
                mReceiveOrderViewModel.onFinish(position)
            }
        }
    }
}
