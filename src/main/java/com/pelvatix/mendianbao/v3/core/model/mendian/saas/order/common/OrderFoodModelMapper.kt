/*
 * Converts order food lines between three shapes: remote OrderFoodRecord objects, the
 * OrderFoodModel used by the core layer, and local Realm OrderFoodEntity rows. It can also reorder
 * models so that recipe lines follow their parent food. Records pass through transform into
 * models, which turns nullable text into non-null strings, numbers into decimals, flags into
 * booleans, time strings into parsed times, and raw codes into enums with fallbacks. toEntities
 * writes models out with shop identity from the CoreContext and order-level values from the owning
 * OrderModel. toOrderFoodModels reads those rows back, filling fields the rows lack with empty
 * strings or zero and taking checkout time, order number and channel from the OrderEntity.
 * sortRecipes returns the input list unchanged whenever the reordered list's size differs from it.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.util.buildOrderTimeFormatter
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.parseOrderTime
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toInt
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderFoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderFoodEntity

import io.realm.RealmList

/**
 * sort order models, recipes right after the related foods
 *
 * source foods: F1, R1, R2, R3, F2, F3, R4, R5, F4
 * 1. split them into two groups: group(F), group(R)
 *    foods:       F1, F2, F3, F4
 *    recipes:     R1, R2, R3, R4, R5
 *
 * 2. group the recipes in group(R) by their parent food's item key
 *    parentFoodGroup1: R1, R2, R3
 *    parentFoodGroup2: R4, R5
 *
 * 3. for each food(F) in group(F), if its item key is a parent key, insert its recipes right after it
 *    F1: R1, R2, R3
 *    F2: none
 *    F3: none
 *    F4: R4, R5
 *    well ordered: F1, R1, R2, R3, F2, F3, F4, R4, R5
 *
 * if the sorted list doesn't hold every source item, the source list is returned unchanged
 */
internal fun List<OrderFoodModel>.sortRecipes(): List<OrderFoodModel> {
   // Recipe lines are those whose isRecipe is true. When the input has no recipes the map has no
   // true key, and orEmpty turns that into an empty list, so the later steps need no null checks.
   val recipes = groupBy {
      it.isRecipe
   }[true].orEmpty()

   // groupBy keeps each recipe's source order inside its group, so recipes keep that order once
   // they are reinserted. The keys are parentFoodFromItemKey values, which are matched below
   // against each food's itemKey.
   val groupIdOfRecipes = recipes.groupBy {
      it.parentFoodFromItemKey
   }

   // Non-recipe lines keep their source order and form the skeleton that the recipes are inserted
   // into.
   val foods = groupBy {
      it.isRecipe
   }[false].orEmpty()

   // A mutable copy is needed because recipes are inserted in place while foods itself stays
   // unchanged.
   val newFoods = foods.toMutableList()

   // Walks from the last food to the first, so that inserting after position i only shifts
   // elements already visited; a forward walk would make later indexes land on recipes just
   // inserted. Example with foods F1, F2, two recipes for F1 and one for F2: at i=1 F2's recipe
   // goes to index 2, then at i=0 F1's recipes go to indexes 1 and 2, giving F1, R, R, F2, R.
   for (i in (newFoods.lastIndex) downTo 0) {
      val food = newFoods[i]

      val foodCode = food.itemKey

      // A food whose itemKey matches no recipe group is left where it is. If two foods share an
      // itemKey, the same recipe group is inserted after each of them, which makes the result
      // longer than the input.
      if (foodCode in groupIdOfRecipes.keys) {
         val matchedRecipes = groupIdOfRecipes[foodCode]
         matchedRecipes?.let { newFoods.addAll(i + 1, it) }
      }
   }

   // The size check catches lost or repeated lines. Recipes whose parentFoodFromItemKey matches no
   // food's itemKey are never inserted, and shared item keys insert recipes twice. Example: 5
   // input lines, one of them a recipe whose parent is absent, give 4 reordered lines; since 4 is
   // not 5, the unsorted receiver is returned. Here size is the receiver's size and it is the
   // reordered list.
   return newFoods.takeIf { size == it.size } ?: this
}

/**
 * Converts each record through the single-record transform below, with mapNonNull called directly
 * on the nullable receiver. The result is a mutable list exposed only as List.
 */
