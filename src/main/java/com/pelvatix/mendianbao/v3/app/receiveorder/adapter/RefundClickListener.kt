/*
 * Decides how a refund click reaches onRefund. The order's orderTransformStatus is mapped through
 * TransStatus to a RecvReqOrderStatus. Not-accepted and not-submitted orders go through
 * validateRight with RECV_ORDER_REJECT. Submitted, completed, abnormal and cooked-finish orders go
 * through validateRight with RECV_ORDER_REFUND. Any other status, or a status that maps to
 * nothing, calls onRefund directly.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

import android.view.View
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvReqOrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.TransStatus

internal class RefundClickListener(
    private val holder: RecvOrderAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A negative position returns before mOrders is indexed; a null mOrders also ends the
        // click with no callback.
        if (holder.adapterPosition < 0) return
        val order = holder.adapter.mOrders?.get(holder.adapterPosition)
        order?.let {
            val requestStatus = TransStatus.fromValue(it.orderTransformStatus)?.toOrderStatus()
            requestStatus?.let {
                when (it) {
                    // Each gated branch returns after handing the onRefund call to validateRight,
                    // so the direct call at the end is not also made.
                    RecvReqOrderStatus.NOT_ACCEPT, RecvReqOrderStatus.NOT_SUBMIT -> {
                        view.context.validateRight(RightType.RECV_ORDER_REJECT) {
                            holder.adapter.mListener?.onRefund(holder.adapterPosition)
                        }
                        return
                    }
                    RecvReqOrderStatus.SUBMITTED, RecvReqOrderStatus.COMPLETED, RecvReqOrderStatus.ABNORMAL, RecvReqOrderStatus.COOKED_FINISH -> {
                        view.context.validateRight(RightType.RECV_ORDER_REFUND) {
                            holder.adapter.mListener?.onRefund(holder.adapterPosition)
                        }
                        return
                    }
                    else -> {}
                }
            }
            // Reached when fromValue or toOrderStatus yields null, or when the status falls in
            // neither group above, so no right type is passed.
            holder.adapter.mListener?.onRefund(holder.adapterPosition)
        }
    }
}
