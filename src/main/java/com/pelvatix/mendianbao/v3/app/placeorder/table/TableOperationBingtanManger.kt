/*
 * Shows a paged grid of tables and records which one the user picks as the main table or as the
 * target table. The manager loads two category-keyed maps from the shared table bundle: main
 * tables, and target tables computed from the current mainTable. currentFocusTable decides which
 * map feeds the category list, search and the adapter. A click on a real cell stores that table as
 * mainTable or targetTable, depending on focus, and then passes it to onItemClickListener. Because
 * target tables depend on mainTable, reloadData must run after a main pick for the target map to
 * match it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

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

class TableOperationBingtanManger {
    var onItemClickListener: ((TableStatusModel) -> Unit)? = null
    /**
     * Read once at construction; every later reload asks this same bundle object again.
     */
    private var tableInfo: TableStatusBundle
    var mainTable: TableStatusModel? = null
    var targetTable: TableStatusModel? = null
    /**
     * Both maps are assigned by loadData from init, so they are set before any public method can
     * run.
     */
    private lateinit var mainTables: Map<String, List<TableStatusModel>>
    private lateinit var targetTables: Map<String, List<TableStatusModel>>

    init {
        tableInfo = App.service.basicData.tableInfo
        // Init blocks and property initializers run in declaration order, so currentCategory and
        // adapter are not yet set here; loadData must not touch them.
        loadData()
    }

    fun hasBingtanTable(): Boolean {
        // True only when the KEY_ALL list holds two or more tables; a missing KEY_ALL entry counts
        // as zero, so it returns false.
        return (mainTables[TableStatusBundle.KEY_ALL]?.size ?: 0) > 1
    }

    fun reloadData(category: String) {
        // Reloads both maps first so the target list reflects the latest mainTable; the category
        // must exist in the focused map or the !! throws.
        loadData()
        currentCategory = category
        val newData: List<TableStatusModel> = if (currentFocusTable == 0) {
            mainTables[category]!!
        } else {
            targetTables[category]!!
        }
        adapter.tables = newData
    }

    fun search(keyword: String) {
        // With focus on main tables, a missing category leaves the adapter unchanged; with focus
        // on target tables, the !! throws instead.
        val newData: List<TableStatusModel> = (if (currentFocusTable == 0) {
            mainTables[currentCategory]
        } else {
            targetTables[currentCategory]!!
        }) ?: return
        // Filters only the current category's list, and the result replaces the adapter contents.
        adapter.tables = tableInfo.search(keyword, newData)
    }


    /**
     * Starts at KEY_ALL and changes only through reloadData; search reads it.
     */
    private var currentCategory =
        TableStatusBundle.KEY_ALL

    /**
     * 0 selects the main-table side; any other value selects the target side.
     */
    var currentFocusTable: Int = 0

    private fun loadData() {
        mainTables = tableInfo.getTablesForHuantanMainTables()
        // mainTable is still null until the first main pick, and the bundle receives it as is.
        targetTables = tableInfo.getTablesForBingTargetTables(mainTable)
    }

    fun getAllTableCategory(): List<String> {
        return if (currentFocusTable == 0) {
            mainTables.keys.toList()
        } else {
            targetTables.keys.toList()
        }
    }

    /**
     * A grid of 4 rows by 7 columns per page.
     */
    var adapter: PagedTableAdapter = PagedTableAdapter(4, 7)

    inner class PagedTableAdapter(
        rowCount: Int,
        colCount: Int
    ) : PagedAdapter<PagedTableAdapter.ViewHolder>(rowCount, colCount) {
        @SuppressLint("ClickableViewAccessibility")
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                itemView.findViewById<ConstraintLayout>(R.id.vg_ipom_container)
                    .setOnClickListener {
                        // Maps the adapter position to an index in tables; a negative index or one
                        // past the real count is a filler cell, so the click is ignored.
                        val position = getIndexOfPosition(layoutPosition)
                        val count = getRealItemCount()
                        if (position >= 0 && count > position) {
                            if (currentFocusTable == 0) {
                                mainTable = tables[position]
                            } else {
                                targetTable = tables[position]
                            }
                            onItemClickListener?.invoke(tables[position])
                        }
                    }
            }
        }

        // Any assignment redraws the whole grid.
        var tables: List<TableStatusModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun bindRealViewHolder(holder: ViewHolder, position: Int) {
            // Positions past the list end are left untouched.
            if (position >= tables.size) {
                return
            }
            holder.itemView.findViewById<CardView>(R.id.table_card_view).visibility = View.VISIBLE
            val item = tables[position]

            holder.itemView.findViewById<TextView>(R.id.table_text_name).text = item.tableName
            val context = holder.itemView.context
            // Empty when there is no create time or when parsing it fails.
            val timeStr = item.orderCreateTime?.run {
                parseOrderTime(this, buildOrderTimeFormatter())?.let {
                    getElapseTime(context, it)
                } ?: ""
            } ?: ""
            // Both branches set the same views, because recycled holders would otherwise keep
            // values from a different table.
            if (item.tableStatus == TableStatus.TAKEN) {
                holder.itemView.findViewById<TextView>(R.id.container_view)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.table_taken))
                holder.itemView.findViewById<TextView>(R.id.table_status_flag_label).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.table_time).text = timeStr
                holder.itemView.findViewById<ImageView>(R.id.table_person_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_table_person_icon
                        )
                    )
                holder.itemView.findViewById<TextView>(R.id.table_person_count).text =
                    item.currPerson.toString()
                holder.itemView.findViewById<TextView>(R.id.table_pay).text =
                    App.service.basicData.shopParam.currencySymbol + item.orderTotalAmount
            } else {
                holder.itemView.findViewById<TextView>(R.id.container_view)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.table_free))
                // The label shows unless clearFlag is "0" or empty; for example, "1" shows it.
                val bindHandler = item.clearFlag != "0" && item.clearFlag.isNotEmpty()
                holder.itemView.findViewById<TextView>(R.id.table_status_flag_label).visibility =
                    bindHandler.toShowOrGone()
                holder.itemView.findViewById<TextView>(R.id.table_time).text = ""
                holder.itemView.findViewById<ImageView>(R.id.table_person_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_table_no_person_icon
                        )
                    )
                holder.itemView.findViewById<TextView>(R.id.table_person_count).text =
                    item.defaultPerson.toString()
                holder.itemView.findViewById<TextView>(R.id.table_pay).text = ""
            }
        }

        override fun bindDummyViewHolder(holder: ViewHolder, position: Int) {
            // INVISIBLE rather than GONE keeps the empty cell's space in the grid.
            holder.itemView.findViewById<CardView>(R.id.table_card_view).visibility = View.INVISIBLE
        }

        override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_place_table_menu, parent, false)
            )
        }

        // Counts only the loaded tables, and the click handler uses this same count as its bound.
        override fun getRealItemCount(): Int {
            return tables.size
        }
    }

}
