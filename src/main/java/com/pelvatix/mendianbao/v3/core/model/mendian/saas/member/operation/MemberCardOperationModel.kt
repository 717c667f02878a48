package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation

/**
 *@file MemberCardOperationModel
 *@desc 会员卡操作Model
 */
class MemberCardOperationModel(
        /**
         * 会员卡ID
         */
        val cardID: String = "",
        /**
         * 卡号
         */
        val cardNO: String = ""
)
