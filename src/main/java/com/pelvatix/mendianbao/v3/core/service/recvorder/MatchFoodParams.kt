/*
 * Wraps an order key and a match list, copying both unchanged into the parameter map under keys of
 * the same names.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class MatchFoodParams(val orderKey:String,val matchList:String) : BaseParams{
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val params = hashMapOf<String, String>()
        params["orderKey"] = orderKey
        params["matchList"] = matchList
        return params
    }
}
