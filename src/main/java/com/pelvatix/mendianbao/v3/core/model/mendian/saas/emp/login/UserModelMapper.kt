/*
 * Turns an employee login UserRecord into a UserModel with one constructor call that passes each
 * field by name. Most fields go through unchanged, so their types in the record and the model must
 * already agree; only a few are converted on the way. Because the function is internal, only code
 * in this module can call it.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login

import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.UserRecord

/**
 * 员工登录信息
 */
internal fun UserRecord.transform(): UserModel {
    // Four identifiers (checkoutBy, groupID, empKey and shopID) go through toNonNullString. Four
    // flags (mobileOrderingCashPayIsActive, orderFoodMultiUnitFoodMergeShowIsActive,
    // orderFoodConfirmNumberAfterPrintedIsActive and orderFoodShowCookWayIsActive) go through
    // toBoolean. Every other argument, including isOpenTable and orderFoodShowAllFoodIsActive, is
    // the record's value as it stands.
    return UserModel(
        checkoutBy = this.checkoutBy.toNonNullString(),
        siteBizModel = this.siteBizModel,
        empToken = this.empToken,
        empMobile = this.empMobile,
        mobileOrderingQuickModeAutoSum = this.mobileOrderingQuickModeAutoSum,
        roleIDLst = this.roleIDLst,
        empEmail = this.empEmail,
        kitchenPrintBillTypeLst = this.kitchenPrintBillTypeLst,
        photoImage = this.photoImage,
        deviceName = this.deviceName,
        maxFreeAmount = this.maxFreeAmount,
        siteAreaKeyLst = this.siteAreaKeyLst,
        accountStatus = this.accountStatus,
        mobileOrderingCashPayIsActive = this.mobileOrderingCashPayIsActive.toBoolean(),
        positionName = this.positionName,
        loginTime = this.loginTime,
        empName = this.empName,
        checkoutStatFoodCategoryKeyLst = this.checkoutStatFoodCategoryKeyLst,
        localPosLoginPWD = this.localPosLoginPWD,
        isOpenTable = this.isOpenTable,
        empRemark = this.empRemark,
        foodCategoryIDs = this.foodCategoryIDs,
        orderFoodMultiUnitFoodMergeShowIsActive = this.orderFoodMultiUnitFoodMergeShowIsActive.toBoolean(),
        empCardNo = this.empCardNo,
        padNo = this.padNo,
        siteCode = this.siteCode,
        IDCard = this.IDCard,
        notRightLst = this.notRightLst,
        groupID = this.groupID.toNonNullString(),
        orderFoodShowAllFoodIsActive = this.orderFoodShowAllFoodIsActive,
        deviceKey = this.deviceKey,
        maxDiscountRate = this.maxDiscountRate,
        siteFoodCategoryKeyLst = this.siteFoodCategoryKeyLst,
        rightIDLst = this.rightIDLst,
        roleNameLst = this.roleNameLst,
        notDiscountRuleLst = this.notDiscountRuleLst,
        orderFoodConfirmNumberAfterPrintedIsActive = this.orderFoodConfirmNumberAfterPrintedIsActive.toBoolean(),
        empCode = this.empCode,
        mobileOrderingQuickMode = this.mobileOrderingQuickMode,
        empKey = this.empKey.toNonNullString(),
        shopID = this.shopID.toNonNullString(),
        orderFoodShowCookWayIsActive = this.orderFoodShowCookWayIsActive.toBoolean()
    )
}
