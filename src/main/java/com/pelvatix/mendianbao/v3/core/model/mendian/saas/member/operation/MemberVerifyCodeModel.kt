package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation

/**
 *@file MemberVerifyCodeModel
 *@desc 短信验证码
 */
data class MemberVerifyCodeModel(
        val groupID: String = "",
        val groupName: String = "",
        val cardTypeName: String = "",
        val shopID: Int,
        val shopName: String = "",
        val customerMobile: String = "",
        @get:JvmName("getSMSVerCodeValue")
        val SMSVerCode: String = "",
        val cardTypeID: String = ""
) {
    val sMSVerCode: String
        get() = SMSVerCode
}
