/*
 * Handles table status pushes according to the fragment the home activity is showing. On
 * PlaceTableFragment nothing happens. On any fragment other than PlaceOrderFragment,
 * needEnterTableFragment is set. On PlaceOrderFragment the user is sent back to the table: at once
 * if the activity is not showing, otherwise through a non-cancelable dialog that names the user
 * who locked the table.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.arch.lifecycle.Observer

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.placeorder.PlaceOrderFragment
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableFragment
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.push.data.msg.TableStatusPush

class TableStatusObserver(private val activity: HomeActivity) :
    Observer<TableStatusPush.Table> {
    override fun onChanged(table: TableStatusPush.Table?) {
        if (null != table) {
            when {
                activity.currentFragment is PlaceTableFragment -> {
                }
                activity.currentFragment !is PlaceOrderFragment -> {
                    activity.needEnterTableFragment = true
                }
                else -> {
                    if (!activity.isShowing) {
                        activity.tableViewModel.backToTable()
                        return
                    }

                    // showingTableUseDialog keeps repeated pushes from stacking dialogs. Only the
                    // dialog's button resets it.
                    if (activity.showingTableUseDialog) {
                        return
                    }

                    activity.showingTableUseDialog = true

                    // userOftableLocked may return null, and the format call below then puts in an
                    // empty string.
                    val userName = TableStatusModel.userOftableLocked(table.lockedBy)
                    MessageDialog(
                        activity,
                        activity.getString(R.string.c_home_auth_time_out_info),
                        String.format(
                            activity.resources.getString(R.string.c_table_be_clocked_need_cancel_table),
                            userName ?: ""
                        ),
                        not(R.string.c_table_back_to_table),
                        {
                            it.dismiss()
                            activity.tableViewModel.backToTable()
                            activity.showingTableUseDialog = false
                        },
                        cancelable = false
                    ).show()
                }
            }
        }
    }
}
