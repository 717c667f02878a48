/*
 * Lists the units of one food with their regular and member prices, using the same tag-held
 * ViewHolder reuse as the food list. The foods setter refreshes the view, and rows are bound from
 * the current list, whose size also decides whether unit names are shown.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodUnitModel
import com.pelvatix.mendianbao.v3.pos.util.foodRemarkTextSize
import com.pelvatix.mendianbao.v3.pos.util.foodUnitTextSize
import com.pelvatix.mendianbao.v3.pos.util.formatPrice

import java.math.BigDecimal

class FoodUnitListAdapter(private val mContext: Context) : BaseAdapter() {
    private val layoutInflater = LayoutInflater.from(mContext)
    var foods: List<SecScreenFoodUnitModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Declared nullable but indexes the list directly, so a position out of range throws instead
     * of returning null.
     */
    override fun getItem(position: Int): SecScreenFoodUnitModel? {
        return foods[position]
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val convertView: View = view ?: layoutInflater.inflate(R.layout.item_food_unit_view, null).apply {
            this.tag = ViewHolder(this)
        }
        val item = getItem(position)

        initializeViews(item, convertView.tag as ViewHolder)
        return convertView
    }


    private fun initializeViews(entity: SecScreenFoodUnitModel?, vh: ViewHolder) {
        entity?.let {
            vh.tvFoodVip.text = formatPrice(entity.vipPrice)
            // The unit name is left out when there is only one unit
            val foodUnit = if (foods.size == 1) "" else entity.unit
            vh.tvFoodUnit.text = String.format(mContext.getString(R.string.c_sec_screen_pic_food_unit),
                    foodUnit,
                    formatPrice(entity.price))
            // The member price badge shows only when the member price is below the regular price
            // and not zero. For example, price 12 with vipPrice 10 shows it, while vipPrice 0 or
            // 12 hides it; compareTo treats 0.00 as zero too.
            if (entity.price > entity.vipPrice && entity.vipPrice.compareTo(BigDecimal.ZERO) != 0) {
                vh.flVip.visibility = View.VISIBLE
            } else {
                vh.flVip.visibility = View.GONE
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return foods.size
    }

    private inner class ViewHolder(view: View) {
        val tvFoodUnit: TextView = view.findViewById(R.id.tv_food_unit_name)
        val tvFoodVip: TextView = view.findViewById(R.id.tv_food_vip)
        val flVip: FrameLayout = view.findViewById(R.id.fl_vip)

        init {
            tvFoodUnit.textSize = foodUnitTextSize(tvFoodUnit)
            tvFoodVip.textSize = foodRemarkTextSize(tvFoodVip)
        }
    }
}
