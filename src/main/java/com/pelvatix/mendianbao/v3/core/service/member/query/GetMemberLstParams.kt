/*
 * Collects member-lookup options and turns them into a string request map. Some keys are always
 * sent and others only when set. cardSerialNumber, cardNoOrMobile and trdUserID stay public so
 * callers can read the identifiers back. The nested enum supplies the platform code sent with a
 * third-party card number.
 */
package com.pelvatix.mendianbao.v3.core.service.member.query

import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetMemberLstParams(
    private val needCardDiscountParam: String = "1",
    private val sourceWay: String = "0",
    private val sourceType: String = "20",
    private val needCardInterest: String = "0",
    private val needVoucherList: String = "1",
    private val needSaveMoneySetIDs: String = "1",
    private val needCardTypeCrmParams: String = "1",
    val cardSerialNumber: String = "",
    private val needCustomerDetailInfo: String = "1",
    private val needCardAdditional: String = "1",
    val cardNoOrMobile: String = "",
    private val source: String = "",
    private val faceID: String = "",
    private val trdPlatformID: TrdPlatformID = TrdPlatformID.HLL,
    val trdUserID: String = "",
    private val saasOrderKey: String = "",//saas订单号
    private val trdCardNo: String = "",
    private val crmChannelID: String? = null,
    private val version: String = ""//选填：会员版本号
) : BaseParams {

    /**
     * Thirteen keys go in unconditionally, even as empty strings, so cardNoOrMobile, source and
     * faceID arrive blank unless set. The optional keys are added after them.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val hashMap = hashMapOf("needCardDiscountParam" to needCardDiscountParam)
        hashMap.put("sourceWay", sourceWay)
        hashMap.put("sourceType", sourceType)
        hashMap.put("needCardInterest", needCardInterest)
        hashMap.put("needVoucherList", needVoucherList)
        hashMap.put("needSaveMoneySetIDs", needSaveMoneySetIDs)
        hashMap.put("needCardTypeCrmParams", needCardTypeCrmParams)
        hashMap.put("needCustomerDetailInfo", needCustomerDetailInfo)
        hashMap.put("needCardAdditional", needCardAdditional)
        hashMap.put("cardNoOrMobile", cardNoOrMobile)
        hashMap.put("source", source)
        hashMap.put("cardSerialNumber", cardSerialNumber)
        hashMap.put("faceID", faceID)

        // HLL, the default, sends neither trdPlatformID nor trdCardNo. For example, WECHAT adds
        // trdPlatformID=30 plus trdCardNo, even when trdCardNo is empty.
        if (trdPlatformID != TrdPlatformID.HLL) {
            hashMap.put("trdPlatformID", trdPlatformID.value)
            hashMap.put("trdCardNo", trdCardNo)
        }
        // A null channel omits the key, while an empty string would still be sent.
        crmChannelID?.let { hashMap.put("crmChannelID", it) }
        // These three keys are left out when their value is the empty string, so their defaults
        // never reach the map.
        if (saasOrderKey != "")
            hashMap.put("saasOrderKey", saasOrderKey)
        if (trdUserID != "")
            hashMap.put("trdUserID", trdUserID)
        if (version != "")
            hashMap.put("version", version)

        return hashMap
    }

    enum class TrdPlatformID(override val value: String) : HasValue<String> {
        // 30: 微信开放平台, 40: 支付宝开发平台
        WECHAT("30"),
        ALIPAY("40"),

        /**
         * 三方信息为空者使用该值: ""
         */
        HLL("")
    }
}
