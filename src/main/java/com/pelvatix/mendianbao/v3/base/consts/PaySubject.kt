/*
 * Holds string constants that identify payment subjects, so payment records can be tagged, matched
 * and grouped. Nothing here computes anything; all behavior lives in code that compares against
 * these values. Some nested classes hold one kind of value each: bare codes, "ps_"-prefixed keys,
 * category identifiers or display group labels. Default bundles all of these for each payment
 * method. Every value is a separately written literal, not a reference to another constant, so
 * when one value changes, its copies in the other nested classes must be changed by hand.
 */
package com.pelvatix.mendianbao.v3.base.consts

/**
 * PaySubject acts only as a namespace. It declares no members of its own, and each nested class
 * exposes its values through a companion object.
 */
class PaySubject {

    /**
     * Holds only three codes. Each equals the matching SubjectKey value with its "ps_" prefix
     * removed; for example, SCAN_CARD_PAY_ALIPAY "11311020" matches SubjectKey's "ps_11311020".
     * Every other code appears only as a SUBJECT_CODE field under Default.
     */
    class SubjectCode {
        companion object {
            @JvmStatic val SCAN_CARD_PAY_WECHAT = "11311010"
            @JvmStatic val SCAN_CARD_PAY_ALIPAY = "11311020"
            @JvmStatic val SCAN_CARD_PAY_PELVATIX_UNIONPAY = "11311059"
        }
    }

    /**
     * Every key here has the form "ps_" followed by digits. All except SCAN_CARD_PAY_UNIONPAY use
     * eight digits.
     */
    class SubjectKey {
        companion object {
            @JvmStatic val CASH = "ps_10010001"
            @JvmStatic val BANK_CARD = "ps_10020001"
            @JvmStatic val MEITUAN_GROUP_BUY = "ps_11310020"
            @JvmStatic val KOUBEI_GROUP_BUY = "ps_51010520"
            @Deprecated(message = "旧营销已废弃")
            @JvmStatic val REDUCE = "ps_51010505"
            @JvmStatic val MEMBER_DISCOUNT = "ps_51010502"
            @JvmStatic val BILL_DISCOUNT_DISCOUNT = "ps_51010503"
            @JvmStatic val BILL_DISCOUNT_ROUNDING = "ps_51010504"
            @JvmStatic val BILL_DISCOUNT_FREE = "ps_51010501"
            /**
             * MEMBER_DISCOUNT and BILL_DISCOUNT_MEMBER_PRICE hold the same string "ps_51010502".
             * Any equality check against one also matches the other, so code that branches on them
             * cannot tell the two apart by value.
             */
            @JvmStatic val BILL_DISCOUNT_MEMBER_PRICE = "ps_51010502"
            /**
             * Despite the similar name, this key, "ps_51010555", differs from MEMBER_DISCOUNT's
             * "ps_51010502", so the two never match each other.
             */
            @JvmStatic val BILL_DISCOUNT_MEMBER_DISCOUNT = "ps_51010555"
            @JvmStatic val BILL_DISCOUNT_DISH = "ps_51010506"
            @JvmStatic val COUPON = "ps_51010507"
            @JvmStatic val COUPON_OTHER = "ps_11310090"
            @JvmStatic val WECHAT_GIFT_STORE_CARD = "ps_11310096"
            @JvmStatic val BILL_DISCOUNT_CASH_FREE = "ps_51010513"
            @JvmStatic val BILL_DISCOUNT_SERVICE_FEE = "ps_51010514"
            /**
             * The WeChat, Alipay and Pelvatix UnionPay scan keys each have a _MANUAL_RECORD
             * counterpart with its own code. For example, ps_11311010 pairs with ps_11311057, and
             * these match Default.WeChatPay and Default.WechatManualRecord.
             */
            @JvmStatic val SCAN_CARD_PAY_WECHAT = "ps_11311010"
            @JvmStatic val SCAN_CARD_PAY_WECHAT_MANUAL_RECORD = "ps_11311057"
            @JvmStatic val SCAN_CARD_PAY_ALIPAY = "ps_11311020"
            @JvmStatic val SCAN_CARD_PAY_ALIPAY_MANUAL_RECORD = "ps_11311058"
            /**
             * SCAN_CARD_PAY_PELVATIX, _WECHAT and _ALIPAY use codes ending 000, 001 and 002. The
             * Pelvatix WeChat and Alipay manual-record keys (ps_11311055, ps_11311056) and the
             * subsidy keys exist only under Default, so a lookup limited to SubjectKey will not
             * find them.
             */
            @JvmStatic val SCAN_CARD_PAY_PELVATIX = "ps_11311000"
            @JvmStatic val SCAN_CARD_PAY_PELVATIX_WECHAT = "ps_11311001"
            @JvmStatic val SCAN_CARD_PAY_PELVATIX_ALIPAY = "ps_11311002"
            /**
             * SCAN_CARD_PAY_UNIONPAY is the only key here with a six-digit code, and it has no
             * counterpart in SubjectCode or among the Default classes.
             */
            @JvmStatic val SCAN_CARD_PAY_UNIONPAY = "ps_901101"
            @JvmStatic val SCAN_CARD_PAY_PELVATIX_UNIONPAY = "ps_11311059"
            @JvmStatic val SCAN_CARD_PAY_PELVATIX_UNIONPAY_MANUAL_RECORD = "ps_11311060"
        }
    }

