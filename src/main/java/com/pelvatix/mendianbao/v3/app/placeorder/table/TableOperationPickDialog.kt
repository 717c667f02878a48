package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedAdapter
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedScrollLayoutManager
import com.pelvatix.mendianbao.v3.app.util.buildUnderTriangleRadioButton
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.common.ui.util.clearBgColor
import com.pelvatix.mendianbao.v3.common.ui.util.fullScreen
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle

import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

/**
 * The swap dialog's screen, shared by the merge and link dialogs: a top slot (focus 0) and a bottom
 * slot (focus 1), the table categories, a search field and a paged list of pageRows rows whose
 * clicks fill the focused slot. The subclass answers for its manager and sends the request.
 */
abstract class TableOperationPickDialog(context: Context, private val pageRows: Int) :
    Dialog(context, R.style.common_dialog) {

    protected val operationViewModel = TableOperationViewModel()
    private val loadingDialog = LoadingDialog(context)

    protected abstract val adapter: PagedAdapter<*>
    protected abstract fun setFocusTable(slot: Int)
    protected abstract fun categories(): List<String>
    protected abstract fun reloadData(category: String)
    protected abstract fun search(keyword: String)
    protected abstract fun confirm()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_table_operation_huantan)
        setCanceledOnTouchOutside(false)
        fullScreen()
        clearBgColor()
        top_table_select.setText(!R.string.c_table_operation_huantan_select_text)
        bottom_table_select.setText(!R.string.c_table_operation_huantan_select_text)
        rv_operation_tables.apply {
            setPageSize(4, pageRows)
            setAdapter(this@TableOperationPickDialog.adapter)
            setLayoutManager(PagedScrollLayoutManager(context, 4, 0, false))
            setHasFixedSize(true)
        }
        top_table_select.setOnClickListener { focus(0) }
        bottom_table_select.setOnClickListener { focus(1) }
        btn_partial_dialog_header_left.setOnClickListener { dismiss() }
        btn_partial_dialog_header_right.setOnClickListener { confirm() }
        table_operation_search_table.setOnEditorActionListener { v, _, _ ->
            search(v.text.toString().trim())
            true
        }
        focus(0)
    }

    /** Switches the slot that table clicks fill, and reloads the categories and tables for it. */
    private fun focus(slot: Int) {
        setFocusTable(slot)
        top_table_select.setFocus(slot == 0)
        bottom_table_select.setFocus(slot == 1)
        table_operation_search_table.setText(null as CharSequence?)
        table_category_group.setOnCheckedChangeListener(null)
        table_category_group.clearCheck()
        table_category_group.removeAllViews()
        categories().forEachIndexed { index, category ->
            buildUnderTriangleRadioButton(context, category).also {
                it.tag = category
                it.id = index
                if (category == TableStatusBundle.KEY_ALL) it.setText(R.string.c_common_all)
                table_category_group.addView(it)
            }
        }
        table_category_group.setOnCheckedChangeListener { group, checkedId ->
            group.findViewById<View>(checkedId)?.let { reloadData(it.tag as String) }
        }
        table_category_group.check(categories().indexOf(TableStatusBundle.KEY_ALL))
    }

    /** Shows the loading dialog while the request runs; closes on success, toasts the error. */
    protected val requestCallback: (Boolean, Any?, Throwable?) -> Unit = { loading, _, error ->
        if (loading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
            if (error != null) ToastUtil.showNegativeIconToast(context, error.message) else dismiss()
        }
    }
}
