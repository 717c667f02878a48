/*
 * Declares the accessor pairs Realm needs for a stored order record, one realmGet$ and one
 * realmSet$ for each persisted field. Realm's proxy class for the order entity implements them, so
 * reads and writes on a managed order go to its database row rather than to a plain Java field.
 * The order reaches its line items and payments only through the two RealmList fields. The food
 * and pay records also declare orderKey, groupID, shopID, itemID, reportDate, action and
 * actionTime, so code relating the three record kinds can match on those values.
 */
package io.realm;

import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderFoodEntity;
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderPayEntity;

import java.util.Date;

/**
 * On a managed object, every realmSet$ call must run inside a write transaction on the thread that
 * opened the Realm, and getters must also stay on that thread. Otherwise Realm throws
 * IllegalStateException, so any caller that changes an order has to open the transaction first.
 */
@SuppressWarnings("all")
public interface com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderEntityRealmProxyInterface {
    /**
     * FJZCount and YJZCount are primitive int, so a row that never had them set reads as 0, not
     * null. A caller cannot tell an unset count from a real zero.
     */
    public int realmGet$FJZCount();
    public void realmSet$FJZCount(int value);
    public int realmGet$YJZCount();
    public void realmSet$YJZCount(int value);
    public int realmGet$action();
    public void realmSet$action(int value);
    /**
     * Date fields are an object type, so unlike the int fields the type can hold null, and a
     * caller reading actionTime or any other Date here needs a null branch.
     */
    public Date realmGet$actionTime();
    public void realmSet$actionTime(Date value);
    public String realmGet$alertFlagLst();
    public void realmSet$alertFlagLst(String value);
    public String realmGet$allFoodRemark();
    public void realmSet$allFoodRemark(String value);
    public String realmGet$areaName();
    public void realmSet$areaName(String value);
    public String realmGet$cardKey();
    public void realmSet$cardKey(String value);
    public String realmGet$cardNo();
    public void realmSet$cardNo(String value);
    public String realmGet$cardTransAfterRemark();
    public void realmSet$cardTransAfterRemark(String value);
    public String realmGet$cardTransID();
    public void realmSet$cardTransID(String value);
    public String realmGet$channelKey();
    public void realmSet$channelKey(String value);
    public String realmGet$channelName();
    public void realmSet$channelName(String value);
    public String realmGet$channelOrderKey();
    public void realmSet$channelOrderKey(String value);
    public String realmGet$channelOrderNo();
    public void realmSet$channelOrderNo(String value);
    public Date realmGet$channelOrderTime();
    public void realmSet$channelOrderTime(Date value);
    public String realmGet$channelUserID();
    public void realmSet$channelUserID(String value);
    public String realmGet$channelUserImage();
    public void realmSet$channelUserImage(String value);
    public String realmGet$channelUserKey();
    public void realmSet$channelUserKey(String value);
    public String realmGet$checkoutBy();
    public void realmSet$checkoutBy(String value);
    public Date realmGet$checkoutTime();
    public void realmSet$checkoutTime(Date value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public Date realmGet$createTime();
    public void realmSet$createTime(Date value);
    /**
     * crmChannelID is an int while channelKey, channelOrderKey and channelUserKey are strings, so
     * the channel is identified by two different value types on the same record.
     */
    public int realmGet$crmChannelID();
    public void realmSet$crmChannelID(int value);
    public String realmGet$customerName();
    public void realmSet$customerName(String value);
    public String realmGet$deviceCode();
    public void realmSet$deviceCode(String value);
    public String realmGet$deviceGroupID();
    public void realmSet$deviceGroupID(String value);
    public String realmGet$deviceGroupName();
    public void realmSet$deviceGroupName(String value);
    public String realmGet$deviceKey();
    public void realmSet$deviceKey(String value);
    public String realmGet$deviceName();
    public void realmSet$deviceName(String value);
    public String realmGet$deviceOrderNo();
    public void realmSet$deviceOrderNo(String value);
    public String realmGet$deviceType();
    public void realmSet$deviceType(String value);
    public String realmGet$discountBy();
    public void realmSet$discountBy(String value);
    /**
     * discountRange is stored as int but discountRate as String, so any arithmetic that combines
     * the two has to parse the rate first.
     */
    public int realmGet$discountRange();
    public void realmSet$discountRange(int value);
    public String realmGet$discountRate();
    public void realmSet$discountRate(String value);
    public String realmGet$discountWayKey();
    public void realmSet$discountWayKey(String value);
    public String realmGet$discountWayName();
    public void realmSet$discountWayName(String value);
    public String realmGet$foodAlert();
    public void realmSet$foodAlert(String value);
    /**
     * foodAmount and the other money fields on this record (invoiceAmount, paidAmount,
     * promotionAmount, sendFoodAmount and the rest) are Strings. Sums and comparisons need parsing
     * first, because comparing the raw text orders the values as characters: "9.50" sorts after
     * "10.00", since '9' is greater than '1'.
     */
    public String realmGet$foodAmount();
    public void realmSet$foodAmount(String value);
    /**
     * foodCount is its own stored int and is not computed from foodList. The two agree only if the
     * code that writes one also writes the other.
     */
    public int realmGet$foodCount();
    public void realmSet$foodCount(int value);
    /**
     * On a managed order this getter returns a live list backed by the database, so items added
     * inside a write transaction show up without reading the order again. Passing a list to the
     * setter replaces the order's stored links to line items.
     */
    public RealmList<OrderFoodEntity> realmGet$foodList();
    public void realmSet$foodList(RealmList<OrderFoodEntity> value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    public String realmGet$invoiceAmount();
    public void realmSet$invoiceAmount(String value);
    public String realmGet$invoiceBy();
    public void realmSet$invoiceBy(String value);
    public String realmGet$invoiceTaxAmount();
    public void realmSet$invoiceTaxAmount(String value);
    public String realmGet$invoiceTaxRate();
    public void realmSet$invoiceTaxRate(String value);
    public String realmGet$invoiceTaxpayerIdentCode();
    public void realmSet$invoiceTaxpayerIdentCode(String value);
    public String realmGet$invoiceTitle();
    public void realmSet$invoiceTitle(String value);
    public String realmGet$invoicedAmount();
    public void realmSet$invoicedAmount(String value);
    /**
     * The is-prefixed fields such as isCreatedByLoginUser, isTestOrder and isVipPrice are int, not
     * boolean. The type puts no limit on the range, so a value such as 2 can be stored, and any
     * reader has to decide how values other than 0 and 1 are treated.
     */
    public int realmGet$isCreatedByLoginUser();
    public void realmSet$isCreatedByLoginUser(int value);
    public int realmGet$isTestOrder();
    public void realmSet$isTestOrder(int value);
    public int realmGet$isVipPrice();
    public void realmSet$isVipPrice(int value);
    public String realmGet$itemID();
    public void realmSet$itemID(String value);
    public String realmGet$modifyOrderLog();
    public void realmSet$modifyOrderLog(String value);
    public int realmGet$moneyWipeZeroType();
    public void realmSet$moneyWipeZeroType(int value);
    public String realmGet$netOrderTypeCode();
    public void realmSet$netOrderTypeCode(String value);
    public String realmGet$orderAbandonReason();
    public void realmSet$orderAbandonReason(String value);
    public String realmGet$orderKey();
    public void realmSet$orderKey(String value);
    public String realmGet$orderMD5();
    public void realmSet$orderMD5(String value);
    public String realmGet$orderNo();
    public void realmSet$orderNo(String value);
    public String realmGet$orderRemark();
    public void realmSet$orderRemark(String value);
    /**
     * orderStatus is also declared on the food and pay records, and orderSubType on the food
     * record, each as a separate stored field. Setting the status here writes only this order's
     * row.
     */
    public int realmGet$orderStatus();
    public void realmSet$orderStatus(int value);
    public int realmGet$orderSubType();
    public void realmSet$orderSubType(int value);
    public String realmGet$paidAmount();
    public void realmSet$paidAmount(String value);
    public String realmGet$payAlert();
    public void realmSet$payAlert(String value);
    /**
     * payList links the order to its payment records the same way foodList links it to its line
     * items: it is a live list when managed, and the setter replaces the stored links.
     */
    public RealmList<OrderPayEntity> realmGet$payList();
    public void realmSet$payList(RealmList<OrderPayEntity> value);
    public int realmGet$person();
    public void realmSet$person(int value);
    public String realmGet$promotionAmount();
    public void realmSet$promotionAmount(String value);
    public String realmGet$promotionDesc();
    public void realmSet$promotionDesc(String value);
    public String realmGet$qrPayOrderKey();
    public void realmSet$qrPayOrderKey(String value);
    public Date realmGet$reportDate();
    public void realmSet$reportDate(Date value);
    public String realmGet$reviewBy();
    public void realmSet$reviewBy(String value);
    public Date realmGet$reviewTime();
    public void realmSet$reviewTime(Date value);
    public String realmGet$sendCouponAmount();
    public void realmSet$sendCouponAmount(String value);
    public String realmGet$sendCouponRemark();
    public void realmSet$sendCouponRemark(String value);
    public String realmGet$sendFoodAmount();
    public void realmSet$sendFoodAmount(String value);
    public String realmGet$shiftName();
    public void realmSet$shiftName(String value);
    /**
     * shiftTime is a Date while shiftName is text, so the shift is kept both as a point in time
     * and as a label.
     */
    public Date realmGet$shiftTime();
    public void realmSet$shiftTime(Date value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$shopName();
    public void realmSet$shopName(String value);
    public Date realmGet$startTime();
    public void realmSet$startTime(Date value);
    public String realmGet$tableID();
    public void realmSet$tableID(String value);
    public String realmGet$tableName();
    public void realmSet$tableName(String value);
    public String realmGet$timeNameCheckout();
    public void realmSet$timeNameCheckout(String value);
    public String realmGet$timeNameStart();
    public void realmSet$timeNameStart(String value);
    /**
     * uploadStatus is an int code and uploadFailedReason is free text. The type does not tie the
     * two together, so the reason may still hold text after the status changes unless the writer
     * clears it.
     */
    public String realmGet$uploadFailedReason();
    public void realmSet$uploadFailedReason(String value);
    public int realmGet$uploadStatus();
    public void realmSet$uploadStatus(int value);
    public String realmGet$userAddress();
    public void realmSet$userAddress(String value);
    public String realmGet$userMobile();
    public void realmSet$userMobile(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    /**
     * userSex is a plain int with no range enforced by its type, the same as the other int fields
     * on this record.
     */
    public int realmGet$userSex();
    public void realmSet$userSex(int value);
    public String realmGet$waiterBy();
    public void realmSet$waiterBy(String value);
}
