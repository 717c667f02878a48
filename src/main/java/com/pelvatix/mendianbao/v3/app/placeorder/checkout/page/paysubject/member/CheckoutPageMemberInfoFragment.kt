/*
 * Shows one member card on the checkout page: customer details, balance, points, and the card's
 * member promotions and vouchers, and lets the cashier apply them or open the top-up screen.
 * newInstance puts the pay subject and card into arguments, which onCreate reads. onViewCreated
 * fills the views, wires both lists, subscribes once to order and card-query events, and, unless
 * the card came from the front, registers the card with the order view model, whose completion
 * loads the card's executable promotions. Certain order changes and a successful top-up re-query
 * the card by number, and the answer replaces cardLstModel, rebuilds both lists and notifies the
 * callback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstViewModel
import com.pelvatix.mendianbao.v3.app.member.store.MemberStoreActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CancelPromotionEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ExcuteByPromotionV2Event
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderPaySetEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderSwapEvent
import com.pelvatix.mendianbao.v3.app.util.formatTime
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.promotion.ProgramType
import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.service.promotion.excuteby.ExcuteByPromotionV2Params
import com.pelvatix.mendianbao.v3.core.util.toJson
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeV2.ExcuteV2Record

import java.math.BigDecimal

class CheckoutPageMemberInfoFragment : BaseCheckoutPaySubjectFragment() {

    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        const val EXTRA_MEMBER_CARD = "extra_member_card"
        const val EXTRA_MEMBER_CARD_TRD_CARD_NO = "extra_member_card_trd_card_no"
        /**
         * Request code for the top-up screen, matched again in onActivityResult.
         */
        const val INTENT_STORE_BACK = 0
        const val EXTRA_MEMBER_FRONT_CARD = "extra_member_front_card"

        /**
         * cardFront true makes initListener skip initEvent, so coupon loading is left to
         * AutoExecuteSuccessObserver.
         */
        fun newInstance(paySubject: PaySubjectModel,
                        card: MemberCardLstModel,
                        trdCardNo: String,
                        cardFront: Boolean = false): CheckoutPageMemberInfoFragment {
            return CheckoutPageMemberInfoFragment().apply {

                putPaySubject(paySubject)
                arguments.putSerializable(EXTRA_MEMBER_CARD, card)
                arguments.putString(EXTRA_MEMBER_CARD_TRD_CARD_NO, trdCardNo)
                arguments.putBoolean(EXTRA_MEMBER_FRONT_CARD, cardFront)
            }
        }
    }

    /**
     * Scoped to this fragment and built through MdServiceViewModelFactory; it runs the card
     * re-query and reports errors through setOnErrorListener.
     */
    private lateinit var memberCardListViewModel: MemberCardLstViewModel

    /**
     * Entries of VOUCHER or VOUCHER_5I program type, rebuilt by initVoucherLst and shown in the
     * vertical voucher list.
     */
    private var mVoucherList = listOf<ExcuteV2Model>()

    /**
     * Entries of MEMBER program type, rebuilt by initVoucherLst and shown in the two-column
     * promotion grid.
     */
    private var mPromotionList = listOf<ExcuteV2Model>()

    private var promotionAdapter: MemberPromotionAdapter =
            MemberPromotionAdapter()

    private var voucherAdapter: MemberVoucherAdapter =
            MemberVoucherAdapter()

    /**
     * Set in initData from the card; used as the re-query number and to pick the matching card
     * when a query returns several.
     */
    private var currentCardNO = ""

    private var cardLstModel: MemberCardLstModel? = null

    /**
     * Defaults to HLL; queryCardEvent reloads it from the card, and MemberVoucherLstObserver
     * writes it back onto each refreshed card.
     */
    private var trdPlatformID = GetMemberLstParams.TrdPlatformID.HLL

    private var trdCardNo = ""

    private var frontCard = false

    /**
     * True from a successful top-up return until the next order-change re-query; while true, a
     * refreshed card is also published to currentMemberCard.
     */
    private var isMemberStore = false

    /**
     * Set in onDestroyView and cleared in onViewCreated; initVoucherLst returns early while it is
     * true.
     */
    private var isDestroyView = false

    /**
     * Observers are bound to the fragment's lifecycle, not the view's, so a re-created view would
     * add duplicates; this flag lets them register only once.
     */
    private var isModelBound = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        memberCardListViewModel =
                ViewModelProviders.of(this, MdServiceViewModelFactory)[MemberCardLstViewModel::class.java]
        // The card argument is required: a missing value fails this non-null cast.
        cardLstModel = arguments.getSerializable(EXTRA_MEMBER_CARD) as MemberCardLstModel
        trdCardNo = arguments.getString(EXTRA_MEMBER_CARD_TRD_CARD_NO, "")
        frontCard = arguments.getBoolean(EXTRA_MEMBER_FRONT_CARD, false)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_member_info, container, false)
    }

    /**
     * Order matters: initData sets currentCardNO before anything queries, and the adapters are
     * attached before bindModel's observers can deliver lists.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDestroyView = false
        bindOrder()
        initData()
        initList()
        bindModel()
        initListener()
    }

    /**
     * Sends the query only; the result comes back through memberLstChangedEvent to
     * MemberVoucherLstObserver.
     */
    private fun queryCardEvent(number: String) {
        trdPlatformID = cardLstModel?.trdPlatformID ?: GetMemberLstParams.TrdPlatformID.HLL
        memberCardListViewModel.queryMemberInfo(
                GetMemberLstParams(cardNoOrMobile = number,
                        source = "PC",
                        trdPlatformID = trdPlatformID,
                        saasOrderKey = orderViewModel.currentOrder.saasOrderKey,
                        trdCardNo = trdCardNo))
    }


    private fun initListener() {
        // Captured once when the view is set up; only status 10 opens the top-up screen, and any
        // other value, or null, shows a toast instead.
        val currentCardStatus = cardLstModel?.cardStatus
        val btnMemberStore: Button = view!!.findViewById(R.id.btn_member_store)
        btnMemberStore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (currentCardStatus == null || currentCardStatus != 10) {
                    ToastUtil.showNegativeIconToast(activity, R.string.msg_member_card_type_not_normal)
                    return
                }
                val intent = Intent(activity, MemberStoreActivity::class.java)
                intent.putExtra("extra_member_data", cardLstModel)
                intent.putExtra("extra_member_flag", "extra_member_payment")
                // The result returns to onActivityResult under INTENT_STORE_BACK.
                startActivityForResult(intent, INTENT_STORE_BACK)
            }
        })

        // A card opened from the front skips the selection call, and its coupons are loaded when
        // auto execution succeeds.
        if (!frontCard) {
            initEvent()
        }
    }

    private fun initList() {
        val rcPromotionData: RecyclerView = view!!.findViewById(R.id.rcv_member_promotion)
        rcPromotionData.adapter = promotionAdapter
        val layoutManager = GridLayoutManager(activity, 2)
        rcPromotionData.layoutManager = layoutManager
        val rcVoucher: RecyclerView = view!!.findViewById(R.id.rcv_voucher)
        rcVoucher.adapter = voucherAdapter
        val voucherLayoutManager = LinearLayoutManager(activity)
        voucherLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rcVoucher.layoutManager = voucherLayoutManager

        // Tapping a promotion executes it straight away; for vouchers only voucherUse acts, and
        // voucherChange is ignored.
        promotionAdapter.setOnItemClickListener {
            executeMyPromotion(it)
        }

        voucherAdapter.setVoucherChangeListener(object : MemberVoucherAdapter.VoucherChangeListener {
            override fun voucherUse(vouchers: List<ExcuteV2Model>, position: Int) {
                voucherUseEvent(vouchers, position)
            }

            override fun voucherChange(vouchers: List<ExcuteV2Model>) {

            }
        })

    }

    /**
     * Runs again after each card refresh, so it rewrites every field from whatever cardLstModel
     * holds now.
     */
    private fun initData() {
        cardLstModel?.let {
            currentCardNO = it.cardNO

            val tvCustomerName: TextView = view!!.findViewById(R.id.tv_customer_name)
            tvCustomerName.text = it.customerName


            val tvCustomerMobile: TextView = view!!.findViewById(R.id.tv_customer_moblie)
            tvCustomerMobile.text = it.customerMobile


            val tvCustomerLevel: TextView = view!!.findViewById(R.id.tv_customer_level)
            // Level name followed by the not-usable notes, wrapped in the two bracket captions.
            tvCustomerLevel.text =
                    String.format("%s%s%s%s",
                            it.cardLevelName,
                            getString(R.string.caption_member_left_bracket),
                            it.cardNotCanUsingNotes,
                            getString(R.string.caption_member_right_bracket)
                    )


            val cardAdditionalInfo = it.cardAdditionalInfo
            var lastTransTime: String = cardAdditionalInfo?.lastTransTime ?: ""
            val tvCustomerLastPay: TextView = view!!.findViewById(R.id.tv_customer_last_pay)
            // An empty value or "0" leaves the field blank; any other value is reformatted from
            // yyyyMMddHHmmss to a dashed date with colons.
            tvCustomerLastPay.text = if (lastTransTime.isNotEmpty() && lastTransTime.compareTo("0") != 0) {
                formatTime(lastTransTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")
            } else {
                ""
            }


            val tvCustomerMoney: TextView = view!!.findViewById(R.id.tv_customer_money)
            tvCustomerMoney.text = it.cardBalance.toPlainString()


            val tvCustomerPoint: TextView = view!!.findViewById(R.id.tv_customer_point)
            // Shows the points' money value, falling back to "0" when the discount parameters or
            // that value are absent.
            tvCustomerPoint.text = it.cardDiscountParam?.cardPointAsMoney?.toPlainString() ?: "0"
        }
    }


    private fun initEvent() {
        if (cardLstModel == null) {
            return
        }

        // The completion lambda loads the executable promotions and tells the callback, with
        // isCardRefresh left false.
        orderViewModel.memberCardSelectedEvent(cardLstModel!!) {
            getCouponLst()
            memberCardInfoCallBack?.onMemberCardInfo(cardLstModel!!)
        }
    }

    private fun voucherUseEvent(vouchers: List<ExcuteV2Model>, position: Int) {
        val currentVoucher = vouchers[position].voucher
        // compareTo ignores scale, so a use number of 0 or 0.00 both skip; a null voucher or null
        // use number goes ahead with usedCount zero.
        if (currentVoucher != null
                && currentVoucher.useNumber != null
                && currentVoucher.useNumber!!.compareTo(BigDecimal.ZERO) == 0) {
            return
        }

        // The raw promotion JSON is parsed, its usedCount replaced, and then serialized again, so
        // the voucher quantity is carried in the promotion string.
        val po: ExcuteV2Record = JsonUtil.gson.fromJson(
                vouchers[position].rawPromotionJson,
                ExcuteV2Record::class.java)
        po.usedCount = currentVoucher?.useNumber ?: BigDecimal.ZERO
        po.voucher
        val excutePromotionStr = toJson(po)
        // Unlike executeMyPromotion, this also sends the card's CRM channel and voucher list, and
        // it passes no error handler.
        orderViewModel.executeMyPromotionV2(ExcuteByPromotionV2Params(
                order = orderViewModel.currentOrder,
                promotionJson = excutePromotionStr,
                isFjz = orderViewModel.fjzValue,
                crmChannelID = cardLstModel?.cardTypeCrmParam?.crmChannelID?.toString(),
                source = "PC",
                customerVoucherLst = cardLstModel?.customerVoucherLst
        ))
    }


    private fun bindModel() {
        // Called on every view creation, as is the error listener below, so the listener always
        // reaches the current view.
        bindRequestStatus(memberCardListViewModel)
        if (!isModelBound) {
            isModelBound = true
            orderViewModel.executeV2MemberPromotionLstEvent.observe(this, MemberCardExecuteV2Observer())
            memberCardListViewModel.memberLstChangedEvent.observe(this, MemberVoucherLstObserver())
            orderViewModel.autoExecuteV2SuccessEvent.observe(this, AutoExecuteSuccessObserver())
            orderViewModel.orderChangedEvent.observe(this, MemberOrderChangedObserver())
        }
        memberCardListViewModel.setOnErrorListener {
            // On a query error the voucher list is hidden before the error is handled.
            val rcVoucher: RecyclerView? = view?.findViewById(R.id.rcv_voucher)
            rcVoucher?.visibility = View.GONE
            handleError(activity, it)
        }
    }

    private fun getCouponLst() {
        // Results arrive through executeV2MemberPromotionLstEvent to MemberCardExecuteV2Observer.
        orderViewModel.memberExecuteV2(cardLstModel)
    }

    // 初始化 mPromotionList mVoucherList
    inner class MemberCardExecuteV2Observer : Observer<List<ExcuteV2Model>> {
        /**
         * A null list reaches initVoucherLst, which then empties both lists.
         */
        override fun onChanged(executeV2ModelList: List<ExcuteV2Model>?) {
            initVoucherLst(executeV2ModelList)
        }
    }

    inner class MemberVoucherLstObserver : Observer<List<MemberCardLstModel>> {
        override fun onChanged(memberCardLstModels: List<MemberCardLstModel>?) {
            // Null or empty results are ignored, so the current card stays.
            if (memberCardLstModels == null || memberCardLstModels.isEmpty()) {
                return
            }
            // With several cards, the one whose number matches currentCardNO wins, and with no
            // match the previous card is kept; a single result is taken regardless of its number.
            if (memberCardLstModels.size > 1) {
                var temp = memberCardLstModels.filter {
                    it.cardNO == currentCardNO
                }
                if (temp.isNotEmpty()) {
                    cardLstModel = temp[0]
                }
            } else {
                cardLstModel = memberCardLstModels[0]
            }
            cardLstModel?.trdPlatformID = trdPlatformID
            if (isMemberStore) {
                orderViewModel.currentMemberCard.value = cardLstModel
            }
            // Rebuilds both lists from the card's own promotion list, then the text fields.
            initVoucherLst(cardLstModel?.canExePromotionList)
            initData()

            // On ABCP POS the order's member is replaced only when the refreshed card has the same
            // number as the card already on the order.
            if (ABCPProvider.isAbcpPos()) {
                if (orderViewModel.existMemberCard.value != null) {
                    if (cardLstModel?.cardNO == orderViewModel.existMemberCard.value?.cardNO) {
                        orderViewModel.setMember(cardLstModel)
                    }
                }
            }
            // isCardRefresh is true only on this path.
            if (cardLstModel != null) {
                cardLstModel?.let {
                    memberCardInfoCallBack?.onMemberCardInfo(it, true)
                }
            }
        }
    }

    inner class MemberOrderChangedObserver : Observer<OrderChangedEvent> {
        override fun onChanged(orderChangedEvent: OrderChangedEvent?) {
            // Only swap, pay-set, promotion-execution and promotion-cancel events re-query; they
            // also end the top-up publishing window.
            if (orderChangedEvent != null) {
                when (orderChangedEvent) {
                    is OrderSwapEvent,
                    is OrderPaySetEvent,
                    is ExcuteByPromotionV2Event,
                    is CancelPromotionEvent -> {
                        isMemberStore = false
                        queryCardEvent(currentCardNO)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Entries of any other program type go into neither list, but the full input list, or null, is
     * still published to executeV2PromotionLstEvent.
     */
    private fun initVoucherLst(memberCardRightInfoList: List<ExcuteV2Model>?) {
        if (isDestroyView) {
            return
        }
        mVoucherList = memberCardRightInfoList
                ?.filter {
                    it.programType.value == ProgramType.VOUCHER.value ||
                            it.programType.value == ProgramType.VOUCHER_5I.value
                }
                ?: listOf()

        mPromotionList = memberCardRightInfoList
                ?.filter {
                    it.programType.value == ProgramType.MEMBER.value
                }
                ?: listOf()

        val rcPromotionData: RecyclerView = view!!.findViewById(R.id.rcv_member_promotion)
        // Each list is hidden when its filtered result is empty.
        rcPromotionData.visibility = toShowOrGone(mPromotionList.isNotEmpty())
        promotionAdapter.list = mPromotionList


        val rcVoucherData: RecyclerView = view!!.findViewById(R.id.rcv_voucher)
        rcVoucherData.visibility = toShowOrGone(mVoucherList.isNotEmpty())
        voucherAdapter.list = mVoucherList

        orderViewModel.executeV2PromotionLstEvent.value = memberCardRightInfoList
    }


    /**
     * The raw promotion JSON is passed on unchanged, and failures are reported through
     * handleError.
     */
    private fun executeMyPromotion(data: ExcuteV2Model) {
        orderViewModel.executeMyPromotionV2(ExcuteByPromotionV2Params(
                order = orderViewModel.currentOrder,
                promotionJson = data.rawPromotionJson,
                isFjz = orderViewModel.fjzValue)) {
            handleError(activity, it)
        }
    }

    override fun onOrderChanged(order: OrderModel) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the top-up screen acts; it then re-queries the card so the
        // new balance is shown and published.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                INTENT_STORE_BACK -> {
                    ToastUtil.showPositiveIconToast(App.context, R.string.caption_member_store_success)
                    isMemberStore = true
                    queryCardEvent(currentCardNO)
                }
            }
        }

    }

    /**
     * isCardRefresh is false for initial selection and auto execution, and true when a re-query
     * delivered the card.
     */
    interface MemberCardInfoCallBack {
        fun onMemberCardInfo(card: MemberCardLstModel, isCardRefresh: Boolean = false)
    }

    /**
     * Every call goes through a safe call, so leaving it unset only skips notification.
     */
    private var memberCardInfoCallBack: MemberCardInfoCallBack? = null

    fun setOnMemberCardInfoCallBack(callBack: MemberCardInfoCallBack) {
        this.memberCardInfoCallBack = callBack
    }

    private inner class AutoExecuteSuccessObserver : Observer<Boolean> {
        /**
         * The Boolean value is not read: any emission reloads coupons, but only for a card opened
         * from the front.
         */
        override fun onChanged(t: Boolean?) {
            if (frontCard && cardLstModel != null) {
                getCouponLst()
                memberCardInfoCallBack?.onMemberCardInfo(cardLstModel!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers outlive the view, so this flag keeps late list deliveries from touching
        // missing views.
        isDestroyView = true
    }
}
