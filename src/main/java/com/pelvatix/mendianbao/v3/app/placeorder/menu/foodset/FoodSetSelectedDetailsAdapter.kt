/*
 * Binds a flat list of food-set rows into a RecyclerView. Category rows act as headers, and
 * selected-slot rows show the chosen food along with its batch items, recipe requirements and
 * flavor remark. Assigning `items` triggers a full rebind. `onBindViewHolder` picks a layout state
 * by the row's subtype, and each row hides or shows its sub-views explicitly because holders are
 * recycled. Taps reach callers in two ways: a whole-row tap reports the adapter position, and a
 * delete tap reports the row object itself.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import kotlinx.android.synthetic.main.item_place_order_food_set_details_selected.view.*
import kotlinx.android.synthetic.main.item_place_order_requirement_details.view.*

class FoodSetSelectedDetailsAdapter : RecyclerView.Adapter<FoodSetSelectedDetailsAdapter.ViewHolder>() {

    // Only replacing the list refreshes the view; the list type is read-only, so assignment is the
    // only way to change the contents.
    var items = listOf<FoodSetSelection>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    // Receives the adapter position of any tapped row, headers included.
    var mOnPositionClickListener: OnPositionClickListener? = null
    // Receives the selection row rather than a position, so a caller does not depend on indices
    // that may shift.
    var onPositionDelListener: ((FoodSetSelection) -> Unit)? = null
    // Keeps the last parent passed to `onCreateViewHolder`, so inflated child rows get that
    // parent's layout params without being attached to it.
    private var viewGroup: ViewGroup? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        viewGroup = parent
        val inflater: LayoutInflater = LayoutInflater.from(parent?.context)
        val itemView: View = inflater.inflate(R.layout.item_place_order_food_set_details_selected, parent, false)
        return ViewHolder(itemView)
    }

    // Every visibility is set on each branch, because a recycled holder may still carry state from
    // a row of the other kind.
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        val itemView = holder.itemView
        val itemContext = itemView.context
        val item = items[position]
        if (item is FoodSetSelectionCategory) {
            // Clearing the selected state makes the color selector applied below show its
            // unselected color on header rows.
            itemView.isSelected = false
            itemView.iv_del.visibility = View.GONE
            itemView.tv_pofss_flavor.visibility = View.GONE
            itemView.ll_recipe.visibility = View.GONE
            itemView.ll_batch.visibility = View.GONE
            itemView.tv_pofss_not_modifiable.visibility = View.GONE
            itemView.setBackgroundResource(R.color.theme_teasec_setfood_title_bg)
            itemView.iv_add.visibility = View.GONE
            setTextColor(itemContext, itemView.tv_pofss_name)

            // Both formats take the category name and `chooseCount`. For a category with 3 items
            // and `chooseCount` 2, the non-arbitrary format receives 3 and then 2.
            if (item.isArbitrarily) {
                itemView.tv_pofss_name.text = String.format(
                        itemContext.getString(R.string.c_place_order_food_set_selected_arbitrarily),
                        item.category.foodCategoryName,
                        item.category.chooseCount)
            } else {
                itemView.tv_pofss_name.text = String.format(
                        itemContext.getString(R.string.c_place_order_food_set_category),
                        item.category.foodCategoryName,
                        item.category.items.size,
                        item.category.chooseCount)
            }
        } else if (item is FoodSetSelectionSelected) {
            // The row's selected state drives the color-state-list text color that is set on the
            // name further down.
            itemView.isSelected = item.isSelected
            itemView.setBackgroundResource(R.drawable.bg_sd_place_order_order_food)
            // A `modifiable` value of 2 hides the label. A value of 0 shows the not-modifiable
            // text, and any other value shows the modifiable text.
            itemView.tv_pofss_not_modifiable.visibility = if (item.modifiable == 2) View.GONE else View.VISIBLE
            itemView.tv_pofss_not_modifiable.text = not(if (item.modifiable == 0) R.string.c_place_order_food_set_not_modifiable else R.string.c_place_order_food_set_modifiable)

            val selected = item.selected
            if (selected == null) {
                // 未选择
                itemView.iv_del.visibility = View.GONE
                itemView.tv_pofss_flavor.visibility = View.GONE
                itemView.ll_recipe.visibility = View.GONE
                itemView.ll_batch.visibility = View.GONE
                itemView.tv_pofss_name.setTextColor(ContextCompat.getColor(itemContext, R.color.mdui_red))
                // When `modifiable` is 2, an empty slot shows the add icon and a different prompt.
                // Otherwise the slot offers no add action.
                if (item.modifiable == 2) {
                    itemView.tv_pofss_name.text = itemContext.getString(R.string.c_place_order_food_set_arbitrarily_not_selected)
                    itemView.iv_add.visibility = View.VISIBLE
                } else {
                    itemView.tv_pofss_name.text = itemContext.getString(R.string.c_place_order_food_set_not_selected)
                    itemView.iv_add.visibility = View.GONE
                }
            } else {
                itemView.iv_add.visibility = View.GONE
                // The delete icon appears only on arbitrarily chosen slots that already hold a
                // food.
                itemView.iv_del.visibility = item.isArbitrarily.toShowOrGone()
                setTextColor(itemContext, itemView.tv_pofss_name)
                itemView.tv_pofss_name.text = String.format(
                        itemContext.getString(R.string.c_place_order_food_set_selected),
                        selected.foodName,
                        selected.number,
                        selected.unit)

                if (selected.batchList.isEmpty()) {
                    itemView.ll_batch.visibility = View.GONE
                } else {
                    itemView.ll_batch.visibility = View.VISIBLE
                    // Old child rows are cleared before new ones are added; otherwise a recycled
                    // holder would keep the previous binding's rows and add more.
                    itemView.ll_batch.removeAllViews()

                    selected.batchList.forEach { batchItem ->
                        val foodItemChild = LayoutInflater.from(itemContext)
                                .inflate(R.layout.item_place_order_requirement_details, viewGroup, false)
                        val tvBuyNumName = foodItemChild.tvBuyNumName
                        val tvBuyNumCount = foodItemChild.tvBuyNumCount
                        val tvBuyNumPrice = foodItemChild.tvBuyNumPrice

                        // A single-unit food is priced from its only unit, and a multi-unit food
                        // is priced from `minPriceUnit`. Either price is multiplied by
                        // `minOrderCount`, so a unit price of 12 with a count of 2 gives 24 before
                        // `formatPrice`.
                        if (batchItem.units.size == 1) {
                            tvBuyNumPrice?.text = batchItem.units[0].price.multiply(batchItem.minOrderCount).formatPrice()
                        } else {
                            tvBuyNumPrice?.text = batchItem.minPriceUnit.price.multiply(batchItem.minOrderCount).formatPrice()
                        }

                        // Any confirm setting other than `NOT_ALLOWED` appends a question mark to
                        // the count.
                        if (batchItem.isNeedConfirmFoodNumber != FoodNeedConfirmNumber.NOT_ALLOWED) {
                            tvBuyNumCount?.text = "x${batchItem.minOrderCount.removeTrailingZeros()}?"
                        } else {
                            tvBuyNumCount?.text = "x${batchItem.minOrderCount.removeTrailingZeros()}"
                        }

                        tvBuyNumName?.text = foodNameWithUnit(batchItem)

                        // Child rows use fixed colors chosen from `item.isSelected` rather than
                        // the selector, since they are not themselves marked selected.
                        setTextColor(itemContext, item.isSelected, tvBuyNumName)
                        setTextColor(itemContext, item.isSelected, tvBuyNumCount)
                        setTextColor(itemContext, item.isSelected, tvBuyNumPrice)

                        itemView.ll_batch.addView(foodItemChild)
                    }
                }

                if (selected.recipeRequirementList.isEmpty()) {
                    itemView.ll_recipe.visibility = View.GONE
                } else {
                    itemView.ll_recipe.visibility = View.VISIBLE
                    // Cleared for the same recycling reason as the batch rows.
                    itemView.ll_recipe.removeAllViews()

                    selected.recipeRequirementList.forEach { recipeItem ->
                        val foodItemChild = LayoutInflater.from(itemContext)
                                .inflate(R.layout.item_place_order_requirement_details, viewGroup, false)
                        val tvBuyNumName = foodItemChild.tvBuyNumName
                        val tvBuyNumCount = foodItemChild.tvBuyNumCount
                        val tvBuyNumPrice = foodItemChild.tvBuyNumPrice

                        tvBuyNumName?.text = String.format(not(R.string.c_place_order_detail_food_unit),
                                recipeItem.notesName, not(R.string.c_place_order_requirement_recipe))

                        tvBuyNumCount?.text = "x${recipeItem.number}"
                        // The extra charge scales with the requested quantity, so an added price
                        // of 3 with a number of 2 gives 6.
                        tvBuyNumPrice?.text = recipeItem.addPriceValue.multiply(recipeItem.number).formatPrice()

                        setTextColor(itemContext, item.isSelected, tvBuyNumName)
                        setTextColor(itemContext, item.isSelected, tvBuyNumCount)
                        setTextColor(itemContext, item.isSelected, tvBuyNumPrice)

                        itemView.ll_recipe.addView(foodItemChild)
                    }
                }

                val foodRemark = selected.foodRemark
                // An empty remark hides the flavor line entirely rather than showing an empty
                // label.
                if (foodRemark.isEmpty()) {
                    itemView.tv_pofss_flavor.visibility = View.GONE
                } else {
                    itemView.tv_pofss_flavor.visibility = View.VISIBLE
                    itemView.tv_pofss_flavor.text = itemContext.resources.getString(R.string.c_place_order_detail_kouwei, foodRemark)
                }

                // This is registered only when a food is selected; in other states `iv_del` is
                // gone, so a stale listener cannot be tapped.
                itemView.iv_del.setOnClickListener {
                    onPositionDelListener?.invoke(item)
                }
            }
        }
    }

    // Uses the first unit, so the batch item must have at least one unit or this throws.
    private fun foodNameWithUnit(foodItem: FoodModel): String {
        return String.format(
                not(R.string.c_place_order_detail_food_unit), foodItem.foodName, foodItem.units[0].unit)
    }

    // Applies a color state list, so the text color then follows the view's selected state set on
    // the row.
    private fun setTextColor(context: Context, textView: TextView) {
        if (SkinUtil.isNightTheme()) {
            textView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_order_detail_checkable_content_night))
        } else {
            textView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_teasec_text_order_detail_checkable_content))
        }
    }

    // Applies a plain color picked once from the flag, in a night or day variant depending on
    // `SkinUtil.isNightTheme()`.
    private fun setTextColor(context: Context, isSelected: Boolean, textView: TextView) {
        if (SkinUtil.isNightTheme()) {
            if (isSelected) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_green_night))
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_content_night))
            }
        } else {
            if (isSelected) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_green))
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_content))
            }
        }
    }

    // Headers and selection rows are counted alike, so positions index directly into `items`.
    override fun getItemCount(): Int = items.size

    private fun validatePosition(position: Int): Boolean = position >= 0 && position < items.size

    // Inner, so the click handler can reach the adapter's listener field at tap time.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Registered once per holder, so the position is read at click time through
            // `adapterPosition` rather than captured at bind time. It may be
            // `RecyclerView.NO_POSITION` while the holder is pending layout.
            itemView.setOnClickListener {
                mOnPositionClickListener?.onPositionClick(this@ViewHolder.adapterPosition)
            }
        }
    }
}
