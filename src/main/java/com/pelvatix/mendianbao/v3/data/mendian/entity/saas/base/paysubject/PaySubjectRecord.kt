package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject

import io.realm.RealmObject

/**
 * 支付科目. Open with a default for every parameter, so Realm can subclass it and build it without
 * arguments. The fields are those of its Realm proxy interface: most flags are Ints, but
 * isStandard, canRound and isCrmActive come as text, and so do the rates and amounts.
 */
open class PaySubjectRecord(
    var subjectKey: String? = null,
    var subjectName: String? = null,
    var subjectNumber: String? = null,
    var subjectCode: String? = null,
    var subjectLevel: Int = 0,
    var isStandard: String? = null,
    var subjectRate: String? = null,
    var exchangeRate: String? = null,
    var faceValue: String? = null,
    var receivedAmount: String? = null,
    var shopID: String? = null,
    var subjectCategoryKey: String? = null,
    var financialNumber: String? = null,
    var payRemark: String? = null,
    var isPay: Int = 0,
    var isJoinReceived: Int = 0,
    var isFeeJoinReceived: Int = 0,
    var groupID: String? = null,
    var py: String? = null,
    var showInPos: Int = 0,
    var subjectGroupName: String? = null,
    var sortIndex: Int = 0,
    var canRound: String? = null,
    var isMoneyWipeZero: Int = 0,
    var isIncludeScore: Int = 0,
    var isMembershipCard: Int = 0,
    var membershipChannel: String? = null,
    var isCrmActive: String? = null,
    var isActive: Int = 0,
    var isGlobal: Int = 0,
    var isBilling: Int = 0,
    var isPhysicalEvidence: Int = 0
) : RealmObject()
