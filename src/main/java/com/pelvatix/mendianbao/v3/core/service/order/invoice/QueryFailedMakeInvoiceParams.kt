/*
 * Carries paging and a task number for querying failed invoice records, and builds them into the
 * string map for the online request.
 */
package com.pelvatix.mendianbao.v3.core.service.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class QueryFailedMakeInvoiceParams(
    /**
     * 页码
     */
    var pageNo: String = "",
    /**
     * 页大小
     */
    var pageSize: String = "",
    /**
     * 开票查询参数
     */
    var taskNo: String = ""
) : BaseParams {
  /**
   * All three keys are always sent. Here the paging fields default to empty strings.
   */
  override fun buildOnlineParams(context: CoreContext): Map<String, String> = HashMap<String, String>().apply {
    put("taskNo", taskNo)
    put("pageNo", pageNo)
    put("pageSize", pageSize)
  }
}
