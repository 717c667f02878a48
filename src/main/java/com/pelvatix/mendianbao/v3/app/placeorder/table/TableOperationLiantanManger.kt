/*
 * Drives a table-picking screen where one main table and up to 20 further tables are chosen. Table
 * lists grouped by category are read from the shop's basic data once, at construction. The paged
 * grid shows the current category or a search result. A tap on a grid cell goes to addSelectTable,
 * which either sets mainTable or appends to selectedTables, depending on currentFocusTable. A
 * second adapter renders selectedTables and removes an entry when its delete button is tapped.
 * Both adapters are inner classes that read the manager's state directly, so every change to
 * selectedTables is followed by notifyDataSetChanged on selectedAdapter, and callers hear the
 * outcome through the two listener properties.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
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
import kotlinx.android.synthetic.main.item_table_operation_liantan_selected.view.delete_table_btn
import kotlinx.android.synthetic.main.item_table_operation_liantan_selected.view.table_operation_selected_flag_label

class TableOperationLiantanManger {
    /**
     * Cap on secondary tables; addSelectTable refuses the 21st and reports false to
     * onItemClickListener.
     */
    private val maxSelectedTableCount = 20
    /**
     * Category key to table list, filled by loadData from init; reloadData and search read from
     * it, so neither is valid before construction finishes.
     */
    private lateinit var mainTables: Map<String, List<TableStatusModel>>
    private var currentCategory: String = TableStatusBundle.KEY_ALL
    /**
     * 0 routes taps to the main-table slot; any other value routes them to the secondary list.
     */
    var currentFocusTable = 0
    var onMainItemClickListener: ((TableStatusModel) -> Unit)? = null
    /**
     * Receives false when the cap blocks an addition and true after every other change to
     * selectedTables, including no-op adds and removes.
     */
    var onItemClickListener: ((Boolean) -> Unit)? = null
    /**
     * 4 and 5 are passed to PagedAdapter as its row and column counts.
     */
    var adapter = PagedTableAdapter(4, 5)
    var mainTable: TableStatusModel? = null
    var selectedTables: MutableList<TableStatusModel> = mutableListOf()
    var selectedAdapter = SelectedPageTableAdapter()
    /**
     * Must stay declared above the init block: initializers run in declaration order, and loadData
     * reads tableInfo.
     */
    private var tableInfo: TableStatusBundle = App.service.basicData.tableInfo

    init {
        loadData()
    }

    fun hasEnableTables(): Boolean{
        // Elvis binds tighter than the comparison, so this is (size ?: 0) > 1: a missing KEY_ALL
        // entry or a single table gives false, two tables give true.
        return mainTables[TableStatusBundle.KEY_ALL]?.size ?: 0 > 1
    }

    fun addSelectTable(table: TableStatusModel) {
        if (currentFocusTable == 0) {
            //主桌
            mainTable = table
            onMainItemClickListener?.invoke(table)
        } else {
            //副桌
            if (selectedTables.size >= maxSelectedTableCount) {
                onItemClickListener?.invoke(false)
                return
            }
            // Duplicates and the current main table are skipped, yet the list is still refreshed
            // and true is still reported.
            if (!selectedTables.contains(table) && table != mainTable) {
                selectedTables.add(table)
            }
            //更新副桌列表
            selectedAdapter.notifyDataSetChanged()
            onItemClickListener?.invoke(true)
        }
    }

    fun clearSelectedTables() {
        selectedTables.clear()
        selectedAdapter.notifyDataSetChanged()
        onItemClickListener?.invoke(true)
    }

    fun removeSelectTable(table: TableStatusModel) {
        // A table not in the list is ignored, but the refresh and the true callback below still
        // run.
        if (selectedTables.contains(table)) {
            selectedTables.remove(table)
        }
        selectedAdapter.notifyDataSetChanged()
        onItemClickListener?.invoke(true)
    }

    fun reloadData(category: String) {
        currentCategory = category
        // The category must be one of getAllTableCategory's keys; any other value makes the
        // non-null assertion throw.
        adapter.tables = mainTables[category]!!
    }

    fun search(keyword: String) {
        // Filters only the current category's list; if that category has no entry, an empty list
        // is searched.
        adapter.tables = tableInfo.search(keyword, mainTables[currentCategory] ?: emptyList())
    }

    private fun loadData() {
        mainTables = tableInfo.getTablesForLiantanMainTables()
    }

    fun getAllTableCategory(): List<String> {
        return mainTables.keys.toList()
    }


    /**
     * Grid of the current category; bindDummyViewHolder fills the page slots that have no table.
     */
    inner class PagedTableAdapter(rowCount: Int, colCount: Int) :
        PagedAdapter<PagedTableAdapter.ViewHolder>(rowCount, colCount) {
        /**
         * Assigning a new list redraws the whole grid, so reloadData and search need no separate
         * notify.
         */
        var tables: List<TableStatusModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_place_table_menu, parent, false)
            return ViewHolder(view)
        }

        override fun getRealItemCount(): Int {
            return tables.size
        }

        override fun bindRealViewHolder(holder: ViewHolder, position: Int) {
            // Guards against slots beyond the list that still reach the real-item binder.
            if (position >= tables.size) {
                return
            }
            val table: CardView = holder.itemView.table_card_view
            table.visibility = View.VISIBLE
            val model = tables[position]
            holder.itemView.table_text_name.text = model.tableName
            val context = holder.itemView.context

            // Empty when there is no order time or parsing yields null; otherwise the elapsed time
            // since order creation.
            val timeStr: String = model.orderCreateTime?.let {
                parseOrderTime(it, buildOrderTimeFormatter())
            }?.let {
                getElapseTime(
                    context, it
                )
            } ?: ""


            // Each view is set in both branches because holders are recycled; a value left unset
            // would keep the previous table's state.
            if (model.tableStatus == TableStatus.TAKEN) {
                holder.itemView.container_view.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.table_taken
                    )
                )
                // In the grid, the group name label appears only on taken tables that have a
                // nonempty unionTableGroupName.
                if (TextUtils.isEmpty(model.unionTableGroupName)) {
                    holder.itemView.table_operation_flag_label.visibility = View.GONE
                } else {
                    holder.itemView.table_operation_flag_label.visibility = View.VISIBLE
                    holder.itemView.table_operation_flag_label.text = model.unionTableGroupName
                }
                holder.itemView.table_status_flag_label.visibility = View.GONE
                holder.itemView.table_time.text = timeStr

                holder.itemView.table_person_icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_table_person_icon
                    )
                )
                holder.itemView.table_person_count.text =
                    "${model.currPerson}"

                holder.itemView.table_pay.text =
                    "${App.service.basicData.shopParam.currencySymbol}${model.orderTotalAmount}"
            } else {
                holder.itemView.container_view.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.table_free
                    )
                )
                holder.itemView.table_operation_flag_label.visibility = View.GONE
                // Shown only for a nonempty clearFlag other than "0": "1" shows it, while "0" and
                // "" hide it.
                holder.itemView.table_status_flag_label.visibility =
                    (model.clearFlag != "0" && model.clearFlag.isNotEmpty()).toShowOrGone()
                holder.itemView.table_time.text = ""
                holder.itemView.table_person_icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_table_no_person_icon
                    )
                )
                holder.itemView.table_person_count.text =
                    "${model.defaultPerson}"
                holder.itemView.table_pay.text =
                    ""
            }

        }

        override fun bindDummyViewHolder(holder: ViewHolder, position: Int) {
            val table: CardView = holder.itemView.table_card_view
            // INVISIBLE rather than GONE, so empty slots keep their size and the grid layout stays
            // fixed.
            table.visibility = View.INVISIBLE
        }

        @SuppressLint("ClickableViewAccessibility")
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                itemView.vg_ipom_container.setOnClickListener {
                    // The layout position is mapped through getIndexOfPosition to a table index;
                    // the range check drops taps on empty slots.
                    val position = getIndexOfPosition(layoutPosition)
                    val size = realItemCount
                    if (position >= 0 && size > position) {
                        addSelectTable(tables[position])
                    }
                }
            }

        }

    }


    /**
     * Lists the chosen secondary tables as square cells, each with a delete button.
     */
    inner class SelectedPageTableAdapter :
        RecyclerView.Adapter<SelectedPageTableAdapter.ViewHolder>() {
        /**
         * Cell size in pixels; -1 means not yet measured.
         */
        private var mChildWidth = -1
        private var mChildHeight = -1

        @SuppressLint("ClickableViewAccessibility")
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            init {
                itemView.delete_table_btn.setOnClickListener {
                    // The range check ignores taps that arrive while the list is out of step with
                    // the layout, such as during a removal.
                    val position = layoutPosition
                    val size = selectedTables.size
                    if (position >= 0 && size > position) {
                        removeSelectTable(selectedTables[position])
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Measured once from the parent and then reused: a parent 900 px wide gives 300 by 300
            // cells, so three fit across a row.
            if (mChildHeight < 0 || mChildWidth < 0) {
                mChildWidth = parent.width / 3
                mChildHeight = mChildWidth
            }
            val view = inflater.inflate(
                R.layout.item_table_operation_liantan_selected,
                parent,
                false
            )
            view.layoutParams = RecyclerView.LayoutParams(
                mChildWidth,
                mChildHeight
            )
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Guard against a position past the end of the list.
            if (position >= selectedTables.size) {
                return
            }
            val table: CardView = holder.itemView.table_card_view
            table.visibility = View.VISIBLE
            val model = selectedTables[position]
            holder.itemView.table_text_name.text = model.tableName
            val context = holder.itemView.context

            val timeStr: String = model.orderCreateTime?.let {
                parseOrderTime(it, buildOrderTimeFormatter())
            }?.let {
                getElapseTime(
                    context, it
                )
            } ?: ""

            if (model.tableStatus == TableStatus.TAKEN) {
                holder.itemView.container_view.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.table_taken
                    )
                )
                holder.itemView.table_time.text = timeStr
                holder.itemView.table_person_icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_table_person_icon
                    )
                )
                holder.itemView.table_person_count.text =
                    "${model.currPerson}"
                holder.itemView.table_pay.text =
                    "${App.service.basicData.shopParam.currencySymbol}${model.orderTotalAmount}"
            } else {
                holder.itemView.container_view.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.table_free
                    )
                )
                holder.itemView.table_time.text = ""
                holder.itemView.table_person_icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_table_no_person_icon
                    )
                )
                holder.itemView.table_person_count.text =
                    "${model.defaultPerson}"
                holder.itemView.table_pay.text =
                    ""
            }
            // Unlike the grid, this label is set for free tables too, whenever unionTableGroupName
            // is nonempty.
            if (TextUtils.isEmpty(model.unionTableGroupName)) {
                holder.itemView.table_operation_selected_flag_label.visibility = View.GONE
            } else {
                holder.itemView.table_operation_selected_flag_label.visibility = View.VISIBLE
                holder.itemView.table_operation_selected_flag_label.text = model.unionTableGroupName
            }


        }

        override fun getItemCount(): Int {
            // Count comes straight from the shared list, which is why every mutation of
            // selectedTables calls notifyDataSetChanged on this adapter.
            return selectedTables.size
        }

    }
}
