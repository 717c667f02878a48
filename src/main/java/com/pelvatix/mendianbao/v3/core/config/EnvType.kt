package com.pelvatix.mendianbao.v3.core.config

enum class EnvType {
    PRODUCT, //正式
    DOHKO, //灰度电信
    ALI,  //灰度阿里
    PRE, // 预发
    BJ,
    SH,
    LOCAL ,// 本地
    ;

    /**
     * Only PRODUCT counts; gray, pre-release and local environments all return false.
     */
    fun isProduct() = this == PRODUCT
}
