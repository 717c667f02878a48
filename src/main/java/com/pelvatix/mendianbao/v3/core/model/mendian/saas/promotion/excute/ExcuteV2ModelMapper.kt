/*
 * Converts promotion-execution records from the data layer into ExcuteV2Model domain objects, and
 * converts optional foods back into records for requests. Each record type has its own private
 * transform extension, and the top-level transform calls down into them. Nullable nested objects
 * are mapped with `?.`, so a missing object stays null in the model. Nullable lists go through
 * mapNonNull, so the model gets a non-null list. Enum codes are resolved with fromValue, which
 * falls back to a NONE constant.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute

import com.pelvatix.mendianbao.v3.base.consts.enums.promotion.ProgramType
import com.pelvatix.mendianbao.v3.base.consts.enums.promotion.VipType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.MapperUtil
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toJson
import com.pelvatix.mendianbao.v3.core.util.toNonNullInt
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeV2.ExcuteV2Record

/**
 * Maps a whole list of records. The receiver may be null, but the declared result is a non-null
 * List, so callers never need a null check here.
 */
fun List<ExcuteV2Record>?.transform(): List<ExcuteV2Model> = mapNonNull(ExcuteV2Record::transform)

/**
 * Builds the model field by field. programType uses ProgramType.NONE as its fallback. The nested
 * selections, discount info, promotion, VIP info and voucher stay null when the record lacks them.
 * rawPromotionJson holds a JSON serialization of this entire record, nested parts included,
 * alongside the mapped fields. printCode and usedCount are copied without conversion.
 */
fun ExcuteV2Record.transform(): ExcuteV2Model {
  return ExcuteV2Model(
      programType = ProgramType.fromValue(programType, ProgramType.NONE),
      printCode = printCode,
      cardIDList = cardIDList.mapNonNull { it },
      receivableAmount = receivableAmount.toDecimal(),
      promotionAmount = promotionAmount.toDecimal(),
      promotionPoint = promotionPoint.toNonNullString(),
      foodDiscountList = opfTransform(foodDiscountList),
      presentAllFoodList = opfTransform(presentAllFoodList),
      selectPresentFoodList = selectPresentFoodList?.transform(),
      selectReduceFoodList = selectReduceFoodList?.transform(),
      foodDiscountInfo = foodDiscountInfo?.transform(),
      foodLst = fTransform(foodLst),
      foodOrderKeys = foodOrderKeys.mapNonNull { it },
      promotion = promotion?.transform(),
      vipInfo = vipInfo?.transform(),
      voucher = voucher?.transform(),
      rawPromotionJson = this.toJson(),
      usedCount = usedCount
  )
}

/**
 * maxCount is turned into an Int by toNonNullInt. The options reuse opfTransform, the same helper
 * used for foodDiscountList and presentAllFoodList, so every optional-food list in a record is
 * converted the same way.
 */
private fun ExcuteV2Record.SelectFoodList.transform(): ExcuteV2Model.SelectFoodList {
  return ExcuteV2Model.SelectFoodList(
      maxCount = maxCount.toNonNullInt(),
      optionalFood = opfTransform(optionalFood)
  )
}

/**
 * This is the one place where OptionalFood lists are mapped. Changing it affects foodDiscountList,
 * presentAllFoodList and the options inside both select lists.
 */
private fun opfTransform(optionalFoods: List<ExcuteV2Record.OptionalFood>?): List<ExcuteV2Model
.OptionalFood> {
  return optionalFoods.mapNonNull(ExcuteV2Record.OptionalFood::transform)
}

/**
 * Prices become decimals and presentCount becomes an Int. The function below reverses these
 * conversions for requests.
 */
private fun ExcuteV2Record.OptionalFood.transform(): ExcuteV2Model.OptionalFood {
  return ExcuteV2Model.OptionalFood(
      foodName = foodName.toNonNullString(),
      foodUnit = foodUnit.toNonNullString(),
      payPrice = payPrice.toDecimal(),
      presentCount = presentCount.toNonNullInt(),
      price = price.toDecimal()
  )
}

