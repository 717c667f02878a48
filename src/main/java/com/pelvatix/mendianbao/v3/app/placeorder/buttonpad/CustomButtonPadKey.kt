package com.pelvatix.mendianbao.v3.app.placeorder.buttonpad

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel

/**
 * 自定义快捷按钮
 * @param key: 按键
 * @param name: 标识按钮的名字
 * [paySubjectModel]: 支付科目
 */
data class CustomButtonPadKey(
        val key: ButtonPadKey = ButtonPadKey.BUTTON_UNDEFINED,
        val name: String = "",
        val paySubjectModel: PaySubjectModel? = null
)
