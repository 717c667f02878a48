package com.pelvatix.mendianbao.v3.core.service.member

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import java.io.Serializable

/**
 * 创建会员卡
 * @param payAmount 实付金额（消费总额） 不为空
 * @param deposit 充值金额
 * @param customerMobile 会员手机号 不为空
 * @param cardRemark 会员卡备注
 * @param cardPWD 会员卡密码
 * @param cardFee 会员卡开卡费用
 * @param customerName 会员名称
 * @param cardTypeID 卡种id 不为空
 * @param subjectName 科目名称
 * @param cardLevelID 卡等级id
 * @param customerSex 会员性别，1男 2女
 * @param customerBirthday 会员生日
 * @param birthdayType 生日类型 1阳历 2阴历
 */
class CreateMemberCardParams(
        val orderType: String = "", // 订单类型： 开卡1 充值2 刷卡消费3
        var posOrderNo: String = "", // 唯一订单号
        var sassOrderKey: String = "",
        val customerSex: String = "", // 会员性别
        val cardPWD: String = "", // 会员卡密码
        val cardNO: String = "", // 会员卡号
        val customerName: String = "", // 会员名称
        var QRCodeType: String = "", // 微信付款码对应1，支付宝对应2。
        var QRAuthCode: String = "", // 扫码枪扫入的付款码
        val sourceWay: String = "", // 会员来源途径
        var QRPayType: String = "", // 微信付款码对应1，支付宝对应2。
        val orderSubtype: String = "", // 订单类型：充值订单1（会员微信公众号h5）,充值订单2（线下或会员卡刷卡消费）3商品订单
        val birthdayType: String = "", // 生日类型 1阳历 2阴历
        val payAmount: String = "", // 实付金额（消费总额） 不为空
        val sourceType: String = "", // 会员来源
        val cardFee: String = "", // 会员卡开卡费用
        val customerBirthday: String = "", // 会员生日
        val deposit: String = "", // 充值金额
        val cardLevelID: String = "", // 卡等级id
        val cardTypeID: String = "", // 卡种id 不为空
        val customerMobile: String = "", // 会员手机号 不为空
        val intTelCode: String, // 区号 不为空
        val cardRemark: String, // 会员卡备注
        val subjectName: String, // 科目名称
        val IDCard: String = "", // 会员证件号
        val IDCardType: String = "1", // 会员证件类型：1-身份证 2-护照
        val cardSerialNumber: String = ""
) : BaseParams, Serializable {

    /**
     * Every field is sent, even one left at its default empty string, so the server gets a blank
     * value rather than a missing key. posOrderNo, sassOrderKey and the three QR fields are vars,
     * so the map holds whatever they contain when this runs, not what they held at construction.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // intTelCode goes out under the key "areaCode", so renaming either side alone changes the
        // request. IDCardType is sent as "1" when not given. A HashMap keeps no key order.
        return hashMapOf(
                "orderType" to orderType,
                "posOrderNo" to posOrderNo,
                "sassOrderKey" to sassOrderKey,
                "customerSex" to customerSex,
                "cardPWD" to cardPWD,
                "cardNO" to cardNO,
                "customerName" to customerName,
                "QRCodeType" to QRCodeType,
                "QRAuthCode" to QRAuthCode,
                "sourceWay" to sourceWay,
                "QRPayType" to QRPayType,
                "orderSubtype" to orderSubtype,
                "birthdayType" to birthdayType,
                "payAmount" to payAmount,
                "sourceType" to sourceType,
                "cardFee" to cardFee,
                "customerBirthday" to customerBirthday,
                "deposit" to deposit,
                "cardLevelID" to cardLevelID,
                "cardTypeID" to cardTypeID,
                "customerMobile" to customerMobile,
                "areaCode" to intTelCode,
                "cardRemark" to cardRemark,
                "subjectName" to subjectName,
                "IDCard" to IDCard,
                "IDCardType" to IDCardType,
                "cardSerialNumber" to cardSerialNumber
        )
    }
}
