/*
 * Shows the food lines of one order in a RecyclerView, using a main row layout for ordinary dishes
 * and a side row layout for recipe and batching items. Assigning foods keeps the selected row
 * inside the new list, numbers the ordinary dishes from the bottom up, and redraws the whole list.
 * The selectedPosition setter redraws only the old and new rows, and binding reads that value to
 * set each row's selected state and mark icon. Row clicks pass the adapter position to
 * mOnPositionClickListener, while order is only read to look up promotion names.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.base.util.isZero

import java.math.BigDecimal
import java.util.Random

import kotlinx.android.synthetic.main.teasec_item_place_order_order_food_main.view.*

import timber.log.Timber

class TeaSecOrderFoodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the adapter position of a clicked row from either holder type; no click is reported
     * while it is null.
     */
    var mOnPositionClickListener: OnPositionClickListener? = null

    /**
     * Only used to look up promotion pay names in renderMain; when it is null, the default
     * promotion text is shown.
     */
    var order: OrderModel? = null

    var foods: List<OrderFoodModel> = emptyList()
        set(value) {
            // The field is stored before selectedPosition is changed, so that setter's
            // validatePosition checks against the new list.
            field = value
            // Keeps a selection inside the new list: a list of 3 with selection 5 gives
            // INVALID_POSITION, and the next check turns that into 0. An empty list leaves the
            // selection at INVALID_POSITION.
            if (value.size <= selectedPosition) {
                selectedPosition = ListView.INVALID_POSITION
            }
            if (selectedPosition < 0 && !value.isEmpty()) {
                selectedPosition = 0
            }
            // 计算菜品序号
            foodSerialNumber = 0
            // Walks from last to first, so numbering counts from the bottom. For [A main, B
            // recipe, C main], C gets 1, B is skipped and keeps its old foodPosition, and A gets
            // 2.
            for (i in (foods.size - 1) downTo 0) {
                val foodModel = foods[i]
                if (!(foodModel.isSFDetail || foodModel.isRecipe || foodModel.isBatchingFood)) {
                    foodSerialNumber += 1
                    foodModel.foodPosition = foodSerialNumber
                }
            }
            // Needed because new numbers and models can change any row, not only the selected
            // ones.
            notifyDataSetChanged()
        }

    /**
     * 选中行
     */
    var selectedPosition: Int = ListView.INVALID_POSITION
        set(value) {
            // Both the old and the new row are rebound, so the highlight and the child mark icon
            // move together. Out-of-range positions, including INVALID_POSITION, are not notified.
            val prevPosition = field
            field = value
            if (validatePosition(prevPosition)) {
                notifyItemChanged(prevPosition)
            }
            if (validatePosition(field)) {
                notifyItemChanged(field)
            }
        }

    /**
     * 当前菜品序号
     */
    private var foodSerialNumber: Int = 0

    /**
     * Random start index into randomColors, so the first promotion group does not always get the
     * same color.
     */
    private var randomStartPosition: Int = Random().nextInt(randomColors.size)

    /**
     * Maps each promotion group string to its color resource. A group keeps the same color for as
     * long as this adapter lives.
     */
    private val randomMap = hashMapOf<String, Int>()

    /**
     * Returns a color resource id, not a color value. A group seen for the first time takes the
     * next color in the rotation, wrapping by modulo: with 10 colors and a start of 8, new groups
     * get indices 8, 9, 0, and so on.
     */
    private fun generateRandomColor(group: String): Int {
        var colorInt = randomMap[group]
        if (colorInt == null) {
            colorInt = randomColors[randomStartPosition % randomColors.size]
            randomMap[group] = colorInt
            randomStartPosition += 1
        }
        return colorInt
    }

    override fun getItemViewType(position: Int): Int {
        val item = foods[position]
        return when {
            // Rows that are neither recipe nor batching use the main layout, including isSFDetail
            // rows, which renderMain shows in a lighter style.
            item.isRecipe || item.isBatchingFood -> VIEW_TYPE_SIDE
            else -> VIEW_TYPE_MAIN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            VIEW_TYPE_MAIN ->
                MainHolder(LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_order_food_main, parent, false))
            VIEW_TYPE_SIDE ->
                SideHolder(LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_order_food_side, parent, false))
            else ->
                throw IllegalArgumentException("TeaSecOrderFoodAdapter unknown holder type")
        }
        return holder
    }

    override fun getItemCount(): Int {
        return foods.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.v("onBindViewHolder(): position = $position")
        val foodModel = foods[position]

        // For main rows the mark icon depends on selection: pending or saved food shows the mark
        // drawable unless it is the selected row, which shows the green one. renderMain decides
        // whether the icon is visible at all.
        when (holder) {
            is MainHolder -> {
                renderMain(holder.itemView, foodModel)
                val childMarkIv = holder.itemView.findViewById<ImageView>(R.id.iv_poof_child_mark)
                childMarkIv.setImageResource(
                        if (foodModel.isPendingOrSavedFood && position != selectedPosition)
                            R.drawable.ic_place_order_detail_foodchild_mark
                        else
                            R.drawable.ic_place_order_detail_foodchild_green)
            }
            is SideHolder -> {
                renderSide(holder.itemView, foodModel)
            }
        }
        // The selected state lets the color-state-list text colors set in renderMain switch for
        // the selected row.
        holder.itemView.isSelected = position == selectedPosition
    }

    private fun renderMain(itemView: View, food: OrderFoodModel) {
        val context = itemView.context
        // Every view is set in both branches of each condition, because recycled rows keep values
        // from the food they showed before.
        itemView.also { parent ->
            parent.iv_poof_child_mark.visibility = food.isSFDetail.toShowOrGone()
            parent.tv_poof_food_position.text = food.foodPosition.toString()
            // Only ordinary dishes show the number that the foods setter assigned.
            if (!food.isSFDetail) {
                parent.tv_poof_food_position.visibility = View.VISIBLE
            } else {
                parent.tv_poof_food_position.visibility = View.GONE
            }
            parent.tv_poof_food_name.paint.isFakeBoldText = !food.isSFDetail
            parent.tv_poof_food_number.paint.isFakeBoldText = !food.isSFDetail
            parent.tv_poof_food_price.paint.isFakeBoldText = !food.isSFDetail
            // Pending or saved food gets a selector whose color follows the selected state, picked
            // for day or night skin. Other food gets a fixed green color.
            if (food.isPendingOrSavedFood) {
                val colorStateList =
                        if (SkinUtil.isNightTheme())
                            ContextCompat.getColorStateList(context, R.color.selector_teasec_text_order_detail_checkable_content_night)
                        else
                            ContextCompat.getColorStateList(context, R.color.selector_teasec_text_order_detail_checkable_content)
                parent.tv_poof_food_name.setTextColor(colorStateList)
                parent.tv_poof_food_number.setTextColor(colorStateList)
                parent.tv_poof_food_price.setTextColor(colorStateList)
            } else {
                val textColor = ContextCompat.getColor(context, R.color.theme_teasec_text_green)
                parent.tv_poof_food_name.setTextColor(textColor)
                parent.tv_poof_food_number.setTextColor(textColor)
                parent.tv_poof_food_price.setTextColor(textColor)
            }
            parent.tv_poof_food_name.text = foodNameWithUnit(food)
            val foodNumberStr = food.foodNumber.removeTrailingZeros()

            parent.tv_poof_food_number_need_confirm.visibility = food.mustConfirmFoodNumber.toShowOrGone()
            parent.tv_poof_food_number.text = foodNumberStr

            parent.tv_poof_food_price.text = formatPrice(food.foodPayPriceReal)
            // The price is hidden but still takes space when it is zero on an isSFDetail row.
            // Recipe rows never reach this method, because getItemViewType routes them to the side
            // layout.
            parent.tv_poof_food_price.visibility = (
                    !food.foodPayPriceReal.isZero() || !food.isRecipe && !food.isSFDetail
            ).toShowOrInvisible()

            parent.tv_poof_food_promotion.visibility = food.canCancelPromotion.toShowOrGone()
            // promotionIDLst is a comma list, and trailing empty pieces are dropped: "12,34,"
            // gives ["12","34"]. The names of the matching pays are joined with joinToString's
            // default ", " separator.
            val promotionIds = food.promotionIDLst.split(",").dropLastWhile { it.isEmpty() }
            val promotionStr = if (promotionIds.isNotEmpty()) {
                order?.findPromotionFoodOrderPays(promotionIds)?.map { it.paySubjectName }?.joinToString()
            } else {
                null
            }
            parent.tv_poof_food_promotion.text = promotionStr ?: not(R.string.c_place_order_detail_food_promotion_default)
            parent.v_poof_promotion_link.visibility = food.hasAnyPromotion.toShowOrGone()
            // Rows that share the same promotionIDLst string get the same link color, so linked
            // dishes can be spotted by color.
            parent.v_poof_promotion_link.setBackgroundResource(generateRandomColor(food.promotionIDLst))

            // The free line is shown only when the free count is above zero. It shows the count
            // without trailing zeros, together with sendReason.
            if (food.foodSendNumber > BigDecimal.ZERO) {
                parent.tv_poof_food_free.visibility = View.VISIBLE
                parent.tv_poof_food_free.text = String.format(context.getString(R.string.c_place_order_detail_food_free_number_with_reason), food.foodSendNumber.removeTrailingZeros(), food.sendReason)
            } else {
                parent.tv_poof_food_free.visibility = View.GONE
            }

            // Builds the discount label, adding a discount tag and a modify-price tag, each
            // followed by a space, then modifyReason. The line is hidden only when all three parts
            // add nothing.
            val priceDiscount = StringBuilder()
            if (food.hasFoodDiscount) {
                priceDiscount.append(not(R.string.c_place_order_detail_food_discount)).append(" ")
            }
            if (food.hasModifiedPrice) {
                priceDiscount.append(not(R.string.c_place_order_detail_food_modify_price)).append(" ")
            }
            priceDiscount.append(food.modifyReason)
            parent.tv_poof_food_price_discount.visibility = priceDiscount.isNotEmpty().toShowOrGone()
            parent.tv_poof_food_price_discount.text = priceDiscount.toString()

            // Same pattern as the free line, using the cancel count and cancelReason.
            if (food.foodCancelNumber > BigDecimal.ZERO) {
                parent.tv_poof_food_reject.visibility = View.VISIBLE
                parent.tv_poof_food_reject.text = String.format(context.getString(R.string.c_place_order_detail_food_reject_number_with_reason), food.foodCancelNumber.removeTrailingZeros(), food.cancelReason)
            } else {
                parent.tv_poof_food_reject.visibility = View.GONE
            }

            if (food.foodRemark.isNotEmpty()) {
                parent.tv_poof_food_requirement.visibility = View.VISIBLE
                parent.tv_poof_food_requirement.text = String.format(context.getString(R.string.c_place_order_detail_kouwei_asunit), food.foodRemark)
            } else {
                parent.tv_poof_food_requirement.visibility = View.GONE
            }
        }
    }

    /**
     * A reduced version of renderMain for recipe and batching rows: it has no serial number,
     * promotion, remark or text color changes. The quantity, price, discount, free and reject
     * rules are the same.
     */
    private fun renderSide(itemView: View, food: OrderFoodModel) {
        val context = itemView.context
        itemView.also { parent ->
            parent.tv_poof_food_name.text = foodNameWithUnit(food)
            val foodNumberStr = food.foodNumber.removeTrailingZeros()
            parent.tv_poof_food_number.text = foodNumberStr
            parent.tv_poof_food_number_need_confirm.visibility = food.mustConfirmFoodNumber.toShowOrGone()
            parent.tv_poof_food_price.text = formatPrice(food.foodPayPriceReal)
            parent.tv_poof_food_price.visibility = (
                    !food.foodPayPriceReal.isZero() || !food.isRecipe && !food.isSFDetail
            ).toShowOrInvisible()
            val priceDiscount = StringBuilder()
            if (food.hasFoodDiscount) {
                priceDiscount.append(not(R.string.c_place_order_detail_food_discount)).append(" ")
            }
            if (food.hasModifiedPrice) {
                priceDiscount.append(not(R.string.c_place_order_detail_food_modify_price)).append(" ")
            }
            priceDiscount.append(food.modifyReason)
            parent.tv_poof_food_price_discount.visibility = priceDiscount.isNotEmpty().toShowOrGone()
            parent.tv_poof_food_price_discount.text = priceDiscount.toString()
            if (food.foodSendNumber > BigDecimal.ZERO) {
                parent.tv_poof_food_free.visibility = View.VISIBLE
                parent.tv_poof_food_free.text = String.format(context.getString(R.string.c_place_order_detail_food_free_number_with_reason), food.foodSendNumber.removeTrailingZeros(), food.sendReason)
            } else {
                parent.tv_poof_food_free.visibility = View.GONE
            }

            if (food.foodCancelNumber > BigDecimal.ZERO) {
                parent.tv_poof_food_reject.visibility = View.VISIBLE
                parent.tv_poof_food_reject.text = String.format(context.getString(R.string.c_place_order_detail_food_reject_number_with_reason), food.foodCancelNumber.removeTrailingZeros(), food.cancelReason)
            } else {
                parent.tv_poof_food_reject.visibility = View.GONE
            }
        }
    }

    /**
     * An inner class so the click handler can read the adapter's current listener. Both holders
     * report adapterPosition, which RecyclerView gives as NO_POSITION while the row's position is
     * not known.
     */
    inner class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                mOnPositionClickListener?.onPositionClick(adapterPosition)
            }
        }
    }

    inner class SideHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                mOnPositionClickListener?.onPositionClick(adapterPosition)
            }
        }
    }

    /**
     * Places the food name and unit into the format pattern that not returns for the unit string
     * resource.
     */
    private fun foodNameWithUnit(food: OrderFoodModel): String = String.format(not(R.string.c_place_order_detail_food_unit), food.foodName, food.unit)

    /**
     * Checks the position against the current foods. An empty list gives the empty range 0..-1, so
     * no position passes.
     */
    private fun validatePosition(position: Int) = position in (0..(foods.size - 1))

    companion object {
        const val VIEW_TYPE_MAIN = 0
        const val VIEW_TYPE_SIDE = 1
        const val VIEW_TYPE_UNKNOWN = 2

        // The rotation used by generateRandomColor. Its size sets both the random start range and
        // the wrap-around point.
        private val randomColors = listOf(
                R.color.theme_teasec_random_color_0,
                R.color.theme_teasec_random_color_1,
                R.color.theme_teasec_random_color_2,
                R.color.theme_teasec_random_color_3,
                R.color.theme_teasec_random_color_4,
                R.color.theme_teasec_random_color_5,
                R.color.theme_teasec_random_color_6,
                R.color.theme_teasec_random_color_7,
                R.color.theme_teasec_random_color_8,
                R.color.theme_teasec_random_color_9
        )
    }
}
