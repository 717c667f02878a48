package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.view.View
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

/**
 * Confirm button of the table-swap dialog: both slots must hold a table; then the current table is
 * locked, and TableCancelLockedCallback releases it and sends the swap request.
 */
class HeaderRightConsumer(val dialog: TableOperationHuantanDialog) : Consumer<View> {
    override fun accept(v: View) {
        val from = dialog.top_table_select.tableMode
        if (from == null || dialog.bottom_table_select.tableMode == null) {
            ToastUtil.showNegativeIconToast(dialog.context, !R.string.c_table_operation_select_table_tip)
            return
        }
        dialog.tableViewModel.tableLocked(from, TableCancelLockedCallback(dialog))
    }
}
