package com.pelvatix.mendianbao.v3.abcp

/**
 * Pages of the Alipay IoT POS template; the constant name is the page name sent to the service.
 */
enum class TemplatePosPage {
    /** 所有页面 */
    all,
    /** 店铺门面 */
    facade,
    /** 刷脸 */
    faceVerify,
    /** 商家会员卡 */
    openBusinessCard,
    /** 蚂蚁会员卡 */
    opencard,
    /** 支付结果 */
    payResult,
    /** 付款码 */
    qrcode,
    /** 经营助手 */
    serviceBox,
    /** 菜品列表 */
    sku,
    /** 消息提示 */
    toast
}
