package com.pelvatix.mendianbao.v3.app.member.operation.view

/**
 * Read side of the member operation screen: card and member details, old and new phone numbers
 * from both servers and input fields, current verify codes, and the countdown trigger.
 */
interface MemberOperationView {
    //会员卡ID
    fun getCardID(): String

    //卡类型
    fun getCardTypeName(): String

    //卡类型ID
    fun getCardTypeID(): String

    //会员性别
    fun getUserSex(): Int

    //会员生日
    fun getCustomerBirthday(): String

    //会员id
    fun getCustomerID(): String

    //会员姓名
    fun getCustomerName(): String

    //旧server返回的手机号码
    fun getPhoneFromOldServer(): String

    //新server返回的手机号码
    fun getPhoneFromNewServer(): String

    //输入框的新手机号码的值
    fun getEtPhoneValueNew(): String

    //输入框的新验证码的值
    fun getEtCheckCodeNewValue(): String

    //输入框的旧验证码的值
    fun getEtCheckCodeOldValue(): String

    //tvPhoneValueOld 显示的旧手机号码
    fun getTvPhoneValueOld(): String

    //新手机号的验证码
    fun getVerifyCodeNew(): String

    //旧手机号的验证码
    fun getVerifyCodeOld(): String

    //开启获取验证码的倒计时
    fun startgetVerifyCodeTimer(codeType: Int)

    //新手机号码
    fun getCustomerMobileNew(): String

}
