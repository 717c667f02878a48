/*
 * Lists taste and making-method entries. Each row shows the entry's name, a flavor or recipe
 * label, and a stop or start action whose text and colour follow isUse. Setting datas redraws the
 * whole list. A tap on the action reports the row position to onOperationListener and leaves the
 * change itself to the caller.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.TasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams

class FlavorRecipeConfigAdapter : RecyclerView.Adapter<FlavorRecipeConfigAdapter.ViewHolder>() {

    var datas: List<TasteAndMakingMethodModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Captured from the parent in onCreateViewHolder and used for colour lookups while binding.
     */
    private var context: Context? = null
    var onOperationListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // A null holder binds nothing.
        holder ?: return
        val item = datas[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).setText(item.name)
        holder.itemView.findViewById<TextView>(R.id.tv_category).setText(
            when (item.type) {
                // Only TASTE gets the flavor label; every other type falls back to the recipe
                // label.
                TasteAndMakingMethodParams.Classify.TASTE -> R.string.c_place_order_requirement_flavor
                else -> R.string.c_place_order_requirement_recipe
            }.not()
        )
        holder.itemView.findViewById<TextView>(R.id.tv_operation).setText(
            when (item.isUse) {
                true -> R.string.c_more_sold_out_flavor_recipe_stop
                else -> R.string.c_more_sold_out_flavor_recipe_start
            }.not()
        )
        holder.itemView.findViewById<TextView>(R.id.tv_operation).setTextColor(
            ContextCompat.getColor(
                context,
                when (item.isUse) {
                    true -> R.color.theme_teasec_accent
                    else -> R.color.red
                }
            )
        )
        // Each bind sets a new listener, which replaces the previous one on this view.
        holder.itemView.findViewById<TextView>(R.id.tv_operation).setOnClickListener {
            onOperationListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        context = parent?.context
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_more_flavor_recipe, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds no cached views, so binding looks each one up by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
