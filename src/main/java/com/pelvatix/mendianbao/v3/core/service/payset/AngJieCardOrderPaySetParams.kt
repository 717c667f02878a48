/*
 * Builds the string parameter map for an online pay-set request on a card order, for either
 * setting a payment or deleting one. The sealed base holds every field and does the mapping, while
 * each subclass fixes which fields a caller must give and supplies its own default strType.
 */
package com.pelvatix.mendianbao.v3.core.service.payset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import java.math.BigDecimal

/**
 * Fields left at their defaults are kept out of the request: empty strings are skipped, and a
 * false FJZFlag adds no key.
 */
sealed class AngJieCardOrderPaySetParams(
    val strGuid:String,
    val strSourceGuid: String = "",
    val strCardNo:String = "",
    val strMId: String = "",
    val decPay:BigDecimal = BigDecimal.ZERO,
    val decSale:BigDecimal = BigDecimal.ZERO,
    val decDeposit:BigDecimal = BigDecimal.ZERO,
    val strId:String,
    val strNote:String = "",
    val strStoreId:String = "",
    val strType:String,
    val paySubjectKey: String,
    val FJZFlag: Boolean = false,
    val hisFLag: String = "",
    val itemID: String = "",
    val strUserName: String = "",
    /**
    * 删除支付科目
    * */
    val isDelPaySubject: Boolean = false,
) : BaseParams {

    /**
     * The context is not read, so the map depends only on this object's fields.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // These six keys are always sent, even when a value is empty; decPay is turned into a
        // string through removeTrailingZeros.
        return hashMapOf<String, String>(
            "strGuid" to strGuid,
            "strId" to strId,
            "strType" to strType,
            "paySubjectKey" to paySubjectKey,
            "strUserName" to strUserName,
            "decPay" to decPay.removeTrailingZeros()
        ).apply {
            // When true, FJZFlag is sent as the fixed text "FJZ"; when false, it is left out.
            if (FJZFlag) this["FJZFlag"] = "FJZ"
            if (strSourceGuid.isNotEmpty()) this["strSourceGuid"] = strSourceGuid
            if (strCardNo.isNotEmpty()) this["strCardNo"] = strCardNo
            if (strMId.isNotEmpty()) this["strMId"] = strMId
            if (hisFLag.isNotEmpty()) this["hisFLag"] = hisFLag
            if (itemID.isNotEmpty()) this["itemID"] = itemID
            // 删除支付科目时不传 decDeposit
            if (!isDelPaySubject) this["decDeposit"] = decDeposit.removeTrailingZeros()
        }
    }

    /**
     * isDelPaySubject stays false here, so decDeposit is always sent, and strType defaults to
     * "消费".
     */
    class OrderPaySet(
        strGuid: String,
        strCardNo: String,
        decSale:BigDecimal = BigDecimal.ZERO,
        decDeposit: BigDecimal,
        strId: String,
        strType: String = "消费",
        paySubjectKey: String,
        FJZFlag: Boolean,
        hisFLag: String,
        decPay: BigDecimal,
        strUserName: String,
        strMId: String
    ) : AngJieCardOrderPaySetParams(
        strGuid = strGuid,
        strCardNo = strCardNo,
        strMId = strMId,
        decPay = decPay,
        decSale = decSale,
        decDeposit = decDeposit,
        strId = strId,
        strType = strType,
        paySubjectKey = paySubjectKey,
        FJZFlag = FJZFlag,
        hisFLag = hisFLag,
        strUserName = strUserName
    )

    /**
     * This subclass takes no card number or deposit and sets isDelPaySubject, so decDeposit is
     * left out; strType defaults to "消费冲正". For example, an empty itemID yields no itemID key.
     */
    class DelOrderPaySet(
        /**订单guid*/
        strGuid: String,
        /**订单内单品guid*/
        strSourceGuid: String,
        strMId: String,
        decSale: BigDecimal = BigDecimal.ZERO,
        strId: String,
        strType: String = "消费冲正",
        paySubjectKey: String,
        FJZFlag: Boolean,
        hisFLag: String,
        itemID: String,
        strUserName: String,
        decPay: BigDecimal
    ) : AngJieCardOrderPaySetParams(
        strGuid = strGuid,
        strSourceGuid = strSourceGuid,
        strMId = strMId,
        decPay = decPay,
        decSale = decSale,
        strId = strId,
        strType = strType,
        paySubjectKey = paySubjectKey,
        FJZFlag = FJZFlag,
        hisFLag = hisFLag,
        itemID = itemID,
        strUserName = strUserName,
        isDelPaySubject = true
    )

}
