package com.pelvatix.mendianbao.v3.abcp.face.payresult

/**
 * 支付结果页面配置. Unset values stay null and are left out of the JSON, so the page keeps its own
 * defaults.
 */
class PayConfig {
    /** 页面超时，秒 */
    var timeout: Int? = null
    /** 是否显示 loading */
    var openLoading: Boolean? = null
}
