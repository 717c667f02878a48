/*
 * Holds the filters for listing sellable member card types and turns them into request parameters.
 */
package com.pelvatix.mendianbao.v3.core.service.member

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 获取可销售会员卡类别.
 *
 * @param needCardLevel 返回的卡种中是否需要包含卡等级信息 0-否、1-是。
 * @param isActive 返回的卡种中，卡种的状态是否需要为激活状态 0-否、1-是。
 */
class GetMemberCardTypeParams(
        val shopIDs: String,
        val needCardLevel: String,
        val isActive: String
) : BaseParams {

    /**
     * Copies the three values unchanged under keys that match their property names; context is not
     * read.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "shopIDs" to shopIDs,
                "needCardLevel" to needCardLevel,
                "isActive" to isActive
        )
    }
}
