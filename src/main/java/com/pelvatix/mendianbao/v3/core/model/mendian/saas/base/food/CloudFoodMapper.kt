/*
 * Converts Realm food, unit, tag and set-meal records into the app's model objects. transform
 * builds a FoodListModel from a tag list and a food list. transformFood walks the food records,
 * optionally splitting multi-unit foods into one model per unit, maps each record field by field
 * and picks the cheapest unit. It then links every set-meal item to the mapped food that shares
 * its foodUnitKey. All records must be mapped before linking, because an item can refer to a food
 * that appears later in the list. Required fields are asserted with !!, so a null there throws
 * NullPointerException and aborts the whole conversion.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import android.util.Log

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodTag
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.MapperUtil.mapBoolean
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.MapperUtil.mapDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetItemRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodUnitRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.SetFoodDetailJsonRecord

import io.realm.RealmList

/**
 * Holds no instance state, so one instance can be reused across calls; only the log tag is shared.
 */
class CloudFoodMapper {

    companion object {
        private val LOG_TAG = "CloudFoodMapper"
    }

    /**
     * Returns null when either list is null; an empty list is still mapped and gives an empty tag
     * or food list.
     */
    fun transform(foodLst: List<FoodRecord>?, tagList: List<FoodTagRecord>?) =
            if (foodLst != null && tagList != null) {
                FoodListModel().apply {
                    mFoodTagList = transformTag(tagList)
                    mFoodList = transformFood(foodLst)
                }
            } else {
                null
            }

    @JvmOverloads
    fun transformFood(foodRecord: List<FoodRecord>?, splitUnit: Boolean = false): List<FoodModel>? {
        return foodRecord?.let { records ->
            val foodLst = ArrayList<FoodModel>(records.size)
            // Indexed by foodUnitKey so set items can find their food; when two models share a
            // key, the later one replaces the earlier.
            val foodMap = HashMap<String, FoodModel>()
            // Collects only set foods whose detail has a non-null item list, for the linking pass
            // below.
            val setFoodLst = ArrayList<FoodModel>()
            records.forEach { record ->
                if (splitUnit && record.units!!.size > 1) {
                    // One food model per unit
                    record.units?.forEach { unit ->
                        record.units = RealmList(unit)
                        // record.units was just replaced by a one-element list holding this unit,
                        // so the single-record mapping sees only that unit, and it also becomes
                        // minPriceUnit. forEach keeps iterating the list object it started on, and
                        // the record is left holding only its last unit. For example, a food with
                        // units bowl and plate yields two models, one per unit.
                        val food = transformFood(record)!!
                        if (food.isSetFood &&
                                food.setFoodDetailJson != null &&
                                food.setFoodDetailJson!!.foodLst != null) {
                            setFoodLst.add(food)
                        }
                        foodMap[food.foodUnitKey] = food
                        foodLst.add(food)
                    }
                } else {
                    // 原样保留
                    val food = transformFood(record)!!
                    if (food.isSetFood &&
                            food.setFoodDetailJson != null &&
                            food.setFoodDetailJson!!.foodLst != null) {
                        setFoodLst.add(food)
                    }
                    foodMap[food.foodUnitKey] = food
                    foodLst.add(food)
                }
            }
            // Link each set item to the food it refers to
            setFoodLst.forEach { setFood ->
                setFood.setFoodDetailJson!!.foodLst.forEach { set ->
                    set.items.forEach { item ->
                        val originFood = foodMap[item.foodUnitKey]
                        // A missing target is logged but not fatal; the item's foodModel is then
                        // set to null.
                        if (originFood == null) {
                            Log.e(LOG_TAG, "transformFood(): No original food found for $item")
                        }
                        item.foodModel = originFood
                    }
                }
            }
            // Models come back in record order, and split units follow the order of the record's
            // unit list.
            return@let foodLst
        }
    }

