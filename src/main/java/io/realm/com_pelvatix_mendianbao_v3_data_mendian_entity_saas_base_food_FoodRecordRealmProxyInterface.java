/*
 * Declares the accessor pairs Realm uses to read and write a food record, the widest entity in
 * this group. Most fields are plain Strings, including counts, amounts and fees, while flag-like
 * and index fields are ints. Two fields point to other Realm types: units, a RealmList of
 * FoodUnitRecord, and setFoodDetailJson, a single SetFoodDetailJsonRecord that holds FoodSetRecord
 * lists and, below them, FoodSetItemRecord entries. Each getter pairs with a setter of the same
 * type, so a value read can be written back unchanged.
 */
package io.realm;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodUnitRecord;
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.SetFoodDetailJsonRecord;

/**
 * On a managed object each getter reads the stored column and each setter writes it, and Realm
 * accepts writes only inside a write transaction.
 */
public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodRecordRealmProxyInterface {
    /**
     * Identifier fields are Strings, and nothing in these accessors checks their format or
     * uniqueness.
     */
    public String realmGet$foodID();
    public void realmSet$foodID(String value);
    public String realmGet$foodCategoryID();
    public void realmSet$foodCategoryID(String value);
    public String realmGet$foodMnemonicCode();
    public void realmSet$foodMnemonicCode(String value);
    public String realmGet$mdSupplementaryFoodMnemonicCode();
    public void realmSet$mdSupplementaryFoodMnemonicCode(String value);
    public String realmGet$mdSupplementaryFoodMnemonicCodeShort();
    public void realmSet$mdSupplementaryFoodMnemonicCodeShort(String value);
    /**
     * URLs and paths are stored as text with no validation at this level.
     */
    public String realmGet$material2DUrl();
    public void realmSet$material2DUrl(String value);
    public String realmGet$material3DUrl();
    public void realmSet$material3DUrl(String value);
    public String realmGet$imageHWP();
    public void realmSet$imageHWP(String value);
    /**
     * The accessors follow the field spelled imgePath, so callers must use that exact spelling.
     */
    public String realmGet$imgePath();
    public void realmSet$imgePath(String value);
    public String realmGet$foodName();
    public void realmSet$foodName(String value);
    /**
     * popularity is text, like the other counts below, so ranking by it needs a numeric parse
     * first.
     */
    public String realmGet$popularity();
    public void realmSet$popularity(String value);
    public String realmGet$tagNames();
    public void realmSet$tagNames(String value);
    /**
     * salesCount is text, so comparing it as a string gives the wrong order: "10" sorts before
     * "9".
     */
    public String realmGet$salesCount();
    public void realmSet$salesCount(String value);
    public String realmGet$unitAdjuvant();
    public void realmSet$unitAdjuvant(String value);
    /**
     * The actual, initial and recent click amounts are three independent Strings, and no accessor
     * here derives one from the others.
     */
    public String realmGet$actualClickAmount();
    public void realmSet$actualClickAmount(String value);
    public String realmGet$initClickAmount();
    public void realmSet$initClickAmount(String value);
    public String realmGet$recentClickAmount();
    public void realmSet$recentClickAmount(String value);
    public String realmGet$incrementUnit();
    public void realmSet$incrementUnit(String value);
    public String realmGet$workingLunchTag();
    public void realmSet$workingLunchTag(String value);
    public String realmGet$takeawayTag();
    public void realmSet$takeawayTag(String value);
    public String realmGet$hotTag();
    public void realmSet$hotTag(String value);
    /**
     * minOrderCount is a String, so a minimum check needs a parse, and empty text has no numeric
     * meaning here.
     */
    public String realmGet$minOrderCount();
    public void realmSet$minOrderCount(String value);
    /**
     * Commission and packaging fee are kept as text exactly as stored, and any arithmetic needs an
     * explicit parse.
     */
    public String realmGet$salesCommission();
    public void realmSet$salesCommission(String value);
    public String realmGet$takeoutPackagingFee();
    public void realmSet$takeoutPackagingFee(String value);
    public String realmGet$foodCode();
    public void realmSet$foodCode(String value);
    public String realmGet$foodEnName();
    public void realmSet$foodEnName(String value);
    public String realmGet$ZXJ();
    public void realmSet$ZXJ(String value);
    /**
     * foodTagIDs is separate from tagIDs further down, and setting one leaves the other unchanged.
     */
    public String realmGet$foodTagIDs();
    public void realmSet$foodTagIDs(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$starLevel();
    public void realmSet$starLevel(String value);
    /**
     * foodKey and foodID are distinct fields, and neither accessor keeps them in step.
     */
    public String realmGet$foodKey();
    public void realmSet$foodKey(String value);
    public String realmGet$foodCategoryKey();
    public void realmSet$foodCategoryKey(String value);
    public String realmGet$foodSubjectName();
    public void realmSet$foodSubjectName(String value);
    public String realmGet$foodSubjectCode();
    public void realmSet$foodSubjectCode(String value);
    public String realmGet$foodSubjectKey();
    public void realmSet$foodSubjectKey(String value);
    public String realmGet$foodCategoryName();
    public void realmSet$foodCategoryName(String value);
    public String realmGet$foodCategoryEnName();
    public void realmSet$foodCategoryEnName(String value);
    public String realmGet$foodCategoryGroupName();
    public void realmSet$foodCategoryGroupName(String value);
    /**
     * taxRate is text, so a rate calculation must parse it before use.
     */
    public String realmGet$taxRate();
    public void realmSet$taxRate(String value);
    public String realmGet$py();
    public void realmSet$py(String value);
    public String realmGet$sourceFoodID();
    public void realmSet$sourceFoodID(String value);
    /**
     * Primitive int fields cannot hold null in Realm, so an unset value reads as 0 rather than as
     * missing.
     */
    public int realmGet$setPerson();
    public void realmSet$setPerson(int value);
    /**
     * foodSortIndex and sortIndex are two independent int orderings, and setting one does not
     * update the other.
     */
    public int realmGet$foodSortIndex();
    public void realmSet$foodSortIndex(int value);
    public int realmGet$isAutoAdd();
    public void realmSet$isAutoAdd(int value);
    public int realmGet$sortIndex();
    public void realmSet$sortIndex(int value);
    /**
     * The is* fields are ints, not booleans, and the interface accepts any int value without a
     * range check.
     */
    public int realmGet$isCanRefund();
    public void realmSet$isCanRefund(int value);
    public int realmGet$isDiscount();
    public void realmSet$isDiscount(int value);
    public int realmGet$isSingleSale();
    public void realmSet$isSingleSale(int value);
    /**
     * Unlike the neighbouring is* ints, batchingIsFoodNumberRate is a String, so it cannot be read
     * as an int flag.
     */
    public String realmGet$batchingIsFoodNumberRate();
    public void realmSet$batchingIsFoodNumberRate(String value);
    public int realmGet$isComments();
    public void realmSet$isComments(int value);
    public int realmGet$isSpecialty();
    public void realmSet$isSpecialty(int value);
    public int realmGet$isNews();
    public void realmSet$isNews(int value);
    public int realmGet$isTempFood();
    public void realmSet$isTempFood(int value);
    public int realmGet$isBatching();
    public void realmSet$isBatching(int value);
    public int realmGet$isRecommend();
    public void realmSet$isRecommend(int value);
    public int realmGet$isNeedConfirmFoodNumber();
    public void realmSet$isNeedConfirmFoodNumber(int value);
    public int realmGet$isOpen();
    public void realmSet$isOpen(int value);
    /**
     * batchingFoodJson is held as a single String, and parsing it happens outside these accessors.
     */
    public String realmGet$batchingFoodJson();
    public void realmSet$batchingFoodJson(String value);
    public String realmGet$batchingFoodCategoryID();
    public void realmSet$batchingFoodCategoryID(String value);
    public String realmGet$batchingFoodCategoryKey();
    public void realmSet$batchingFoodCategoryKey(String value);
    public String realmGet$batchingFoodTagID();
    public void realmSet$batchingFoodTagID(String value);
    /**
     * Making methods and taste options are stored as list text, each paired with int fields for
     * multiple choice and required choice.
     */
    public String realmGet$makingMethodList();
    public void realmSet$makingMethodList(String value);
    public String realmGet$makingMethodGroupList();
    public void realmSet$makingMethodGroupList(String value);
    public int realmGet$makingMethodIsMultiple();
    public void realmSet$makingMethodIsMultiple(int value);
    public int realmGet$makingMethodIsRequired();
    public void realmSet$makingMethodIsRequired(int value);
    public String realmGet$tasteList();
    public void realmSet$tasteList(String value);
    public String realmGet$tasteGroupList();
    public void realmSet$tasteGroupList(String value);
    public int realmGet$tasteIsMultiple();
    public void realmSet$tasteIsMultiple(int value);
    public int realmGet$tasteIsRequired();
    public void realmSet$tasteIsRequired(int value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$detailSplit();
    public void realmSet$detailSplit(String value);
    public String realmGet$adsID();
    public void realmSet$adsID(String value);
    public int realmGet$isActive();
    public void realmSet$isActive(int value);
    public int realmGet$isSetFood();
    public void realmSet$isSetFood(int value);
    /**
     * setFoodDetailJson is a link to a Realm object, not a String. On a managed object, setting an
     * unmanaged record stores a managed copy, and null clears the link.
     */
    public SetFoodDetailJsonRecord realmGet$setFoodDetailJson();
    public void realmSet$setFoodDetailJson(SetFoodDetailJsonRecord value);
    public String realmGet$foodKeyElementLst();
    public void realmSet$foodKeyElementLst(String value);
    /**
     * On a managed object the getter returns a live list of units, and the setter replaces the
     * stored list contents.
     */
    public RealmList<FoodUnitRecord> realmGet$units();
    public void realmSet$units(RealmList<FoodUnitRecord> value);
    /**
     * parentFoodID and sourceFoodID are separate String references, and no accessor checks that
     * they match an existing food.
     */
    public String realmGet$parentFoodID();
    public void realmSet$parentFoodID(String value);
    public int realmGet$isShowInEBook();
    public void realmSet$isShowInEBook(int value);
    public int realmGet$isHasImage();
    public void realmSet$isHasImage(int value);
    public String realmGet$clickAlertMess();
    public void realmSet$clickAlertMess(String value);
    public String realmGet$modifyReason();
    public void realmSet$modifyReason(String value);
    public String realmGet$departmentKeyLst();
    public void realmSet$departmentKeyLst(String value);
    public String realmGet$tagIDs();
    public void realmSet$tagIDs(String value);
}
