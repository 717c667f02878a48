/*
 * Converts raw food records into FoodModel objects, either one model per food or one model per
 * food unit. The list functions pass each record through FoodRecord.transform, which validates the
 * units, picks the cheapest unit and maps every field. During that mapping, flag, number and text
 * fields go through conversion helpers, enum codes get defaults, and JSON text columns are parsed
 * into typed lists.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.google.gson.reflect.TypeToken
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodTag
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import kotlin.comparisons.compareValues

/**
 * Chooses the output shape: with mergeUnit true, each food keeps all its units in one model; with
 * false, foods are split so each model carries exactly one unit.
 */
fun List<FoodRecord?>?.transform(mergeUnit: Boolean): List<FoodModel> {
    return (if (mergeUnit) transformMultiUnit() else transformFlatUnit())
}

// Splits every food into one model per unit.
fun List<FoodRecord?>?.transformFlatUnit(): List<FoodModel> {
    // For example, a food with three units yields three models, each from deepCopy given a
    // one-element list holding one of those units, and flatten joins all foods' results into one
    // list.
    return mapNonNull(FoodRecord::transform)
            .map { model ->
                model.units.map { unitModel ->
                    model.deepCopy(listOf(unitModel))
                }
            }
            .flatten()
}

/**
 * Gives one model per record, with its full unit list kept.
 */
fun List<FoodRecord?>?.transformMultiUnit(): List<FoodModel> {
    return mapNonNull(FoodRecord::transform)
}

/**
 * Maps one record to a model and fails for a record without units, because a model always needs a
 * unit to select as minPriceUnit.
 */
