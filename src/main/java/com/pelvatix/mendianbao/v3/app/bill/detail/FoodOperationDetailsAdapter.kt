/*
 * Binds a list of order foods into selectable rows showing the name, the count with its unit, and
 * the price with the app currency symbol. Assigning foods swaps the list and redraws every row.
 * Tapping a row flips isChoose directly on the model object and redraws again, so the selection
 * lives in the models and any holder of the same list sees it.
 */
package com.pelvatix.mendianbao.v3.app.bill.detail

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

class FoodOperationDetailsAdapter : RecyclerView.Adapter<FoodOperationDetailsAdapter.ViewHolder>(){

    /**
     * Keeps the caller's list reference. FoodOperationDialog passes its own foodLst here, so both
     * edit the same model objects.
     */
    var foods: List<OrderFoodModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = foods.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_bill_detail_food_operation, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holder and itemView are nullable in this signature; if either is null, the row is left
     * unbound.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.let { holder ->
            holder.itemView?.let { itemView ->
                val food = foods[position]
                itemView.findViewById<TextView>(R.id.tv_food_name).text =food.foodName
                itemView.findViewById<TextView>(R.id.tv_food_count).text = itemView.resources.getString(R.string.caption_member_info).format(food.foodNumber.removeTrailingZeros(), food.unit)
                itemView.findViewById<TextView>(R.id.tv_food_price).text = itemView.resources.getString(R.string.caption_member_voucher_value).format(App.currentSymbol,food.foodPayPriceReal.removeTrailingZeros())
                // Both branches set the icon explicitly because recycled views keep the icon their
                // previous row had.
                if (food.isChoose){
                    itemView.findViewById<ImageView>(R.id.iv_choose).setBackgroundResource(R.drawable.ic_bill_food_operation_pre)
                }else{
                    itemView.findViewById<ImageView>(R.id.iv_choose).setBackgroundResource(R.drawable.ic_bill_food_operation)
                }
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row,
                // so every listener is set again with its current position.
                itemView.setOnClickListener {
                    foods[position].isChoose = !foods[position].isChoose
                    notifyDataSetChanged()
                }
            }
        }
    }

     inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
