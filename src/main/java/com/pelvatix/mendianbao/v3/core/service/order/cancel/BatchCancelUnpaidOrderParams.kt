/*
 * Builds the request map for a batch cancel from a CancelType and an optional list of order keys.
 */
package com.pelvatix.mendianbao.v3.core.service.order.cancel

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.util.toJson
import java.util.HashMap

class BatchCancelUnpaidOrderParams(private val cancelType: CancelType,
                                   private val orderKeys: List<String>? = null)
    : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return HashMap<String, String>().apply {
            // Sends the enum's string code; for example, SELECT is sent as "1".
            put("cancelType", cancelType.value)

            // A null list leaves the key out, but an empty list is still serialized and sent.
            orderKeys?.let {
                put("orderKeys", it.toJson())
            }
        }
    }
}