    /**
     * Returns null for a null record. The fields marked !! (name, category key and name, subject
     * fields, code, key, department list and units) throw NullPointerException when absent.
     */
    fun transformFood(r: FoodRecord?): FoodModel? =
            r?.let {
                // minPriceUnit starts as an empty placeholder and is replaced below by the
                // cheapest mapped unit.
                FoodModel(minPriceUnit = FoodUnitModel()).apply {
                    isRecommend = mapBoolean(it.isRecommend)
                    foodTagIDs = it.foodTagIDs
                    isAutoAdd = mapBoolean(it.isAutoAdd)
                    salesCount = it.salesCount
                    batchingFoodCategoryKey = it.batchingFoodCategoryKey
                    py = it.py
                    isDiscount = mapBoolean(it.isDiscount)
                    recentClickAmount = it.recentClickAmount
                    isActive = mapBoolean(it.isActive)
                    foodSortIndex = it.foodSortIndex
                    initClickAmount = mapDecimal(it.initClickAmount)
                    isBatching = mapBoolean(it.isBatching)
                    foodName = it.foodName!!
                    makingMethodList = it.makingMethodList
                    minOrderCount = mapDecimal(it.minOrderCount)
                    foodCategoryEnName = it.foodCategoryEnName
                    makingMethodIsMultiple = it.makingMethodIsMultiple
                    clickAlertMess = it.clickAlertMess
                    imgePath = it.imgePath
                    foodCategoryKey = it.foodCategoryKey!!
                    // NOT_ALLOWED is passed to fromValue as the fallback value.
                    needConfirmFoodNumber = FoodNeedConfirmNumber.fromValue(it.isNeedConfirmFoodNumber,
                            FoodNeedConfirmNumber.NOT_ALLOWED
                    )
                    foodEnName = it.foodEnName
                    salesCommission = it.salesCommission
                    foodSubjectName = it.foodSubjectName!!
                    showInEBook = mapBoolean(it.isShowInEBook)
                    imageHWP = it.imageHWP
                    isSingleSale = mapBoolean(it.isSingleSale)
                    material2DUrl = it.material2DUrl
                    foodID = it.foodID
                    takeawayTag = it.takeawayTag
                    parentFoodID = it.parentFoodID
                    batchingIsFoodNumberRate = mapBoolean(it.batchingIsFoodNumberRate)
                    batchingFoodCategoryID = it.batchingFoodCategoryID
                    taxRate = it.taxRate
                    foodCategoryID = it.foodCategoryID
                    isOpen = mapBoolean(it.isOpen)
                    tasteList = it.tasteList
                    material3DUrl = it.material3DUrl
                    foodSubjectKey = it.foodSubjectKey!!
                    isNews = mapBoolean(it.isNews)
                    shopID = it.shopID
                    starLevel = it.starLevel
                    incrementUnit = mapDecimal(it.incrementUnit)
                    unitAdjuvant = it.unitAdjuvant
                    foodSubjectCode = it.foodSubjectCode!!
                    sortIndex = it.sortIndex
                    tasteIsRequired = it.tasteIsRequired
                    hotTag = it.hotTag
                    isHasImage = mapBoolean(it.isHasImage)
                    description = it.description
                    units = transformUnit(it.units)!!
                    // ZXJ is first turned into a non-null string, then mapped to a FoodTag with
                    // NONE as the fallback.
                    ZXJ = FoodTag.fromValue(toNonNullString(it.ZXJ), FoodTag.NONE)
                    adsID = it.adsID
                    isSpecialty = mapBoolean(it.isSpecialty)
                    foodKey = it.foodKey!!
                    popularity = it.popularity
                    foodKeyElementLst = it.foodKeyElementLst
                    sourceFoodID = it.sourceFoodID
                    tasteIsMultiple = it.tasteIsMultiple
                    makingMethodIsRequired = it.makingMethodIsRequired
                    detailSplit = it.detailSplit
                    batchingFoodTagID = it.batchingFoodTagID
                    foodCategoryName = it.foodCategoryName!!
                    isSetFood = mapBoolean(it.isSetFood)
                    actualClickAmount = it.actualClickAmount
                    workingLunchTag = it.workingLunchTag
                    departmentKeyLst = it.departmentKeyLst!!
                    isComments = mapBoolean(it.isComments)
                    foodCategoryGroupName = it.foodCategoryGroupName
                    foodMnemonicCode = it.foodMnemonicCode
                    // Null detail stays null; a detail that is present must carry a non-null
                    // foodLst, or transformSet throws.
                    setFoodDetailJson = transformSet(it.setFoodDetailJson)
                    setPerson = it.setPerson
                    takeoutPackagingFee = it.takeoutPackagingFee
                    foodCode = it.foodCode!!
                    isTempFood = mapBoolean(it.isTempFood)
                    isCanRefund = mapBoolean(it.isCanRefund)
                }
            }?.apply {
                // Runs only on a non-null model; an empty unit list makes cloudUnits[0] throw
                // IndexOutOfBoundsException.
                units?.let { cloudUnits ->
                    // On equal prices the later unit wins
                    val minUnit = cloudUnits.foldIndexed(cloudUnits[0]) { index, acc, unitModel ->
                        if (index == 0) {
                            acc
                        } else {
                            // Strict less-than keeps acc only when it is cheaper, so ties pass to
                            // the later unit: prices 12, 10, 10 end with the third unit.
                            if (acc.price < unitModel.price) {
                                acc
                            } else {
                                unitModel
                            }
                        }
                    }
                    minPriceUnit = minUnit
                } ?: Log.e(LOG_TAG, "transformFood(): No unit found on food $this")
            }

