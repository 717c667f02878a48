/*
 * Extension functions that run the receive-order screen's UI plumbing: a banner animation, list
 * refreshes and scrolling, plus a separate automatic print step for reserve-order push messages.
 * initNewOrderNotificationAnimator builds the shared mNewOrderNotificationAnimator, and both
 * banner functions restart it. So it must be called once the fragment's view exists and before
 * either banner is shown. The notify helpers forward positions straight to mAdapter.
 * reserveOrderPrint picks the page-sized content and sends front and separate prints
 * independently.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.misc.policy.BizPolicy
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderChannelFragment
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.push.data.msg.MitaVikPrintPush

/**
 * Inflates the banner AnimatorSet and targets the banner TextView. The listener makes the banner
 * visible when the animation starts and hides it when it ends or is cancelled, so the banner shows
 * only while the animation runs.
 */
fun ReceiveOrderChannelFragment.initNewOrderNotificationAnimator() {
    mNewOrderNotificationAnimator = AnimatorInflater.loadAnimator(context,
            R.animator.recv_order_new_order_notification) as AnimatorSet
    mNewOrderNotificationAnimator.setTarget(view.findViewById<TextView>(R.id.tv_roc_new_notification))
    mNewOrderNotificationAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // Each callback looks the banner up again and checks for null, so a missing banner
            // view is skipped instead of failing.
            if (null != view.findViewById<TextView>(R.id.tv_roc_new_notification)) {
                view.findViewById<TextView>(R.id.tv_roc_new_notification).visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animator: Animator) {
            if (null != view.findViewById<TextView>(R.id.tv_roc_new_notification)) {
                view.findViewById<TextView>(R.id.tv_roc_new_notification).visibility = View.INVISIBLE
            }
        }

        override fun onAnimationCancel(animator: Animator) {
            if (null != view.findViewById<TextView>(R.id.tv_roc_new_notification)) {
                view.findViewById<TextView>(R.id.tv_roc_new_notification).visibility = View.INVISIBLE
            }
        }

        override fun onAnimationRepeat(animator: Animator) {}
    })
}

fun ReceiveOrderChannelFragment.showNewOrderNotification() {
    // Cancelling a running animation fires onAnimationCancel, which hides the banner, and start
    // then shows it again, so a repeated notice replays the animation from the beginning.
    if (mNewOrderNotificationAnimator.isStarted) {
        mNewOrderNotificationAnimator.cancel()
    }
    view.findViewById<TextView>(R.id.tv_roc_new_notification).setText(R.string.msg_recv_order_new_order_notification)
    mNewOrderNotificationAnimator.start()
}

/**
 * Shares the same banner and animator as the new-order notice, so whichever notice was called last
 * replaces the text and restarts the animation.
 */
fun ReceiveOrderChannelFragment.showAbnormalOrderNotification() {
    if (mNewOrderNotificationAnimator.isStarted) {
        mNewOrderNotificationAnimator.cancel()
    }
    view.findViewById<TextView>(R.id.tv_roc_new_notification).setText(R.string.msg_recv_order_abnormal_order_notification)
    mNewOrderNotificationAnimator.start()
}

fun ReceiveOrderChannelFragment.showErrorToastMessage(msgId: Int) {
    ToastUtil.showNegativeIconToast(context, msgId)
}

/**
 * These wrappers pass positions straight to the adapter, so callers must give indexes that match
 * the adapter's current list.
 */
fun ReceiveOrderChannelFragment.notifyOrderChange(position: Int) {
    mAdapter.notifyItemChanged(position)
}

fun ReceiveOrderChannelFragment.notifyOrderChange(start: Int, count: Int) {
    mAdapter.notifyItemRangeChanged(start, count)
}

fun ReceiveOrderChannelFragment.notifyOrderInsert(position: Int) {
    mAdapter.notifyItemInserted(position)
}

fun ReceiveOrderChannelFragment.notifyOrderRemove(position: Int) {
    mAdapter.notifyItemRemoved(position)
}

fun ReceiveOrderChannelFragment.moveToPosition(position: Int) {
    // NO_POSITION (-1) means there is no target, so nothing scrolls.
    if (position != RecyclerView.NO_POSITION) {
        view.findViewById<RecyclerView>(R.id.rv_roc_order_list).scrollToPosition(position)
        val layoutManager = view.findViewById<RecyclerView>(R.id.rv_roc_order_list).layoutManager
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }
}

fun HomeActivity.reserveOrderPrint(msgData: MitaVikPrintPush, policy: BizPolicy) {
    // Nothing prints unless auto-print for received orders is enabled.
    if (printerViewModel.isRecvOrderAutoPrintEnabled()) {
        // Parses orderSubType as an Int: "2" gives 2, while null or "" gives 0. Non-numeric text
        // throws NumberFormatException from toInt.
        val previewType = msgData.orderSubType.let {
            if (!TextUtils.isEmpty(it) && it != null) {
                it.toInt()
            } else {
                0
            }
        }
        val pageSizeId = printerViewModel.printManager.getPrinterPageSize(OrderSubType.fromValue(previewType))
        // Only the 58 page size selects printContent58. Any other size, including a null lookup
        // result, falls back to printContent80.
        val printContentFront = if (pageSizeId?.value == PageSize.SIZE_58.value) {
            msgData.printContent58
        } else {
            msgData.printContent80
        }
        // Each separate print is converted with transform. A null source stays null and skips the
        // separate-print step, while an empty list is still passed on.
        val separatePrints = msgData.separatePrints?.asSequence()?.map { it.transform() }?.toList()

        val printList = mutableListOf<PrintContentModel>().apply {
            if (printContentFront != null) {
                add(PrintContentModel.forPrint("printer_key_front", printContentFront, 1))
            }
        }
        // The front print and the separate prints are independent, so either one can run without
        // the other.
        if (printContentFront != null) {
            Logger.dd("预订单打印处理 开始打印结账单 orderKey = " + msgData.orderKey)
            printerViewModel.printContentsByFrontPrinter(printList, OrderSubType.fromValue(previewType))
        }
        if (separatePrints != null) {
            Logger.dd("预订单打印处理 开始打印后厨单 orderKey = " + msgData.orderKey)
            printerViewModel.printManager.printContents(separatePrints)
        }
    }
}
