/*
 * Loads the payment methods shown at checkout and publishes them through the paySubjects LiveData.
 * On creation the view model seeds an empty list and runs the list use case cache-first.
 * PaySubjectsObserver.onNext then filters the fetched subjects and puts entries built from
 * service.basicData.paySubjectInfo in front of them. Wallet, scan and face entries are added only
 * when the service is not offline. The use case lives as long as the view model and is disposed in
 * onCleared.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.Build

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetPaySubjectLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

class PaySubjectViewModel(application: Application, val service: CoreService) :
        BaseRequestAndroidViewModel(application) {

    /**
     * Keys dropped from the fetched list. The cash, bank card, wallet, scan and member entries
     * shown at checkout come instead from paySubjectInfo or the build helpers in onNext.
     */
    private val excludeSubjectKeys = setOf(
            PaySubject.Default.Cash.SUBJECT_KEY,

            PaySubject.Default.BankCard.SUBJECT_KEY,

            PaySubject.Default.Pelvatix.SUBJECT_KEY,

            // 银联支付
            PaySubject.Default.UnionPay.SUBJECT_KEY,
            PaySubject.Default.UnionPayManualRecord.SUBJECT_KEY,

            // 微信支付
            PaySubject.Default.WeChatPay.SUBJECT_KEY,
            PaySubject.Default.WechatManualRecord.SUBJECT_KEY,

            PaySubject.Default.PelvatixWeChatPay.SUBJECT_KEY,
            PaySubject.Default.PelvatixWechatManualRecord.SUBJECT_KEY,
            PaySubject.Default.WechatSubsidyRecord.SUBJECT_KEY,

            // 支付宝
            PaySubject.Default.Alipay.SUBJECT_KEY,
            PaySubject.Default.AlipayManualRecord.SUBJECT_KEY,

            PaySubject.Default.PelvatixAlipay.SUBJECT_KEY,
            PaySubject.Default.PelvatixAlipayManualRecord.SUBJECT_KEY,
            PaySubject.Default.AlipaySubsidyRecord.SUBJECT_KEY,

            // 会员卡
            PaySubject.Default.MemberCardValueRecord.SUBJECT_KEY,
            PaySubject.Default.MemberCardSentValueRecord.SUBJECT_KEY,
            PaySubject.Default.MemberCardPointRecord.SUBJECT_KEY,
            PaySubject.Default.MemberCardSuspenseRecord.SUBJECT_KEY,
            PaySubject.Default.MemberCardCouponRecord.SUBJECT_KEY
    )


    /**
     * Holds the full checkout list, and onNext replaces it as a whole.
     */
    val paySubjects = MutableLiveData<List<PaySubjectModel>>()

    /**
     * The lambda is invoked at once, so the use case is created a single time per view model.
     */
    private val getPaySubjectLstUseCase = service
            .let { s -> { s.create(::GetPaySubjectLstUseCase) } }
            .invoke()

    init {
        // Observers see an empty list rather than null until the first result arrives.
        paySubjects.value = listOf()
        fetchPaySubjects()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending request from calling back into a cleared view model.
        getPaySubjectLstUseCase.dispose()
    }

    private fun fetchPaySubjects() {
        getPaySubjectLstUseCase.execute(
                PaySubjectsObserver(),
                CacheStrategy.CACHE_FIRST
        )
    }

    inner class PaySubjectsObserver : RequestObserver<List<PaySubjectModel>>(this) {
        override fun onNext(data: List<PaySubjectModel>) {
            super.onNext(data)
            // Offline mode decides whether wallet, scan, face and member entries are added at all.
            val isOnline = !service.config.isOffline
            // Only active subjects flagged for POS display whose key is not in excludeSubjectKeys
            // survive.
            data.let {
                // 只显示开通展示开关的支付方式 , 同时过滤现金支付等...
                it.filter { s ->
                    s.isActive
                            && s.showInPos
                            && !excludeSubjectKeys.contains(s.subjectKey)
                }.toMutableList()
            }.let {
                // When offline, the AngJieCard subject is also removed; when online, the list
                // passes through unchanged.
                return@let if (isOnline) it else it
                        .filter { s -> s.subjectKey != PaySubject.Default.AngJieCard.SUBJECT_KEY }
                        .toMutableList()
            }.apply {
                // Every add below inserts at index 0, so entries end up in reverse insertion order
                // ahead of the fetched ones. For example, online with cash, bank card, member and
                // only a WeChat subject configured, the list becomes WeChat, cash, bank card,
                // member, then the fetched subjects.
                val paySubjectInfo = service.basicData.paySubjectInfo

                // Set only when online, the config has a member subject and buildMemberPaySubject
                // returns one. It copies that config subject's canRound and stays null offline.
                val memerPaySubject = if (isOnline) {
                    paySubjectInfo.memberPaySubject?.let { paySubject ->
                        buildMemberPaySubject()?.also { f ->
                            f.canRound = paySubject.canRound
                            add(0, f)
                        }
                    }
                } else null

                paySubjectInfo.bankCardPaySubject?.let { add(0, it) }
                paySubjectInfo.cashPaySubject?.let { add(0, it) }
                // 如果在线
                if (isOnline) {
                    // 刷脸支付
                    if (paySubjectInfo.getPaySubjectFor(QrCodeType.WECHAT) != null
                            || paySubjectInfo.isEnabled(QrCodeType.WECHAT)) {
                        // The face pay entry is built only when the device model string equals
                        // "A15" and WeChat is configured or enabled.
                        if (Build.MODEL == "A15") {
                            buildFacePaySubject().apply {
                                canRound = paySubjectInfo.weChatPayCanRound
                                add(0, this)
                            }
                        }
                    }

                    // 银联
                    val unionPaySubject = paySubjectInfo.getPaySubjectFor(QrCodeType.UNIONPAY)
                    if (unionPaySubject != null) {
                        buildUnionpaySubject().apply {
                            canRound = paySubjectInfo.unionPayCanRound
                            add(0, this)
                        }
                    }

                    // 微信
                    val weChatPaySubject = paySubjectInfo.getPaySubjectFor(QrCodeType.WECHAT)
                    if (weChatPaySubject != null) {
                        buildWechatPaySubject().apply {
                            canRound = paySubjectInfo.weChatPayCanRound
                            add(0, this)
                        }
                    }

                    // 支付宝
                    val aliPaySubject = paySubjectInfo.getPaySubjectFor(QrCodeType.ALIPAY)
                    if (aliPaySubject != null) {
                        buildAlipaySubject().apply {
                            canRound = paySubjectInfo.aliPayCanRound
                            add(0, this)
                        }
                    }

                    // Scan Pay
                    val isAliPayEnabled = paySubjectInfo.isEnabled(QrCodeType.ALIPAY)
                            || paySubjectInfo.isEnabled(QrCodeType.WECHAT)
                            || paySubjectInfo.isEnabled(QrCodeType.UNIONPAY)
                    // True when any of the Alipay, WeChat or UnionPay QR types is enabled. Being
                    // inserted last, the scan entry then heads the list.
                    if (isAliPayEnabled) {
                        buildScanPaySubject().apply {
                            canRound = paySubjectInfo.qrPayCanRound
                            add(0, this)
                        }
                    }
                }

                // 会员刷脸
                val memberPaySubjectIndex = this.indexOfFirst { f -> f == memerPaySubject }
                val isMemberPayActive = paySubjectInfo.isMemberPayActive
                if (isMemberPayActive && memberPaySubjectIndex >= 0) {
                    if (App.service.basicData.getHasFaceDetectRight() && !ABCPProvider.isAbcpPos()) {
                        buildMemberFacePaySubject().apply {
                            canRound = memerPaySubject?.canRound ?: false
                            // Placed right after the member entry so the two stay adjacent. Its
                            // canRound falls back to false when there is no member entry.
                            add(memberPaySubjectIndex + 1, this)
                        }
                    }
                }
            }.let { paySubjects.value = it }
        }
    }
}
