/*
 * Binds a list of garnish FoodModel items to rows showing name, price with unit, and a quantity
 * selector. The increase button rejects foods that cannot be sold and stops at MAX. When
 * SoldOutManager limits the food's quantity, it adds up the counts of every row sharing the
 * garnish's foodUnitKey, plus one for a matching main food, and refuses once that total reaches
 * the remaining stock. Both buttons write dishesNumber straight into the FoodModel objects passed
 * to setFoodModels and then refresh the whole list. setMainFood must be called before clicks for
 * the main food to count against stock.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.garnish

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.foodCanSell
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.order.SoldOutManager
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import kotlinx.android.synthetic.main.item_garnish_food.view.*
import java.math.BigDecimal

/**
 * <p>
 *  配菜列表适配器
 *
 */
class GarnishFoodAdapter(private val mContext: Context) : RecyclerView.Adapter<GarnishFoodAdapter.ViewHolder>() {

    /**
     * Fetched once from App.service when the adapter is created.
     */
    private val mSoldOutManager: SoldOutManager = App.service.soldOutManager

    /**
     * The caller's own list; quantity clicks change dishesNumber on these same objects.
     */
    private var mGarnishFoods: List<FoodModel>? = null
    /**
     * When null, no main-food unit is added to the stock total.
     */
    private var mMainFood: FoodModel? = null

    /*载入视图*/
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_garnish_food, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val garnish = if (mGarnishFoods != null) mGarnishFoods!![position] else null

        holder ?: return

        // 绑定配菜名称
        holder.itemView.tv_garnish_name.text = garnish?.foodName
        // 绑定配菜价格

        val units = garnish?.units
        // One unit shows that unit's price; several units show minPriceUnit's price; no units
        // leave the price blank.
        if (units != null && units.isNotEmpty()) {
            if (units.size == 1) {
                // 只有一个单位的情况
                val singleUnit = garnish!!.units[0]
                val price = formatPrice(singleUnit.price)
                val priceText = String.format(mContext.getString(R.string.caption_recv_order_bind_third_party_food_unit), singleUnit.unit)

                val priceCompound = formatString(price, priceText)
                holder.itemView.tv_garnish_price.text = priceCompound
            } else {
                // 多个单位的情况
                val price = formatPrice(if (garnish!!.minPriceUnit == null) BigDecimal.ZERO else garnish.minPriceUnit.price)
                val priceText = String.format(mContext.getString(R.string.caption_recv_order_bind_third_party_food_unit), garnish.minPriceUnit?.unit ?: "")

                val priceCompound = formatString(price, priceText)
                holder.itemView.tv_garnish_price.text = priceCompound
            }
        } else {
            // 如果没有价格和规格单位的情况
            holder.itemView.tv_garnish_price.text = ""
        }
        // 绑定商品数量
        holder.itemView.qsv_garnish_quantity.value = garnish!!.dishesNumber
        // 数量增减按钮的回调事件
        holder.itemView.qsv_garnish_quantity.setOnButtonClickListener(object : QuantitySelectView.OnButtonClickListener {

            override fun onIncreaseClick() {
                // 商品不能销售则不允许添加配菜
                if (!garnish.foodCanSell(mContext)) return

                val number = garnish.dishesNumber
                printLog("number: " + number.toPlainString())

                // 超出商品最大数量范围
                if (number.compareTo(MAX) == 1 || number.compareTo(MAX) == 0) {
                    return
                }

                // 验证商品售罄
                if (mSoldOutManager.isQuantityLimited(garnish)) {
                    val dRemaining = mSoldOutManager.getRemainingQuantity(garnish)
                    // Rounds remaining stock down to a whole count, e.g. 3.7 becomes 3.
                    val remaining = dRemaining?.setScale(0, BigDecimal.ROUND_DOWN)
                    var current = BigDecimal.ZERO
                    // The sum includes this garnish's own row, and skips rows at zero or with a
                    // different foodUnitKey.
                    for (f in mGarnishFoods!!) {
                        // 检测那些商品数量不为零，且商品唯一编码相同的
                        if (f.dishesNumber.compareTo(BigDecimal.ZERO) == 0
                                || !TextUtils.equals(f.foodUnitKey, garnish.foodUnitKey)) {
                            continue
                        }
                        current = current.add(f.dishesNumber)
                    }

                    // 主商品
                    if (mMainFood != null) {
                        if (TextUtils.equals(mMainFood!!.foodUnitKey, garnish.foodUnitKey)) {
                            // The main food always counts as exactly one unit, whatever its own
                            // dishesNumber.
                            current = current.add(BigDecimal.ONE)
                        }
                    }

                    printLog("food:" + garnish.foodName + ", remaining: " +
                            remaining?.toPlainString()
                            + ", current: " + current.toPlainString())
                    // Example: remaining 3, this row at 1, another matching row at 1, and a
                    // matching main food give current 3, so the sold-out toast shows and the count
                    // stays.
                    if (current.compareTo(remaining) == 1
                            || current.compareTo(remaining) == 0) {

                        showErrorInfo(R.string.msg_order_detail_food_is_sold_out)
                        return
                    }
                }

                garnish.dishesNumber = number.add(BigDecimal.ONE)
                // Refreshes every row, because other rows may show counts of the same stock.
                notifyDataSetChanged()
            }

            override fun onDecreaseClick() {
                val number = garnish.dishesNumber
                // Decrease does nothing at zero, so the count never goes negative.
                if (number.compareTo(BigDecimal.ZERO) == 0) return

                garnish.dishesNumber = number.subtract(BigDecimal.ONE)
                notifyDataSetChanged()
            }
        })
    }

    override fun getItemCount(): Int {
        return if (mGarnishFoods == null) 0 else mGarnishFoods!!.size
    }

    /**
     * 设置配菜商品
     */
    fun setFoodModels(foods: List<FoodModel>) {
        // Keeps the given list reference and redraws all rows.
        this.mGarnishFoods = foods
        notifyDataSetChanged()
    }

    /**
     * Joins price and unit text, leaving out whichever part is empty.
     */
    private fun formatString(price: String, unit: String): String {
        val sb = StringBuffer()
        if (!TextUtils.isEmpty(price)) {
            sb.append(price)
        }
        if (!TextUtils.isEmpty(unit)) {
            sb.append(unit)
        }
        return sb.toString()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 展示错误信息
     */
    private fun showErrorInfo(string: Int) {
        ToastUtil.showNegativeIconToast(mContext, string)
    }

    /**
     * Does not redraw anything; it only affects later stock checks in onIncreaseClick.
     */
    fun setMainFood(mainFood: FoodModel) {
        this.mMainFood = mainFood
    }

    private fun printLog(msg: String) {
    }

    companion object {
        private val TAG = "GarnishFoodAdapter"
        /**
         * The upper bound for a garnish's quantity, checked in onIncreaseClick.
         */
        private val MAX = BigDecimal(9999)
    }
}
