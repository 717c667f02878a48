/*
 * Holds a face verification's bar code and ftoken, both defaulting empty.
 */
package com.pelvatix.mendianbao.v3.abcp.face.payresult

data class AbcpShowFaceVerifyModel(
    var bar_code: String = "",  //交易识别码
    var ftoken: String = "" //人脸支付服务使用的ftoken
)