    /**
     * Copies each tag field directly; only isActive passes through mapBoolean.
     */
    private fun transformTag(tag: FoodTagRecord?): FoodTagModel? {
        return tag?.let {
            FoodTagModel().apply {
                itemID = it.itemID
                tagDesc = it.tagDesc
                foodCount = it.foodCount
                createBy = it.createBy
                actionTime = it.actionTime
                paramsJson = it.paramsJson
                foodIDs = it.foodIDs
                isActive = mapBoolean(it.isActive)
                tagType = it.tagType
                groupID = it.groupID
                shopID = it.shopID
                tagName = it.tagName
                action = it.action
                userVisable = it.userVisable
            }
        }
    }

    /**
     * A null list gives null; any null result from the single-tag mapper is dropped.
     */
    private fun transformTag(tagLst: List<FoodTagRecord>?): List<FoodTagModel>? {
        return tagLst?.map { transformTag(it) }
                ?.filter { it != null }
                ?.map { it!! }
    }

    /**
     * unitKey, unit and unitCode are required and throw when null. price and vipPrice go through
     * mapDecimal, while originalPrice is copied as is.
     */
    private fun transformUnit(u: FoodUnitRecord?): FoodUnitModel? {
        return u?.let {
            FoodUnitModel().apply {
                unitKey = u.unitKey!!
                unit = it.unit!!
                originalPrice = it.originalPrice
                price = mapDecimal(it.price)
                unitCode = it.unitCode!!
                vipPrice = mapDecimal(it.vipPrice)
            }
        }
    }

    private fun transformUnit(u: List<FoodUnitRecord>?): List<FoodUnitModel>? {
        return u?.let {
            it.map { transformUnit(it) }
                    .filter { it != null }
                    .map { it!! }
        }

    }

    /**
     * Missing keys, name and unit become empty strings rather than null; orderedNumber starts at 1
     * for a preselected item, otherwise at 0.
     */
    private fun transformSetFoodItem(item: FoodSetItemRecord?): FoodSetItemModel? {
        return item?.let {
            FoodSetItemModel().apply {
                unitKey = it.unitKey ?: ""
                foodKey = it.foodKey ?: ""
                number = mapDecimal(it.number)
                foodName = it.foodName ?: ""
                unit = it.unit ?: ""
                price = mapDecimal(it.price)
                addPrice = mapDecimal(it.addPrice)
                foodEstimateCost = mapDecimal(it.foodEstimateCost)
                selected = mapBoolean(it.selected)
                orderedNumber = if (selected) 1 else 0
            }
        }
    }

    /**
     * Every mapped element is asserted non-null; a null list gives null.
     */
    private fun transformSetFoodItem(items: RealmList<FoodSetItemRecord>?): List<FoodSetItemModel>? {
        return items?.let { setItems ->
            setItems.map { transformSetFoodItem(it)!! }
        }
    }

    /**
     * foodCategoryName and items are required; a set record lacking either one throws
     * NullPointerException.
     */
    private fun transformSetItem(item: FoodSetRecord?): FoodSetModel? {
        return item?.let {
            FoodSetModel().apply {
                canSwitch = it.canSwitch
                chooseCount = it.chooseCount
                foodCategoryName = it.foodCategoryName!!
                items = transformSetFoodItem(it.items)!!
            }
        }
    }

    private fun transformSetItem(items: List<FoodSetRecord>?): List<FoodSetModel>? {
        return items?.let { setItems ->
            setItems.map { transformSetItem(it)!! }
        }
    }

    /**
     * Null detail gives null; a detail that is present with a null foodLst throws.
     */
    private fun transformSet(detail: SetFoodDetailJsonRecord?): SetFoodDetailJsonModel? {
        return detail?.let {
            SetFoodDetailJsonModel().apply {
                foodLst = transformSetItem(detail.foodLst)!!
            }
        }
    }
}
