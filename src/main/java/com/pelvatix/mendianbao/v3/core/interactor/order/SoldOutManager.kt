/*
 * Tracks which food units have a limited stock and how much of each is already taken by the order
 * being edited, so callers can work out how much is left. Limits arrive either as a
 * SoldOutFoodBundle or as a list keyed by foodUnitKey. Each new set replaces the previous one
 * wholesale and fires the single listener. Taken quantities live in a separate map:
 * resetPendingFoodQuantity rebuilds it from an order, and tryAppendQuantity adjusts it by deltas.
 * getRemainingQuantity combines the two as the limit minus the pending quantity. Most methods
 * synchronize on the manager, and because its monitor is reentrant, overloads and helpers can call
 * each other while holding it.
 */
package com.pelvatix.mendianbao.v3.core.interactor.order

import android.util.Log
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import java.math.BigDecimal

class SoldOutManager {

    companion object {
        private const val LOG_TAG = "SoldOutManager"
    }

    /**
     * 售罄数据
     */
    @get:Synchronized
    var soldOutBundle: SoldOutFoodBundle = SoldOutFoodBundle(emptyMap())
        /**
         * Only the setSoldOut overloads assign this, and the getter is synchronized, so reads from
         * other threads see the latest assignment.
         */
        private set

    /**
     * 待点单菜品数量
     */
    private val mPendingFoodQuantity = HashMap<String, BigDecimal>()

    /**
     * 全局状态改变监听
     */
    private var mListener: OnSoldOutChangedListener? = null

    /**
     * 重置状态
     */
    @Synchronized
    fun reset() {
        // Going through setSoldOut means the listener is notified even on reset; pending
        // quantities are cleared only after that callback returns.
        setSoldOut(emptyList<SoldOutFoodModel>())
        clearPendingQuantity()
    }

    /**
     * 清空待点单菜品数量
     */
    @Synchronized
    fun clearPendingQuantity() {
        mPendingFoodQuantity.clear()
    }

    /**
     * 设置售罄数据
     */
    @Synchronized
    fun setSoldOut(bundle: SoldOutFoodBundle?) {
        // A null bundle becomes an empty one, so no food counts as limited afterwards.
        soldOutBundle = if (bundle != null) {
            bundle
        } else {
            SoldOutFoodBundle(emptyMap())
        }

        // The listener runs on the caller's thread while this manager's monitor is still held.
        notifySoldOutChange()
    }

    /**
     * 设置售罄数据
     */
    @Synchronized
    fun setSoldOut(soldOuts: List<SoldOutFoodModel>?) {
        if (soldOuts == null) {
            soldOutBundle = SoldOutFoodBundle(emptyMap())
        } else {
            val map = mutableMapOf<String, SoldOutFoodModel>()
            for (item in soldOuts) {
                // A later entry with the same foodUnitKey overwrites an earlier one.
                map[item.foodUnitKey] = item
            }

            soldOutBundle = SoldOutFoodBundle(map)
        }

        notifySoldOutChange()
    }

    /**
     * 重置待点单操作数量
     */
    @Synchronized
    fun resetPendingFoodQuantity(order: OrderModel) {
        mPendingFoodQuantity.clear()
        for (item in order.foodLst) {
            // Only lines that are pending or saved count toward taken stock; every other line is
            // skipped.
            if (!item.isPending && !item.isSaved) continue

            Log.v(LOG_TAG, "resetPendingFoodQuantity(): name = ${item.foodName}, quantity = ${item.foodNumber}")

            // Limited items go through tryAppendQuantity and so add up across lines, while other
            // items are overwritten: two lines of one key with quantities 2 and 3 give 5 if
            // limited and 3 if not.
            if (isQuantityLimited(item)) {
                tryAppendQuantity(item, item.foodNumber)
            } else {
                setPendingQuantity(item.foodUnitKey, item.foodNumber)
            }
        }
    }

    /**
     * 设置待点单菜品数量
     */
    @Synchronized
    fun setPendingQuantity(foodUnitKey: String, quantity: BigDecimal) {
        mPendingFoodQuantity[foodUnitKey] = quantity
    }

    /**
     * 返回当前菜品是否有库存限制
     */
    @Synchronized
    fun isQuantityLimited(food: FoodModel): Boolean {
        return isQuantityLimited(food.foodUnitKey)
    }

    /**
     * 返回当前菜品是否有库存限制
     */
    @Synchronized
    fun isQuantityLimited(food: OrderFoodModel): Boolean {
        return isQuantityLimited(food.foodUnitKey)
    }

    /**
     * 返回当前菜品是否有库存限制
     */
    @Synchronized
    fun isQuantityLimited(foodUnitKey: String): Boolean {
        // A food counts as limited exactly when the current bundle contains its key.
        return soldOutBundle.contains(foodUnitKey)
    }

    /**
     * 返回菜品售罄数量
     */
    @Synchronized
    fun getSoldOutQuantity(food: FoodModel): BigDecimal? {
        return getSoldOutQuantity(food.foodUnitKey)
    }

    /**
     * 返回菜品售罄数量
     */
    @Synchronized
    fun getSoldOutQuantity(food: OrderFoodModel): BigDecimal? {
        return getSoldOutQuantity(food.foodUnitKey)
    }

