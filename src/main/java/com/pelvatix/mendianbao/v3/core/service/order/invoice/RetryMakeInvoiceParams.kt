/*
 * Wraps the single batch task number that a retry of invoicing needs, and builds it into the
 * request map.
 */
package com.pelvatix.mendianbao.v3.core.service.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class RetryMakeInvoiceParams(
    /**
     * 批量开票任务编号
     */
    var taskNo: String = ""
) : BaseParams {

  /**
   * Yields a one-entry map, and an empty taskNo is still sent.
   */
  override fun buildOnlineParams(context: CoreContext): Map<String, String> = HashMap<String, String>().apply {
    put("taskNo", taskNo)
  }
}
