/*
 * Holds the inputs for a pay-status query and turns them into request parameters for the online
 * call.
 */
package com.pelvatix.mendianbao.v3.core.service.order.querypaystatus

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class QueryOrderPayStatusResultParams(
  val saasOrderKey: String,
  val printInvoice: String = "0",
  val orderSubType: OrderSubType? = OrderSubType.HALL,
  var isPrintCheckoutOrder: IsPrint = IsPrint.YES
) : BaseParams {

  /**
   * Wraps a Boolean flag as a HasValue.
   */
  enum class IsPrint(override val value: Boolean) : HasValue<Boolean> {
    YES(true),
    NO(false)
  }

  /**
   * The online map carries saasOrderKey alone, so changing the other fields does not change the
   * request built here.
   */
  override fun buildOnlineParams(context: CoreContext): Map<String, String> {
    return hashMapOf(
      "saasOrderKey" to saasOrderKey
    )
  }
}
