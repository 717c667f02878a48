/*
 * Watches table-status pushes. When one arrives, it shows a non-cancelable dialog saying the table
 * has been locked, and its single button closes the checkout page.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.arch.lifecycle.Observer

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.push.data.msg.TableStatusPush

private class TableStatusObserver(private val activity: CheckoutPageActivity) : Observer<TableStatusPush.Table> {
    override fun onChanged(push: TableStatusPush.Table?) {
        // A null push is ignored.
        push?.let {
            // lockedBy must be non-null or the !! throws; a null tip is formatted into the message
            // as an empty string.
            val tip = TableStatusModel.userOftableLocked(it.lockedBy!!)
            MessageDialog(
                    activity,
                    activity.getString(R.string.c_home_auth_time_out_info),
                    String.format(activity.resources.getString(R.string.c_table_be_clocked_need_cancel_table), tip ?: ""),
                    not(R.string.c_table_back_to_table),
                    clickListener = {
                        it.dismiss()
                        activity.finish()
                    },
                    cancelable = false).show()
        }
    }
}
