/*
 * Holds the shop and group IDs for a table-area request, taken from a UserModel. It turns them
 * into the flat string map sent to the online service.
 */
package com.pelvatix.mendianbao.v3.core.service.table.area

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetTableAreaParams(
        val shopID: String,
        val groupID: String
) : BaseParams {
    /**
     * The context argument is not read. The map has exactly the two ID entries.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
            "shopID" to shopID,
            "groupID" to groupID
        )
    }

    companion object {
        @JvmStatic
        fun fromUser(user: UserModel): GetTableAreaParams {
            return GetTableAreaParams(
                shopID = user.shopID,
                groupID = user.groupID
            )
        }
    }
}