fun FoodRecord.transform(): FoodModel {
    if (this.units == null || this.units!!.isEmpty()) {
        // This exception is not caught in this file, so one unitless record stops the list
        // functions above from producing a result.
        throw EmptyFoodUnitException(this)
    }
    val units = this.units!!.transform()
    // With several units, the cheapest one is selected.
    val selectedUnit = if (units.size == 1) {
        // A single unit is taken directly, which skips the sort.
        units.first()
    } else {
        // sortedWith is stable, so equal prices keep list order: prices 12, 8, 8 select the first
        // unit priced 8. compareValues ranks null below any value, so a null price would sort
        // first.
        units.sortedWith(Comparator { o1, o2 ->
            compareValues(o1.price, o2.price)
        })
                .first()
    }
    // Most fields are copied unchanged. The conversion helpers turn nullable or coded raw values
    // into booleans, decimals or non-null strings. Unknown need-confirm codes fall back to
    // NOT_ALLOWED, and unknown ZXJ tags fall back to NONE.
    return FoodModel(
            isRecommend = this.isRecommend.toBoolean(),
            foodTagIDs = this.foodTagIDs,
            isAutoAdd = this.isAutoAdd.toBoolean(),
            salesCount = this.salesCount,
            batchingFoodCategoryKey = this.batchingFoodCategoryKey,
            py = this.py,
            isDiscount = this.isDiscount.toBoolean(),
            recentClickAmount = this.recentClickAmount,
            isActive = this.isActive.toBoolean(),
            foodSortIndex = this.foodSortIndex,
            initClickAmount = this.initClickAmount.toDecimal(),
            isBatching = this.isBatching.toBoolean(),
            foodName = this.foodName.toNonNullString(),
            makingMethodList = this.makingMethodList,
            minOrderCount = this.minOrderCount.toDecimal(),
            foodCategoryEnName = this.foodCategoryEnName,
            makingMethodIsMultiple = this.makingMethodIsMultiple,
            clickAlertMess = this.clickAlertMess,
            imgePath = this.imgePath,
            foodCategoryKey = this.foodCategoryKey.toNonNullString(),
            isNeedConfirmFoodNumber = FoodNeedConfirmNumber.fromValue(this.isNeedConfirmFoodNumber,
                    FoodNeedConfirmNumber.NOT_ALLOWED),
            foodEnName = this.foodEnName,
            salesCommission = this.salesCommission,
            foodSubjectName = this.foodSubjectName.toNonNullString(),
            isShowInEBook = this.isShowInEBook.toBoolean(),
            imageHWP = this.imageHWP,
            isSingleSale = this.isSingleSale.toBoolean(),
            material2DUrl = this.material2DUrl,
            foodID = this.foodID,
            takeawayTag = this.takeawayTag,
            parentFoodID = this.parentFoodID,
            batchingIsFoodNumberRate = MapperUtil.mapBoolean(this.batchingIsFoodNumberRate),
            batchingFoodCategoryID = this.batchingFoodCategoryID,
            taxRate = this.taxRate,
            foodCategoryID = this.foodCategoryID,
            isOpen = this.isOpen.toBoolean(),
            tasteList = this.tasteList,
            material3DUrl = this.material3DUrl,
            foodSubjectKey = this.foodSubjectKey.toNonNullString(),
            isNews = this.isNews.toBoolean(),
            shopID = this.shopID,
            starLevel = this.starLevel,
            incrementUnit = this.incrementUnit.toDecimal(),
            unitAdjuvant = this.unitAdjuvant,
            foodSubjectCode = this.foodSubjectCode.toNonNullString(),
            sortIndex = this.sortIndex,
            units = units,
            tasteIsRequired = this.tasteIsRequired,
            hotTag = this.hotTag,
            isHasImage = this.isHasImage.toBoolean(),
            description = this.description,
            ZXJ = FoodTag.fromValue(this.ZXJ.toNonNullString(), FoodTag.NONE),
            adsID = this.adsID,
            isSpecialty = this.isSpecialty.toBoolean(),
            foodKey = this.foodKey.toNonNullString(),
            popularity = this.popularity,
            foodKeyElementLst = this.foodKeyElementLst,
            sourceFoodID = this.sourceFoodID,
            tasteIsMultiple = this.tasteIsMultiple,
            makingMethodIsRequired = this.makingMethodIsRequired,
            detailSplit = this.detailSplit,
            batchingFoodTagID = this.batchingFoodTagID,
            foodCategoryName = this.foodCategoryName.toNonNullString(),
            isSetFood = this.isSetFood.toBoolean(),
            actualClickAmount = this.actualClickAmount,
            workingLunchTag = this.workingLunchTag,
            departmentKeyLst = this.departmentKeyLst.toNonNullString(),
            isComments = this.isComments.toBoolean(),
            foodCategoryGroupName = this.foodCategoryGroupName,
            foodMnemonicCode = this.foodMnemonicCode,
            setFoodDetailJson = this.setFoodDetailJson?.transform(),
            setPerson = this.setPerson,
            takeoutPackagingFee = this.takeoutPackagingFee,
            foodCode = this.foodCode.toNonNullString(),
            isTempFood = this.isTempFood.toBoolean(),
            isCanRefund = this.isCanRefund.toBoolean(),
            tagIDs = this.tagIDs.toNonNullString(),
            tagNames = this.tagNames.toNonNullString(),
            tasteGroupList = if (this.tasteGroupList.isNullOrEmpty()) {
                // A null or empty JSON column becomes an empty list, so consumers never see null
                // here.
                listOf()
            } else {
                // The anonymous TypeToken keeps the generic element type at runtime, so Gson
                // builds FoodTasteModel objects rather than untyped maps. Malformed JSON makes
                // Gson throw, which fails the whole record.
                JsonUtil.gson.fromJson<List<FoodTasteModel>>(
                        this.tasteGroupList.toNonNullString(),
                        object : TypeToken<List<FoodTasteModel>>() {}.type)
            },
            makingMethodGroupList = if (this.makingMethodGroupList.isNullOrEmpty()) {
                listOf()
            } else {
                // Parsed the same way as the taste groups, with FoodMakingMethodModel as the
                // element type.
                JsonUtil.gson.fromJson<List<FoodMakingMethodModel>>(
                        this.makingMethodGroupList.toNonNullString(),
                        object : TypeToken<List<FoodMakingMethodModel>>() {}.type)
            },
            batchingFoodJson = if (this.batchingFoodJson.isNullOrEmpty()) {
                listOf()
            } else {
                // Parsed the same way again, with FoodBatchingModel as the element type.
                JsonUtil.gson.fromJson<List<FoodBatchingModel>>(
                        this.batchingFoodJson.toNonNullString(),
                        object : TypeToken<List<FoodBatchingModel>>() {}.type)
            },
            minPriceUnit = selectedUnit,
            mdSupplementaryFoodMnemonicCode = this.mdSupplementaryFoodMnemonicCode,
            mdSupplementaryFoodMnemonicCodeShort = this.mdSupplementaryFoodMnemonicCodeShort
    )
}
