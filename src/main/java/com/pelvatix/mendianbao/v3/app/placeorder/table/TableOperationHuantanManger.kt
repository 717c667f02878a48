/*
 * Keeps two category-keyed maps of table status models, one for the main table and one for the
 * target table, both loaded from App.service.basicData.tableInfo when the manager is built.
 * currentFocusTable picks which map reloadData, search and getAllTableCategory read. Those methods
 * push their result into one paged grid adapter, and the adapter redraws on every assignment.
 * Changing currentFocusTable alone does not refresh the grid, so callers must set focus first and
 * then call reloadData or search. The adapter draws one card per table, hides padding cells, and
 * sends taps to the manager's onItemClickListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedAdapter
import com.pelvatix.mendianbao.v3.app.util.getElapseTime
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.order.TableStatus
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.util.buildOrderTimeFormatter
import com.pelvatix.mendianbao.v3.core.util.parseOrderTime
import kotlinx.android.synthetic.main.item_place_table_menu.view.*

class TableOperationHuantanManger {

    // Target-side tables grouped by category key; loadData sets both lateinit maps from init, so
    // they are ready before any public call.
    private lateinit
    var targetTables: Map<String, List<TableStatusModel>>
    private lateinit var mainTables: Map<String, List<TableStatusModel>>

    var onItemClickListener: ((TableStatusModel) -> Unit)? = null

    // Pages are 4 by 7 cells, as passed to PagedAdapter; reloadData and search replace its whole
    // list.
    var adapter: PagedTableAdapter = PagedTableAdapter(4, 7)
    // The category last chosen by reloadData, starting at KEY_ALL; search filters within this
    // category only.
    private var currentCategory = TableStatusBundle.KEY_ALL

    // Read once at construction; loadData and search both use this same instance.
    private var tableInfo = App.service.basicData.tableInfo


    // 当前聚焦的台桌  0 主台 1目标台
    var currentFocusTable  = 0


    // Checks only the KEY_ALL list: it returns true when that list has entries, and false when the
    // list is empty or the key is missing.
    fun hasHuantanMainTable():Boolean {
        val take =  mainTables[TableStatusBundle.KEY_ALL]?.let {
            if (it.size > 0){
                return true
            }else{
                return false
            }
        }?:let {
            return false
        }
    }

    // Same test as hasHuantanMainTable, applied to the target map's KEY_ALL list.
    fun hasHuantanTargetTable():Boolean {
        val take =  targetTables[TableStatusBundle.KEY_ALL]?.let {
            if (it.size > 0){
                return true
            }else{
                return false
            }
        }?:let {
            return false
        }
    }

    init {

        loadData()
    }

    // The list comes from the focused map, so category must be one of its keys, or the !! throws.
    // currentCategory is stored first so later searches use it.
    fun reloadData(category: String){
        currentCategory = category
        val list = listOf<TableStatusModel>()
        if (currentFocusTable == 0){
            adapter.tables = mainTables[category]!!
        }else{
            adapter.tables = targetTables[category]!!
        }

    }

    // Filters the stored category of the focused map with tableInfo.search. If that category is
    // absent, it returns and the grid keeps its current list.
    fun search(keyword: String){

        val list = listOf<TableStatusModel>()
        val searchData = if (currentFocusTable == 0){
            if ((mainTables[currentCategory]) == null) return
            mainTables[currentCategory]!!
        }else{
            targetTables[currentCategory] ?: return
        }
        adapter.tables = tableInfo.search(keyword, searchData)
    }

    private fun loadData() {
        mainTables = tableInfo.getTablesForHuantanMainTables()
        targetTables = tableInfo.getTablesForHuantanTargetTables()
    }

    // Keys follow the focused map's own iteration order, so they must be read again after
    // currentFocusTable changes.
    fun getAllTableCategory():List<String>{
        return if (currentFocusTable == 0){
            mainTables.keys.toList()
        }else{
            targetTables.keys.toList()
        }

    }




    // Declared inner so the click handler can reach the manager's onItemClickListener.
    inner class PagedTableAdapter(rowCount :Int, colCount:Int): PagedAdapter<PagedTableAdapter.ViewHolder>(rowCount, colCount){

        /**
         * Each assignment redraws the whole grid through notifyDataSetChanged.
         */
        var tables = listOf<TableStatusModel>()
            set(value) {
                field = value
                notifyDataSetChanged()
            }


        override fun bindRealViewHolder(holder: ViewHolder, realPosition: Int) {
            // An index at or past tables.size returns and leaves the view exactly as it was.
            if (realPosition >= tables.size)
                return

            holder.itemView.table_card_view.visibility = View.VISIBLE

            val table = tables[realPosition]
            val context = holder.itemView.context

            // 台桌名称
            holder.itemView.table_text_name.text = table.tableName

            // Elapsed time since the order was created; empty when there is no create time or it
            // fails to parse.
            val tableOpenTime = table.orderCreateTime?.let {
                parseOrderTime(it, buildOrderTimeFormatter())
                    ?.let { getElapseTime(context, it) } ?: ""
            } ?: ""

            // A taken table shows elapsed time, current guests and the order total after the
            // shop's currency symbol. Any other status shows the default guest count with blank
            // time and amount.
            if (table.tableStatus == TableStatus.TAKEN) {
                holder.itemView.container_view.setBackgroundColor(ContextCompat.getColor(context, R.color.table_taken))
                holder.itemView.table_status_flag_label.visibility = View.GONE

                holder.itemView.table_time.text = tableOpenTime

                holder.itemView.table_person_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_table_person_icon))
                holder.itemView.table_person_count.text = "${table.currPerson}"

                holder.itemView.table_pay.text = App.service.basicData.shopParam.currencySymbol + "${table.orderTotalAmount}"

            } else {
                holder.itemView.container_view.setBackgroundColor(ContextCompat.getColor(context, R.color.table_free))
                // The flag label shows only when clearFlag is non-empty and not "0"; for example
                // "1" shows it and "0" hides it.
                holder.itemView.table_status_flag_label.visibility = (!table.clearFlag.equals("0") && table.clearFlag.isNotEmpty()).run { toShowOrGone() }

                holder.itemView.table_time.text = ""

                holder.itemView.table_person_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_table_no_person_icon))
                holder.itemView.table_person_count.text = "${table.defaultPerson}"

                holder.itemView.table_pay.text = ""
            }
        }

        override fun bindDummyViewHolder(holder: ViewHolder, position: Int) {
            // INVISIBLE hides the card but keeps its space, so padding cells hold their place in
            // the grid.
            holder.itemView.table_card_view.visibility = View.INVISIBLE
        }

        override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_table_menu, parent, false)
            return ViewHolder(view)
        }

        override fun getRealItemCount() = tables.size

        @SuppressLint("ClickableViewAccessibility")
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            init {
                itemView.vg_ipom_container.setOnClickListener {
                    // The layout position is turned into a data index with getIndexOfPosition. The
                    // listener fires only for an index from 0 up to the real item count, so taps
                    // outside that range do nothing.
                    layoutPosition.let { getIndexOfPosition(it) }.let {
                        if (it >= 0 && getRealItemCount() > it) {
                            onItemClickListener?.invoke(tables[it])
                        }
                    }
                }
            }
        }
    }
}
