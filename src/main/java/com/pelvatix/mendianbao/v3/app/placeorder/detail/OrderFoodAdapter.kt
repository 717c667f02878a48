/*
 * Binds a list of order food items to the rows of a RecyclerView. Each row shows the food's name,
 * quantity, price, an order-status colour strip, the remark, notes for free, returned and
 * re-priced items, and the make status. The adapter has two modes. In normal mode, a tap moves the
 * single highlighted row tracked by selectedPosition and reports the position to
 * mOnPositionClickListener. In bulk mode (isBulkOperation), a tap toggles the item's bulkChoose
 * flag and recomputes bulkCanEdit on every item, so only items in the same submitted/completed
 * group as the tapped one stay choosable. The click handlers change the OrderFoodModel objects
 * held in foods directly.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import java.math.BigDecimal

import timber.log.Timber

class OrderFoodAdapter : RecyclerView.Adapter<OrderFoodAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * This field has no setter, so switching modes redraws no rows by itself; the rows are only
     * redrawn on a later notify or rebind.
     */
    var isBulkOperation = false
    var foods: List<OrderFoodModel> = emptyList()
        set(value) {
            field = value
            // Keeps the highlight inside the new list. For example, selectedPosition 5 with a new
            // list of 3 items becomes 2, and an empty list gives -1. The assignment goes through
            // the selectedPosition setter, which already sees the new list.
            if (value.size <= selectedPosition) {
                selectedPosition = value.size - 1
            }
            notifyDataSetChanged()
        }

    var mOnPositionClickListener: OnPositionClickListener? = null

    /**
     * A value of -1 means no row is highlighted. The setter redraws only the old and new rows, and
     * skips any index outside the current foods list.
     */
    var selectedPosition = -1
        set(value) {
            val old = field
            field = value
            if (validatePosition(old)) {
                notifyItemChanged(old)
            }
            if (validatePosition(field)) {
                notifyItemChanged(field)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_place_order_order_food, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return foods.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        Timber.v("onBindViewHolder(): position = $position")
        if (holder == null) {
            return
        }

        val viewHolder: ViewHolder = holder

        // The highlight is suppressed in bulk mode, even for the stored selectedPosition.
        viewHolder.itemView.isSelected = position == selectedPosition && !isBulkOperation
        val item = foods[position]

        // The separator is shown under the last row, or when the next row has an empty
        // parentFoodFromItemKey. A row followed by a row with a key hides its separator. The ||
        // short-circuits, so foods[position + 1] is never read for the last row. The separator is
        // made invisible rather than gone, so the row height stays the same.
        val showBottomSeparate = (position == foods.size - 1
                || foods[position + 1].parentFoodFromItemKey.isEmpty())
        viewHolder.itemView.findViewById<View>(R.id.view_poof_bottom_separator).visibility = showBottomSeparate.toShowOrInvisible()

        renderFood(viewHolder, item)
        renderFoodOrderStatus(viewHolder, item)
        renderRemark(viewHolder, item)
        renderFoodOperation(viewHolder, item)
        renderMakeStatus(viewHolder, item)
        renderOperation(viewHolder, item)
        renderClick(viewHolder, item, position)

    }

    private fun renderOperation(viewHolder: ViewHolder, item: OrderFoodModel) {
        // The choose icon appears only in bulk mode, and only for items that are isSFParent or
        // isNormalFood; for all other items it is removed from layout.
        viewHolder.itemView.findViewById<ImageView>(R.id.iv_choose).visibility = (isBulkOperation && (item.isSFParent || item.isNormalFood)).toShowOrGone()
        // Because && binds tighter than ||, every row is enabled outside bulk mode. In bulk mode,
        // a row is enabled only if it is a parent or normal food and its bulkCanEdit is true.
        viewHolder.itemView.isEnabled = (item.isSFParent || item.isNormalFood) && item.bulkCanEdit || !isBulkOperation
        if (isBulkOperation) {
            // There are three icon states: chosen, not chosen, and greyed when the item is locked
            // out of the current bulk group.
            if (item.bulkCanEdit) {
                if (item.bulkChoose) { // 选中
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_choose).setImageResource(R.drawable.ic_bulk_operation_pre)
                } else { // 没选中
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_choose).setImageResource(R.drawable.ic_bulk_operation)
                }
            } else { // 置灰
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_choose).setImageResource(R.drawable.ic_bulk_operation_enable)
            }
        }
    }

    /**
     * The listener captures the position at bind time. Each tap that changes rows triggers a
     * notify, which rebinds the row and refreshes the captured value.
     */
    private fun renderClick(viewHolder: ViewHolder, item: OrderFoodModel, position: Int) {
        viewHolder.itemView.setOnClickListener {
            if (!isBulkOperation) {
                // Re-enables the row, which bulk mode may have disabled in renderOperation.
                viewHolder.itemView.isEnabled = true
                val old = selectedPosition
                selectedPosition = position
                if (validatePosition(old)) {
                    notifyItemChanged(old)
                }
                if (validatePosition(selectedPosition)) {
                    notifyItemChanged(selectedPosition)
                }

                // The listener is called after the highlight has moved to the tapped row.
                mOnPositionClickListener?.onPositionClick(position)
            } else { // 批量操作
                // The flag is flipped before the group is recomputed, so the recompute runs
                // whether the item was just chosen or just unchosen.
                item.bulkChoose = !item.bulkChoose
                // The tapped item decides which group stays editable. For example, tapping a saved
                // item locks every submitted or completed item, and tapping a submitted item locks
                // every item that is neither submitted nor completed.
                if (item.isSubmitted || item.isCompleted) {
                    foods.forEach { food ->
                        food.bulkCanEdit = food.isSubmitted || food.isCompleted
                    }
                } else {
                    foods.forEach { food ->
                        food.bulkCanEdit = !food.isSubmitted && !food.isCompleted
                    }
                }
                // Once nothing is chosen, every item is unlocked again, so the next tap can start
                // either group.
                if (!foods.any { food -> food.bulkChoose }) { // 全部未选中
                    foods.forEach { it.bulkCanEdit = true }
                }
                // A full refresh is needed because bulkCanEdit may have changed on any row, not
                // just the tapped one.
                notifyDataSetChanged()
            }
        }
    }

    private fun renderFood(viewHolder: ViewHolder, item: OrderFoodModel) {
        val name = viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_food_name)
        name.text = item.foodName
        val number = item.foodNumber.removeTrailingZeros()
        // The "needs confirm" label is shown only when mustConfirmFoodNumber is true; otherwise it
        // is removed from layout.
        viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_food_quantity_need_confirm).visibility = item.mustConfirmFoodNumber.toShowOrGone()
        viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_food_quantity).text = number
        // The unit is inserted into a format string resource, which is read through the App
        // context rather than the row's context.
        viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_food_quantity_unit).text = App.context
            .getString(R.string.c_place_order_detail_food_list_unit)
            .format(item.unit)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_food_price).text = item.foodPayPriceReal
            .formatPrice()

        // The promotion flag is made invisible rather than gone, so its space is kept even when
        // the promotion cannot be cancelled.
        viewHolder.itemView.findViewById<FrameLayout>(R.id.vg_poof_promotion_flag).visibility =
            item.canCancelPromotion.toShowOrInvisible()
    }

    private fun renderFoodOrderStatus(viewHolder: ViewHolder, item: OrderFoodModel) {
        // Saved orders are coloured blue and submitted or completed orders green. Any other status
        // gets a transparent strip, which keeps the strip's space empty.
        val colorRes = when (item.orderStatus) {
            OrderStatus.SAVED -> R.color.mdui_blue
            OrderStatus.SUBMITTED,
            OrderStatus.COMPLETED -> R.color.mdui_green
            else -> R.color.mdui_transparent
        }
        viewHolder.itemView.findViewById<View>(R.id.view_poof_order_status)
            .setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.context, colorRes))
    }

    private fun renderRemark(viewHolder: ViewHolder, item: OrderFoodModel) {
        val context = viewHolder.itemView.context

        // The container and the text view are shown or hidden together, so an empty remark
        // collapses the whole block.
        if (item.foodRemark.isNotEmpty()) {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.vg_poof_requirement_container).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_remark).visibility = View.VISIBLE
            val remarkText = context.resources.getString(R.string.c_place_order_detail_kouwei).format(item.foodRemark)
            viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_remark).text = remarkText

        } else {
            val remarkView = viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_remark)
            remarkView.visibility = View.GONE
            viewHolder.itemView.findViewById<LinearLayout>(R.id.vg_poof_requirement_container).visibility = View.GONE
        }
    }

    private fun renderFoodOperation(viewHolder: ViewHolder, item: OrderFoodModel) {
        val context = viewHolder.itemView.context

        // 赠菜
        if (item.foodSendNumber > BigDecimal.ZERO) {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.vg_poof_free_container).visibility = View.VISIBLE
            val freeText = context
                .getString(R.string.c_place_order_detail_food_free_number)
                .format(item.foodSendNumber.removeTrailingZeros())
            viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_free_quantity).text = freeText
            viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_free_reason).text = item.sendReason
        } else {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.vg_poof_free_container).visibility = View.GONE
        }

        // 退菜
        if (item.foodCancelNumber > BigDecimal.ZERO) {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.vg_poof_reject_container).visibility = View.VISIBLE
            val rejectText = context
                .getString(R.string.c_place_order_detail_food_reject_number)
                .format(item.foodCancelNumber.removeTrailingZeros())
            viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_reject_quantity).text = rejectText
            viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_reject_reason).text = item.cancelReason
        } else {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.vg_poof_reject_container).visibility = View.GONE
        }

        // 调价
        val modifyReasonBuilder = StringBuilder()
        // Each label is followed by a space before the free-text reason is appended. For example,
        // a discount with an empty reason shows only the discount label plus a trailing space.
        if (item.hasFoodDiscount) {
            modifyReasonBuilder.append(R.string.c_place_order_detail_food_discount.not())
            modifyReasonBuilder.append(" ")
        }
        if (item.hasModifiedPrice) {
            modifyReasonBuilder.append(R.string.c_place_order_detail_food_modify_price.not())
            modifyReasonBuilder.append(" ")
        }
        modifyReasonBuilder.append(item.modifyReason)
        // The container is shown if either label applies or modifyReason is non-empty, and hidden
        // only when all three are absent.
        val hasModifyReason = modifyReasonBuilder.isNotEmpty()
        viewHolder.itemView.findViewById<LinearLayout>(R.id.vg_poof_modify_price_container).visibility = hasModifyReason.toShowOrGone()
        viewHolder.itemView.findViewById<TextView>(R.id.tv_poof_modify_price_reason).text = modifyReasonBuilder.toString()
    }

    private fun renderMakeStatus(viewHolder: ViewHolder, item: OrderFoodModel) {
        // Only WAIT and URGENT get an icon. Every other status hides the icon but keeps its space,
        // so the rows stay aligned.
        when (item.makeStatus) {
            FoodMakeStatus.WAIT -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_poof_status).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_poof_status)
                    .setImageResource(R.drawable.ic_place_order_detail_food_make_status_wait)

            }
            FoodMakeStatus.URGENT -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_poof_status).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_poof_status)
                    .setImageResource(R.drawable.ic_place_order_detail_food_make_status_urgent)
            }
            else -> {
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_poof_status).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * This guards every notifyItemChanged call, which skips -1 and any position left over from a
     * longer list.
     */
    private fun validatePosition(input: Int): Boolean {
        return input >= 0 && input < foods.size
    }


}
