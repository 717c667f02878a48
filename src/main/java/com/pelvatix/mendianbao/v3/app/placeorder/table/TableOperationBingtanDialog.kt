package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedScrollLayoutManager
import com.pelvatix.mendianbao.v3.app.util.buildUnderTriangleRadioButton
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.common.ui.util.clearBgColor
import com.pelvatix.mendianbao.v3.common.ui.util.fullScreen
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel

import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

/**
 * Merges two tables (并台, action "BT"), on the same screen as the swap dialog: the top slot
 * (focus 0) takes the main table, the bottom slot (focus 1) the table merged into it.
 */
class TableOperationBingtanDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    private val manager = TableOperationBingtanManger().apply {
        onItemClickListener = { onTableClick(it) }
    }
    private val operationViewModel = TableOperationViewModel()
    private val loadingDialog = LoadingDialog(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_table_operation_huantan)
        setCanceledOnTouchOutside(false)
        fullScreen()
        clearBgColor()
        top_table_select.setText(!R.string.c_table_operation_huantan_select_text)
        bottom_table_select.setText(!R.string.c_table_operation_huantan_select_text)
        rv_operation_tables.apply {
            setPageSize(4, 7)
            setAdapter(manager.adapter)
            setLayoutManager(PagedScrollLayoutManager(context, 4, 0, false))
            setHasFixedSize(true)
        }
        top_table_select.setOnClickListener { focus(0) }
        bottom_table_select.setOnClickListener { focus(1) }
        btn_partial_dialog_header_left.setOnClickListener { dismiss() }
        btn_partial_dialog_header_right.setOnClickListener { confirm() }
        table_operation_search_table.setOnEditorActionListener { v, _, _ ->
            manager.search(v.text.toString().trim())
            true
        }
        focus(0)
    }

    /** Switches the slot that table clicks fill, and reloads the categories and tables for it. */
    private fun focus(slot: Int) {
        manager.currentFocusTable = slot
        top_table_select.setFocus(slot == 0)
        bottom_table_select.setFocus(slot == 1)
        table_operation_search_table.setText(null as CharSequence?)
        table_category_group.setOnCheckedChangeListener(null)
        table_category_group.clearCheck()
        table_category_group.removeAllViews()
        manager.getAllTableCategory().forEachIndexed { index, category ->
            buildUnderTriangleRadioButton(context, category).also {
                it.tag = category
                it.id = index
                if (category == TableStatusBundle.KEY_ALL) it.setText(R.string.c_common_all)
                table_category_group.addView(it)
            }
        }
        table_category_group.setOnCheckedChangeListener { group, checkedId ->
            group.findViewById<View>(checkedId)?.let { manager.reloadData(it.tag as String) }
        }
        table_category_group.check(manager.getAllTableCategory().indexOf(TableStatusBundle.KEY_ALL))
    }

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

    private fun confirm() {
        operationViewModel.tableStatusModel = top_table_select.tableMode
        operationViewModel.targetTable = bottom_table_select.tableMode
        operationViewModel.tableOperationRequestWithActionType("BT") { loading, _, error ->
            if (loading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
                if (error != null) ToastUtil.showNegativeIconToast(context, error.message) else dismiss()
            }
        }
    }
}
