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

import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

/**
 * Links tables (联台, action "LT"), on the same screen as the swap dialog: the top slot (focus 0)
 * takes the main table; with the bottom slot focused (focus 1) each click adds a table to the
 * linked ones, and a second click on one takes it off again. The bottom slot lists their names.
 */
class TableOperationLiantanDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    private val manager = TableOperationLiantanManger().apply {
        onMainItemClickListener = { top_table_select.tableMode = it }
        onItemClickListener = { added ->
            if (!added) ToastUtil.showNegativeIconToast(context, !R.string.c_table_operation_select_table_tip)
            bottom_table_select.setText(selectedTables.joinToString(",") { it.tableName ?: "" }
                .ifEmpty { !R.string.c_table_operation_huantan_select_text })
        }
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
            setPageSize(4, 5)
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

    private fun confirm() {
        // The main table goes first: the request links every other table to it.
        operationViewModel.liantanTables = listOfNotNull(manager.mainTable) + manager.selectedTables
        operationViewModel.tableOperationLTrequest { loading, _, error ->
            if (loading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
                if (error != null) ToastUtil.showNegativeIconToast(context, error.message) else dismiss()
            }
        }
    }
}
