/*
 * Shows a list of category names where at most one row is checked, and each row shows how many
 * items the current order holds in that category. Setting categories checks the first row when the
 * list is not empty, and setting order refreshes the counts. Both setters rebind every row. A
 * click on a row that is not checked moves checkedPosition there, rebinds the old and new rows,
 * and then passes that row's raw category string to onItemClickListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import kotlinx.android.synthetic.main.teasec_item_place_order_menu_category.view.*
import java.math.BigDecimal

class TeaSecCategoryAdapter : RecyclerView.Adapter<TeaSecCategoryAdapter.ViewHolder>() {
    /**
     * Receives the raw entry from categories, so the KEY_ALL entry arrives as FoodBundle.KEY_ALL
     * and not as the text shown on screen.
     */
    var onItemClickListener: ((categoryName: String) -> Unit)? = null
    var categories: List<String> = emptyList()
        set(value) {
            field = value

            // An empty list leaves checkedPosition as it was. A non-empty list always starts with
            // row 0 checked.
            if (categories.isNotEmpty()) {
                checkedPosition = 0
            }

            notifyDataSetChanged()
        }
    /**
     * Gives the per-category counts shown under each name.
     */
    var order: OrderModel? = null
        set(value) {
            field = value

            notifyDataSetChanged()
        }
    /**
     * The value -1 matches no adapter position, so every row binds as unchecked until categories
     * is set.
     */
    var checkedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.teasec_item_place_order_menu_category, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            // The KEY_ALL entry is shown as the recommend label when
            // Config.placeOrderShowRecommend is on, and as the all label when it is off. Any other
            // category name is shown unchanged.
            val category = { categories[position] }.let {
                if (it() == FoodBundle.KEY_ALL) {
                    if (Config.placeOrderShowRecommend) {
                        not(R.string.c_place_order_menu_recommend)
                    } else {
                        not(R.string.c_common_all)
                    }
                } else {
                    it()
                }
            }

            tv_category_name.text = category
            tv_category_name.isChecked = (checkedPosition == position)
            chb_category.isChecked = (checkedPosition == position)

            // The count is looked up with the shown text in category. When there is no order, the
            // count is zero.
            val sizeByCategory = this@TeaSecCategoryAdapter.order?.calFoodCountByCategory(category)
                    ?: BigDecimal.ZERO

            // The count line is shown only when the count is nonzero.
            tv_size_by_category.visibility = (sizeByCategory.isZero()).not().toShowOrGone()
            tv_size_by_category.text = rem(
                    not(R.string.c_place_order_menu_placed_count),
                    stripTrailingZeros(sizeByCategory))

            // Extra bottom padding goes only under a visible count line. For example, a count of 2
            // gives 8dp at the bottom, and a count of 0 gives none.
            chb_category.setPadding(
                    dpToPx(context, 8),
                    0,
                    dpToPx(context, 8),
                    if (sizeByCategory.isZero()) 0 else dpToPx(context, 8)
            )
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A click on the row that is already checked does nothing, so the listener is
                    // not called again for the same category.
                    if (checkedPosition != layoutPosition) {
                        val lastCheckedPosition = checkedPosition

                        checkedPosition = layoutPosition

                        // Both rows are rebound so that the previous row clears its check and the
                        // new row draws its check.
                        notifyItemChanged(lastCheckedPosition)
                        notifyItemChanged(checkedPosition)

                        onItemClickListener?.invoke(categories[checkedPosition])
                    }
                }
            })
        }
    }
}
