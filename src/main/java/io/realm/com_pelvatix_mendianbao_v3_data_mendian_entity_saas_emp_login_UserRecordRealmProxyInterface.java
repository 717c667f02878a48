/*
 * Declares the realmGet$/realmSet$ pair for each persisted property of the user login record, with
 * each pair's suffix being the Realm property name. Almost everything is String, including
 * amounts, rates and the fields ending in Lst, so Realm stores them as text and callers convert
 * them. Seven properties are int and are therefore required and never null. Several of those ints
 * repeat shop parameter properties, so one user's row can carry values that differ from the
 * shop's.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_emp_login_UserRecordRealmProxyInterface {

    public String realmGet$empKey();
    public void realmSet$empKey(String value);
    public String realmGet$empToken();
    public void realmSet$empToken(String value);
    public String realmGet$empCode();
    public void realmSet$empCode(String value);
    public String realmGet$mdEmpPwd();
    public void realmSet$mdEmpPwd(String value);
    public String realmGet$empName();
    public void realmSet$empName(String value);
    public String realmGet$IDCard();
    public void realmSet$IDCard(String value);
    public String realmGet$empCardNo();
    public void realmSet$empCardNo(String value);
    public String realmGet$empMobile();
    public void realmSet$empMobile(String value);
    public String realmGet$empEmail();
    public void realmSet$empEmail(String value);
    public String realmGet$empRemark();
    public void realmSet$empRemark(String value);
    public String realmGet$positionName();
    public void realmSet$positionName(String value);
    public String realmGet$accountStatus();
    public void realmSet$accountStatus(String value);
    public String realmGet$photoImage();
    public void realmSet$photoImage(String value);
    public String realmGet$loginTime();
    public void realmSet$loginTime(String value);
    public String realmGet$notRightLst();
    public void realmSet$notRightLst(String value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$deviceName();
    public void realmSet$deviceName(String value);
    public String realmGet$deviceKey();
    public void realmSet$deviceKey(String value);
    public String realmGet$rightIDLst();
    public void realmSet$rightIDLst(String value);
    /**
     * maxFreeAmount and maxDiscountRate are Strings. Realm cannot compare them numerically in a
     * query, and any numeric check must parse them first.
     */
    public String realmGet$maxFreeAmount();
    public void realmSet$maxFreeAmount(String value);
    public String realmGet$maxDiscountRate();
    public void realmSet$maxDiscountRate(String value);
    public String realmGet$notDiscountRuleLst();
    public void realmSet$notDiscountRuleLst(String value);
    public String realmGet$siteCode();
    public void realmSet$siteCode(String value);
    public String realmGet$foodCategoryIDs();
    public void realmSet$foodCategoryIDs(String value);
    public String realmGet$siteAreaKeyLst();
    public void realmSet$siteAreaKeyLst(String value);
    public String realmGet$roleIDLst();
    public void realmSet$roleIDLst(String value);
    public String realmGet$roleNameLst();
    public void realmSet$roleNameLst(String value);
    /**
     * isOpenTable is a String here, although isActive, isRoom and isTemporary on the other records
     * are ints, so checks on it compare text.
     */
    public String realmGet$isOpenTable();
    public void realmSet$isOpenTable(String value);
    public String realmGet$padNo();
    public void realmSet$padNo(String value);
    public String realmGet$siteBizModel();
    public void realmSet$siteBizModel(String value);
    public String realmGet$siteFoodCategoryKeyLst();
    public void realmSet$siteFoodCategoryKeyLst(String value);
    public String realmGet$localPosLoginPWD();
    public void realmSet$localPosLoginPWD(String value);
    /**
     * These three mobileOrdering ints and the four orderFood ints below match shop parameter
     * properties of the same name and type. The same setting can therefore live on both rows, and
     * code must choose which one to read.
     */
    public int realmGet$mobileOrderingQuickModeAutoSum();
    public void realmSet$mobileOrderingQuickModeAutoSum(int value);
    public int realmGet$mobileOrderingCashPayIsActive();
    public void realmSet$mobileOrderingCashPayIsActive(int value);
    public int realmGet$mobileOrderingQuickMode();
    public void realmSet$mobileOrderingQuickMode(int value);
    public String realmGet$checkoutBy();
    public void realmSet$checkoutBy(String value);
    /**
     * checkoutStatFoodCategoryKeyLst and kitchenPrintBillTypeLst begin in lower case, while the
     * shop parameter record's versions begin with a capital letter. Realm treats them as different
     * properties, so each needs its own accessor.
     */
    public String realmGet$checkoutStatFoodCategoryKeyLst();
    public void realmSet$checkoutStatFoodCategoryKeyLst(String value);
    public String realmGet$kitchenPrintBillTypeLst();
    public void realmSet$kitchenPrintBillTypeLst(String value);
    public int realmGet$orderFoodShowAllFoodIsActive();
    public void realmSet$orderFoodShowAllFoodIsActive(int value);
    public int realmGet$orderFoodMultiUnitFoodMergeShowIsActive();
    public void realmSet$orderFoodMultiUnitFoodMergeShowIsActive(int value);
    public int realmGet$orderFoodShowCookWayIsActive();
    public void realmSet$orderFoodShowCookWayIsActive(int value);
    public int realmGet$orderFoodConfirmNumberAfterPrintedIsActive();
    public void realmSet$orderFoodConfirmNumberAfterPrintedIsActive(int value);
}