    /**
     * These identifiers equal the CATEGORY_KEY literals in Default; for example, SCAN_CARD_PAY and
     * every scan-pay Default class hold "scanCardPay". They are separate copies, so renaming one
     * side breaks equality checks between them. VOUCHER, GROUP_BUY, BILL_DISCOUNT, BILL_REDUCE and
     * TAKE_AWAY are not used by any Default class.
     */
    class CategoryKey {
        companion object {
            @JvmStatic val CASH = "cash"
            @JvmStatic val BANK_CARD = "bankCard"
            @JvmStatic val MEMBERSHIP_CARD = "membershipCard"
            @JvmStatic val VOUCHER = "voucher"
            @JvmStatic val GROUP_BUY = "groupBuy"
            @JvmStatic val BILL_DISCOUNT = "billDiscount"
            @JvmStatic val BILL_REDUCE = "billReduce"
            @JvmStatic val TAKE_AWAY = "takeAway"
            @JvmStatic val SCAN_CARD_PAY = "scanCardPay"
        }
    }

    /**
     * These are display labels, not unique identifiers. MEMBER and MEMBERSHIP_CARD are both "会员卡",
     * so grouping by label merges them. CASH, BANK_CARD, MEMBERSHIP_CARD, SCAN_CARD_PAY and OTHER
     * are repeated as separate literals in the Default classes' GROUP_NAME fields.
     */
    class GroupName {
        companion object {
            @JvmStatic val CASH = "现金"
            @JvmStatic val BANK_CARD = "银行卡"
            @JvmStatic val MEMBER = "会员卡"
            @JvmStatic val MEMBERSHIP_CARD = "会员卡"
            @JvmStatic val GROUP_BUY = "团购"
            @JvmStatic val BILL_DISCOUNT = "账单优惠"
            @JvmStatic val BILL_REDUCE = "账单减免"
            @JvmStatic val WEN_HE_YOU_VOUCHER = "文和友抵用券"
            @JvmStatic val PELVATIX_VOUCHER = "哗啦啦代金券"
            @JvmStatic val VOUCHER = "抵用券"
            @JvmStatic val THIRD_PARTY_VOUCHER = "第三方抵用券"
            @JvmStatic val OTHER = "其他"
            @JvmStatic val TAKE_AWAY = "外卖"
            @JvmStatic val SCAN_CARD_PAY = "扫码支付"
        }
    }

    /**
     * Each nested class describes one payment subject. In every class that has a SUBJECT_CODE,
     * SUBJECT_KEY equals "ps_" followed by that code; for example, Cash has ps_10010001 and
     * 10010001. Classes in the same category repeat identical CATEGORY_KEY and GROUP_NAME strings.
     */
    class Default {

