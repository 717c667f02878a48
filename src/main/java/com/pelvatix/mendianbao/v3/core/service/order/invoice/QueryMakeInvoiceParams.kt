/*
 * Carries a creation date range and paging for listing batch invoicing tasks, and turns them into
 * the string map for the online request.
 */
package com.pelvatix.mendianbao.v3.core.service.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class QueryMakeInvoiceParams(
    /**
     * 	批量开票任务创建时间
     */
    var beginDate: String = "",
    /**
     * 	批量开票任务创建时间
     */
    var endDate: String = "",
    /**
     * 	页码
     */
    var pageNo: String = "1",
    /**
     * 页大小
     */
    var pageSize: String = "20"
) : BaseParams {
  /**
   * Unless set, paging asks for page 1 with 20 rows. Blank dates are still sent as empty values,
   * and context is not used.
   */
  override fun buildOnlineParams(context: CoreContext): Map<String, String> = HashMap<String, String>().apply {
    put("beginDate", beginDate)
    put("endDate", endDate)
    put("pageNo", pageNo)
    put("pageSize", pageSize)
  }
}
