/*
 * Extension functions on ReceiveOrderFragment that drive its order list: a date picker that stores
 * the picked day and reloads the list, showing or hiding the abnormal-status tab by channel,
 * status badges from untreated-order counts, and child fragment transactions. startFragment builds
 * the child list from the host's subtype, channel, date, searchKey, orderStatus and payStatus, so
 * those fields must be set before it runs. The abnormal tab's visibility decides whether
 * renderUnhandledCount updates the abnormal badge. addFragment and swapFragment share
 * mLastVisibleFragment to hide the child shown last.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderChannelFragment
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderFragment
import com.pelvatix.mendianbao.v3.app.util.DateTimePickDialogUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.UntreatedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun ReceiveOrderFragment.showDatePicker() {
    val dateTimePicKDialog = dateTimePickDialogUtil
        .dateTimePicKDialog(object : DateTimePickDialogUtil.Listener {
            override fun onDateSet(dd: Date) {
                // date holds eight digits as yyyyMMdd; the substrings 0-4, 4-6 and 6-8 are then
                // joined with slashes into year/month/day for the search label.
                date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(dd)
                val dateStr = StringBuilder()
                        .append(date?.substring(0, 4)).append("/")
                        .append(date?.substring(4, 6)).append("/")
                        .append(date?.substring(6, 8))
                        .toString()
                val tvSearch = view!!.findViewById<TextView>(R.id.tv_search_data)
                tvSearch.text = dateStr
                // Reloads the list so it uses the newly stored date.
                startFragment()
            }
            override fun canceled() {
            }
        })
    dateTimePickDialogUtil.setOnShow(false, true)
    dateTimePicKDialog?.show()
}

fun ReceiveOrderFragment.showAbnormalOrderMenu() {
    // Only the channel exactly equal to "200_weixin", or any channel containing "100_", hides the
    // abnormal tab; every other channel shows it.
    if (channel == "200_weixin" || channel.contains("100_")) {
        showAbnormalOrderStatus(false)
    } else {
        showAbnormalOrderStatus(true)
    }
}

fun ReceiveOrderFragment.showAbnormalOrderStatus(isShow: Boolean) {
    if (isShow) {
        view!!.findViewById<RadioButton>(R.id.rb_roc_status_abnormal).visibility = VISIBLE
    } else {
        view!!.findViewById<RadioButton>(R.id.rb_roc_status_abnormal).visibility = GONE
        view!!.findViewById<RadioButton>(R.id.rb_roc_status_abnormal).visibility = GONE
    }
}

/**
 * Sums the counts of every model whose channelKey contains the current channel into the first such
 * model, which is changed in place. For example, two matches with exceptionNumber 1 and 2 leave 3
 * on the first. Badges are rendered after each match and again after the loop.
 */
fun ReceiveOrderFragment.processRecvOrderOnUnhandledCountUpdate(untreatedModels: List<UntreatedModel>) {
    var relatedModel: UntreatedModel? = null
    untreatedModels.forEach { unhandledModel ->
        if (unhandledModel.channelKey.contains(channel)) {
            if (relatedModel == null) {
                relatedModel = unhandledModel
            } else {
                Log.v(TableStatusBundle.LOG_TAG, "processRecvOrderOnUnhandledCountUpdate(): Updating exist result")
                relatedModel!!.exceptionNumber += unhandledModel.exceptionNumber
                relatedModel!!.unAcceptOrderNumber += unhandledModel.unAcceptOrderNumber
                relatedModel!!.unSubmitOrderNumber += unhandledModel.unSubmitOrderNumber
            }
            renderUnhandledCount(relatedModel!!)
        }
    }
    // relatedModel is still null if nothing matched, which hides all three badges.
    renderUnhandledCount(relatedModel)
}

fun ReceiveOrderFragment.renderUnhandledCount(unhandled: UntreatedModel?) {
    if (unhandled == null) {
        view!!.findViewById<ImageView>(R.id.iv_roc_status_not_accepted).visibility = GONE
        view!!.findViewById<ImageView>(R.id.iv_roc_status_not_submitted).visibility = GONE
        view!!.findViewById<ImageView>(R.id.iv_roc_status_abnormal).visibility = GONE
        return
    }

    // Any nonzero count shows the badge, so a negative count shows it too.
    view!!.findViewById<ImageView>(R.id.iv_roc_status_not_accepted).visibility =
        if (unhandled.unAcceptOrderNumber != 0) VISIBLE else GONE
    view!!.findViewById<ImageView>(R.id.iv_roc_status_not_submitted).visibility =
        if (unhandled.unSubmitOrderNumber != 0) VISIBLE else GONE
    // The abnormal badge is only updated while the abnormal tab is shown
    if (view!!.findViewById<RadioButton>(R.id.rb_roc_status_abnormal).visibility == VISIBLE) {
        view!!.findViewById<ImageView>(R.id.iv_roc_status_abnormal).visibility =
            if (unhandled.exceptionNumber != 0) VISIBLE else GONE
    }
}

fun ReceiveOrderFragment.startFragment() {
    val transaction = getTransaction()
    // The old child is removed and a new instance is built from the current filter fields, so each
    // call drops the previous list's state.
    currentFragment?.let { transaction.remove(it) }
    currentFragment = ReceiveOrderChannelFragment.newInstance(this.subtype, this.channel, this.date, this.searchKey, this.orderStatus, this.payStatus)
    transaction.replace(R.id.fl_recv_order_list_container, currentFragment!!)
    transaction.commit()
}

/**
 * Each call opens a new transaction that the caller must commit. The !! throws if the fragment has
 * no fragmentManager.
 */
fun ReceiveOrderFragment.getTransaction(): FragmentTransaction =
        fragmentManager!!.beginTransaction()

/**
 * A null newFragment does nothing. Otherwise the last shown child is hidden, the new one is added
 * to the container and recorded as last shown. The caller commits.
 */
fun ReceiveOrderFragment.addFragment(transaction: FragmentTransaction, newFragment: Fragment?) {
    newFragment?.let {
        if (mLastVisibleFragment != null) {
            transaction.hide(mLastVisibleFragment!!)
        }
        transaction.add(R.id.fl_recv_order_list_container, newFragment)
        mLastVisibleFragment = newFragment
    }
}

/**
 * Like addFragment, but it shows a fragment that is already in the container instead of adding it.
 */
fun ReceiveOrderFragment.swapFragment(transaction: FragmentTransaction, nextFragment: Fragment?) {
    nextFragment?.let {
        if (mLastVisibleFragment != null) {
            transaction.hide(mLastVisibleFragment!!)
        }
        transaction.show(nextFragment)
        mLastVisibleFragment = nextFragment
    }
}
