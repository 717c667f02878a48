package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.content.Context

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

/**
 * Links tables (联台, action "LT"), on the same screen as the swap dialog: the top slot (focus 0)
 * takes the main table; with the bottom slot focused (focus 1) each click adds a table to the
 * linked ones, and a second click on one takes it off again. The bottom slot lists their names.
 */
class TableOperationLiantanDialog(context: Context) : TableOperationPickDialog(context, 5) {

    private val manager = TableOperationLiantanManger().apply {
        onMainItemClickListener = { top_table_select.tableMode = it }
        onItemClickListener = { added ->
            if (!added) ToastUtil.showNegativeIconToast(context, !R.string.c_table_operation_select_table_tip)
            bottom_table_select.setText(selectedTables.joinToString(",") { it.tableName ?: "" }
                .ifEmpty { !R.string.c_table_operation_huantan_select_text })
        }
    }
    override val adapter get() = manager.adapter
    override fun setFocusTable(slot: Int) { manager.currentFocusTable = slot }
    override fun categories() = manager.getAllTableCategory()
    override fun reloadData(category: String) = manager.reloadData(category)
    override fun search(keyword: String) = manager.search(keyword)

    override fun confirm() {
        // The main table goes first: the request links every other table to it.
        operationViewModel.liantanTables = listOfNotNull(manager.mainTable) + manager.selectedTables
        operationViewModel.tableOperationLTrequest(requestCallback)
    }
}
