package com.pelvatix.mendianbao.v3.app.entrance.login

/**
 * 用户账户模型
 */
data class UserAccountModel(var empCode: String = "", var empPWD: String = "")
