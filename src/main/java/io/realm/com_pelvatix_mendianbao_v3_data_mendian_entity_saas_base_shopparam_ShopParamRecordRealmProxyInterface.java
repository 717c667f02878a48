/*
 * Declares the realmGet$/realmSet$ pair for each persisted property of the shop parameter record,
 * the widest record here. The accessor names are the schema: changing the text after the $, even
 * just its letter case, renames a Realm property and so changes the stored schema. Values come in
 * three storage shapes: String, primitive int and boxed Long. shopID, shopName, address, tel,
 * logoUrl, groupID, groupName, brandID, brandName and moneyWipeZeroType also exist on the shop
 * info record, which keeps its own copies, so these declarations do nothing to keep the two in
 * step.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopparam_ShopParamRecordRealmProxyInterface {

    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$shopName();
    public void realmSet$shopName(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$tel();
    public void realmSet$tel(String value);
    public String realmGet$logoUrl();
    public void realmSet$logoUrl(String value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$brandID();
    public void realmSet$brandID(String value);
    public String realmGet$brandName();
    public void realmSet$brandName(String value);
    public String realmGet$businessModel();
    public void realmSet$businessModel(String value);
    /**
     * These are single String columns, so any structure callers put inside them is invisible to
     * Realm queries, which can only compare or match the whole text.
     */
    public String realmGet$foodIDs();
    public void realmSet$foodIDs(String value);
    public String realmGet$orderOpenTableAutoAddFoodJson();
    public void realmSet$orderOpenTableAutoAddFoodJson(String value);
    public String realmGet$setUpService();
    public void realmSet$setUpService(String value);
    /**
     * Declared as primitive int, so Realm stores it as a required value: it can never be null, and
     * a fresh unmanaged object holds Java's default of 0.
     */
    public int realmGet$moneyWipeZeroType();
    public void realmSet$moneyWipeZeroType(int value);
    /**
     * createTime and actionTime use boxed Long, so unlike the int properties they may be null, and
     * unboxing a null result into a long throws NullPointerException.
     */
    public Long realmGet$createTime();
    public void realmSet$createTime(Long value);
    public int realmGet$action();
    public void realmSet$action(int value);
    public Long realmGet$actionTime();
    public void realmSet$actionTime(Long value);
    public String realmGet$itemID();
    public void realmSet$itemID(String value);
    public String realmGet$shopingMallName();
    public void realmSet$shopingMallName(String value);
    public int realmGet$shoppingMallInterfaceIsActive();
    public void realmSet$shoppingMallInterfaceIsActive(int value);
    public String realmGet$shoppingMallInterfacePWD();
    public void realmSet$shoppingMallInterfacePWD(String value);
    public String realmGet$beforeOrderPrintExpenseDetails();
    public void realmSet$beforeOrderPrintExpenseDetails(String value);
    public String realmGet$TTSVoiceNameLst();
    public void realmSet$TTSVoiceNameLst(String value);
    public String realmGet$billValueParams();
    public void realmSet$billValueParams(String value);
    public String realmGet$participateIntegerCalculateSubjects();
    public void realmSet$participateIntegerCalculateSubjects(String value);
    public String realmGet$PrinterKey();
    public void realmSet$PrinterKey(String value);
    public String realmGet$barcodeDetail();
    public void realmSet$barcodeDetail(String value);
    public String realmGet$FoodCallTakeTVTitle();
    public void realmSet$FoodCallTakeTVTitle(String value);
    public String realmGet$KDSTemplate();
    public void realmSet$KDSTemplate(String value);
    public int realmGet$isBusinessDayManage();
    public void realmSet$isBusinessDayManage(int value);
    /**
     * The four orderFood int properties in this record have counterparts with the same names and
     * type on the user record, so each is stored twice and a reader must pick which row to trust.
     */
    public int realmGet$orderFoodShowCookWayIsActive();
    public void realmSet$orderFoodShowCookWayIsActive(int value);
    public int realmGet$orderFoodConfirmNumberAfterPrintedIsActive();
    public void realmSet$orderFoodConfirmNumberAfterPrintedIsActive(int value);
    public String realmGet$CheckoutInvoiceRateLst();
    public void realmSet$CheckoutInvoiceRateLst(String value);
    public String realmGet$VIPStoredValueCashPayment();
    public void realmSet$VIPStoredValueCashPayment(String value);
    public int realmGet$enableInputMemberNo();
    public void realmSet$enableInputMemberNo(int value);
    public int realmGet$CheckoutPreBillPrintedOpenCashbox();
    public void realmSet$CheckoutPreBillPrintedOpenCashbox(int value);
    public int realmGet$orderFoodShowAllFoodIsActive();
    public void realmSet$orderFoodShowAllFoodIsActive(int value);
    public int realmGet$orderFoodMultiUnitFoodMergeShowIsActive();
    public void realmSet$orderFoodMultiUnitFoodMergeShowIsActive(int value);
    /**
     * KitchenPrintQuickModeAfterCheckouted starts with a capital K, while the shop info record's
     * property of otherwise the same name starts with a lower-case k. Realm property names are
     * case-sensitive, so code copying between the two records must call each record's own
     * accessor.
     */
    public int realmGet$KitchenPrintQuickModeAfterCheckouted();
    public void realmSet$KitchenPrintQuickModeAfterCheckouted(int value);
    public String realmGet$secondPaySwitch();
    public void realmSet$secondPaySwitch(String value);
    public int realmGet$isActiveService();
    public void realmSet$isActiveService(int value);
    public String realmGet$serviceFeatures();
    public void realmSet$serviceFeatures(String value);
    public int realmGet$isWechatPay();
    public void realmSet$isWechatPay(int value);
    public String realmGet$CheckoutStatFoodCategoryKeyLst();
    public void realmSet$CheckoutStatFoodCategoryKeyLst(String value);
    public int realmGet$mobileOrderingCashSupported();
    public void realmSet$mobileOrderingCashSupported(int value);
    public int realmGet$RevOrderAfterPlayVoiceType();
    public void realmSet$RevOrderAfterPlayVoiceType(int value);
    public String realmGet$TTSVoiceName();
    public void realmSet$TTSVoiceName(String value);
    public int realmGet$TTSVoiceSpeed();
    public void realmSet$TTSVoiceSpeed(int value);
    /**
     * PCScreen2AdImageIntervalTime is an int here, while the shop info record keeps its ad image
     * interval as a String. Likewise PCScreeen2ADImageLst is one String where shop info uses a
     * RealmList<String>. Moving these values between the two records therefore needs conversion in
     * both directions.
     */
    public int realmGet$PCScreen2AdImageIntervalTime();
    public void realmSet$PCScreen2AdImageIntervalTime(int value);
    public String realmGet$PCScreeen2ADImageLst();
    public void realmSet$PCScreeen2ADImageLst(String value);
    public int realmGet$KitcheenPrintCancelNotPrintTableBillActive();
    public void realmSet$KitcheenPrintCancelNotPrintTableBillActive(int value);
    public String realmGet$printerPort();
    public void realmSet$printerPort(String value);
    public String realmGet$printerName();
    public void realmSet$printerName(String value);
    public int realmGet$KitchenPrintBarCodeOnZZDActive();
    public void realmSet$KitchenPrintBarCodeOnZZDActive(int value);
    public String realmGet$FoodMakePushWeChatMsgTypeLst();
    public void realmSet$FoodMakePushWeChatMsgTypeLst(String value);
    /**
     * FoodMakeWarningTimeout is a String, while the FoodMakeDangerTimeout next to it is an int, so
     * comparing the two needs the String parsed first.
     */
    public String realmGet$FoodMakeWarningTimeout();
    public void realmSet$FoodMakeWarningTimeout(String value);
    public int realmGet$FoodMakeDangerTimeout();
    public void realmSet$FoodMakeDangerTimeout(int value);
    public int realmGet$FoodMakeManageQueueCount();
    public void realmSet$FoodMakeManageQueueCount(int value);
    public int realmGet$FastModeCreateOrderBeforePopOH();
    public void realmSet$FastModeCreateOrderBeforePopOH(int value);
    public int realmGet$KiechenPrintCCDGroupByDepartmentNameActive();
    public void realmSet$KiechenPrintCCDGroupByDepartmentNameActive(int value);
    public int realmGet$KitchenPrintBarCodeOnCCDActive();
    public void realmSet$KitchenPrintBarCodeOnCCDActive(int value);
    public int realmGet$IsPushWeChatMsgByFoodMakeStatusChange();
    public void realmSet$IsPushWeChatMsgByFoodMakeStatusChange(int value);
    public int realmGet$IsFoodMakeStatusActive();
    public void realmSet$IsFoodMakeStatusActive(int value);
    public int realmGet$CheckoutBillDetailAmountType();
    public void realmSet$CheckoutBillDetailAmountType(int value);
    public int realmGet$CheckoutBillDetailPrintWay();
    public void realmSet$CheckoutBillDetailPrintWay(int value);
    public int realmGet$CheckoutBillPrintFoodCategoryNameActive();
    public void realmSet$CheckoutBillPrintFoodCategoryNameActive(int value);
    public int realmGet$PassengerCountMode();
    public void realmSet$PassengerCountMode(int value);
    public int realmGet$KitchenPrintLTDLocalPrintActive();
    public void realmSet$KitchenPrintLTDLocalPrintActive(int value);
    public int realmGet$IsPrintLocalOrder();
    public void realmSet$IsPrintLocalOrder(int value);
    /**
     * saaSOrderNoStartValue and saaSOrderNoLoopValue are separate required ints. These
     * declarations set no bound and no order between them, so a loop value below the start value
     * can be stored.
     */
    public int realmGet$saaSOrderNoStartValue();
    public void realmSet$saaSOrderNoStartValue(int value);
    public int realmGet$saaSOrderNoLoopValue();
    public void realmSet$saaSOrderNoLoopValue(int value);
    /**
     * These three mobileOrdering ints have counterparts with the same names and type on the user
     * record, so the shop row and each user row can hold different values for them.
     */
    public int realmGet$mobileOrderingQuickModeAutoSum();
    public void realmSet$mobileOrderingQuickModeAutoSum(int value);
    public int realmGet$mobileOrderingCashPayIsActive();
    public void realmSet$mobileOrderingCashPayIsActive(int value);
    public int realmGet$mobileOrderingQuickMode();
    public void realmSet$mobileOrderingQuickMode(int value);
    /**
     * Stored as String, so unlike the int properties around it, it can only be compared as text.
     */
    public String realmGet$CloudHostConnecttionStatus();
    public void realmSet$CloudHostConnecttionStatus(String value);
    /**
     * KitchenPrintBillTypeLst and CheckoutStatFoodCategoryKeyLst begin with a capital letter,
     * while the user record's properties of the same spelling begin in lower case. Because Realm
     * names are case-sensitive, these are distinct properties.
     */
    public String realmGet$KitchenPrintBillTypeLst();
    public void realmSet$KitchenPrintBillTypeLst(String value);
    public int realmGet$CheckoutedAfterClearTableWay();
    public void realmSet$CheckoutedAfterClearTableWay(int value);
    public int realmGet$CheckoutedOrderModifyRecentTime();
    public void realmSet$CheckoutedOrderModifyRecentTime(int value);
    public String realmGet$currencySymbol();
    public void realmSet$currencySymbol(String value);
    public String realmGet$checkoutHotkeyByMembersCard();
    public void realmSet$checkoutHotkeyByMembersCard(String value);
    public int realmGet$checkoutBillShowPowerByHLLActive();
    public void realmSet$checkoutBillShowPowerByHLLActive(int value);
    public int realmGet$KitchenPrintLTDBigFontActive();
    public void realmSet$KitchenPrintLTDBigFontActive(int value);
    public String realmGet$KitchenTableNameBigFont();
    public void realmSet$KitchenTableNameBigFont(String value);
    public int realmGet$KitchenPrintLTDFoodSortType();
    public void realmSet$KitchenPrintLTDFoodSortType(int value);
    public int realmGet$KitchenPrinterErrorAlertActive();
    public void realmSet$KitchenPrinterErrorAlertActive(int value);
    public String realmGet$clearMembersNo();
    public void realmSet$clearMembersNo(String value);
    public String realmGet$checkPhone();
    public void realmSet$checkPhone(String value);
    public String realmGet$groupBusinessModel();
    public void realmSet$groupBusinessModel(String value);
    public int realmGet$IsPrintCustomerTransCer();
    public void realmSet$IsPrintCustomerTransCer(int value);
    public int realmGet$dCBPrintAfterCheckout();
    public void realmSet$dCBPrintAfterCheckout(int value);
    public String realmGet$kitchenPrintDinedModeDCD();
    public void realmSet$kitchenPrintDinedModeDCD(String value);
    public int realmGet$OffLineCreateCardCheckMobile();
    public void realmSet$OffLineCreateCardCheckMobile(int value);
    public int realmGet$IsRevMsgFormAPIHost();
    public void realmSet$IsRevMsgFormAPIHost(int value);
    public String realmGet$submitOrderCheckCode();
    public void realmSet$submitOrderCheckCode(String value);
    public int realmGet$blindShift();
    public void realmSet$blindShift(int value);
    public int realmGet$paymentCodeQueryVip();
    public void realmSet$paymentCodeQueryVip(int value);
    public int realmGet$DebugModel();
    public void realmSet$DebugModel(int value);
    public int realmGet$IsRevNetOrderAfterPrn();
    public void realmSet$IsRevNetOrderAfterPrn(int value);
    public int realmGet$Activityautoexecution();
    public void realmSet$Activityautoexecution(int value);
    public String realmGet$Checkmodedisplay();
    public void realmSet$Checkmodedisplay(String value);
    public int realmGet$Changetips();
    public void realmSet$Changetips(int value);
    public String realmGet$billTariffDefault();
    public void realmSet$billTariffDefault(String value);
    public int realmGet$kitchenPrintActive();
    public void realmSet$kitchenPrintActive(int value);
    public int realmGet$IsInputTableNameCreateOrderBefor();
    public void realmSet$IsInputTableNameCreateOrderBefor(int value);
    public String realmGet$printTaxQRcode();
    public void realmSet$printTaxQRcode(String value);
    public String realmGet$CheckoutBillTopAddStr();
    public void realmSet$CheckoutBillTopAddStr(String value);
    public String realmGet$CheckoutBillBottomAddStr();
    public void realmSet$CheckoutBillBottomAddStr(String value);
    public int realmGet$CheckoutBillPrintedOpenCashbox();
    public void realmSet$CheckoutBillPrintedOpenCashbox(int value);
    public String realmGet$CheckoutBillPrnLogoPath();
    public void realmSet$CheckoutBillPrnLogoPath(String value);
    public int realmGet$CheckoutBillPrintCancelFoodNumberActive();
    public void realmSet$CheckoutBillPrintCancelFoodNumberActive(int value);
    /**
     * CheckoutBillPrintLogoOffsetX and CheckoutBillPrintCopies are ints whose range Realm does not
     * enforce. Zero or negative values can be stored, so any limit has to be applied where they
     * are read.
     */
    public int realmGet$CheckoutBillPrintLogoOffsetX();
    public void realmSet$CheckoutBillPrintLogoOffsetX(int value);
    public int realmGet$CheckoutBillPrintCopies();
    public void realmSet$CheckoutBillPrintCopies(int value);
    public int realmGet$CheckoutBillPrintUsingBigFontActive();
    public void realmSet$CheckoutBillPrintUsingBigFontActive(int value);
    public int realmGet$CheckoutBillPrintMergedBalance();
    public void realmSet$CheckoutBillPrintMergedBalance(int value);
    public int realmGet$CheckoutBillPrintCardBalancePayMergeActive();
    public void realmSet$CheckoutBillPrintCardBalancePayMergeActive(int value);
    public int realmGet$CheckoutBillPrintFoodRemarkActive();
    public void realmSet$CheckoutBillPrintFoodRemarkActive(int value);
}
