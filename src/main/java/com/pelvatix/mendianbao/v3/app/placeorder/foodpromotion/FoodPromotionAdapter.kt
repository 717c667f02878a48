/*
 * Binds promotions to rows that show each promotion's name, and sends a tap on a row to
 * onItemClickListener with that promotion. It uses the grid row layout when the owner forces it or
 * when the context is a long-screen Activity. Otherwise it uses the bar layout, whose rows are
 * sized to half the parent's width. That width is recorded on the first view creation and reused
 * for every later row.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.foodpromotion

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.isLongScreen
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import kotlinx.android.synthetic.main.item_place_order_food_promotion_bar.view.*

/**
 * @class FoodPromotionAdapter
 *
 * @description RecyclerView adapter, 数据为营销列表（excuteV2Model)
 */
class FoodPromotionAdapter(
    private val forceGridDisplay: Boolean = false
) : RecyclerView.Adapter<FoodPromotionAdapter.ViewHolder>() {

  var items: List<ExcuteV2Model> = listOf()
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  var onItemClickListener: ((ExcuteV2Model) -> Unit)? = null
  // -1 means no width recorded yet; any value of 0 or more stops further measuring.
  private var childWidth: Int = -1


  override fun getItemCount() = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val useGrid =
        forceGridDisplay || parent.context is Activity && isLongScreen(parent.context as Activity)

    // Bar items take half of the parent's width, measured once
    if (!useGrid && childWidth < 0) {
      // Example: a parent 800 px wide gives rows of 400 px. A parent not yet laid out (width 0)
      // stores 0, which counts as measured and fails the > 0 check below, so rows keep the
      // layout's own size.
      childWidth = parent.width / 2
    }
    val resId = if (useGrid)
      R.layout.item_place_order_food_promotion_grid
    else R.layout.item_place_order_food_promotion_bar

    val view = LayoutInflater.from(parent.context).inflate(resId, parent, false)
    // Applies whenever a width was recorded, whichever layout was inflated.
    if (childWidth > 0) {
      view.layoutParams = RecyclerView.LayoutParams(childWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // A missing promotion leaves the name text empty.
    holder.itemView.tv_promotion_name.text = items[position].promotion?.promotionName
  }

  // Rejects -1 (a holder with no current position) and positions past the end after items was
  // replaced by a shorter list.
  internal fun validatePosition(position: Int) = position >= 0 && items.size > position

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
      itemView.setOnClickListener {
        if (validatePosition(layoutPosition)) onItemClickListener?.invoke(items[layoutPosition])
      }
    }
  }
}
