/*
 * Sorts a store's payment subjects into cash, bank card and member subjects, a map from QR code
 * type to the active QR provider, and a map from QR code type to a manual record subject. All of
 * the sorting happens once in the constructor. It first scans the active subjects to fill the QR
 * map and the rounding flags. It then scans the whole list for manual record subjects that match
 * the chosen providers, and builds a default for any QR type still lacking one. The lookup methods
 * afterwards only read the finished maps.
 */
package com.pelvatix.mendianbao.v3.core.config

import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import timber.log.Timber

/**
 * The list is read twice: filtered to isActive for the first scan, unfiltered for the manual
 * record scan. Cash, bank card and member models taken from it get their canRound property
 * overwritten.
 */
class PaySubjectInfo(
    paySubjects: List<PaySubjectModel>
) {
    /**
     * Each is non-null only when an active subject with showInPos was found for it, and the last
     * such subject in the list wins.
     */
    val cashPaySubject: PaySubjectModel?
    val bankCardPaySubject: PaySubjectModel?
    val memberPaySubject: PaySubjectModel?

    val isCashPayActive: Boolean
        get() = cashPaySubject?.run { isActive && showInPos } ?: false
    /**
     * These getters re-read isActive and showInPos on every access rather than caching a value,
     * and they return false when the subject is null.
     */
    val isBackCardPayActive: Boolean
        get() = bankCardPaySubject?.run { isActive && showInPos } ?: false
    val isMemberPayActive: Boolean
        get() = memberPaySubject?.run { isActive && showInPos } ?: false

    /**
     * Holds at most one provider per QR type. When two active subjects map to the same type, the
     * one later in the list replaces the earlier.
     */
    private val qrPaySubjectMap :  Map<QrCodeType, PaySubjectModel>

    private val manualRecordPaySubjectMap :  Map<QrCodeType, PaySubjectModel>

    /**
     * Mirrors showInPos of the last active subject in the CASH group, whatever its key.
     */
    var isContainCashPaySubject: Boolean

    /**
     * Unlike the Alipay and WeChat flags, this one is assigned rather than only ever set to true.
     * The last active UnionPay subject's canRound decides it.
     */
    var unionPayCanRound: Boolean = false

    var aliPayCanRound: Boolean = false

    var weChatPayCanRound: Boolean = false

    /**
     * Computed once at the end of init from the three flags. Changing those public vars later does
     * not update it.
     */
    val qrPayCanRound: Boolean

    init {
        val tmpQrPaySubjectMap = HashMap<QrCodeType, PaySubjectModel>()
        var mCashPaySubject : PaySubjectModel? = null
        var mBankCardPaySubject : PaySubjectModel? = null
        var mMemberPaySubject : PaySubjectModel? = null
        var isCashPaySubjectContained = false
        var memberPayCanRound = false
        var cashPayCanRound = false
        var bankCardCanRound = false

        val activeSubject = paySubjects.filter { it.isActive }

        activeSubject.forEach { paySubject ->

            when (paySubject.subjectKey) {
                PaySubject.Default.UnionPay.SUBJECT_KEY -> {
                    tmpQrPaySubjectMap[QrCodeType.UNIONPAY] = paySubject
                    unionPayCanRound = paySubject.canRound
                }
                // Alipay and PelvatixAlipay share the ALIPAY slot, but the flag ORs their canRound
                // values. For [Alipay canRound=true, PelvatixAlipay canRound=false], the slot
                // holds PelvatixAlipay while aliPayCanRound stays true.
                PaySubject.Default.Alipay.SUBJECT_KEY -> {
                    tmpQrPaySubjectMap[QrCodeType.ALIPAY] = paySubject
                    if (paySubject.canRound) {
                        aliPayCanRound = true
                    }
                }
                PaySubject.Default.PelvatixAlipay.SUBJECT_KEY -> {
                    tmpQrPaySubjectMap[QrCodeType.ALIPAY] = paySubject
                    if (paySubject.canRound) {
                        aliPayCanRound = true
                    }
                }
                PaySubject.Default.WeChatPay.SUBJECT_KEY -> {
                    tmpQrPaySubjectMap[QrCodeType.WECHAT] = paySubject

                    if (paySubject.canRound) {
                        weChatPayCanRound = true
                    }
                }
                PaySubject.Default.PelvatixWeChatPay.SUBJECT_KEY ->{
                    tmpQrPaySubjectMap[QrCodeType.WECHAT] = paySubject

                    if (paySubject.canRound) {
                        weChatPayCanRound = true
                    }
                }
                // An active cash subject hidden from the POS is ignored here, but it can still set
                // isCashPaySubjectContained below.
                PaySubject.Default.Cash.SUBJECT_KEY -> {

                    if (paySubject.showInPos) {
                        mCashPaySubject = paySubject

                        if (paySubject.canRound) {
                            cashPayCanRound = true
                        }
                    }
                }
                PaySubject.Default.BankCard.SUBJECT_KEY -> {

                    if (paySubject.showInPos) {
                        mBankCardPaySubject = paySubject

                        if (paySubject.canRound) {
                            bankCardCanRound = true
                        }
                    }
                }
            }

            // This second match runs for every active subject, independent of the key match above,
            // so one subject can hit both.
            when (paySubject.subjectGroupName) {
                PaySubject.GroupName.MEMBER -> {
                    if (paySubject.showInPos) {
                        mMemberPaySubject = paySubject

                        if (paySubject.canRound) {
                            memberPayCanRound = true
                        }
                    }
                }
                PaySubject.GroupName.CASH ->{
                    // The last CASH-group subject decides. For showInPos values [true, false] in
                    // list order, the result is false.
                    isCashPaySubjectContained = paySubject.showInPos
                }
            }

        }

        // These write into the same objects the caller passed in. The member flag is true if any
        // member subject with showInPos had canRound. For [A canRound=true, B canRound=false], B
        // is kept and ends with canRound=true.
        mMemberPaySubject?.apply { this.canRound = memberPayCanRound}
        mCashPaySubject?.apply{this.canRound = cashPayCanRound}
        mBankCardPaySubject?.apply{this.canRound= bankCardCanRound}

        isContainCashPaySubject = isCashPaySubjectContained
        cashPaySubject = mCashPaySubject
        bankCardPaySubject = mBankCardPaySubject
        memberPaySubject = mMemberPaySubject

        Timber.i("PaySubjectInfo(): qrPaySubjectMap = ${tmpQrPaySubjectMap.values.map { it.subjectName }}")
        Timber.i("PaySubjectInfo(): cash enabled = ${cashPaySubject != null}, bank card enabled = ${bankCardPaySubject != null},member card enabled = ${memberPaySubject != null}")
        val tmpManualRecordPaySubjectMap = HashMap<QrCodeType, PaySubjectModel>()
        // Manual record subjects are taken from all subjects, active or not
        paySubjects.forEach { paySubject ->

            when (paySubject.subjectKey) {
                PaySubject.Default.UnionPayManualRecord.SUBJECT_KEY -> {
                    // A manual record subject is kept only if it matches the provider now in its
                    // QR slot. For example, AlipayManualRecord is dropped when ALIPAY maps to
                    // PelvatixAlipay.
                    if (tmpQrPaySubjectMap[QrCodeType.UNIONPAY]?.subjectKey == PaySubject.Default.UnionPay.SUBJECT_KEY) {
                        tmpManualRecordPaySubjectMap[QrCodeType.UNIONPAY] = paySubject
                    }
                }
                PaySubject.Default.AlipayManualRecord.SUBJECT_KEY -> {
                    if (tmpQrPaySubjectMap[QrCodeType.ALIPAY]?.subjectKey == PaySubject.Default.Alipay.SUBJECT_KEY) {
                        tmpManualRecordPaySubjectMap[QrCodeType.ALIPAY] = paySubject
                    }
                }
                PaySubject.Default.PelvatixAlipayManualRecord.SUBJECT_KEY -> {
                    if (tmpQrPaySubjectMap[QrCodeType.ALIPAY]?.subjectKey == PaySubject.Default.PelvatixAlipay.SUBJECT_KEY) {
                        tmpManualRecordPaySubjectMap[QrCodeType.ALIPAY] = paySubject
                    }
                }
                PaySubject.Default.WechatManualRecord.SUBJECT_KEY -> {
                    if (tmpQrPaySubjectMap[QrCodeType.WECHAT]?.subjectKey == PaySubject.Default.WeChatPay.SUBJECT_KEY) {
                        tmpManualRecordPaySubjectMap[QrCodeType.WECHAT] = paySubject
                    }
                }
                PaySubject.Default.PelvatixWechatManualRecord.SUBJECT_KEY ->{
                    if (tmpQrPaySubjectMap[QrCodeType.WECHAT]?.subjectKey == PaySubject.Default.PelvatixWeChatPay.SUBJECT_KEY) {
                        tmpManualRecordPaySubjectMap[QrCodeType.WECHAT] = paySubject
                    }
                }

            }

        }
        Timber.i("PaySubjectInfo(): Initial manualRecordPaySubjectMap = ${tmpManualRecordPaySubjectMap.values.map { it.subjectName }}")

        // Fills only the QR types left without a manual record; types already matched from the
        // list keep their existing entry.
        for (qrCodeType in tmpQrPaySubjectMap.keys) {
            if (!tmpManualRecordPaySubjectMap.containsKey(qrCodeType)) {

                // This returns null only for a key outside the five QR provider keys. Every entry
                // in the QR map comes from those keys, so each gap receives a freshly built model
                // owned by this instance.
                val defaultManualRecordPaySubject = buildDefaultManualRecordSubject(tmpQrPaySubjectMap[qrCodeType])

                defaultManualRecordPaySubject?.let {
                    Timber.w("PaySubjectInfo(): Creating manual record for $qrCodeType")
                    tmpManualRecordPaySubjectMap[qrCodeType] = defaultManualRecordPaySubject
                }
            }
        }
        Timber.i("PaySubjectInfo(): manualRecordPaySubjectMap = ${tmpManualRecordPaySubjectMap.values.map { it.subjectName }}")
        qrPaySubjectMap = tmpQrPaySubjectMap
        manualRecordPaySubjectMap = tmpManualRecordPaySubjectMap
        // Must run after the scan loop, since each flag is only final once every active subject
        // has been seen.
        qrPayCanRound = unionPayCanRound || aliPayCanRound || weChatPayCanRound
    }

    /**
     * True only when an active subject with one of the matching QR provider keys was in the list.
     */
    fun isEnabled(qrCodeType: QrCodeType): Boolean {
        return qrPaySubjectMap.containsKey(qrCodeType)
    }

    fun getPaySubjectFor(qrCodeType: QrCodeType): PaySubjectModel? {
        return qrPaySubjectMap[qrCodeType]
    }

    /**
     * This never returns null. A type with no entry falls back to a shared default, and for Alipay
     * and WeChat that default is the non-Pelvatix variant.
     */
    fun getManualRecordPaySubjectFor(qrCodeType: QrCodeType): PaySubjectModel {
        // The shared fallback is reached only for a type with no QR provider, because every
        // provider type is filled in init. The when has no else branch, so adding a QrCodeType
        // value requires a branch here.
        return manualRecordPaySubjectMap[qrCodeType] ?: when (qrCodeType) {
            QrCodeType.ALIPAY -> DEFAULT_ALIPAY_MANUAL_RECORD
            QrCodeType.WECHAT -> DEFAULT_WECHAT_MANUAL_RECORD
            QrCodeType.UNIONPAY -> DEFAULT_UNIONPAY_MANUAL_RECORD
        }
    }

    companion object {

        /**
         * Each is built on first access and then shared by every PaySubjectInfo instance, so all
         * fallbacks of one type return the same object.
         */
        @JvmStatic
        val DEFAULT_ALIPAY_MANUAL_RECORD by lazy { buildAlipayManualRecordSubject() }
        @JvmStatic
        val DEFAULT_WECHAT_MANUAL_RECORD by lazy { buildWechatManualRecordSubject() }
        @JvmStatic
        val DEFAULT_UNIONPAY_MANUAL_RECORD by lazy { buildPelvatixUnionPayManualRecordSubject() }

        /**
         * Maps each QR provider key to the manual record builder of the same provider variant, so
         * PelvatixAlipay yields PelvatixAlipayManualRecord rather than the plain Alipay one.
         */
        private fun buildDefaultManualRecordSubject(paySubject: PaySubjectModel?): PaySubjectModel? {


            return when (paySubject?.subjectKey) {
                PaySubject.Default.UnionPay.SUBJECT_KEY -> {
                    buildPelvatixUnionPayManualRecordSubject()
                }
                PaySubject.Default.Alipay.SUBJECT_KEY -> {
                    buildAlipayManualRecordSubject()
                }
                PaySubject.Default.PelvatixAlipay.SUBJECT_KEY -> {
                    buildPelvatixAlipayManualRecordSubject()
                }
                PaySubject.Default.WeChatPay.SUBJECT_KEY -> {
                    buildWechatManualRecordSubject()
                }
                PaySubject.Default.PelvatixWeChatPay.SUBJECT_KEY ->{
                    buildPelvatixWechatManualRecordSubject()
                }
                else -> null
            }

        }
        /**
         * Each builder returns a new model with showInPos true and the constants of its own
         * PaySubject.Default entry. Fields not passed here keep PaySubjectModel's constructor
         * defaults.
         */
        private fun buildAlipayManualRecordSubject(): PaySubjectModel {

            return PaySubjectModel(
                subjectGroupName = PaySubject.Default.AlipayManualRecord.GROUP_NAME,
                subjectKey = PaySubject.Default.AlipayManualRecord.SUBJECT_KEY,
                subjectName = PaySubject.Default.AlipayManualRecord.SUBJECT_NAME,
                showInPos = true,

                subjectCategoryKey = PaySubject.Default.AlipayManualRecord.CATEGORY_KEY,
                subjectCode = PaySubject.Default.AlipayManualRecord.SUBJECT_CODE
            )
        }

        private fun buildPelvatixAlipayManualRecordSubject() :PaySubjectModel{

            return PaySubjectModel(
                subjectGroupName = PaySubject.Default.PelvatixAlipayManualRecord.GROUP_NAME,
                subjectKey = PaySubject.Default.PelvatixAlipayManualRecord.SUBJECT_KEY,
                subjectName = PaySubject.Default.PelvatixAlipayManualRecord.SUBJECT_NAME,
                showInPos = true,

                subjectCategoryKey = PaySubject.Default.PelvatixAlipayManualRecord.CATEGORY_KEY,
                subjectCode = PaySubject.Default.PelvatixAlipayManualRecord.SUBJECT_CODE
            )
        }
        private fun buildWechatManualRecordSubject(): PaySubjectModel {
            return PaySubjectModel(
                subjectGroupName = PaySubject.Default.WechatManualRecord.GROUP_NAME,
                subjectKey = PaySubject.Default.WechatManualRecord.SUBJECT_KEY,
                subjectName = PaySubject.Default.WechatManualRecord.SUBJECT_NAME,
                showInPos = true,

                subjectCategoryKey = PaySubject.Default.WechatManualRecord.CATEGORY_KEY,
                subjectCode = PaySubject.Default.WechatManualRecord.SUBJECT_CODE
            )
        }
        private fun buildPelvatixWechatManualRecordSubject() :PaySubjectModel{
            return PaySubjectModel(
                subjectGroupName = PaySubject.Default.PelvatixWechatManualRecord.GROUP_NAME,
                subjectKey = PaySubject.Default.PelvatixWechatManualRecord.SUBJECT_KEY,
                subjectName = PaySubject.Default.PelvatixWechatManualRecord.SUBJECT_NAME,
                showInPos = true,

                subjectCategoryKey = PaySubject.Default.PelvatixWechatManualRecord.CATEGORY_KEY,
                subjectCode = PaySubject.Default.PelvatixWechatManualRecord.SUBJECT_CODE
            )
        }
        /**
         * Builds from UnionPayManualRecord constants. It backs both the per-instance UnionPay
         * default and the shared DEFAULT_UNIONPAY_MANUAL_RECORD.
         */
        private fun buildPelvatixUnionPayManualRecordSubject(): PaySubjectModel {
            return PaySubjectModel(
                subjectGroupName = PaySubject.Default.UnionPayManualRecord.GROUP_NAME,
                subjectKey = PaySubject.Default.UnionPayManualRecord.SUBJECT_KEY,
                subjectName = PaySubject.Default.UnionPayManualRecord.SUBJECT_NAME,
                showInPos = true,
                subjectCategoryKey = PaySubject.Default.UnionPayManualRecord.CATEGORY_KEY,
                subjectCode = PaySubject.Default.UnionPayManualRecord.SUBJECT_CODE
            )
        }
    }
}
