/*
 * Shows a bill's food items in a RecyclerView, one row per OrderFoodModel. Assigning foods
 * replaces the list and redraws every row. onBindViewHolder copies each field of the item at that
 * position into the row's text views: quantities and amounts go through removeTrailingZeros, flag
 * fields through getName with the row's context, and timestamps through formatDate. formatDate
 * uses the one formatter held by the adapter.
 */
package com.pelvatix.mendianbao.v3.app.bill.detail

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.getName
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import kotlinx.android.synthetic.main.item_bill_detail_food.view.*
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class BillDetailFoodAdapter : RecyclerView.Adapter<BillDetailFoodAdapter.ViewHolder>() {

    /**
     * One shared formatter with no year and no explicit locale, so it uses the default locale; a
     * time of 7 March 14:05:09 prints as "03/07 14:05:09".
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormatter: DateFormat = SimpleDateFormat("MM/dd HH:mm:ss")

    /**
     * The setter keeps the given list reference and rebinds everything, so changing that list in
     * place shows nothing until foods is assigned again.
     */
    var foods: List<OrderFoodModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_bill_detail_food, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = foods.size

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // The nullable holder comes from this signature; a null holder is skipped without binding.
        if (holder == null) return

        val model = foods[position]
        val context = holder.itemView.context

        holder.itemView.apply {
            tv_item_bill_food_category.text = model.foodCategoryName
            tv_item_bill_food_name.text = model.foodName
            tv_item_bill_food_number.text = model.foodNumber.removeTrailingZeros()
            tv_item_bill_food_unit.text = model.unit
            tv_item_bill_food_reject_number.text = model.foodCancelNumber.removeTrailingZeros()
            tv_item_bill_food_free_number.text = model.foodSendNumber.removeTrailingZeros()
            tv_item_bill_food_price.text = model.foodPayPriceReal.removeTrailingZeros()
            tv_item_bill_food_paid_amount.text = model.foodRealAmount.removeTrailingZeros()
            tv_item_bill_food_is_set_food.text = model.isSetFood.getName(context)
            tv_item_bill_food_is_set_food_detail.text = model.isSFDetail.getName(context)
            tv_item_bill_food_is_temp_food.text = model.isTempFood.getName(context)
            tv_item_bill_food_create_time.text = formatDate(model.createTime)
            tv_item_bill_food_create_emp.text = model.orderBy
            tv_item_bill_food_reject_time.text = formatDate(model.cancelTime)
            tv_item_bill_food_reject_emp.text = model.cancelBy
            tv_item_bill_food_reject_reason.text = model.cancelReason
            tv_item_bill_food_free_time.text = formatDate(model.sendTime)
            tv_item_bill_food_free_emp.text = model.sendBy
            tv_item_bill_food_free_reason.text = model.sendReason
            tv_item_bill_food_modify_time.text = formatDate(model.modifyTime)
            tv_item_bill_food_modify_emp.text = model.modifyBy
            tv_item_bill_food_modify_reason.text = model.modifyReason
            tv_item_bill_food_income_subject.text = model.foodSubjectName
            tv_item_bill_food_discount.text = model.isDiscount.getName(context)
            tv_item_bill_food_remark.text = model.foodRemark
            tv_item_bill_food_make_status.text = model.makeStatus.getName(context)
            // Set to empty text on every bind, so a recycled row never keeps text from an earlier
            // item.
            tv_item_bill_food_serve_time.text = ""
        }
    }

    /**
     * A null date gives an empty string, so rows with no cancel, send or modify time show blank
     * fields.
     */
    private fun formatDate(date: Date?): String {
        return date?.run { dateFormatter.format(date) } ?: ""
    }

    /**
     * Holds no view fields; binding reaches the views through itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
