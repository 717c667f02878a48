/*
 * Declares the accessor pairs that Realm's proxy implements for one order line item, the element
 * type of the order's foodList. Each stored field gets a realmGet$ and realmSet$. Quantities such
 * as foodNumber, foodCancelNumber and foodSendNumber, and every price, are kept as Strings, while
 * the is-prefixed values and the status fields are ints. No field here links to another Realm
 * object, so a line item is tied to its order and to other line items only by key strings such as
 * orderKey, itemKey and parentItemKey.
 */
package io.realm;

import java.util.Date;

@SuppressWarnings("all")
public interface com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderFoodEntityRealmProxyInterface {
    /**
     * action is an int and actionBatchNo is text, so several rows can share one batch value only
     * by holding equal strings. Nothing in the type groups them.
     */
    public int realmGet$action();
    public void realmSet$action(int value);
    public String realmGet$actionBatchNo();
    public void realmSet$actionBatchNo(String value);
    public Date realmGet$actionTime();
    public void realmSet$actionTime(Date value);
    public String realmGet$allFoodRemark();
    public void realmSet$allFoodRemark(String value);
    public String realmGet$areaName();
    public void realmSet$areaName(String value);
    public String realmGet$basketName();
    public void realmSet$basketName(String value);
    public String realmGet$cancelBy();
    public void realmSet$cancelBy(String value);
    public String realmGet$cancelReason();
    public void realmSet$cancelReason(String value);
    /**
     * cancelTime, like the other Date fields, can be null. A caller that computes elapsed time
     * from it has to check for null first.
     */
    public Date realmGet$cancelTime();
    public void realmSet$cancelTime(Date value);
    public String realmGet$categoryDiscountRate();
    public void realmSet$categoryDiscountRate(String value);
    public int realmGet$clientType();
    public void realmSet$clientType(int value);
    public Date realmGet$createTime();
    public void realmSet$createTime(Date value);
    public String realmGet$departmentKeyLst();
    public void realmSet$departmentKeyLst(String value);
    public String realmGet$departmentName();
    public void realmSet$departmentName(String value);
    public String realmGet$deviceName();
    public void realmSet$deviceName(String value);
    /**
     * foodCancelNumber and foodLastCancelNumber are text, so working out a remaining quantity
     * means parsing them together with foodNumber. As strings, "10" compares lower than "9".
     */
    public String realmGet$foodCancelNumber();
    public void realmSet$foodCancelNumber(String value);
    public String realmGet$foodCategoryGroupName();
    public void realmSet$foodCategoryGroupName(String value);
    public String realmGet$foodCategoryKey();
    public void realmSet$foodCategoryKey(String value);
    public String realmGet$foodCategoryName();
    public void realmSet$foodCategoryName(String value);
    /**
     * foodCategorySortIndex is an int, so sorting a query by it is numeric, unlike sorting by any
     * of the String quantity or price fields.
     */
    public int realmGet$foodCategorySortIndex();
    public void realmSet$foodCategorySortIndex(int value);
    public String realmGet$foodCode();
    public void realmSet$foodCode(String value);
    public String realmGet$foodDiscountRate();
    public void realmSet$foodDiscountRate(String value);
    public String realmGet$foodEstimateCost();
    public void realmSet$foodEstimateCost(String value);
    public String realmGet$foodKey();
    public void realmSet$foodKey(String value);
    public String realmGet$foodLastCancelNumber();
    public void realmSet$foodLastCancelNumber(String value);
    public String realmGet$foodName();
    public void realmSet$foodName(String value);
    public String realmGet$foodNumber();
    public void realmSet$foodNumber(String value);
    /**
     * The price fields foodPayPrice, foodPayPriceReal, foodProPrice, foodRealPrice and
     * foodVipPrice are all Strings and are stored independently. None is derived from another when
     * it is set, so each must be written on its own.
     */
    public String realmGet$foodPayPrice();
    public void realmSet$foodPayPrice(String value);
    public String realmGet$foodPayPriceReal();
    public void realmSet$foodPayPriceReal(String value);
    public String realmGet$foodPriceAmount();
    public void realmSet$foodPriceAmount(String value);
    public String realmGet$foodProPrice();
    public void realmSet$foodProPrice(String value);
    public String realmGet$foodRealAmount();
    public void realmSet$foodRealAmount(String value);
    public String realmGet$foodRealPrice();
    public void realmSet$foodRealPrice(String value);
    public String realmGet$foodRemark();
    public void realmSet$foodRemark(String value);
    public String realmGet$foodSendNumber();
    public void realmSet$foodSendNumber(String value);
    public String realmGet$foodSubType();
    public void realmSet$foodSubType(String value);
    public String realmGet$foodSubjectCode();
    public void realmSet$foodSubjectCode(String value);
    public String realmGet$foodSubjectKey();
    public void realmSet$foodSubjectKey(String value);
    public String realmGet$foodSubjectName();
    public void realmSet$foodSubjectName(String value);
    public String realmGet$foodVipPrice();
    public void realmSet$foodVipPrice(String value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    /**
     * isBatching, isDiscount, isDiscountDefault, isNeedConfirmFoodNumber, isSFDetail, isSetFood
     * and isTempFood are ints. The type allows any int, so readers decide how values other than 0
     * and 1 are treated.
     */
    public int realmGet$isBatching();
    public void realmSet$isBatching(int value);
    public int realmGet$isDiscount();
    public void realmSet$isDiscount(int value);
    public int realmGet$isDiscountDefault();
    public void realmSet$isDiscountDefault(int value);
    public int realmGet$isNeedConfirmFoodNumber();
    public void realmSet$isNeedConfirmFoodNumber(int value);
    public int realmGet$isSFDetail();
    public void realmSet$isSFDetail(int value);
    public int realmGet$isSetFood();
    public void realmSet$isSetFood(int value);
    public int realmGet$isTempFood();
    public void realmSet$isTempFood(int value);
    public String realmGet$itemID();
    public void realmSet$itemID(String value);
    /**
     * itemKey and parentItemKey are both plain strings. Any parent-child relation between line
     * items exists only where one row's parentItemKey equals another row's itemKey, and the
     * database does not check that the match exists.
     */
    public String realmGet$itemKey();
    public void realmSet$itemKey(String value);
    public String realmGet$makeBy();
    public void realmSet$makeBy(String value);
    public String realmGet$makeCallCount();
    public void realmSet$makeCallCount(String value);
    public String realmGet$makeEndFoodNumber();
    public void realmSet$makeEndFoodNumber(String value);
    public String realmGet$makeEndNumber();
    public void realmSet$makeEndNumber(String value);
    /**
     * makeStartTime and makeEndTime are separate nullable Dates. A duration can be derived only
     * when both are non-null.
     */
    public Date realmGet$makeEndTime();
    public void realmSet$makeEndTime(Date value);
    public Date realmGet$makeStartTime();
    public void realmSet$makeStartTime(Date value);
    /**
     * makeStatus is a primitive int, so a row that never had it set reads as 0.
     */
    public int realmGet$makeStatus();
    public void realmSet$makeStatus(int value);
    public String realmGet$modifyBy();
    public void realmSet$modifyBy(String value);
    public String realmGet$modifyReason();
    public void realmSet$modifyReason(String value);
    public Date realmGet$modifyTime();
    public void realmSet$modifyTime(Date value);
    public String realmGet$orderBy();
    public void realmSet$orderBy(String value);
    /**
     * This record has no back-link field to its order, so finding the parent order from a line
     * item means querying orders by this orderKey value.
     */
    public String realmGet$orderKey();
    public void realmSet$orderKey(String value);
    public int realmGet$orderStatus();
    public void realmSet$orderStatus(int value);
    public int realmGet$orderSubType();
    public void realmSet$orderSubType(int value);
    public Date realmGet$orderTime();
    public void realmSet$orderTime(Date value);
    public String realmGet$parentItemKey();
    public void realmSet$parentItemKey(String value);
    public String realmGet$promotionCode();
    public void realmSet$promotionCode(String value);
    public String realmGet$promotionIDLst();
    public void realmSet$promotionIDLst(String value);
    public String realmGet$readyNumber();
    public void realmSet$readyNumber(String value);
    /**
     * reportDate is stored on each line item as well as on the order, and setting it here changes
     * only this row.
     */
    public Date realmGet$reportDate();
    public void realmSet$reportDate(Date value);
    public String realmGet$salesCommission();
    public void realmSet$salesCommission(String value);
    public String realmGet$seatNo();
    public void realmSet$seatNo(String value);
    public String realmGet$sendBy();
    public void realmSet$sendBy(String value);
    public String realmGet$sendReason();
    public void realmSet$sendReason(String value);
    public Date realmGet$sendTime();
    public void realmSet$sendTime(Date value);
    public String realmGet$serveConfirmBy();
    public void realmSet$serveConfirmBy(String value);
    public Date realmGet$serveConfirmTime();
    public void realmSet$serveConfirmTime(Date value);
    public String realmGet$setFoodCategoryName();
    public void realmSet$setFoodCategoryName(String value);
    public String realmGet$setFoodName();
    public void realmSet$setFoodName(String value);
    public String realmGet$setFoodRemark();
    public void realmSet$setFoodRemark(String value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$shopName();
    public void realmSet$shopName(String value);
    public String realmGet$tableID();
    public void realmSet$tableID(String value);
    public String realmGet$tableName();
    public void realmSet$tableName(String value);
    /**
     * taxRate is kept as text, so tax on a line must be computed by parsing it together with one
     * of the String price or amount fields.
     */
    public String realmGet$taxRate();
    public void realmSet$taxRate(String value);
    public String realmGet$transmitNumber();
    public void realmSet$transmitNumber(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$unitAdjuvant();
    public void realmSet$unitAdjuvant(String value);
    /**
     * unitAdjuvantNumber is a String quantity paired with the unitAdjuvant label, apart from the
     * main unit and unitKey, so a line can carry two unit and quantity pairs.
     */
    public String realmGet$unitAdjuvantNumber();
    public void realmSet$unitAdjuvantNumber(String value);
    public String realmGet$unitKey();
    public void realmSet$unitKey(String value);
}
