/*
 * Supplies rows for the ordered foods on the secondary screen. Assigning foods swaps the list and
 * notifies observers, and getView reuses rows through a ViewHolder kept in each view's tag. Each
 * row shows the name, pay price, quantity with unit and an optional remark. Set children, recipes
 * and batching items are drawn at 0.8 scale in the light text color, and every other row is reset
 * to full scale and the default color.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFood
import com.pelvatix.mendianbao.v3.pos.util.foodNameTextSize
import com.pelvatix.mendianbao.v3.pos.util.foodPriceTextSize
import com.pelvatix.mendianbao.v3.pos.util.foodRemarkTextSize
import com.pelvatix.mendianbao.v3.pos.util.foodUnitTextSize
import com.pelvatix.mendianbao.v3.pos.util.formatPrice
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

class FoodListAdapter(private val mContext: Context) : BaseAdapter() {

    private val layoutInflater = LayoutInflater.from(mContext)
    /**
     * Only assigning a new list refreshes the view; changes to a shared mutable list behind this
     * reference are not announced.
     */
    var foods: List<SecScreenFood> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return foods.size
    }

    override fun getItem(position: Int): SecScreenFood {
        return foods[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Reused rows already carry a ViewHolder in their tag, so only freshly inflated rows build
        // one, and the text sizes set in its init run once per view.
        val convertView: View = view ?: layoutInflater.inflate(R.layout.item_food_view, null).apply {
            this.tag = ViewHolder(this)
        }
        val item = getItem(position)
        initializeViews(item, convertView.tag as ViewHolder)
        return convertView
    }

    private fun initializeViews(entity: SecScreenFood, vh: ViewHolder) {
        vh.tvFoodName.text = formatName(entity)
        vh.tvFoodPrice.text = formatPrice(entity.foodPayPriceReal)
        // The quantity goes through stripTrailingZeros and gets a '?' suffix when
        // needConfirmNumber is set, so a quantity rendered as 2 becomes 2?.
        vh.tvFoodUnit.text = String.format(mContext.getString(R.string.c_sec_screen_food_unit),
                stripTrailingZeros(entity.foodNumber) + (if (entity.needConfirmNumber) "?" else ""),
                entity.unit)
        // The remark is hidden when empty or null, but its text is still set so a reused row never
        // keeps an old remark.
        vh.tvFoodRemark.visibility = if (TextUtils.isEmpty(entity.foodRemark)) View.GONE else View.VISIBLE
        vh.tvFoodRemark.text = String.format(mContext.getString(R.string.c_sec_screen_food_remark),
                entity.foodRemark)
        // Scale and color are set in both branches because rows are reused; setting them only for
        // the scaled case would leave shrunken light text on later normal rows.
        val scaleTextView = (entity.isSetChild || entity.isRecipe || entity.isBatching)

        setTextScale(vh.tvFoodName,
                if (scaleTextView) DEFAULT_SCALE else 1.toFloat())
        setTextScale(vh.tvFoodPrice,
                if (scaleTextView) DEFAULT_SCALE else 1.toFloat())
        setTextScale(vh.tvFoodUnit,
                if (scaleTextView) DEFAULT_SCALE else 1.toFloat())

        val getColor: Int = if (scaleTextView) {
            ContextCompat.getColor(mContext, R.color.light_text)
        } else {
            ContextCompat.getColor(mContext, R.color.default_text)
        }
        vh.tvFoodName.setTextColor(getColor)
        vh.tvFoodPrice.setTextColor(getColor)
        vh.tvFoodUnit.setTextColor(getColor)
    }

    private fun formatName(food: SecScreenFood): String {
        return when {
            // Recipe is checked before batching, so an item flagged as both uses the recipe
            // format.
            food.isRecipe -> String.format(mContext.getString(R.string.c_sec_screen_food_recipe), food.foodName)
            food.isBatching -> String.format(mContext.getString(R.string.c_sec_screen_food_batch), food.foodName)
            else -> food.foodName
        }
    }

    private inner class ViewHolder(view: View) {
        val tvFoodName: TextView = view.findViewById(R.id.tv_food_name)
        val tvFoodPrice: TextView = view.findViewById(R.id.tv_food_price)
        val tvFoodUnit: TextView = view.findViewById(R.id.tv_food_unit)
        val tvFoodRemark: TextView = view.findViewById(R.id.tv_food_remark)

        init {
            tvFoodName.textSize = foodNameTextSize(tvFoodName)
            tvFoodPrice.textSize = foodPriceTextSize(tvFoodPrice)
            tvFoodUnit.textSize = foodUnitTextSize(tvFoodUnit)
            tvFoodRemark.textSize = foodRemarkTextSize(tvFoodRemark)
        }
    }

    /**
     * textScaleX narrows each glyph while scaleY scales the whole view vertically, so 0.8 gives
     * glyphs 80% of their width and the view 80% of its height.
     */
    private fun setTextScale(tvSetTextScale: TextView, ratio: Float) {
        tvSetTextScale.textScaleX = ratio
        tvSetTextScale.scaleY = ratio
    }

    companion object {
        private const val DEFAULT_SCALE = 0.8f
    }
}
