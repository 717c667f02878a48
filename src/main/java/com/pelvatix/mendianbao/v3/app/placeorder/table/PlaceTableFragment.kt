/*
 * Shows the store's tables as a horizontally paged grid, filtered by an area radio bar, an
 * all/free/taken status filter and a search box, and opens a table for ordering when it is tapped.
 * Table data comes from the shared TableStatusBundle at App.service.basicData.tableInfo. Every
 * render path passes the current area, filter and keyword to getTables or search, puts the result
 * into the adapter and resyncs the page indicator. onViewCreated gets the view models before init,
 * and init loads tableInfo before building views, because the category bar and the first render
 * both read it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.misc.PageGroupView
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedRecyclerView
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedScrollLayoutManager
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.buildUnderTriangleRadioButton
import com.pelvatix.mendianbao.v3.base.consts.enums.order.TableStatus
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle.Companion.KEY_ALL
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle.TableStatusFilter
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel

import kotlinx.android.synthetic.main.fragment_place_table.*

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PlaceTableFragment : BaseFragment() {
    companion object {
        fun newInstance(): PlaceTableFragment {
            return PlaceTableFragment()
        }
    }

    /**
     * Holds the paged table items; it is set in initTableView, which must run before any render
     * path assigns tables.
     */
    private lateinit var adapter: PagedTableAdapter

    /**
     * Local reference to the shared bundle, read again by renderTableBundle; data fetched from the
     * server appears only after manualRefresh runs.
     */
    private lateinit var tableInfo: TableStatusBundle

    /**
     * Zero-based page the user last reached by swiping or by a page button; manualRefresh tries to
     * return to it.
     */
    private var lastFocusPageIndex: Int = 0

    internal lateinit var orderViewModel: OrderViewModel
    private lateinit var tableViewModel: PlaceTableViewModel
    private var tableOperationViewModel: TableOperationViewModel? = null

    private var radioButtonList: MutableList<RadioButton> = ArrayList()
    private val radioButtonOnCheckedListener: RadioButtonOnCheckedListener = RadioButtonOnCheckedListener()
    /**
     * Area key of the checked category button, read from its tag; it stays KEY_ALL until another
     * button is checked.
     */
    private var currentSelectedCategory: String = KEY_ALL
    private var currentFilterType: TableStatusFilter = TableStatusFilter.ALL
    /**
     * The checked category button, which carries the bottom triangle drawable; the listener clears
     * the drawable from it when another button is checked.
     */
    private var currentSelectCategoryBtn: CompoundButton? = null


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_place_table, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to the activity, so other fragments of the same activity get
        // these same instances.
        orderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        tableViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(PlaceTableViewModel::class.java)

        //桌台状态需要刷新时重新渲染
        tableViewModel.needRefresh.observe(this, Observer {
            // Re-reads the bundle and re-renders while keeping the current search, area, filter
            // and page where possible.
            manualRefresh()
        })
        bindRequestStatus(tableViewModel)
        tableOperationViewModel = TableOperationViewModel()


        // init runs after the view models are set, because enterTable and the refresh paths use
        // tableViewModel.
        init(view)
        bindModel()
    }

    private fun init(view: View) {
        renderTableBundle()
        initView(view)
    }

    private fun initView(view: View) {
        initTableView()
        renderCategory()
        // renderCategory has already rendered once, because checking the default button fires the
        // category listener; this call renders again with default arguments, which also covers
        // areas that have no KEY_ALL entry.
        renderTableData()
        initBtnEvent()
        intSearch()
        // Only page clicks have an effect here; the search and refresh callbacks are empty.
        pgv_pom_page.setOnButtonClickListener(object : PageGroupView.OnButtonClickListener {
            override fun onSearchClick() {
            }

            override fun onRefreshClick() {
            }

            override fun onPageClick(position: Int) {
                lastFocusPageIndex = position
                rv_pom_food.scrollToPage(position)
            }
        })
    }

    /**
     * Every edit reruns the search with the trimmed text, within the current area and status
     * filter.
     */
    private fun intSearch(){
       search_table.addTextChangedListener(object : TextWatcher {
           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }

           override fun afterTextChanged(s: Editable?) {
               dealSearchResult(s.toString().trim())
           }
       })
        // Acts only on ACTION_DOWN. Delete on an already empty field reruns the empty search and
        // returns false, so default key handling still runs. Enter or Search hides the keyboard,
        // searches and consumes the key.
        search_table.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(search_table.text.toString().length == 0){
                        dealSearchResult(search_table.text.toString().trim())
                        return@setOnKeyListener false
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    hideKeyboard(search_table)
                    dealSearchResult(search_table.text.toString().trim())
                    return@setOnKeyListener true
                }
            }
          return@setOnKeyListener false
        }
    }


    /**
     * 处理搜索结果
     */
    private fun dealSearchResult(keywords:String){
        // Matches the keyword only inside the selected area and filter, then jumps back to page 0;
        // the bottom counts are not updated here.
        val tables = tableInfo.search(keywords, currentSelectedCategory,currentFilterType)
        adapter.tables = tables
        pgv_pom_page.setTotalPage(adapter.totalPage)
        pgv_pom_page.setSelectedPosition(0)
        rv_pom_food.scrollToPage(0)
        lastFocusPageIndex = 0
    }

    private fun initBtnEvent() {

        //默认选中全部按钮
        btn_all.isSelected = true
        btn_all.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_selected_text_color))
        btn_free.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_nomal_text_color))
        btn_occupy.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_nomal_text_color))
        //全部
        btn_all.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            if(currentFilterType == TableStatusFilter.ALL){
                return@subscribe
            }
            // Clearing the text fires the TextWatcher, which searches with the old filter before
            // currentFilterType changes; renderTableData then replaces that result.
            search_table.text = null
            currentFilterType = TableStatusFilter.ALL
            btn_all.isSelected = true
            btn_free.isSelected = false
            btn_occupy.isSelected = false
            btn_all.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_selected_text_color))
            btn_free.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_nomal_text_color))
            btn_occupy.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_nomal_text_color))
            renderTableData(currentSelectedCategory, currentFilterType)
        }
        //空闲
        btn_free.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            if(currentFilterType == TableStatusFilter.FREE){
                return@subscribe
            }
            search_table.text = null
            currentFilterType = TableStatusFilter.FREE
            btn_free.isSelected = true
            btn_all.isSelected = false
            btn_occupy.isSelected = false
            btn_free.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_selected_text_color))
            btn_all.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_nomal_text_color))
            btn_occupy.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_nomal_text_color))
            renderTableData(currentSelectedCategory, currentFilterType)
        }
        //占用
        btn_occupy.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            if(currentFilterType == TableStatusFilter.TAKEN){
                return@subscribe
            }
            search_table.text = null
            currentFilterType = TableStatusFilter.TAKEN
            btn_occupy.isSelected = true
            btn_all.isSelected = false
            btn_free.isSelected = false
            btn_occupy.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_selected_text_color))
            btn_free.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_nomal_text_color))
            btn_all.setTextColor(ContextCompat.getColor(App.context, R.color.theme_table_style_button_nomal_text_color))
            renderTableData(currentSelectedCategory, currentFilterType)
        }


        //刷新桌台
        btn_refresh.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            // Clears the search first, so manualRefresh reads an empty keyword when the server
            // reply arrives.
            search_table.text = null
            refreshTableDataFromServer()
        }

        //联台
        btn_liantan.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            // Each operation dialog is built on the host activity; this fragment does not refresh
            // after the dialog closes.
            TableOperationLiantanDialog(activity).show()
        }

        //并台
        btn_bingtan.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            TableOperationBingtanDialog(activity).show()
        }

        //换台
        btn_huantan.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            TableOperationHuantanDialog(activity).show()
        }
    }

    private fun initTableView() {
        // The values 4 and 7 are passed to the adapter, the RecyclerView page size and the layout
        // manager, so they must be changed together.
        adapter = PagedTableAdapter(4,7)
        adapter.onItemClickListener = ::onTableClick
        rv_pom_food.setPageSize(4, 7)
        rv_pom_food.adapter = adapter
        rv_pom_food.layoutManager = PagedScrollLayoutManager(rv_pom_food.context, 4, RecyclerView.HORIZONTAL, false)
        rv_pom_food.setHasFixedSize(true)
        // Keeps the page indicator and lastFocusPageIndex in step with swipes.
        rv_pom_food.setOnPageScrollListener(object : PagedRecyclerView.OnPageScrollListener {
            override fun onPageScroll(focusedPage: Int) {
                lastFocusPageIndex = focusedPage
                pgv_pom_page.setSelectedPosition(focusedPage)
            }
        })
    }

    /**
     * Clears the search, which re-renders the list through the TextWatcher. A FREE table opens the
     * header edit dialog, which enters the table through onOrderUpdateListener. Any other status
     * enters only when saasOrderKey is non-empty; otherwise the tap does nothing.
     */
    fun onTableClick(table: TableStatusModel) {
        search_table.setText(null)
        val tableStatus = table.tableStatus

        if (tableStatus == TableStatus.FREE) {
            val dialog = PlaceTableHeaderEditDialog(activity, table)
            dialog.onOrderUpdateListener = { enterTable(it) }
            dialog.show()
        } else {

            if (table.saasOrderKey.isNotEmpty()) {
                enterTable(table)
            }
        }
    }

    private fun enterTable(table: TableStatusModel){
        // Checks the table lock first and stops on any error. Only after the order view model
        // accepts the table are currentTable and focusTableAndEnterPlaceFood set.
        tableViewModel.queryTableLocked(table) { _, e ->
            if (e != null) return@queryTableLocked
            orderViewModel.setCurrentTable(table) {
                tableViewModel.currentTable = table
                tableViewModel.focusTableAndEnterPlaceFood.value = true
            }
        }
    }

    /**
     * Unlike dealSearchResult, this path also refreshes the bottom counts. The final clear of
     * search_table fires the TextWatcher again, which searches with an empty keyword under the
     * now-current area and filter and goes back to page 0.
     */
    private fun renderTableData(category: String = KEY_ALL, type: TableStatusFilter = TableStatusFilter.ALL) {
        val tables = tableInfo.getTables(category, type)
        adapter.tables = tables
        refreshBottomView()
        pgv_pom_page.setTotalPage(adapter.totalPage)
        pgv_pom_page.setSelectedPosition(0)
        rv_pom_food.scrollToPage(0)
        lastFocusPageIndex = 0
        search_table.text = null
    }

    private fun refreshBottomView() {
        // getCount takes only a status filter, so these numbers do not follow the selected area or
        // the search.
        val totalCount = tableInfo.getCount(TableStatusFilter.ALL)
        val freeCount = tableInfo.getCount(TableStatusFilter.FREE)
        val takenCount = tableInfo.getCount(TableStatusFilter.TAKEN)
        // The label is the string resource with the count appended directly, for example the free
        // label followed by 5.
        btn_all.text = App.context.getText(R.string.c_table_all).toString() + totalCount
        btn_free.text = App.context.getText(R.string.c_table_free).toString() + freeCount
        btn_occupy.text = App.context.getText(R.string.c_table_occupy).toString() + takenCount
    }

    private fun renderTableBundle() {
        tableInfo = App.service.basicData.tableInfo
    }

    private fun refreshTableDataFromServer() {
        tableViewModel.getTableInfo { result, e ->
            if (e != null) return@getTableInfo
            if (result != null) {
                manualRefresh()
            }
        }

    }

    /**
     * Keeps the search text, area and filter, and rebuilds the list from a freshly read bundle.
     */
    private fun manualRefresh() {
        renderTableBundle()
        // Copied before the new tables are set, so the restore below uses the page the user was
        // on.
        val lastPageIndex = lastFocusPageIndex
        val tables = tableInfo.search(search_table.text.toString().trim(), currentSelectedCategory, currentFilterType)
        adapter.tables = tables
        refreshBottomView()
        pgv_pom_page.setTotalPage(adapter.totalPage)
        //刷新前所在页仍存在则停留在该页,否则回到第一页
        if (adapter.totalPage > lastPageIndex) {
            pgv_pom_page.setSelectedPosition(lastPageIndex)
            rv_pom_food.scrollToPage(lastPageIndex)
        } else {
            pgv_pom_page.setSelectedPosition(0)
            rv_pom_food.scrollToPage(0)
        }

    }

    private fun renderCategory() {

        // The check is cleared before the views are removed, so the old buttons drop their checked
        // state before new ones are added.
        table_category_group.clearCheck()
        table_category_group.removeAllViews()
        var defCategoryBtn: RadioButton? = null
        val categoryList = tableInfo.areas
        val size = categoryList.size
        for (i in 0 until size) {
            val obj = categoryList[i]
            val button: RadioButton = buildUnderTriangleRadioButton(context, obj)
            // The tag holds the area key; the listener casts it back to String to set
            // currentSelectedCategory.
            button.tag = obj
            //把"全部"类别记下来
            if (obj == KEY_ALL) {
                button.setText(R.string.c_common_all)
                defCategoryBtn = button
            }
            table_category_group.addView(button)
            // Each button's id is its index in tableInfo.areas, and RadioGroup uses these ids to
            // keep only one button checked.
            button.id = i
            button.setOnCheckedChangeListener(radioButtonOnCheckedListener)
            radioButtonList.add(button)
        }
        currentSelectCategoryBtn = defCategoryBtn
        //默认选中"全部"类别
        defCategoryBtn?.isChecked = true
    }

    inner class RadioButtonOnCheckedListener : CompoundButton.OnCheckedChangeListener {

        /**
         * Uncheck events are ignored. On a check, the triangle moves from the previous button to
         * this one, and the tables are rendered for the new area under the current status filter.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView == null) return
            if (isChecked) {
                currentSelectCategoryBtn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                currentSelectCategoryBtn = buttonView
                currentSelectCategoryBtn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_triangle)
                currentSelectedCategory = buttonView.tag as String
                renderTableData(currentSelectedCategory, currentFilterType)
            }
        }
    }

    private fun bindModel() {

    }
}
