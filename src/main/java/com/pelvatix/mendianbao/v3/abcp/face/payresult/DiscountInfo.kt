package com.pelvatix.mendianbao.v3.abcp.face.payresult

/**
 * 支付结果中的一项优惠 (an element of PosDefaultPayResult.discountList; nothing reads its fields).
 */
class DiscountInfo
