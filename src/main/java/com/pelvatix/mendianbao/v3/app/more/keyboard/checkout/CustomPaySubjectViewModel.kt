/*
 * Builds the ordered list of payment options for the custom checkout keyboard and publishes it
 * through paySubjects. Construction starts a cache-first request through GetPaySubjectLstUseCase.
 * PaySubjectsObserver keeps the active subjects shown in POS, minus excluded keys. It then adds
 * built-in and synthetic subjects according to online state, paySubjectInfo flags, device model
 * and shop type. Each delivery rebuilds the list from scratch, so repeated deliveries do not pile
 * up entries. The use case is disposed when the ViewModel is cleared.
 */
package com.pelvatix.mendianbao.v3.app.more.keyboard.checkout

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.Build
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildAlipaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildCashFreepaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildFacePaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildLoadOrderSubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildMemberFacePaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildMemberPaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildOpenCashBoxSubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildPromotionSubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildRoundingSubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildScanPaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildSubmitOrderSubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildUnionpaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildWechatPaySubject
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetPaySubjectLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

class CustomPaySubjectViewModel(application: Application, val service: CoreService) : BaseRequestAndroidViewModel(application) {
    //所有付款方式
    val paySubjects: MutableLiveData<List<PaySubjectModel>> = MutableLiveData()

    // Event
    val paySubjectChangedEvent = MutableLiveData<Boolean>()
    //选择付款方式事件,返回被选中的付款方式对象
    val keyEvent = MutableLiveData<PaySubjectModel>()


    //不显示的支付方式
    private val excludeSubjectKeys = setOf(
            PaySubject.Default.Cash.SUBJECT_KEY, //现金
            PaySubject.Default.BankCard.SUBJECT_KEY, //银行卡
            PaySubject.Default.Pelvatix.SUBJECT_KEY,
            PaySubject.Default.UnionPay.SUBJECT_KEY, // 银联刷卡
            PaySubject.Default.UnionPayManualRecord.SUBJECT_KEY, // 银联扫
            PaySubject.Default.WeChatPay.SUBJECT_KEY, // 微信刷卡
            PaySubject.Default.WechatManualRecord.SUBJECT_KEY, // 微信扫
            PaySubject.Default.PelvatixWeChatPay.SUBJECT_KEY,
            PaySubject.Default.PelvatixWechatManualRecord.SUBJECT_KEY,
            PaySubject.Default.WechatSubsidyRecord.SUBJECT_KEY, // 微信补贴
            PaySubject.Default.Alipay.SUBJECT_KEY, // 支付宝刷卡
            PaySubject.Default.AlipayManualRecord.SUBJECT_KEY, // 支付宝扫
            PaySubject.Default.PelvatixAlipay.SUBJECT_KEY,
            PaySubject.Default.PelvatixAlipayManualRecord.SUBJECT_KEY,
            PaySubject.Default.AlipaySubsidyRecord.SUBJECT_KEY, // 支付宝补贴
            PaySubject.Default.MemberCardValueRecord.SUBJECT_KEY, // 会员卡储值记录
            PaySubject.Default.MemberCardSentValueRecord.SUBJECT_KEY, // 会员赠额
            PaySubject.Default.MemberCardPointRecord.SUBJECT_KEY, // 会员卡积分记录
            PaySubject.Default.MemberCardSuspenseRecord.SUBJECT_KEY, // 会员解款
            PaySubject.Default.MemberCardCouponRecord.SUBJECT_KEY // 会员卡优惠券
    )

    /**
     * Made through the core service and owned by this ViewModel, which disposes it in onCleared.
     */
    private val getPaySubjectLstUseCase: GetPaySubjectLstUseCase = service.create(::GetPaySubjectLstUseCase)

    override fun onCleared() {
        super.onCleared()
        getPaySubjectLstUseCase.dispose()
    }

    /**
     * CACHE_FIRST is passed as the strategy, and the result reaches PaySubjectsObserver.onNext.
     */
    private fun fetchPaySubjects() = getPaySubjectLstUseCase.execute(PaySubjectsObserver(), CacheStrategy.CACHE_FIRST)

    init {
        // Seeded with an empty list before the request, so observers never read null while waiting
        // for data.
        paySubjects.value = listOf()
        fetchPaySubjects()
    }

