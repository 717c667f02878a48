/*
 * Holds the buyer, bank and date fields for a batch invoicing request and turns them into the
 * string map sent online. Each property goes under a key of the same name. Unset fields are sent
 * as empty strings rather than left out.
 */
package com.pelvatix.mendianbao.v3.core.service.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class BatchMakeInvoiceParams(
    /**
     * 开始时间
     */
    var beginDate: String = "",
    /**
     * 结束时间
     */
    var endDate: String = "",
    /**
     * 电话
     */
    var phone: String = "",
    /**
     * 邮箱
     */
    var email: String = "",

    /**
     * 发票抬头
     */
    var buyerTitle: String = "",

    /**
     * 银行行别信息，如：建设银行（非开户行）
     */
    var bankName: String = "",
    /**
     * 银行账号，文本格式
     */
    var bankAccount: String = "",
    /**
     * 纳税人识别号，文本格式
     */
    var taxUnitCode: String = "",
    /**
     * 电话
     */
    var tel: String = "",
    /**
     * 地址
     */
    var address: String = "",
    /**
     * 订单key
     */
    var saasOrderKeys: String = ""
) : BaseParams {
  /**
   * The context argument is not read. The map always has eleven entries, one per property, so
   * every key is present even when its value is blank.
   */
  override fun buildOnlineParams(context: CoreContext): Map<String, String> = HashMap<String, String>().apply {
    put("beginDate", beginDate)
    put("endDate", endDate)
    put("phone", phone)
    put("email", email)
    put("buyerTitle", buyerTitle)
    put("bankName", bankName)
    put("bankAccount", bankAccount)
    put("taxUnitCode", taxUnitCode)
    put("tel", tel)
    put("address", address)
    put("saasOrderKeys", saasOrderKeys)
  }
}
