/*
 * Renders grouped order notes (备注) like the plain note adapter, but each note row also shows
 * whether it is selected. notifySelected sets the isSelected flag on matching entries in datas and
 * redraws the list, and renderContent reads that flag to choose the row's border and text colours.
 * The items list mixes nullable header strings with OrderNoteModel rows; bindHolder fills a row
 * only when the holder type and the item type agree. Clicking a note row hands its model to
 * onItemClickListener, so the caller can decide the new state and report it back through
 * notifySelected.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.formatAddPrice
import com.pelvatix.mendianbao.v3.app.util.renderEnable
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel

/**
 * 点餐 备注Group Adapter
 */
class TeaSecRecipeGroupAdapter : TeaSecBaseGroupAdapter<OrderNoteModel>() {

    /**
     * Matches on name plus an add-price that compares equal, not on identity, so every entry with
     * that name and price is set, in any group; the full notifyDataSetChanged is used because
     * matches can sit at any position.
     */
    fun notifySelected(note: OrderNoteModel, isSelected: Boolean) {
        val list = datas.filter {
            it.notesName == note.notesName
                    && it.addPriceValue.compareTo(note.addPriceValue) == 0
        }.map { it.isSelected = isSelected }
        notifyDataSetChanged()
    }

    /**
     * Only OrderNoteModel entries are content; header strings and null headers are treated as
     * headers.
     */
    override fun isContent(positon: Int): Boolean = items[positon] is OrderNoteModel

    /**
     * The group name is the header text for a note and may be null.
     */
    override fun createHeader(item: OrderNoteModel): String? = item.groupName

    override fun buildHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // viewType 1 is a content row, everything else is a header
        if (viewType == TeaSecBaseGroupAdapter.TYPE_CONTENT) holder = ContentHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_food_recipe, parent, false))
        else holder = HeaderHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_requirement_header, parent, false))
        return holder
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = items[position]
        // Null is accepted as a header item; a holder and item of different kinds leave the row
        // untouched.
        if (holder is HeaderHolder && (item is String? || item == null))
            renderHeader(itemView, item as String?)
        else if (holder is ContentHolder && item is OrderNoteModel)
            renderContent(itemView, item)
    }

    private fun renderHeader(itemView: View, item: String?) {
        // A null group name falls back to the label "专属".
        itemView.findViewById<TextView>(R.id.tv_porm_header).text = item
            ?: "专属"
    }

    private fun renderContent(itemView: View, item: OrderNoteModel) {
        itemView.findViewById<TextView>(R.id.tv_porm_requirement).text =
            item.notesName
        // All rows take the adapter-wide isEnabled state.
        renderEnable(itemView, isEnabled)
        itemView.findViewById<View>(R.id.view_porm_mark)
            .setBackgroundResource(generateRandomColor(item.groupName))
        //中间文字
        itemView.findViewById<TextView>(R.id.tv_porm_food_price).text =
            item.addPriceValue.formatAddPrice()
        // Example: a zero add-price hides the price and bottom container and gives the name two
        // lines; any other value shows them and limits the name to one line.
        itemView.findViewById<TextView>(R.id.tv_porm_food_price).visibility =
            (!item.addPriceValue.isZero()).toShowOrGone()
        itemView.findViewById<TextView>(R.id.tv_porm_food_price).gravity =
            Gravity.CENTER
        //底部文字
        itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).visibility =
            View.GONE
        itemView.findViewById<LinearLayout>(R.id.ll_porm_bottom_container).visibility =
            (!item.addPriceValue.isZero()).toShowOrGone()
        //有中间文字的备注的备注名称对进行上下居中，否则两行
        itemView.findViewById<TextView>(R.id.tv_porm_requirement).setLines(
            if (item.addPriceValue.isZero()) 2 else 1)
        //当没有中间文字的时候，备注名称也对进行上下居中
        itemView.findViewById<TextView>(R.id.tv_porm_requirement).gravity =
            Gravity.CENTER

        // Both branches set the background and both text colours, because recycled views would
        // otherwise keep the previous row's selected styling.
        if (item.isSelected) {
            itemView.findViewById<FrameLayout>(R.id.fl_bg).setBackgroundResource(com.pelvatix.mendianbao.v3.app.R.drawable.selector_teasec_bg_common_checkable_border_pre)
            itemView.findViewById<TextView>(R.id.tv_porm_requirement).setTextColor(itemView.context.getColor(com.pelvatix.mendianbao.v3.app.R.color.white))
            itemView.findViewById<TextView>(R.id.tv_porm_food_price).setTextColor(itemView.context.getColor(com.pelvatix.mendianbao.v3.app.R.color.white))
        } else {
            // Unselected rows use colour state lists rather than fixed colours, so the text colour
            // can follow the view's state.
            itemView.findViewById<FrameLayout>(R.id.fl_bg).setBackgroundResource(com.pelvatix.mendianbao.v3.app.R.drawable.selector_teasec_bg_common_checkable_border)
            // The night theme only switches which colour state list is used; the unselected
            // background is the same for both themes.
            if (SkinUtil.isNightTheme()) {
                itemView.findViewById<TextView>(R.id.tv_porm_requirement)
                    .setTextColor(itemView.context.getColorStateList(R.color.selector_teasec_text_common_checkable_content_night))
                itemView.findViewById<TextView>(R.id.tv_porm_food_price)
                    .setTextColor(itemView.context.getColorStateList(R.color.selector_teasec_text_common_checkable_content_night))
            } else {
                itemView.findViewById<TextView>(R.id.tv_porm_requirement)
                    .setTextColor(itemView.context.getColorStateList(R.color.selector_teasec_text_common_checkable_content))
                itemView.findViewById<TextView>(R.id.tv_porm_food_price)
                    .setTextColor(itemView.context.getColorStateList(R.color.selector_teasec_text_common_checkable_content))
            }

        }
    }


    protected inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    protected inner class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The position is read at click time, and only note items trigger the listener.
                val data = items[layoutPosition]
                if (data is OrderNoteModel) {
                    onItemClickListener?.invoke(data)
                }
            }
        }
    }

}