    /**
     * An inner class so it can read service and excludeSubjectKeys. The ViewModel itself is handed
     * to the RequestObserver base.
     */
    inner class PaySubjectsObserver : RequestObserver<List<PaySubjectModel>>(this@CustomPaySubjectViewModel) {
        override fun onNext(data: List<PaySubjectModel>) {
            super.onNext(data)
            // A subject must be both active and shown in POS. Keys in excludeSubjectKeys are then
            // dropped, because their options are added below from paySubjectInfo or not offered at
            // all.
            val paySubjectModels = data.filter { it.isActive && it.showInPos }.filter { it.subjectKey !in excludeSubjectKeys }.toMutableList()
            val isOnline = !service.config.isOffline
            //是否显示安捷卡支付方式
            val showAngJieCard: Boolean = isOnline
            if (!showAngJieCard) {
                paySubjectModels.removeAll { it.subjectKey == PaySubject.Default.AngJieCard.SUBJECT_KEY }
            }
            val paySubjectInfo = service.basicData.paySubjectInfo
            // CashFreePay
            if (paySubjectInfo.isCashPayActive) {
                val cashFreepaySubject = buildCashFreepaySubject()
                paySubjectModels.add(0, cashFreepaySubject)
            }

            // Almost every add below uses index 0, so the final order is the reverse of insertion.
            // With everything enabled, the list reads: load order, open cash box, submit order,
            // member, member face, cash, bank card, scan, Alipay, WeChat, UnionPay, rounding,
            // promotion, cash-free, the filtered subjects, then face pay last.
            if (isOnline) {
                // Promotion
                paySubjectModels.add(0, buildPromotionSubject())

                // Rounding
                paySubjectModels.add(0, buildRoundingSubject())
                // Unionpay
                if (paySubjectInfo.getPaySubjectFor(QrCodeType.UNIONPAY) != null) {
                    paySubjectModels.add(0, buildUnionpaySubject())
                }
                // Wechat
                if (paySubjectInfo.getPaySubjectFor(QrCodeType.WECHAT) != null) {
                    paySubjectModels.add(0, buildWechatPaySubject())
                }
                // Alipay
                if (paySubjectInfo.getPaySubjectFor(QrCodeType.ALIPAY) != null) {
                    paySubjectModels.add(0, buildAlipaySubject())
                }
                // Scan
                if (paySubjectInfo.isEnabled(QrCodeType.ALIPAY) || paySubjectInfo.isEnabled(QrCodeType.WECHAT) || paySubjectInfo.isEnabled(QrCodeType.UNIONPAY)) {
                    paySubjectModels.add(0, buildScanPaySubject())
                }

                // 人脸支付功能：目前只在A15设备且使用微信支付时开放
                if ((paySubjectInfo.getPaySubjectFor(QrCodeType.WECHAT) != null ||
                                paySubjectInfo.isEnabled(QrCodeType.WECHAT)) && Build.MODEL == "A15") {
                    paySubjectModels.add(buildFacePaySubject())
                }
            }

            // Bank Card
            paySubjectInfo.bankCardPaySubject?.let { paySubjectModels.add(0, it) }

            // 现金
            paySubjectInfo.cashPaySubject?.let { paySubjectModels.add(0, it) }

            // Bank card and cash were just pushed to the front when present, so in online mode
            // member pay is inserted ahead of them.
            if (isOnline) {
                // Member
                if (paySubjectInfo.memberPaySubject != null) {
                    paySubjectModels.add(0, buildMemberPaySubject())
                }

                // Member Face
                if (paySubjectInfo.isMemberPayActive && App.service.basicData.getHasFaceDetectRight()) {
                    paySubjectModels.add(1, buildMemberFacePaySubject())
                }
            }

            // Added last among the always-present items, so open cash box ends up before submit
            // order.
            paySubjectModels.add(0, buildSubmitOrderSubject())
            paySubjectModels.add(0, buildOpenCashBoxSubject())

            // Load order is skipped for TeaSec and TableSec configurations. In other
            // configurations it becomes the first option.
            if (!service.config.isTeaSec && !service.config.isTableSec) {
                paySubjectModels.add(0, buildLoadOrderSubject())
            }

            // Setting the value replaces the whole list for observers. Earlier deliveries are not
            // merged.
            paySubjects.value = paySubjectModels
        }
    }
}
