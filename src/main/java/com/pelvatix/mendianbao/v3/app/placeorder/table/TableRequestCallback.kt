/*
 * Ignores its arguments, copies the top and bottom selectors' tables into operationViewModel as
 * the source and target, then sends the request with action type "HT" to
 * TableRequestResultCallback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

class TableRequestCallback(val dialog: TableOperationHuantanDialog):(Any?, Throwable?)->Unit {
    override fun invoke(result: Any?, error: Throwable?) {
        dialog.operationViewModel
            .tableStatusModel = dialog.top_table_select.tableMode
        dialog.operationViewModel
            .targetTable = dialog.bottom_table_select.tableMode
        dialog.operationViewModel
            .tableOperationRequestWithActionType("HT", TableRequestResultCallback(dialog))
    }
}
