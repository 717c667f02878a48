/*
 * Holds the type and the order-key list for the set-order-type request and turns them into the
 * form fields "type" and "saasOrderKeyLst".
 */
package com.pelvatix.mendianbao.v3.core.service.order.batch.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class SetOrderTypeParams(val type: String,
                         val saasOrderKeyLst: String) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> =
            hashMapOf("type" to type,
                    "saasOrderKeyLst" to saasOrderKeyLst)
}
