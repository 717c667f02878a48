/*
 * Declares the string getters a member stored-value screen exposes, so that a top-up request can
 * be filled from its inputs; amounts, flags and identifiers are all returned as text.
 */
package com.pelvatix.mendianbao.v3.app.member.store

/**
 * Description:存储需要生成UI视图的数据
 */
interface MemberStoreView {
  fun getCardId(): String

  fun getCardTypeId(): String

  fun getTransWay(): String

  fun getSourceWay(): String

  fun getTransType(): String

  fun getTransAmount(): String

  fun getTransReturnPointAmount(): String

  fun getTransReturnMoneyAmount(): String

  fun getSourceType(): String

  fun getInvoiceFlag(): String

  fun getInvoiceTitle(): String

  fun getPosOrderNo(): String

  fun getTransRemark(): String

  fun getSaveMoneySetID(): String

  fun getLinkOrderNo(): String // 关联原订单号
}
