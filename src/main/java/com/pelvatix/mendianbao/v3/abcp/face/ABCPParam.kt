package com.pelvatix.mendianbao.v3.abcp.face

import com.pelvatix.mendianbao.v3.abcp.OperateType
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage

/**
 * ABCPShowFaceVerifyUseCase ignores page and always opens the faceVerify page.
 */
data class ABCPParam(
    /**
     * bpaas 接口需要传入的 json 字符串
     */
    var param: String,
    /**
     * bpaas 接口的 opt 参数
     */
    var operationType: OperateType,
    /**
     * 使用哪个界面 ,默认为人脸验证界面
     */
    var page: TemplatePosPage = TemplatePosPage.faceVerify
)
