/*
 * Builds request parameters for adding, cancelling, fetching or filtering tastes and making
 * methods. type and tasteOrMakingMethod are always sent, the latter possibly as an empty string.
 * classify is added only when it is non-null, and deviceKey only when it is non-empty.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class TasteAndMakingMethodParams(
        val type: Type,
        val classify: Classify? = null,
        val tasteOrMakingMethod: String = "",
        val deviceKey: String = ""
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val map = HashMap<String, String>()
        map["type"] = type.type
        if (classify != null) {
            map["classify"] = classify.classify
        }
        map["tasteOrMakingMethod"] = tasteOrMakingMethod
        if (deviceKey.isNotEmpty()) {
            map["deviceKey"] = deviceKey
        }
        return map
    }

    enum class Type(val type: String) {
        ADD("add"),
        CANCEL("cancel"),
        ONLY_UN_USED("onlyUnUsed"),
        GET("get")
    }

    enum class Classify(val classify: String) {
        TASTE("TASTE"),
        MAKING_METHOD("MAKING_METHOD")
    }
}
