/*
 * Serializable food-scope entry: nullable target and unit names, plus a scopeType that defaults to
 * 0.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import java.io.Serializable

class MembercouponFoodScopesRecord(
    val targetName: String? = null,
    val scopeType: Int = 0,
    val targetUnitName: String? = null
):Serializable
