/*
 * Holds a member store-money transaction as string fields and turns them into a flat string map
 * for the online request. Callers set the mutable properties, then call buildOnlineParams, which
 * reads their values at that moment.
 */
package com.pelvatix.mendianbao.v3.core.service.member.store

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import java.io.Serializable

/**
 * Every field defaults to an empty string except transWay, which starts at "0". Since all fields
 * are Strings, the object can go through Java serialization.
 */
class PostStoreMoneyParams(
  var subjectName: String = "", //付款方式名称
  var invoiceFlag: String = "",//是否开票
  var invoiceTitle: String = "",//发票抬头
  var saveMoneySetID: String = "",//存钱套餐
  var transAmount: String = "",//交易金额
  var transRemark: String = "",
  var transReturnMoneyAmount: String = "",//存钱储值金额
  var transReturnPointAmount: String = "",//存钱送积分
  var transWay: String = "0",
  var cardID: String = "",//用户会员卡ID
  var cardTypeID: String = "",//用户会员卡类型
  var posOrderNo: String = "",//定单号
  var transType: String = "",//交易类型
  var invoiceNO: String = "",//发票编号
  var sourceType: String = "",
  var sourceWay: String = "",
  var linkOrderNo: String = "",
  var QRCodeType: String = "",
  var QRAuthCode: String = "",
  var QRPayType: String = "",
  //不参与 buildOnlineParams
  var cardNo:String = "",
  var subjectCode:String="",//付款方式代码
): BaseParams, Serializable {
  /**
   * The context argument is not read, so the result depends only on the current property values.
   */
  override fun buildOnlineParams(context: CoreContext): Map<String, String> {
    // Keys match the property names exactly. cardNo is the only property left out, so it never
    // reaches the request. Empty fields are still sent as empty strings.
    return hashMapOf(
      "subjectName" to subjectName,
      "invoiceFlag" to invoiceFlag,
      "invoiceTitle" to invoiceTitle,
      "saveMoneySetID" to saveMoneySetID,
      "transAmount" to transAmount,
      "transRemark" to transRemark,
      "transReturnMoneyAmount" to transReturnMoneyAmount,
      "transReturnPointAmount" to transReturnPointAmount,
      "transWay" to transWay,
      "cardID" to cardID,
      "cardTypeID" to cardTypeID,
      "posOrderNo" to posOrderNo,
      "transType" to transType,
      "invoiceNO" to invoiceNO,
      "sourceType" to sourceType,
      "sourceWay" to sourceWay,
      "linkOrderNo" to linkOrderNo,
      "QRCodeType" to QRCodeType,
      "QRAuthCode" to QRAuthCode,
      "QRPayType" to QRPayType,
      "subjectCode" to subjectCode
    )
  }
}
