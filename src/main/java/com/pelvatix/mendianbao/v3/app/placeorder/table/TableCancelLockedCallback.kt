/*
 * Invoked with a result and an error: if there is an error it is reported through the context's
 * handleError; otherwise it asks tableViewModel to cancel the lock on the top-selected table, then
 * chains TableRequestCallback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import com.pelvatix.mendianbao.v3.app.util.handleError

import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

class TableCancelLockedCallback(val dialog: TableOperationHuantanDialog):(Any?, Throwable?)->Unit {
    override fun invoke(t: Any?, e: Throwable?) {
        if (e != null) {
            dialog.context.handleError(e)
            return
        }
        val tableMode = dialog.top_table_select.tableMode
        dialog.tableViewModel
            .cancelTableLocked(tableMode!!, TableRequestCallback(dialog))
    }
}
