/*
 * Declares the accessor pairs that Realm's proxy implements for one payment record, the element
 * type of the order's payList. Every amount and rate is kept as a String, and the is-prefixed
 * values, orderStatus, programType, action and crmChannelID are ints. The record points back to
 * its order only through the orderKey string.
 */
package io.realm;

import java.util.Date;

@SuppressWarnings("all")
public interface com_pelvatix_mendianbao_v3_data_mendian_local_order_entity_OrderPayEntityRealmProxyInterface {
    public int realmGet$action();
    public void realmSet$action(int value);
    public Date realmGet$actionTime();
    public void realmSet$actionTime(Date value);
    public String realmGet$checkoutBy();
    public void realmSet$checkoutBy(String value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public Date realmGet$createTime();
    public void realmSet$createTime(Date value);
    /**
     * creditAmount, debitAmount and debitAmountGiftTotal are text, so any balance taken from them
     * has to be parsed first.
     */
    public String realmGet$creditAmount();
    public void realmSet$creditAmount(String value);
    public int realmGet$crmChannelID();
    public void realmSet$crmChannelID(int value);
    public String realmGet$debitAmount();
    public void realmSet$debitAmount(String value);
    public String realmGet$debitAmountGiftTotal();
    public void realmSet$debitAmountGiftTotal(String value);
    public String realmGet$deviceName();
    public void realmSet$deviceName(String value);
    public String realmGet$giftItemCount();
    public void realmSet$giftItemCount(String value);
    public String realmGet$giftItemNoLst();
    public void realmSet$giftItemNoLst(String value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    /**
     * isFeeJoinReceived, isIncludeScore, isJoinReceived and isPhysicalEvidence are ints with no
     * range enforced by the type. A row that never had one set reads as 0.
     */
    public int realmGet$isFeeJoinReceived();
    public void realmSet$isFeeJoinReceived(int value);
    public int realmGet$isIncludeScore();
    public void realmSet$isIncludeScore(int value);
    public int realmGet$isJoinReceived();
    public void realmSet$isJoinReceived(int value);
    public int realmGet$isPhysicalEvidence();
    public void realmSet$isPhysicalEvidence(int value);
    public String realmGet$itemID();
    public void realmSet$itemID(String value);
    public String realmGet$memberCardID();
    public void realmSet$memberCardID(String value);
    public String realmGet$memberCardNO();
    public void realmSet$memberCardNO(String value);
    /**
     * No back-link field is declared, so the owning order is found by querying orders whose
     * orderKey equals this value.
     */
    public String realmGet$orderKey();
    public void realmSet$orderKey(String value);
    public int realmGet$orderStatus();
    public void realmSet$orderStatus(int value);
    public String realmGet$payRemark();
    public void realmSet$payRemark(String value);
    public String realmGet$paySubjectAllDiscountAmount();
    public void realmSet$paySubjectAllDiscountAmount(String value);
    public String realmGet$paySubjectCode();
    public void realmSet$paySubjectCode(String value);
    public String realmGet$paySubjectDiscountAmount();
    public void realmSet$paySubjectDiscountAmount(String value);
    public String realmGet$paySubjectFeeAmount();
    public void realmSet$paySubjectFeeAmount(String value);
    public String realmGet$paySubjectGroupName();
    public void realmSet$paySubjectGroupName(String value);
    public String realmGet$paySubjectKey();
    public void realmSet$paySubjectKey(String value);
    public String realmGet$paySubjectName();
    public void realmSet$paySubjectName(String value);
    /**
     * paySubjectRate is stored as text apart from the paySubject amount fields, and no amount is
     * computed from it when it is set.
     */
    public String realmGet$paySubjectRate();
    public void realmSet$paySubjectRate(String value);
    public String realmGet$paySubjectRealAmount();
    public void realmSet$paySubjectRealAmount(String value);
    public String realmGet$paySubjectReceivedAmount();
    public void realmSet$paySubjectReceivedAmount(String value);
    public String realmGet$payTransNo();
    public void realmSet$payTransNo(String value);
    /**
     * programType is a primitive int, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    public int realmGet$programType();
    public void realmSet$programType(int value);
    public String realmGet$promotionID();
    public void realmSet$promotionID(String value);
    /**
     * reportDate is a nullable Date stored on the payment row itself, and setting it here does not
     * change the order's own reportDate.
     */
    public Date realmGet$reportDate();
    public void realmSet$reportDate(Date value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$shopName();
    public void realmSet$shopName(String value);
}