/**
 * Converts the order's food lines. It accepts a null list, as with the other list helpers.
 */
private fun fTransform(foods: List<ExcuteV2Record.Food>?): List<ExcuteV2Model.Food> {
  return foods.mapNonNull(ExcuteV2Record.Food::transform)
}

/**
 * isDiscount and isGift are converted with toBoolean, but isSetFood is kept as a string through
 * toNonNullString. All money and count fields pass through toDecimal. Each line's executeHistories
 * list is mapped with the nested ExcuteHistory transform.
 */
private fun ExcuteV2Record.Food.transform(): ExcuteV2Model.Food {
  return ExcuteV2Model.Food(
      count = count.toDecimal(),
      foodCategoryName = foodCategoryName.toNonNullString(),
      foodName = foodName.toNonNullString(),
      foodUnit = foodUnit.toNonNullString(),
      fromSequenceID = fromSequenceID.toNonNullString(),
      isDiscount = isDiscount.toBoolean(),
      isGift = isGift.toBoolean(),
      isSetFood = isSetFood.toNonNullString(),
      mark = mark.toNonNullString(),
      payPrice = payPrice.toDecimal(),
      payTotal = payTotal.toDecimal(),
      price = price.toDecimal(),
      reducePrice = reducePrice.toDecimal(),
      sequenceID = sequenceID.toNonNullString(),
      vipPrice = vipPrice.toDecimal(),
      parentSequenceID = parentSequenceID.toNonNullString(),
      executeHistories = executeHistories.mapNonNull(ExcuteV2Record.Food.ExcuteHistory::transform)
  )
}

/**
 * reduceAmount and reduceCount go through MapperUtil.mapDecimal instead of the toDecimal extension
 * used elsewhere in this file. The other fields become strings.
 */
private fun ExcuteV2Record.Food.ExcuteHistory.transform() :
    ExcuteV2Model.Food.ExcuteHistory {

  return ExcuteV2Model.Food.ExcuteHistory(
      exeActiveID = exeActiveID.toNonNullString(),
      exeActiveType = exeActiveType.toNonNullString(),
      executeType = executeType.toNonNullString(),
      reduceAmount = MapperUtil.mapDecimal(reduceAmount),
      reduceCount = MapperUtil.mapDecimal(reduceCount)
  )
}


/**
 * The identifying fields are turned into strings. vouchGroup is present only when the record has
 * one, so callers must handle a null group.
 */
private fun ExcuteV2Record.Promotion.transform(): ExcuteV2Model.Promotion {
  return ExcuteV2Model.Promotion(
      categoryName = categoryName.toNonNullString(),
      promotionCode = promotionCode.toNonNullString(),
      promotionID = promotionID.toNonNullString(),
      promotionName = promotionName.toNonNullString(),
      promotionType = promotionType.toNonNullString(),
      vouchGroup = vouchGroup?.transform()
  )
}

/**
 * Only voucherPrice, transFee, voucherValue and deductibleAmount are converted to strings. The
 * other fields are copied unchanged, so their model types must match the record types exactly.
 */
private fun ExcuteV2Record.Promotion.VouchGroup.transform(): ExcuteV2Model.Promotion.VouchGroup {
  return ExcuteV2Model.Promotion.VouchGroup(
      voucherVerify = voucherVerify,
      voucherPrice = voucherPrice.toNonNullString(),
      evidence = evidence,
      transFee = transFee.toNonNullString(),
      voucherValue = voucherValue.toNonNullString(),
      voucherVerifyChannel = voucherVerifyChannel,
      maxUseCount = maxUseCount,
      costIncome = costIncome,
      groupIncome = groupIncome,
      points = points,
      deductibleAmount = deductibleAmount.toNonNullString()
  )
}

