/*
 * Carries the temporary-authorisation credentials and the rights to check, and turns them into a
 * flat string map for the online request.
 */
package com.pelvatix.mendianbao.v3.core.service.checkright

import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * The employee code and password are sent unchanged with every right being checked.
 */
class CheckRightParams(
        val tempAllowEmpCode: String,
        val tempAllowEmpPWD: String,
        val rightIDs: List<RightType>
) : BaseParams {

    /**
     * Joins the right values with commas, e.g. values 3 and 7 give "3,7"; the cloud builder
     * overwrites this key for each per-right request.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
            "tempAllowEmpCode" to tempAllowEmpCode,
            "tempAllowEmpPWD" to tempAllowEmpPWD,
            "rightID" to rightIDs.asSequence()
                    .map { it.value }
                    .joinToString(",")
    )
}
