/*
 * Declares the accessors Realm uses for a payment subject record. Fields mix types in ways callers
 * must respect: isStandard, canRound and isCrmActive are Strings, while isPay, isActive and the
 * other is* fields are ints. Rates, face value and received amount are text. subjectLevel and
 * sortIndex are ints.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paysubject_PaySubjectRecordRealmProxyInterface {
    public String realmGet$subjectKey();
    public void realmSet$subjectKey(String value);
    public String realmGet$subjectName();
    public void realmSet$subjectName(String value);
    public String realmGet$subjectNumber();
    public void realmSet$subjectNumber(String value);
    public String realmGet$subjectCode();
    public void realmSet$subjectCode(String value);
    /**
     * subjectLevel is an int with no range check at this level.
     */
    public int realmGet$subjectLevel();
    public void realmSet$subjectLevel(int value);
    /**
     * isStandard is a String even though its name matches the int is* flags, so it cannot be read
     * as an int.
     */
    public String realmGet$isStandard();
    public void realmSet$isStandard(String value);
    /**
     * subjectRate, exchangeRate, faceValue and receivedAmount are all Strings, so any conversion
     * such as amount times rate needs both values parsed first.
     */
    public String realmGet$subjectRate();
    public void realmSet$subjectRate(String value);
    public String realmGet$exchangeRate();
    public void realmSet$exchangeRate(String value);
    public String realmGet$faceValue();
    public void realmSet$faceValue(String value);
    public String realmGet$receivedAmount();
    public void realmSet$receivedAmount(String value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$subjectCategoryKey();
    public void realmSet$subjectCategoryKey(String value);
    public String realmGet$financialNumber();
    public void realmSet$financialNumber(String value);
    public String realmGet$payRemark();
    public void realmSet$payRemark(String value);
    public int realmGet$isPay();
    public void realmSet$isPay(int value);
    public int realmGet$isJoinReceived();
    public void realmSet$isJoinReceived(int value);
    public int realmGet$isFeeJoinReceived();
    public void realmSet$isFeeJoinReceived(int value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    public String realmGet$py();
    public void realmSet$py(String value);
    /**
     * showInPos and sortIndex are ints, and as primitives they read as 0 when never set.
     */
    public int realmGet$showInPos();
    public void realmSet$showInPos(int value);
    public String realmGet$subjectGroupName();
    public void realmSet$subjectGroupName(String value);
    public int realmGet$sortIndex();
    public void realmSet$sortIndex(int value);
    /**
     * canRound is a String, unlike isMoneyWipeZero just below, which is an int.
     */
    public String realmGet$canRound();
    public void realmSet$canRound(String value);
    public int realmGet$isMoneyWipeZero();
    public void realmSet$isMoneyWipeZero(int value);
    public int realmGet$isIncludeScore();
    public void realmSet$isIncludeScore(int value);
    public int realmGet$isMembershipCard();
    public void realmSet$isMembershipCard(int value);
    public String realmGet$membershipChannel();
    public void realmSet$membershipChannel(String value);
    /**
     * isCrmActive is a String, while isActive below is an int; the two fields are independent.
     */
    public String realmGet$isCrmActive();
    public void realmSet$isCrmActive(String value);
    public int realmGet$isActive();
    public void realmSet$isActive(int value);
    public int realmGet$isGlobal();
    public void realmSet$isGlobal(int value);
    public int realmGet$isBilling();
    public void realmSet$isBilling(int value);
    public int realmGet$isPhysicalEvidence();
    public void realmSet$isPhysicalEvidence(int value);
}