fun List<OrderFoodRecord>?.transform(): List<OrderFoodModel> {
   return this
           .mapNonNull { it.transform() }
           .toMutableList()
}

fun OrderFoodRecord.transform(): OrderFoodModel {
   // One formatter is built per record and shared by every parseOrderTime call below, so all time
   // fields of a record are parsed with the same formatter.
   val timeFormatter = buildOrderTimeFormatter()

   // Nullable text goes through toNonNullString, amounts and counts through toDecimal, and flag
   // fields through toBoolean. Enum codes go through fromValue with an explicit fallback:
   // NOT_ALLOWED for the confirm-number flag, NONE for the order status and IMMEDIATE for the make
   // status. Fields such as isMakingMethod, isBatching, clientType, orderSubType and the two sort
   // indexes are copied as they are, and suitRangeCount is set to 0.
   return OrderFoodModel(
           foodPayPriceReal = toDecimal(foodPayPriceReal),
           modifyReason2nd = toNonNullString(modifyReason2nd),
           sendBy2nd = toNonNullString(sendBy2nd),
           isSFDetail = toBoolean(isSFDetail),
           isMakingMethod = isMakingMethod,
           isBatching = isBatching,
           tableName = toNonNullString(tableName),
           allFoodRemark1st = toNonNullString(allFoodRemark1st),
           areaName1st = toNonNullString(areaName1st),
           clientType = clientType,
           areaName = toNonNullString(areaName),
           setFoodRemark = toNonNullString(setFoodRemark),
           foodDiscountRate = toDecimal(foodDiscountRate),
           checkOutTime = parseOrderTime(checkoutTime, timeFormatter),
           makeEndfoodNumber = toDecimal(makeEndfoodNumber),
           departmentName2nd = toNonNullString(departmentName2nd),
           salesCommission = toNonNullString(salesCommission),
           saasOrderKey = toNonNullString(saasOrderKey),
           foodSendNumber = toDecimal(foodSendNumber),
           foodSubType = toNonNullString(foodSubType),
           sendTime = parseOrderTime(sendTime, timeFormatter),
           makeStartTime = parseOrderTime(makeStartTime, timeFormatter),
           foodRealAmount = toDecimal(foodRealAmount),
           makeCallCount = toNonNullString(makeCallCount),
           areaName2nd = toNonNullString(areaName2nd),
           unitAdjuvantNumber = toDecimal(unitAdjuvantNumber),
           basketName = toNonNullString(basketName),
           makeEndNumber = toDecimal(makeEndNumber),
           unitAdjuvant = toNonNullString(unitAdjuvant),
           unitAdjuvant2nd = toNonNullString(unitAdjuvant2nd),
           promotionLabelCodeList = toNonNullString(promotionIDLst),
           promotionLabelNameList = toNonNullString(promotionIDLst),
           promotionLabelKeyList = toNonNullString(promotionIDLst),
           orderBy = toNonNullString(orderBy),
           channelOrderNo = toNonNullString(channelOrderNo),
           foodRemark = toNonNullString(foodRemark),
           isDiscountDefault = isDiscountDefault,
           foodKey = toNonNullString(foodKey),
           setFoodName2nd = toNonNullString(setFoodName2nd),
           cancelReason = toNonNullString(cancelReason),
           seatNo = toNonNullString(seatNo),
           modifyReason = toNonNullString(modifyReason),
           departmentName1st = toNonNullString(departmentName1st),
           modifyBy1st = toNonNullString(modifyBy1st),
           saasOrderNo = toNonNullString(saasOrderNo),
           makeEndTime = parseOrderTime(makeEndTime, timeFormatter),
           makeBy = toNonNullString(makeBy),
           itemKey = toNonNullString(itemKey),
           createTime = parseOrderTime(createTime, timeFormatter),
           foodProPrice = toDecimal(foodProPrice),
           foodRealPrice = toDecimal(foodRealPrice),
           isWaitConfirmNumber = isWaitConfirmNumber,
           foodNumber = toDecimal(foodNumber),
           channelName = toNonNullString(channelName),
           actionBatchNo = toNonNullString(actionBatchNo),
           isTempFood = toBoolean(isTempFood),
           orderBy2nd = toNonNullString(orderBy2nd),
           makeBy2nd = toNonNullString(makeBy2nd),
           foodCategoryName1st = toNonNullString(foodCategoryName1st),
           readyNumber = toDecimal(readyNumber),
           categoryDiscountRate = toNonNullString(categoryDiscountRate),
           isDiscount = toBoolean(isDiscount),
           foodSortIndex = foodSortIndex,
           sendReason2nd = toNonNullString(sendReason2nd),
           unit2nd = toNonNullString(unit2nd),
           cancelReason1st = toNonNullString(cancelReason1st),
           foodName = toNonNullString(foodName),
           modifyTime = parseOrderTime(modifyTime, timeFormatter),
           orderBy1st = toNonNullString(orderBy1st),
           orderTime = parseOrderTime(orderTime, timeFormatter),
           foodSubjectName1st = toNonNullString(foodSubjectName1st),
           sendReason1st = toNonNullString(sendReason1st),
           foodCancelNumber = toDecimal(foodCancelNumber),
           tableName2nd = toNonNullString(tableName2nd),
           foodCategoryKey = toNonNullString(foodCategoryKey),
           isNeedConfirmFoodNumber = FoodNeedConfirmNumber.fromValue(isNeedConfirmFoodNumber, FoodNeedConfirmNumber.NOT_ALLOWED),
           departmentName = toNonNullString(departmentName),
           foodSubjectName2nd = toNonNullString(foodSubjectName2nd),
           foodSubjectName = toNonNullString(foodSubjectName),
           setFoodName = toNonNullString(setFoodName),
           unit1st = toNonNullString(unit1st),
           promotionCode = toNonNullString(promotionCode),
           foodCategoryName2nd = toNonNullString(foodCategoryName2nd),
           makeBy1st = toNonNullString(makeBy1st),
           tempFoodCategory2nd = toNonNullString(tempFoodCategory2nd),
           unit = toNonNullString(unit),
           sendReason = toNonNullString(sendReason),
           tempFoodCategory1st = toNonNullString(tempFoodCategory1st),
           parentFoodFromItemKey = toNonNullString(parentFoodFromItemKey),
           foodSubjectKey = toNonNullString(foodSubjectKey),
           setFoodRemark1st = toNonNullString(setFoodRemark1st),
           orderSubType = orderSubType,
           foodSubjectCode = toNonNullString(foodSubjectCode),
           foodCategorySortIndex = foodCategorySortIndex,
           foodRemark1st = toNonNullString(foodRemark1st),
           foodPayPrice = toDecimal(foodPayPrice),
           orderStatus = OrderStatus.fromValue(orderStatus, OrderStatus.NONE),
           foodName2nd = toNonNullString(foodName2nd),
           unitKey = toNonNullString(unitKey),
           itemID = toNonNullString(itemID),
           foodPriceAmount = toDecimal(foodPriceAmount),
           unitAdjuvant1st = toNonNullString(unitAdjuvant1st),
           cancelBy = toNonNullString(cancelBy),
           makeStatus = FoodMakeStatus.fromValue(makeStatus, FoodMakeStatus.IMMEDIATE),
           foodName1st = toNonNullString(foodName1st),
           foodEstimateCost = toNonNullString(foodEstimateCost),
           foodLastCancelNumber = toNonNullString(foodLastCancelNumber),
           foodSetDetailProPrice = toNonNullString(foodSetDetailProPrice),
           transmitNumber = toDecimal(transmitNumber),
           modifyBy = toNonNullString(modifyBy),
           tableInfo = toNonNullString(tableInfo),
           tempFoodCategory = toNonNullString(tempFoodCategory),
           allFoodRemark = toNonNullString(allFoodRemark),
           allFoodRemark2nd = toNonNullString(allFoodRemark2nd),
           cancelBy2nd = toNonNullString(cancelBy2nd),
           sfmUnitCode = toNonNullString(sFMUnitCode),
           foodCategoryName = toNonNullString(foodCategoryName),
           isSetFood = toBoolean(isSetFood),
           tableName1st = toNonNullString(tableName1st),
           cancelReason2nd = toNonNullString(cancelReason2nd),
           departmentKeyLst = toNonNullString(departmentKeyLst),
           sendBy1st = toNonNullString(sendBy1st),
           cancelTime = parseOrderTime(cancelTime, timeFormatter),
           foodRemark2nd = toNonNullString(foodRemark2nd),
           modifyReason1st = toNonNullString(modifyReason1st),
           foodVipPrice = toDecimal(foodVipPrice),
           cancelBy1st = toNonNullString(cancelBy1st),
           setFoodRemark2nd = toNonNullString(setFoodRemark2nd),
           foodCode = toNonNullString(foodCode),
           sendBy = toNonNullString(sendBy),
           batchingFoodTagId = toNonNullString(batchingFoodTagID),
           suitRangeCount = 0)
}