/**
 * vipType falls back to VipType.NONE in the same way programType falls back to ProgramType.NONE.
 * The remaining fields, including promotionAmount, stay strings.
 */
private fun ExcuteV2Record.VipInfo.transform(): ExcuteV2Model.VipInfo {
  return ExcuteV2Model.VipInfo(
      discountRange = discountRange.toNonNullString(),
      vipType = VipType.fromValue(vipType, VipType.NONE),
      pID = pID.toNonNullString(),
      promotionAmount = promotionAmount.toNonNullString(),
      promotionName = promotionName.toNonNullString(),
      cardNO = cardNO.toNonNullString()
  )
}


/**
 * itemID, foodOrderKeys and pwds are copied through mapNonNull { it }. giftShareType and useNumber
 * pass through unchanged.
 */
private fun ExcuteV2Record.Voucher.transform(): ExcuteV2Model.Voucher {
  return ExcuteV2Model.Voucher(
      giftID = giftID.toNonNullString(),
      itemID = itemID.mapNonNull { it },
      voucherPrice = voucherPrice.toNonNullString(),
      giftName = giftName.toNonNullString(),
      transFee = transFee.toNonNullString(),
      giftCount = giftCount.toNonNullString(),
      giftType = giftType.toNonNullString(),
      giftValue = giftValue.toNonNullString(),
      voucherValidDate = voucherValidDate.toNonNullString(),
      foodOrderKeys = foodOrderKeys.mapNonNull { it },
      giftShareType = giftShareType,
      pwds = pwds.mapNonNull { it },
      useNumber = useNumber
  )
}

/********************************************* REQUEST ************************************************/

fun List<ExcuteV2Model.OptionalFood>?.rtransform(): List<ExcuteV2Record.OptionalFood> {
  // Reverses the optional-food mapping for outgoing requests. The receiver may be null, and the
  // declared result is a non-null list.
  return mapNonNull(ExcuteV2Model.OptionalFood::transform)
}

/**
 * Decimals are written with toPlainString, which never uses exponent notation: a value of 1E+1 is
 * sent as "10". presentCount is written as the Int's decimal string. foodName and foodUnit are
 * copied as they are.
 */
fun ExcuteV2Model.OptionalFood.transform(): ExcuteV2Record.OptionalFood {
  return ExcuteV2Record.OptionalFood(
      foodName = foodName,
      foodUnit = foodUnit,
      payPrice = payPrice.toPlainString(),
      presentCount = presentCount.toString(),
      price = price.toPlainString()
  )
}

/********************************************* UNUSED Responses ***********************************************/
private fun sTransform(selectReduceFoodLists: List<ExcuteV2Record.SelectReduceFoodListByStageNum>?): List<ExcuteV2Model
.SelectReduceFoodListByStageNum> {
  return selectReduceFoodLists.mapNonNull(ExcuteV2Record.SelectReduceFoodListByStageNum::transform)
}

private fun ExcuteV2Record.SelectReduceFoodListByStageNum.transform(): ExcuteV2Model.SelectReduceFoodListByStageNum {
  return ExcuteV2Model.SelectReduceFoodListByStageNum(
      discountRate = discountRate.toNonNullString(),
      optionalFood = optionalFood.mapNonNull(ExcuteV2Record.SelectReduceFoodListByStageNum.OptionalFoods::transform),
      maxCount = maxCount.toNonNullString()
  )
}

private fun ExcuteV2Record.SelectReduceFoodListByStageNum.OptionalFoods.transform():
    ExcuteV2Model.SelectReduceFoodListByStageNum.OptionalFoods {
  return ExcuteV2Model.SelectReduceFoodListByStageNum.OptionalFoods(
      foodName = foodName.toNonNullString(),
      sendFood = sendFood,
      payPrice = payPrice.toNonNullString(),
      presentCount = presentCount,
      price = price.toNonNullString(),
      foodUnit = foodUnit.toNonNullString(),
      foodCategoryName = foodCategoryName.toNonNullString()
  )
}