    /**
     * 返回菜品售罄数量
     */
    @Synchronized
    fun getSoldOutQuantity(foodUnitKey: String): BigDecimal? {
        // Null when the food has no entry in the current bundle.
        return getSoldOut(foodUnitKey)?.qty

    }

    /**
     * 返回菜品待点单数量
     */
    @Synchronized
    fun getPendingQuantity(foodUnitKey: String): BigDecimal {
        // Missing keys read as zero, so callers never get null here.
        return mPendingFoodQuantity[foodUnitKey] ?: BigDecimal.ZERO
    }

    /**
     * 更新菜品待处理数量
     */
    @Synchronized
    private fun appendPendingQuantity(foodUnitKey: String, diff: BigDecimal) {
        Log.v(LOG_TAG, "appendPendingQuantity(): foodUnitKey = $foodUnitKey, diff = $diff")

        val ordered = getPendingQuantity(foodUnitKey)
        var newQuantity = ordered + diff

        // Clamp at zero: pending 2 with a diff of -3 stores 0, not -1.
        if (newQuantity < BigDecimal.ZERO) {
            Log.v(LOG_TAG, "appendPendingQuantity(): newQuantity is below zero, ordered = $ordered, newQuantity = $newQuantity")
            newQuantity = BigDecimal.ZERO
        }

        mPendingFoodQuantity[foodUnitKey] = newQuantity
    }

    /**
     * 返回当前菜品的剩余数量
     */
    @Synchronized
    fun getRemainingQuantity(orderFood: OrderFoodModel): BigDecimal? {
        return getRemainingQuantity(orderFood.foodUnitKey)
    }

    /**
     * 返回当前菜品的剩余数量
     */
    @Synchronized
    fun getRemainingQuantity(food: FoodModel): BigDecimal? {
        return getRemainingQuantity(food.foodUnitKey)
    }

    /**
     * 返回当前菜品的剩余数量
     */
    @Synchronized
    fun getRemainingQuantity(foodUnitKey: String): BigDecimal? {
        Log.v(LOG_TAG, "getRemainingQuantity(): foodUnitKey = $foodUnitKey")

        // Stays null for unlimited food or when no limit quantity is found; otherwise it is the
        // limit minus the pending quantity, e.g. 10 minus 4 gives 6, and it goes negative if
        // pending exceeds the limit.
        var remaining: BigDecimal? = null
        if (isQuantityLimited(foodUnitKey)) {
            val soldOut = getSoldOutQuantity(foodUnitKey)
            val pending = getPendingQuantity(foodUnitKey)

            Log.v(LOG_TAG, "getRemainingQuantity(): soldOut = $soldOut, pending = $pending")

            if (soldOut != null) {
                remaining = soldOut - pending
            }
        }

        return remaining
    }

    /**
     * 尝试更新当前操作的菜品数量
     */
    @Deprecated("")
    @Synchronized
    fun tryAppendQuantity(food: FoodModel, quantity: BigDecimal): Boolean {
        return tryAppendQuantity(food.foodUnitKey, quantity)
    }

    /**
     * 尝试更新当前操作的菜品数量
     */
    @Synchronized
    fun tryAppendQuantity(food: OrderFoodModel, quantity: BigDecimal): Boolean {
        return tryAppendQuantity(food.foodUnitKey, quantity)
    }

    /**
     * 尝试更新当前操作的菜品数量
     */
    @Synchronized
    fun tryAppendQuantity(foodUnitKey: String, diff: BigDecimal): Boolean {
        // The remaining quantity is computed only for the log; the diff is applied regardless and
        // the call always returns true.
        if (diff > BigDecimal.ZERO && isQuantityLimited(foodUnitKey)) {
            val remaining = getRemainingQuantity(foodUnitKey)

            Log.v(LOG_TAG, "tryAppendQuantity(): foodUnitKey = $foodUnitKey, remaining = $remaining, diff = $diff")
        }

        appendPendingQuantity(foodUnitKey, diff)
        Log.v(LOG_TAG, "tryAppendQuantity(): mPendingFoodQuantity = $mPendingFoodQuantity")

        return true
    }

    /**
     * 设置当前售罄菜品状态改变监听
     */
    fun setOnSoldOutChangedListener(listener: OnSoldOutChangedListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        mListener = listener
    }

    /**
     * 返回当前菜品售罄状态
     */
    @Synchronized
    fun getSoldOut(foodUnitKey: String): SoldOutFoodModel? {
        return soldOutBundle.getSoldOut(foodUnitKey)
    }

    /**
     * 返回当前菜品售罄状态
     */
    @Synchronized
    fun getSoldOut(food: FoodModel): SoldOutFoodModel? {
        return soldOutBundle.getSoldOut(food)
    }

    /**
     * 返回当前菜品售罄状态
     */
    @Synchronized
    fun getSoldOut(food: OrderFoodModel): SoldOutFoodModel? {
        return soldOutBundle.getSoldOut(food)
    }

    /**
     * 通知售罄数据改变
     */
    private fun notifySoldOutChange() {
        mListener?.onSoldOutChanged()
    }

    /**
     * 售罄菜品状态改变监听
     */
    interface OnSoldOutChangedListener {
        /**
         * 售罄菜品状态改变回调
         */
        fun onSoldOutChanged()
    }
}
