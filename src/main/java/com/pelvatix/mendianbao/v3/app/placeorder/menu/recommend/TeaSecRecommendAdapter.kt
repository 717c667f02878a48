/*
 * Shows recommendation tags as checkable rows in a RecyclerView. Each row's check box takes its
 * tag name and selected state from recommends. Assigning recommends redraws every row, and tapping
 * a row passes that item and its position to onItemClickListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.recommend

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import kotlinx.android.synthetic.main.teasec_item_place_order_menu_recommend.view.*

class TeaSecRecommendAdapter(
        val context: Context
) : RecyclerView.Adapter<TeaSecRecommendAdapter.ViewHolder>(){
    var recommends: List<MenuRecommendModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener:((item:MenuRecommendModel,pos:Int)-> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_menu_recommend,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = recommends.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.apply {
            val item = recommends[position]
            cb_category.text = item.tagName
            cb_category.isChecked = item.isSelected
            // The arrow shows only for tags whose name equals one of the two recommend strings
            // returned by not. Both branches set visibility because a recycled row keeps the
            // previous row's state.
            if (item.tagName == not(R.string.c_place_order_menu_recommend_all) || item.tagName == not(R.string.c_place_order_menu_recommend_pack_up)) {
                iv_arrow.visibility = View.VISIBLE
            } else {
                iv_arrow.visibility = View.GONE
            }
            setOnClickListener {
                // Looks up recommends at tap time using the position captured at bind time. This
                // works because the setter's full redraw rebinds every row whenever the list
                // changes.
                onItemClickListener?.invoke(recommends[position],position)
            }
        }

    }

    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){

    }
}
