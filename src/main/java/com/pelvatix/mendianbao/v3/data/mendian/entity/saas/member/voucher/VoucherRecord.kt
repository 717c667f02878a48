/*
 * Holds one voucher's attributes, with every field a nullable String defaulting to null, so a
 * record can be built with any subset of fields.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.voucher

/**
 * Amounts and counts such as voucherPrice or giftCount are Strings, so any arithmetic needs them
 * parsed first, with null handled.
 */
class VoucherRecord(
    val couponItemIDs: String? = null,
    val crmChannelID: String? = null,
    val discountType: String? = null,
    val giftCount: String? = null,
    val giftShareType: String? = null,
    val giftType: String? = null,
    val giveFoodCount: String? = null,
    val maxDeductionAmount: String? = null,
    val minConsuAmount: String? = null,
    val printText: String? = null,
    val stageAmount: String? = null,
    val supportOrderTypeLst: String? = null,
    val transID: String? = null,
    val voucherFaceValueAmount: String? = null,
    val voucherID: String? = null,
    val voucherName: String? = null,
    val voucherPasswords: String? = null,
    val voucherPrice: String? = null
)