/**
 * Builds models from the stored food rows of one order. Order-level values come from the
 * OrderEntity: checkOutTime from checkoutTime, saasOrderNo from orderNo and channelName from
 * channelName. Fields ending in 1st or 2nd, channelOrderNo, tableInfo, sfmUnitCode and
 * foodSetDetailProPrice are filled with empty strings. isMakingMethod, isWaitConfirmNumber,
 * foodSortIndex and suitRangeCount are set to 0. Unlike the record path, time fields are copied
 * without parsing.
 */
fun List<OrderFoodEntity>.toOrderFoodModels(order: OrderEntity) =
   map {
      // isNeedConfirmFoodNumber goes through fromValueWithDefault instead of the explicit
      // NOT_ALLOWED fallback used for records, so its default comes from that enum helper.
      // orderStatus and makeStatus use the same NONE and IMMEDIATE fallbacks as the record path.
      // Text fields such as tableName are copied directly, while numeric fields still pass through
      // toDecimal.
      OrderFoodModel(
         foodPayPriceReal = toDecimal(it.foodPayPriceReal),
         modifyReason2nd = "",
         sendBy2nd = "",
         isSFDetail = toBoolean(it.isSFDetail),
         isMakingMethod = 0,
         isBatching = it.isBatching,
         tableName = it.tableName,
         allFoodRemark1st = "",
         areaName1st = "",
         clientType = it.clientType,
         areaName = it.areaName,
         setFoodRemark = it.setFoodRemark,
         foodDiscountRate = toDecimal(it.foodDiscountRate),
         checkOutTime = order.checkoutTime,
         makeEndfoodNumber = toDecimal(it.makeEndFoodNumber),
         departmentName2nd = "",
         salesCommission = it.salesCommission,
         saasOrderKey = it.orderKey,
         foodSendNumber = toDecimal(it.foodSendNumber),
         foodSubType = it.foodSubType,
         sendTime = it.sendTime,
         makeStartTime = it.makeStartTime,
         foodRealAmount = toDecimal(it.foodRealAmount),
         makeCallCount = it.makeCallCount,
         areaName2nd = "",
         unitAdjuvantNumber = toDecimal(it.unitAdjuvantNumber),
         basketName = it.basketName,
         makeEndNumber = toDecimal(it.makeEndNumber),
         unitAdjuvant = it.unitAdjuvant,
         unitAdjuvant2nd = "",
         promotionLabelCodeList = it.promotionIDLst,
         promotionLabelNameList = it.promotionIDLst,
         promotionLabelKeyList = it.promotionIDLst,
         orderBy = it.orderBy,
         channelOrderNo = "",
         foodRemark = it.foodRemark,
         isDiscountDefault = it.isDiscountDefault,
         foodKey = it.foodKey,
         setFoodName2nd = "",
         cancelReason = it.cancelReason,
         seatNo = it.seatNo,
         modifyReason = it.modifyReason,
         departmentName1st = "",
         modifyBy1st = "",
         saasOrderNo = order.orderNo,
         makeEndTime = it.makeEndTime,
         makeBy = it.makeBy,
         itemKey = it.itemKey,
         createTime = it.createTime,
         foodProPrice = toDecimal(it.foodProPrice),
         foodRealPrice = toDecimal(it.foodRealPrice),
         isWaitConfirmNumber = 0,
         foodNumber = toDecimal(it.foodNumber),
         channelName = order.channelName,
         actionBatchNo = it.actionBatchNo,
         isTempFood = toBoolean(it.isTempFood),
         orderBy2nd = "",
         makeBy2nd = "",
         foodCategoryName1st = "",
         readyNumber = toDecimal(it.readyNumber),
         categoryDiscountRate = it.categoryDiscountRate,
         isDiscount = toBoolean(it.isDiscount),
         foodSortIndex = 0,
         sendReason2nd = "",
         unit2nd = "",
         cancelReason1st = "",
         foodName = it.foodName,
         modifyTime = it.modifyTime,
         orderBy1st = "",
         orderTime = it.orderTime,
         foodSubjectName1st = "",
         sendReason1st = "",
         foodCancelNumber = toDecimal(it.foodCancelNumber),
         tableName2nd = "",
         foodCategoryKey = it.foodCategoryKey,
         isNeedConfirmFoodNumber = FoodNeedConfirmNumber.fromValueWithDefault(it.isNeedConfirmFoodNumber),
         departmentName = it.departmentName,
         foodSubjectName2nd = "",
         foodSubjectName = it.foodSubjectName,
         setFoodName = it.setFoodName,
         unit1st = "",
         promotionCode = it.promotionCode,
         foodCategoryName2nd = "",
         makeBy1st = "",
         tempFoodCategory2nd = "",
         unit = it.unit,
         sendReason = it.sendReason,
         tempFoodCategory1st = "",
         parentFoodFromItemKey = it.parentItemKey,
         foodSubjectKey = it.foodSubjectKey,
         setFoodRemark1st = "",
         orderSubType = it.orderSubType,
         foodSubjectCode = it.foodSubjectCode,
         foodCategorySortIndex = it.foodCategorySortIndex,
         foodRemark1st = "",
         foodPayPrice = toDecimal(it.foodPayPrice),
         orderStatus = OrderStatus.fromValue(it.orderStatus, OrderStatus.NONE),
         foodName2nd = "",
         unitKey = it.unitKey,
         itemID = it.itemID,
         foodPriceAmount = toDecimal(it.foodPriceAmount),
         unitAdjuvant1st = "",
         cancelBy = it.cancelBy,
         makeStatus = FoodMakeStatus.fromValue(it.makeStatus, FoodMakeStatus.IMMEDIATE),
         foodName1st = "",
         foodEstimateCost = it.foodEstimateCost,
         foodLastCancelNumber = it.foodLastCancelNumber,
         foodSetDetailProPrice = "",
         transmitNumber = toDecimal(it.transmitNumber),
         modifyBy = it.modifyBy,
         tableInfo = "",
         tempFoodCategory = "",
         allFoodRemark = it.allFoodRemark,
         allFoodRemark2nd = "",
         cancelBy2nd = "",
         sfmUnitCode = "",
         foodCategoryName = it.foodCategoryName,
         isSetFood = toBoolean(it.isSetFood),
         tableName1st = "",
         cancelReason2nd = "",
         departmentKeyLst = it.departmentKeyLst,
         sendBy1st = "",
         cancelTime = it.cancelTime,
         foodRemark2nd = "",
         modifyReason1st = "",
         foodVipPrice = toDecimal(it.foodVipPrice),
         cancelBy1st = "",
         setFoodRemark2nd = "",
         foodCode = it.foodCode,
         sendBy = it.sendBy,
         suitRangeCount = 0
      )
   }.toMutableList()