        class Cash {
            /**
             * These values mirror SubjectKey.CASH, CategoryKey.CASH and GroupName.CASH. CASH has
             * no SubjectCode entry, so SUBJECT_CODE here is the only place its bare code appears.
             */
            companion object {

                /** 现金 */
                @JvmStatic val CATEGORY_KEY = "cash"
                /** 现金 */
                @JvmStatic val GROUP_NAME = "现金"
                /** 现金 */
                @JvmStatic val SUBJECT_KEY = "ps_10010001"
                /** 10010001 */
                @JvmStatic val SUBJECT_CODE = "10010001"
                /** 现金 */
                @JvmStatic val SUBJECT_NAME = "现金"
            }
        }

        class BankCard {
            /**
             * These values mirror SubjectKey.BANK_CARD, CategoryKey.BANK_CARD and
             * GroupName.BANK_CARD, and the bare code exists only here.
             */
            companion object {

                /** 银行卡 */
                @JvmStatic val CATEGORY_KEY = "bankCard"
                /** 银行卡 */
                @JvmStatic val GROUP_NAME = "银行卡"
                /** 银行卡 */
                @JvmStatic val SUBJECT_KEY = "ps_10020001"
                /** 10020001 */
                @JvmStatic val SUBJECT_CODE = "10020001"
                /** 银行卡 */
                @JvmStatic val SUBJECT_NAME = "银行卡"
            }
        }

        /**
         * These values match SubjectKey.SCAN_CARD_PAY_PELVATIX.
         */
        class Pelvatix {
            /**
             * Every scan-pay class in Default shares CATEGORY_KEY "scanCardPay" and GROUP_NAME
             * "扫码支付". They differ only in SUBJECT_KEY, SUBJECT_CODE and SUBJECT_NAME.
             */
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 哗啦啦 */
                @JvmStatic val SUBJECT_KEY = "ps_11311000"
                /** 11311000 */
                @JvmStatic val SUBJECT_CODE = "11311000"
                /** 哗啦啦 */
                @JvmStatic val SUBJECT_NAME = "哗啦啦"
            }
        }

