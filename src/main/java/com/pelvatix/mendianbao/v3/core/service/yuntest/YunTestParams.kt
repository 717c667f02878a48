package com.pelvatix.mendianbao.v3.core.service.yuntest

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * @param data 随请求发出、由服务端原样返回的内容
 * @param pingTime 发出时间(毫秒)
 */
class YunTestParams(
        val data: String,
        val pingTime: String
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
            "data" to data,
            "pingTime" to pingTime
    )
}
