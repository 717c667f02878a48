/*
 * Switches the home screen's content when one of the home tab radio buttons becomes checked. Each
 * tab id maps to a fragment tag and a factory object passed to activity.naviToFragment. The
 * place-order tab chooses among table, table-sec, tea-sec and plain order fragments from activity
 * flags and Config.coreConfig. The flash tab does not navigate to a fragment; it starts a new
 * order and calls naviToFlashPay. If an unchecked-out order with a key exists, it first asks for
 * confirmation through a dialog that cannot be dismissed.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.widget.RadioButton
import android.widget.RadioGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.bill.BillFragment
import com.pelvatix.mendianbao.v3.app.chart.ChartFragment
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.member.MemberManagerFragment
import com.pelvatix.mendianbao.v3.app.more.MoreFragment
import com.pelvatix.mendianbao.v3.app.placeorder.PlaceOrderFragment
import com.pelvatix.mendianbao.v3.app.placeorder.TeaSecPlaceOrderFragment
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableFragment
import com.pelvatix.mendianbao.v3.app.receiveorder.startFragment
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderFragment
import com.pelvatix.mendianbao.v3.app.util.not

internal class TabNavigationListener(val activity: HomeActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, viewId: Int) {
        val radioButton = radioGroup.findViewById<RadioButton>(viewId)
        val isChecked = radioButton.isChecked

        // The handler does nothing unless the button reported by the group is now checked.
        if (!isChecked) {
            return
        }

        // The keyboard is hidden before any tab switch, so input from the previous tab does not
        // stay open.
        activity.hideKeyboard()

        when (viewId) {
            R.id.rb_home_tab_receive_order -> {
                // The fragment is looked up before navigating so that an existing instance can be
                // restarted. On the first visit it is null, and startFragment is skipped.
                val fragment = activity.supportFragmentManager.findFragmentByTag("tag_receive_order") as ReceiveOrderFragment?
                activity.naviToFragment("tag_receive_order", TabNavReceiveOrder(ReceiveOrderFragment.Companion))
                fragment?.startFragment()
                activity.orderPlayAlert.reset()
            }
            R.id.rb_home_tab_place_order -> {
                when {
                    // The branch order sets priority: a pending table request wins, then table-sec
                    // mode, then tea-sec, then the default order fragment.
                    activity.needEnterTableFragment -> {
                        activity.naviToFragment("tag_place_table", TabNavPlaceTable(PlaceTableFragment.Companion))
                        activity.tableViewModel.refresh()
                        // The flag is cleared, so the next visit to this tab falls through to the
                        // later branches.
                        activity.needEnterTableFragment = false
                    }
                    // Table-sec opens the table screen only when no order is being modified and
                    // focusTableAndEnterPlaceFood is false. A null value fails the check and falls
                    // through.
                    Config.coreConfig?.isTableSec == true
                            && !activity.modifyOrderFlag
                            && activity.tableViewModel.focusTableAndEnterPlaceFood.value == false -> {
                        activity.naviToFragment("tag_place_table", TabNavPlaceTableSec(PlaceTableFragment.Companion))
                    }
                    Config.coreConfig?.isTeaSec == true -> {
                        activity.naviToFragment("tag_place_order", TabNavTeaSecPlaceOrder(TeaSecPlaceOrderFragment.Companion))
                    }
                    else -> {
                        activity.naviToFragment("tag_place_order", TabNavPlaceOrder(PlaceOrderFragment.Companion))
                    }
                }
            }
            R.id.rb_home_tab_chart -> {
                activity.naviToFragment("tag_chart", TabNavChart(ChartFragment.Companion))
            }
            R.id.rb_home_tab_flash -> {
                val orderModel = activity.orderViewModel.orderValue
                when {
                    // An order with a key that is not checked out would be replaced by newOrder,
                    // so the user confirms first. Confirm starts a new order and opens flash pay;
                    // Cancel clears the state.
                    orderModel.saasOrderKey.isNotEmpty() && !orderModel.isCheckouted -> {
                        val dialog = MessageDialog(
                                activity,
                                title = R.string.c_more_custom_keyboard_save_notice_title.not(),
                                content = R.string.c_bill_detail_delete_order.not(),
                                confirm = R.string.c_bill_detail_delete_order_delete.not(),
                                cancel = R.string.c_common_cancel.not(),
                                confirmHandler = CheckoutDialogConfirm(this@TabNavigationListener),
                                cancelHandler = CheckoutDialogCancel(this@TabNavigationListener),
                                showCancel = true
                        )
                        // Back and outside touches are disabled, so the dialog closes only through
                        // its confirm or cancel button.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.show()
                    }
                    else -> {
                        // With no open keyed order, the listener goes straight to a new order and
                        // flash pay, the same steps as CheckoutDialogConfirm.
                        activity.orderViewModel.newOrder()
                        activity.naviToFlashPay()
                    }
                }
            }
            R.id.rb_home_tab_member -> {
                activity.naviToFragment("tag_member", TabNavMember(MemberManagerFragment.Companion))
            }
            R.id.rb_home_tab_bill -> {
                // The fragment is fetched before navigating. An existing bill fragment is
                // refreshed after it is shown, while a newly created one gets no refresh call
                // here.
                val fragment = activity.supportFragmentManager.findFragmentByTag("tag_bill") as BillFragment?
                activity.naviToFragment("tag_bill", TabNavBill(BillFragment.Companion))
                fragment?.refresh()
            }
            R.id.rb_home_tab_more -> {
                activity.naviToFragment("tag_more", TabNavMore(MoreFragment.Companion))
            }
        }
    }
}
