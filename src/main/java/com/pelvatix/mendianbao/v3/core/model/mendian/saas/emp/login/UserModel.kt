/*
 * Carries an employee's session and profile values, nearly all optional strings, with defaults so
 * any subset can be given. At construction the comma-separated rightIDLst is parsed once into a
 * list of RightType values, and hasRight checks requested rights against that list without
 * re-parsing.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login

import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType

/**
 * Because rightLst is declared in the body, equals, hashCode, toString and copy cover only these
 * constructor properties; copy() re-derives rightLst from the copied rightIDLst.
 */
data class UserModel(
        val checkoutBy: String = "",
        val siteBizModel: String? = null,
        val empToken: String? = null,
        val empMobile: String? = null,
        val mobileOrderingQuickModeAutoSum: Int = 0,
        val roleIDLst: String? = null,
        val empEmail: String? = null,
        val kitchenPrintBillTypeLst: String? = null,
        val photoImage: String? = null,
        val deviceName: String? = null,
        val maxFreeAmount: String? = null,
        val siteAreaKeyLst: String? = null,
        val accountStatus: String? = null,
        val mobileOrderingCashPayIsActive: Boolean = false,
        val positionName: String? = null,
        val loginTime: String? = null,
        val empName: String? = null,
        val checkoutStatFoodCategoryKeyLst: String? = null,
        val localPosLoginPWD: String? = null,
        val isOpenTable: String? = null,
        val empRemark: String? = null,
        val foodCategoryIDs: String? = null,
        val orderFoodMultiUnitFoodMergeShowIsActive: Boolean = false,
        val empCardNo: String? = null,
        val padNo: String? = null,
        val siteCode: String? = null,
        val IDCard: String? = null,
        val notRightLst: String? = null,
        val groupID: String = "",
        val orderFoodShowAllFoodIsActive: Int = 0,
        val deviceKey: String? = null,
        val maxDiscountRate: String? = null,
        val siteFoodCategoryKeyLst: String? = null,
        val rightIDLst: String? = null,
        val roleNameLst: String? = null,
        val notDiscountRuleLst: String? = null,
        val orderFoodConfirmNumberAfterPrintedIsActive: Boolean = false,
        val empCode: String? = null,
        val mobileOrderingQuickMode: Int = 0,
        val empKey: String = "",
        val shopID: String = "",
        val orderFoodShowCookWayIsActive: Boolean = false) {

    // Rights parsed from the comma-separated rightIDLst; unknown ids are dropped
    private val rightLst: List<RightType> =
            rightIDLst?.split(",")
                    ?.map { RightType.fromValue(it.trim()) }
                    ?.filterNotNull()
                    ?: emptyList()

    // Returns true only when every requested right is held, so an empty argument gives true. A
    // null rightIDLst leaves rightLst empty, so any non-empty request gives false; for example,
    // with rightIDLst "A, B", each part is trimmed before lookup.
    fun hasRight(rights: List<RightType>): Boolean {
        // contains is a linear scan, so cost grows with both list sizes; repeated entries in
        // rights do not change the result.
        return rights.all {
            rightLst.contains(it)
        }
    }

}
