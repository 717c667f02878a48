package com.pelvatix.mendianbao.v3.abcp.face.payresult

/**付款结果回调类型 */
enum class PayType {
    /**人脸*/
    face,

    /**刷码二维码*/
    bar_code,

    /**其它*/
    Other
}
