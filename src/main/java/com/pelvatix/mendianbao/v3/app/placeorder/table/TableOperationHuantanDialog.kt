/*
 * A full-screen dialog where the user fills two table slots, a top (current) table and a bottom
 * (target) table, by picking from a paged, category-filtered and searchable grid.
 * TableOperationHuantanManger owns the grid data and the focus index: 0 means taps fill the top
 * slot, 1 means they fill the bottom slot. Switching slots clears the search, resets the category
 * to KEY_ALL, rebuilds the category radio buttons and reloads the grid. The confirm button hands
 * off to HeaderRightConsumer. The callback classes read the public view models, loadingDialog and
 * both selectors' tableMode, so those must stay reachable from outside.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedScrollLayoutManager
import com.pelvatix.mendianbao.v3.app.util.buildUnderTriangleRadioButton
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.clearBgColor
import com.pelvatix.mendianbao.v3.common.ui.util.fullScreen
import com.pelvatix.mendianbao.v3.common.ui.util.hideStatusView
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel

import kotlinx.android.synthetic.main.dialog_table_operation_huantan.*

import java.util.concurrent.TimeUnit

class TableOperationHuantanDialog(
    context: Context
) : Dialog(context, R.style.common_dialog) {

    /**
     * Used by TableCancelLockedCallback to cancel a table lock before the operation request is
     * sent.
     */
    var tableViewModel: PlaceTableViewModel = PlaceTableViewModel.newInstance()

    val loadingDialog = LoadingDialog(context)

    /**
     * A grid tap is routed to onTableClick, which writes the tapped table into whichever slot has
     * focus.
     */
    private var tableOperationManger = TableOperationHuantanManger().apply {
        onItemClickListener = { onTableClick(it) }
    }

    /**
     * TableRequestCallback fills this with both chosen tables before it sends the request.
     */
    var operationViewModel: TableOperationViewModel = TableOperationViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The synthetic view properties used by init only resolve after the content view is set,
        // so init must run after this.
        setContentView(R.layout.dialog_table_operation_huantan)
        setCanceledOnTouchOutside(false)
        fullScreen()
        clearBgColor()

        init()

    }

    override fun onStart() {
        super.onStart()
        hideStatusView()
    }

    /**
     * Order matters: renderCategory must add the radio buttons before renderTableData reloads the
     * grid for the selected category.
     */
    fun init() {
        initView()
        intSearch()
        renderCategory()
        renderTableData()
    }

    private fun initView() {

        checkTables()

        top_table_select.setFocus(true)
        bottom_table_select.setFocus(false)
        top_table_select.setText(R.string.c_table_operation_huantan_select_text.not())
        bottom_table_select.setText(R.string.c_table_operation_huantan_select_text.not())
        rv_operation_tables.apply {
            // The grid pages are 4 by 7, so 28 tables per page, with the layout manager also set
            // to 4.
            setPageSize(4, 7)
            setAdapter(tableOperationManger.adapter)
            setLayoutManager(PagedScrollLayoutManager(context, 4, 0, false))
            setHasFixedSize(true)
        }

        // Focus 0 selects the current (main) table, focus 1 the target table
        top_table_select.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe{
                // Each slot switch also clears the search text, so a filter typed for one slot
                // does not carry over to the other.
                tableOperationManger.currentFocusTable = 0
                table_operation_search_table.setText(null as CharSequence?)
                top_table_select.setFocus(true)
                bottom_table_select.setFocus(false)
                currentSelectedCategory = TableStatusBundle.KEY_ALL
                renderCategory()
                renderTableData()
                // Rerun last, after the focus change, so the empty-state tip matches the slot that
                // now has focus.
                checkTables()
            }

        bottom_table_select.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe{

                tableOperationManger.currentFocusTable = 1
                table_operation_search_table.setText(null as CharSequence?)
                top_table_select.setFocus(false)
                bottom_table_select.setFocus(true)
                currentSelectedCategory = TableStatusBundle.KEY_ALL
                renderCategory()
                renderTableData()
                checkTables()
            }

        btn_partial_dialog_header_left.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe{
                this.dismiss()
            }

        // The confirm step lives in HeaderRightConsumer, which receives this dialog.
        btn_partial_dialog_header_right.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(HeaderRightConsumer(this))

    }

    /**
     * Shows a tip when the manager reports no candidate tables for the focused slot, and hides it
     * otherwise; each slot has its own tip text.
     */
    fun checkTables() {
        if (tableOperationManger.currentFocusTable == 0) {
            if (tableOperationManger.hasHuantanMainTable()){
                huantan_no_tables.visibility = View.GONE
            } else {
                huantan_no_tables.visibility = View.VISIBLE
                huantan_no_tables.text = R.string.c_table_operation_select_table_huantan_no_main_tables_tip.not()
            }
        } else {
            if (tableOperationManger.hasHuantanTargetTable()){
                huantan_no_tables.visibility = View.GONE
            } else {
                huantan_no_tables.visibility = View.VISIBLE
                huantan_no_tables.text = R.string.c_table_operation_select_table_huantan_no_target_tables_tip.not()
            }
        }
    }

    private fun intSearch() {
        table_operation_search_table.addTextChangedListener(SearchTextWatcher())
        // Backspace on an empty field re-runs the search; enter or search submits it
        table_operation_search_table.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN){
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Returning false here lets the delete key event continue to the field after
                    // the search is rerun.
                    if (table_operation_search_table.text.toString().isEmpty()) {
                        dealSearchResult(table_operation_search_table.text.toString().trim())
                        return@setOnKeyListener false
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    hideKeyboard(table_operation_search_table)
                    dealSearchResult(table_operation_search_table.text.toString().trim())
                    // Returning true consumes enter or search, so the field takes no further
                    // action on the key.
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    private fun dealSearchResult(keywords: String) = tableOperationManger.search(keywords)

    private fun renderTableData() {
        // Clearing the text fires SearchTextWatcher, which runs search with an empty keyword
        // before reloadData applies the category.
        table_operation_search_table.setText(null as CharSequence?)
        tableOperationManger.reloadData(currentSelectedCategory)
    }

    private fun renderCategory() {
        // Clearing the check before removing the views keeps the group from holding a checked id
        // for a button that no longer exists.
        table_category_group.clearCheck()
        table_category_group.removeAllViews()
        val categories = tableOperationManger.getAllTableCategory()
        var cb: RadioButton? = null
        for ((index, category) in categories.withIndex()) {
            val rb = buildUnderTriangleRadioButton(context, category)
            // The tag holds the category key, which the check listener reads back as
            // currentSelectedCategory.
            rb.tag = category

            if (category == TableStatusBundle.KEY_ALL) {
                rb.setText(R.string.c_common_all)
                cb = rb
            }
            table_category_group.addView(rb)
            // The group uses these ids to keep one button checked; using the index keeps them
            // distinct, for example 0, 1 and 2 for three categories.
            rb.id = index
            rb.setOnCheckedChangeListener(radioButtonOnCheckedListener)
            currentSelectCategoryBtn = cb
            // The listener is attached first, so checking the KEY_ALL button fires
            // onCheckedChanged, which marks it and reloads the grid.
            cb?.isChecked = true
        }
    }

    /**
     * Remembers which button has the triangle marker, so the marker can be taken off when another
     * category is checked.
     */
    private var currentSelectCategoryBtn:CompoundButton? = null

    private val radioButtonOnCheckedListener = RadioButtonOnCheckedListener()

    inner class RadioButtonOnCheckedListener: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            buttonView?.let {
                // Unchecked events are ignored, because the newly checked button's event already
                // moves the marker.
                if (isChecked) {
                    // Removes the marker from the previously selected button before the new one
                    // gets it.
                    currentSelectCategoryBtn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    currentSelectCategoryBtn = buttonView
                    currentSelectCategoryBtn?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.ic_triangle
                    )
                    currentSelectedCategory = buttonView.tag as String
                    renderTableData()

                }
            }
        }
    }

    /**
     * Category key passed to reloadData; it is reset to KEY_ALL whenever the focused slot changes.
     */
    private var currentSelectedCategory: String = TableStatusBundle.KEY_ALL

    /** Re-runs the search whenever the typed text changes. */
    inner class SearchTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) = dealSearchResult(s?.toString()?.trim() ?: "")
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Only fills the focused slot's tableMode; the callbacks read both slots later when the
     * request is built.
     */
    fun onTableClick(table: TableStatusModel) {

        if (tableOperationManger.currentFocusTable == 0) {
            top_table_select.tableMode = table
        } else {
            bottom_table_select.tableMode = table
        }
    }


}
