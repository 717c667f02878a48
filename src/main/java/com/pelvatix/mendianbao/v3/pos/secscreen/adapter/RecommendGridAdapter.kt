/*
 * Fills a grid of recommended foods for the secondary screen from a food list held in memory.
 * Assigning foods replaces the list and makes the grid redraw. getView reuses rows by keeping a
 * ViewHolder in each row's tag. initializeViews writes the food name and the first unit's price,
 * then loads a resized picture through Glide with one shared set of options.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.pelvatix.mendianbao.v3.base.util.ImageUrlUtil
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.pos.secscreen.custom_view.CustomWidthMeasureImageView
import com.pelvatix.mendianbao.v3.pos.secscreen.model.SecScreenFoodModel
import com.pelvatix.mendianbao.v3.pos.util.foodNameTextSize
import com.pelvatix.mendianbao.v3.pos.util.foodPriceTextSize

class RecommendGridAdapter(private val mContext: Context) : BaseAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * The setter stores the given list and calls notifyDataSetChanged, so the grid rebuilds its
     * rows from the new list.
     */
    var foods: List<SecScreenFoodModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One RequestOptions object serves every image load in this adapter. It fits the picture
     * inside the view, asks for high load priority and shows the error drawable when a load fails.
     */
    private val glideOptions: RequestOptions = RequestOptions().fitCenter()
            .priority(Priority.HIGH)
            .error(R.drawable.bg_sec_pic_error)

    override fun getCount(): Int {
        return foods.size
    }

    override fun getItem(position: Int): SecScreenFoodModel? {
        return foods[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row already has its ViewHolder in its tag. A new row is inflated without a
        // parent, which is why the lint warning is suppressed, and gets its holder once. So the
        // findViewById lookups run only when a row is inflated.
        val view = convertView ?: run {
            layoutInflater.inflate(R.layout.item_recommend_pic, null).also {
                it.tag = ViewHolder(it)
            }
        }

        val foodModel = getItem(position)
        initializeViews(foodModel, view.tag as ViewHolder)

        return view
    }

    private fun initializeViews(entity: SecScreenFoodModel?, vh: ViewHolder) {
        entity?.let {
            vh.tvFoodName.text = it.foodName
            // The image URL is requested at 800 by 800 through ImageUrlUtil before Glide loads it.
            val url = ImageUrlUtil.resizeImageUrl(it.imgePath, 800, 800)
            // Only the first unit's price is shown. With no units, the price text is cleared.
            if (it.units.isNotEmpty()) {
                val unit = it.units[0]
                vh.tvFoodPrice.text = mContext.getString(
                        R.string.c_sec_screen_recommend_food_price,
                        unit?.price?.toPlainString()
                )
            } else {
                vh.tvFoodPrice.text = ""
            }
            Glide.with(mContext).load(url).apply(glideOptions).into(vh.ivPic)
        }
    }

    private inner class ViewHolder(view: View) {
        val tvFoodName: TextView = view.findViewById(R.id.tv_food_name)
        val tvFoodPrice: TextView = view.findViewById(R.id.tv_food_price)
        val ivPic: CustomWidthMeasureImageView = view.findViewById(R.id.iv_food_pic)

        /**
         * Both text sizes are set once for each inflated row, using the helpers applied to each
         * TextView.
         */
        init {
            tvFoodName.textSize = foodNameTextSize(tvFoodName)
            tvFoodPrice.textSize = foodPriceTextSize(tvFoodPrice)
        }
    }

}