        /**
         * Despite the class name, these values match SubjectKey.SCAN_CARD_PAY_PELVATIX_UNIONPAY and
         * SubjectCode.SCAN_CARD_PAY_PELVATIX_UNIONPAY, not SubjectKey.SCAN_CARD_PAY_UNIONPAY.
         */
        class UnionPay {
            /**
             * Its code, 11311059, directly precedes UnionPayManualRecord's 11311060, which follows
             * the same key-and-code pattern.
             */
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 哗啦啦银联 */
                @JvmStatic val SUBJECT_KEY = "ps_11311059"
                /** 11311059 */
                @JvmStatic val SUBJECT_CODE = "11311059"
                /** 哗啦啦银联 */
                @JvmStatic val SUBJECT_NAME = "哗啦啦银联"
            }
        }

        /**
         * These values match SubjectKey.SCAN_CARD_PAY_PELVATIX_UNIONPAY_MANUAL_RECORD.
         */
        class UnionPayManualRecord {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 哗啦啦银联手动补录 */
                @JvmStatic val SUBJECT_KEY = "ps_11311060"
                /** 11311060 */
                @JvmStatic val SUBJECT_CODE = "11311060"
                /** 哗啦啦银联手动补录 */
                @JvmStatic val SUBJECT_NAME = "哗啦啦银联手动补录"
            }
        }

        /**
         * These values match SubjectKey.SCAN_CARD_PAY_ALIPAY and SubjectCode.SCAN_CARD_PAY_ALIPAY.
         */
        class Alipay {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 支付宝支付 */
                @JvmStatic val SUBJECT_KEY = "ps_11311020"
                /** 11311020 */
                @JvmStatic val SUBJECT_CODE = "11311020"
                /** 支付宝支付 */
                @JvmStatic val SUBJECT_NAME = "支付宝支付"
            }
        }

        /**
         * These values match SubjectKey.SCAN_CARD_PAY_ALIPAY_MANUAL_RECORD. No SubjectCode
         * constant holds 11311058.
         */
        class AlipayManualRecord {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 支付宝手动补录 */
                @JvmStatic val SUBJECT_KEY = "ps_11311058"
                /** 11311058 */
                @JvmStatic val SUBJECT_CODE = "11311058"
                /** 支付宝手动补录 */
                @JvmStatic val SUBJECT_NAME = "支付宝手动补录"
            }
        }

        /**
         * These values match SubjectKey.SCAN_CARD_PAY_PELVATIX_ALIPAY.
         */
        class PelvatixAlipay {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 哗啦啦支付宝 */
                @JvmStatic val SUBJECT_KEY = "ps_11311002"
                /** 11311002 */
                @JvmStatic val SUBJECT_CODE = "11311002"
                /** 哗啦啦支付宝 */
                @JvmStatic val SUBJECT_NAME = "哗啦啦支付宝"
            }
        }

        /**
         * No SubjectKey constant holds ps_11311056, so code that checks only SubjectKey values
         * will not recognize this subject.
         */
        class PelvatixAlipayManualRecord {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 哗啦啦支付宝手动补录 */
                @JvmStatic val SUBJECT_KEY = "ps_11311056"
                /** 11311056 */
                @JvmStatic val SUBJECT_CODE = "11311056"
                /** 哗啦啦支付宝手动补录 */
                @JvmStatic val SUBJECT_NAME = "哗啦啦支付宝手动补录"
            }
        }

        /**
         * Code 11311021 is one above Alipay's 11311020, yet no SubjectKey or SubjectCode constant
         * holds it. It exists only here.
         */
        class AlipaySubsidyRecord {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 支付宝补贴 */
                @JvmStatic val SUBJECT_KEY = "ps_11311021"
                /** 11311021 */
                @JvmStatic val SUBJECT_CODE = "11311021"
                /** 支付宝补贴 */
                @JvmStatic val SUBJECT_NAME = "支付宝补贴"
            }
        }

        /**
         * These values match SubjectKey.SCAN_CARD_PAY_WECHAT and SubjectCode.SCAN_CARD_PAY_WECHAT.
         */
        class WeChatPay {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 微信支付 */
                @JvmStatic val SUBJECT_KEY = "ps_11311010"
                /** 11311010 */
                @JvmStatic val SUBJECT_CODE = "11311010"
                /** 微信支付 */
                @JvmStatic val SUBJECT_NAME = "微信支付"
            }
        }

        /**
         * These values match SubjectKey.SCAN_CARD_PAY_WECHAT_MANUAL_RECORD.
         */
        class WechatManualRecord {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 微信手动补录 */
                @JvmStatic val SUBJECT_KEY = "ps_11311057"
                /** 11311057 */
                @JvmStatic val SUBJECT_CODE = "11311057"
                /** 微信手动补录 */
                @JvmStatic val SUBJECT_NAME = "微信手动补录"
            }
        }

        /**
         * These values match SubjectKey.SCAN_CARD_PAY_PELVATIX_WECHAT.
         */
        class PelvatixWeChatPay {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 哗啦啦微信 */
                @JvmStatic val SUBJECT_KEY = "ps_11311001"
                /** 11311001 */
                @JvmStatic val SUBJECT_CODE = "11311001"
                /** 哗啦啦微信 */
                @JvmStatic val SUBJECT_NAME = "哗啦啦微信"
            }
        }

        /**
         * No SubjectKey constant holds ps_11311055, so this subject is reachable only through this
         * class.
         */
        class PelvatixWechatManualRecord {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 哗啦啦微信手动补录 */
                @JvmStatic val SUBJECT_KEY = "ps_11311055"
                /** 11311055 */
                @JvmStatic val SUBJECT_CODE = "11311055"
                /** 哗啦啦微信手动补录 */
                @JvmStatic val SUBJECT_NAME = "哗啦啦微信手动补录"
            }
        }

        /**
         * Code 11311011 is one above WeChatPay's 11311010, and like AlipaySubsidyRecord it has no
         * SubjectKey or SubjectCode counterpart.
         */
        class WechatSubsidyRecord {
            companion object {

                /** 扫码支付 */
                @JvmStatic val CATEGORY_KEY = "scanCardPay"
                /** 扫码支付 */
                @JvmStatic val GROUP_NAME = "扫码支付"
                /** 微信补贴 */
                @JvmStatic val SUBJECT_KEY = "ps_11311011"
                /** 11311011 */
                @JvmStatic val SUBJECT_CODE = "11311011"
                /** 微信补贴 */
                @JvmStatic val SUBJECT_NAME = "微信补贴"
            }
        }

        /**
         * This and the next four classes share CATEGORY_KEY "membershipCard" and GROUP_NAME "会员卡".
         * Their keys fall between ps_51010609 and ps_51010616, and none of those keys appear in
         * SubjectKey.
         */
        class MemberCardValueRecord {
            companion object {

                /** 会员卡 */
                @JvmStatic val CATEGORY_KEY = "membershipCard"
                /** 会员卡 */
                @JvmStatic val GROUP_NAME = "会员卡"
                /** 会员卡值 */
                @JvmStatic val SUBJECT_KEY = "ps_51010609"
                /** 51010609 */
                @JvmStatic val SUBJECT_CODE = "51010609"
                /** 会员卡值 */
                @JvmStatic val SUBJECT_NAME = "会员卡值"
            }
        }

        class MemberCardSentValueRecord {
            companion object {

                /** 会员卡 */
                @JvmStatic val CATEGORY_KEY = "membershipCard"
                /** 会员卡 */
                @JvmStatic val GROUP_NAME = "会员卡"
                /** 会员赠送卡值 */
                @JvmStatic val SUBJECT_KEY = "ps_51010611"
                /** 51010611 */
                @JvmStatic val SUBJECT_CODE = "51010611"
                /** 会员赠送卡值 */
                @JvmStatic val SUBJECT_NAME = "会员赠送卡值"
            }
        }

        class MemberCardPointRecord {
            companion object {

                /** 会员卡 */
                @JvmStatic val CATEGORY_KEY = "membershipCard"
                /** 会员卡 */
                @JvmStatic val GROUP_NAME = "会员卡"
                /** 会员积分抵扣 */
                @JvmStatic val SUBJECT_KEY = "ps_51010613"
                /** 51010613 */
                @JvmStatic val SUBJECT_CODE = "51010613"
                /** 会员积分抵扣 */
                @JvmStatic val SUBJECT_NAME = "会员积分抵扣"
            }
        }

        class MemberCardSuspenseRecord {
            companion object {

                /** 会员卡 */
                @JvmStatic val CATEGORY_KEY = "membershipCard"
                /** 会员卡 */
                @JvmStatic val GROUP_NAME = "会员卡"
                /** 会员卡挂账 */
                @JvmStatic val SUBJECT_KEY = "ps_51010616"
                /** 51010616 */
                @JvmStatic val SUBJECT_CODE = "51010616"
                /** 会员卡挂账 */
                @JvmStatic val SUBJECT_NAME = "会员卡挂账"
            }
        }

        /**
         * This class is declared after MemberCardSuspenseRecord, but its code, 51010615, is one
         * below that class's 51010616.
         */
        class MemberCardCouponRecord {
            companion object {

                /** 会员卡 */
                @JvmStatic val CATEGORY_KEY = "membershipCard"
                /** 会员卡 */
                @JvmStatic val GROUP_NAME = "会员卡"
                /** 会员优惠券抵扣 */
                @JvmStatic val SUBJECT_KEY = "ps_51010615"
                /** 51010615 */
                @JvmStatic val SUBJECT_CODE = "51010615"
                /** 会员优惠券抵扣 */
                @JvmStatic val SUBJECT_NAME = "会员优惠券抵扣"
            }
        }

        /**
         * Unlike the other Default classes, this one defines no CATEGORY_KEY or SUBJECT_CODE, so
         * any reference to AngJieCard.CATEGORY_KEY or AngJieCard.SUBJECT_CODE fails to compile.
         */
        class AngJieCard {
            companion object {

                /**
                 * This equals GroupName.OTHER as a separate literal, so both must change together
                 * to keep the grouping.
                 */
                @JvmStatic val GROUP_NAME = "其他"

                /**
                 * This key follows the "ps_" pattern but has no SUBJECT_CODE field or SubjectKey
                 * constant.
                 */
                @JvmStatic val SUBJECT_KEY = "ps_90000001"

                @JvmStatic val SUBJECT_NAME = "昂捷卡"
            }
        }
    }
}