/**
 * Turns models into Realm rows for one order. groupID, shopID and shopName come from the shop info
 * in context.basicData, while reportDate, orderKey, deviceName, actionTime and createTime come
 * from the OrderModel. Every row of the order therefore gets the same values for these fields,
 * including createTime. Enum fields are stored as the Int of their value, booleans through toInt,
 * and decimal amounts and counts pass through removeTrailingZeros.
 */
fun List<OrderFoodModel>.toEntities(context: CoreContext, order: OrderModel): RealmList<OrderFoodEntity> {
   // Model fields ending in 1st or 2nd, tableInfo, channelName, channelOrderNo, saasOrderNo and
   // suitRangeCount get no argument here, so they are not written to the rows. When rows are read
   // back, toOrderFoodModels fills those fields from the OrderEntity or with empty strings or
   // zero.
   val entities = map {
      OrderFoodEntity(
         itemID = it.itemID,
         groupID = context.basicData.shopInfo.groupID,
         shopID = context.basicData.shopInfo.shopID,
         reportDate = order.reportDate,
         orderKey = order.saasOrderKey,
         shopName = context.basicData.shopInfo.shopName,
         orderStatus = it.orderStatus.value.toInt(),
         orderSubType = it.orderSubType,
         itemKey = it.itemKey,
         parentItemKey = it.parentFoodFromItemKey,
         areaName = it.areaName,
         tableName = it.tableName,
         seatNo = it.seatNo,
         foodCategorySortIndex = it.foodCategorySortIndex,
         foodCategoryKey = it.foodCategoryKey,
         foodCategoryName = it.foodCategoryName,
         foodSubType = it.foodSubType,
         foodSubjectKey = it.foodSubjectKey,
         foodSubjectCode = it.foodSubjectCode,
         foodSubjectName = it.foodSubjectName,
         departmentKeyLst = it.departmentKeyLst,
         isSetFood = toInt(it.isSetFood),
         isSFDetail = toInt(it.isSFDetail),
         isBatching = it.isBatching,
         foodKey = it.foodKey,
         foodName = it.foodName,
         foodCode = it.foodCode,
         setFoodName = it.setFoodName,
         setFoodRemark = it.setFoodRemark,
         foodNumber = removeTrailingZeros(it.foodNumber),
         foodCancelNumber = removeTrailingZeros(it.foodCancelNumber),
         foodLastCancelNumber = it.foodLastCancelNumber,
         foodSendNumber = removeTrailingZeros(it.foodSendNumber),
         cancelReason = it.cancelReason,
         cancelBy = it.cancelBy,
         cancelTime = it.cancelTime,
         sendReason = it.sendReason,
         sendBy = it.sendBy,
         sendTime = it.sendTime,
         isNeedConfirmFoodNumber = it.isNeedConfirmFoodNumber.value.toInt(),
         isTempFood = toInt(it.isTempFood),
         unit = it.unit,
         unitKey = it.unitKey,
         unitAdjuvant = it.unitAdjuvant,
         unitAdjuvantNumber = removeTrailingZeros(it.unitAdjuvantNumber),
         isDiscount = toInt(it.isDiscount),
         isDiscountDefault = it.isDiscountDefault,
         categoryDiscountRate = it.categoryDiscountRate,
         foodDiscountRate = removeTrailingZeros(it.foodDiscountRate),
         foodEstimateCost = it.foodEstimateCost,
         foodProPrice = removeTrailingZeros(it.foodProPrice),
         foodRealPrice = removeTrailingZeros(it.foodRealPrice),
         foodVipPrice = removeTrailingZeros(it.foodVipPrice),
         foodPayPrice = removeTrailingZeros(it.foodPayPrice),
         foodPayPriceReal = removeTrailingZeros(it.foodPayPriceReal),
         foodPriceAmount = removeTrailingZeros(it.foodPriceAmount),
         foodRealAmount = removeTrailingZeros(it.foodRealAmount),
         foodRemark = it.foodRemark,
         allFoodRemark = it.allFoodRemark,
         modifyReason = it.modifyReason,
         modifyBy = it.modifyBy,
         modifyTime = it.modifyTime,
         orderBy = it.orderBy,
         orderTime = it.orderTime,
         readyNumber = removeTrailingZeros(it.readyNumber),
         makeEndNumber = removeTrailingZeros(it.makeEndNumber),
         transmitNumber = removeTrailingZeros(it.transmitNumber),
         makeStatus = it.makeStatus.value.toInt(),
         makeStartTime = it.makeStartTime,
         makeBy = it.makeBy,
         makeCallCount = it.makeCallCount,
         makeEndTime = it.makeEndTime,
         makeEndFoodNumber = removeTrailingZeros(it.makeEndfoodNumber),
         deviceName = order.deviceName,
         actionBatchNo = it.actionBatchNo,
         salesCommission = it.salesCommission,
         clientType = it.clientType,
         promotionIDLst = it.promotionIDLst,
         promotionCode = it.promotionCode,
         basketName = it.basketName,
         actionTime = order.actionTime,
         createTime = order.createTime,
         departmentName = it.departmentName
      )
   }

   // The rows are returned in a RealmList built with its no-argument constructor, which is
   // unmanaged until it is added to a Realm, and they keep the order of the models.
   val realmList = RealmList<OrderFoodEntity>()
   realmList.addAll(entities)
   return realmList
}
