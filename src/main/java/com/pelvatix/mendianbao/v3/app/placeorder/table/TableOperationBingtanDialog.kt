package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.content.Context

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel

import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

/**
 * Merges two tables (并台, action "BT"), on the same screen as the swap dialog: the top slot
 * (focus 0) takes the main table, the bottom slot (focus 1) the table merged into it.
 */
class TableOperationBingtanDialog(context: Context) : TableOperationPickDialog(context, 7) {

    private val manager = TableOperationBingtanManger().apply {
        onItemClickListener = { onTableClick(it) }
    }
    override val adapter get() = manager.adapter
    override fun setFocusTable(slot: Int) { manager.currentFocusTable = slot }
    override fun categories() = manager.getAllTableCategory()
    override fun reloadData(category: String) = manager.reloadData(category)
    override fun search(keyword: String) = manager.search(keyword)

    private fun onTableClick(table: TableStatusModel) {
        if (manager.currentFocusTable == 0) {
            top_table_select.tableMode = table
            // A new main table changes which tables may be merged into it.
            bottom_table_select.tableMode = null
            manager.targetTable = null
        } else {
            bottom_table_select.tableMode = table
        }
    }

    override fun confirm() {
        operationViewModel.tableStatusModel = top_table_select.tableMode
        operationViewModel.targetTable = bottom_table_select.tableMode
        operationViewModel.tableOperationRequestWithActionType("BT", requestCallback)
    }
}
