/*
 * Shows table status cards in a paged grid whose size comes from the row and column counts.
 * Assigning `tables` rebinds every cell. Positions backed by a table get a card styled by its
 * status. Dummy positions only hide the card. A click maps the holder's layout position back to a
 * table index and passes that table to `onItemClickListener`.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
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
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.util.buildOrderTimeFormatter
import com.pelvatix.mendianbao.v3.core.util.parseOrderTime

class PagedTableAdapter(rowCount: Int, colCount: Int) : PagedAdapter<PagedTableAdapter.ViewHolder>(rowCount, colCount) {
    /**
     * Called with the table under the clicked card; while it is null, clicks do nothing.
     */
    var onItemClickListener: ((TableStatusModel) -> Unit)? = null

    var tables: List<TableStatusModel> = listOf()
        set(value) {
            field = value
            // The whole list is replaced with no diffing, so every visible cell, dummy ones
            // included, is rebound.
            notifyDataSetChanged()
        }

    /**
     * 绘制各项数据
     */
    override fun bindRealViewHolder(holder: ViewHolder, position: Int) {

        // A position past the list returns without touching any view, so the card keeps whatever
        // state it had before.
        if (position >= tables.size) return

        with(holder.itemView) {
            //显示卡片
            (findViewById<CardView>(R.id.table_card_view)).visibility = View.VISIBLE

            val table = tables[position]
            //各项数据
            holder.itemView.findViewById<TextView>(R.id.table_text_name).text = table.tableName
            val context = holder.itemView.context
            // If orderCreateTime is null, or parsing gives null, elapseTime ends up as an empty
            // string rather than null.
            val elapseTime = table.orderCreateTime?.parseOrderTime(buildOrderTimeFormatter())
                    ?.let {
                        getElapseTime(context, it)
                    }.orEmpty()


            // Only TAKEN gets the occupied look; every other status falls through to the free
            // styling.
            if (table.tableStatus == TableStatus.TAKEN) {
                //开台状态，未清台
                // 背景
                holder.itemView.findViewById<TextView>(R.id.container_view).setBackgroundColor(ContextCompat.getColor(context, R.color.table_taken))
                // 联台标记
                if (TextUtils.isEmpty(table.unionTableGroupName)) {
                    // Visibility is set on both paths because holders are reused, and a label left
                    // visible from an earlier table would otherwise remain.
                    holder.itemView.findViewById<TextView>(R.id.table_operation_flag_label).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.table_operation_flag_label).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.table_operation_flag_label).text = table.unionTableGroupName
                }
                //清台标记
                holder.itemView.findViewById<TextView>(R.id.table_status_flag_label).visibility = View.GONE
                //时长
                holder.itemView.findViewById<TextView>(R.id.table_time).text = elapseTime
                //人数
                holder.itemView.findViewById<ImageView>(R.id.table_person_icon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_table_person_icon))
                // Taken tables show the current head count, while free tables show defaultPerson
                // instead.
                holder.itemView.findViewById<TextView>(R.id.table_person_count).text = table.currPerson.toString()
                //金额
                holder.itemView.findViewById<TextView>(R.id.table_pay).text = App.service.basicData.shopParam.currencySymbol + table.orderTotalAmount
            } else {//开台状态，已清台
                //未开台状态
                //背景
                holder.itemView.findViewById<TextView>(R.id.container_view).setBackgroundColor(ContextCompat.getColor(context, R.color.table_free))
                //联台标记
                holder.itemView.findViewById<TextView>(R.id.table_operation_flag_label).visibility = View.GONE
                //清台标记
                holder.itemView.findViewById<TextView>(R.id.table_status_flag_label).visibility = (("0" != table.clearFlag && table.clearFlag.isNotEmpty()).toShowOrGone())
                //时长
                holder.itemView.findViewById<TextView>(R.id.table_time).text = ""
                //人数
                holder.itemView.findViewById<ImageView>(R.id.table_person_icon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_table_no_person_icon))
                holder.itemView.findViewById<TextView>(R.id.table_person_count).text = table.defaultPerson.toString()
                //金额
                holder.itemView.findViewById<TextView>(R.id.table_pay).text = ""
            }
        }
    }

    /**
     * INVISIBLE keeps the card's space in the layout, so the grid stays aligned where there is no
     * table.
     */
    override fun bindDummyViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView.findViewById<CardView>(R.id.table_card_view)).visibility = View.INVISIBLE
    }


    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_table_menu, parent, false)
        return ViewHolder(view)
    }

    /**
     * Counts only real tables; the click handler uses this as its upper bound.
     */
    override fun getRealItemCount(): Int = tables.size


    /**
     * ViewHolder is inner so its click handler can read the adapter's current tables and listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The listener is set once per holder, so the table is looked up at click time from
            // the current layout position.
            itemView.findViewById<ConstraintLayout>(R.id.vg_ipom_container).setOnClickListener {
                val index = getIndexOfPosition(layoutPosition)
                // A negative index or one past the list, as for a dummy cell, is ignored rather
                // than indexing out of bounds.
                if (index < 0 || getRealItemCount() <= index) return@setOnClickListener
                onItemClickListener?.invoke(tables[index])
            }
        }
    }

}
