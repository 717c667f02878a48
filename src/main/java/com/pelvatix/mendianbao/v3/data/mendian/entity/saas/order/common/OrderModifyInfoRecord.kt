/*
 * Mutable holder for the review, remark, alert, print-content and log text attached to an order
 * change, plus two integer counters.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

/**
 * Every constructor parameter has a default, so a no-argument instance is possible: all text
 * fields start null and both counters start at 0. As a plain class rather than a data class, it
 * has no generated equals, hashCode or copy, so instances compare by identity.
 */
class OrderModifyInfoRecord(
    var reviewBy: String? = null,
    var printContent: String? = null,
    var fJZCount: Int = 0,
    var selfWay: Int = 0,
    var modifyOrderLog: String? = null,
    var orderRemark: String? = null,
    var alertFlagLst: String? = null,
    var allFoodRemark: String? = null,
    var his: String? = null,
    var payAlert: String? = null,
    var yJZCount: Int = 0,
    var fjzFlag: String? = null,
    var foodAlert: String? = null,
    var reviewTime: String? = null
)
