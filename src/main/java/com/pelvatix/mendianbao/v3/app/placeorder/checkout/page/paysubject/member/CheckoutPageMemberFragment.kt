/*
 * Drives the member-card payment page of checkout: a cashier finds a member card by typed number,
 * scanner, NFC, face login or a WeChat pay code, then splits the unpaid amount between card
 * balance and points and submits the deduction through the shared order view model. Each lookup
 * goes through memberCardListViewModel, and its result lands in showMemberLst. That swaps in a
 * child fragment: a card list when several cards match, or a card-info fragment for one card. The
 * info fragment's callback then feeds initMemberData, which fills the amount fields, shows the
 * password controls for the card's safe level and may start an automatic checkout. The state
 * shared across these steps (currentCardModel, the platform fields and the amount split) is
 * cleared by clearMemberInfo.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcDialogActivity
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.member.operation.CardStatus
import com.pelvatix.mendianbao.v3.app.member.operation.dialog.FaceOperateDialog
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstViewModel
import com.pelvatix.mendianbao.v3.app.misc.validateFaceEnv
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.MemberNumberPadContentPayModelView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.MemberScanPanel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice.checkoutSuccessVoice
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.MemberQueryEvent
import com.pelvatix.mendianbao.v3.app.util.disableShowSoftInput
import com.pelvatix.mendianbao.v3.app.util.getMemberCardNo
import com.pelvatix.mendianbao.v3.app.util.getMemberCardPwd
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.member.MemberTransSafeLevel
import com.pelvatix.mendianbao.v3.common.ui.util.CipherUtil
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

import java.io.Serializable
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_checkout_page_member.*

class CheckoutPageMemberFragment : BaseCheckoutPaySubjectFragment() {

    companion object {

        /**
         * Argument keys for the preselected card and the face-search flag, read back in onCreate.
         */
        private const val EXTRA_MEMBER_CARD = "extra_member_card"
        private const val EXTRA_MEMBER_USE_FACE = "extra_member_card_use_face"

        /**
         * Used as the Handler message `what` for the countdown ticks; REQUEST_NFC_CODE shares the
         * value 0 but is only compared against activity request codes.
         */
        const val GET_CODE = 0
        private const val REQUEST_NFC_CODE = 0

        /**
         * Builds the fragment with its pay subject, an optional preselected card and whether a
         * face search dialog should open when the view is created. The two `arguments!!` calls
         * depend on putPaySubject having set an arguments bundle; with no bundle they throw.
         */
        fun newInstance(
            paySubject: PaySubjectModel,
            cardLstModel: MemberCardLstModel? = null,
            useFaceDetect: Boolean = false
        ): CheckoutPageMemberFragment {
            val fragment = CheckoutPageMemberFragment()
            fragment.putPaySubject(paySubject)
            fragment.arguments!!.putSerializable(EXTRA_MEMBER_CARD, cardLstModel)
            fragment.arguments!!.putBoolean(EXTRA_MEMBER_USE_FACE, useFaceDetect)
            return fragment
        }
    }

    // The card currently being paid with; null means no card is selected, which also makes the
    // text watcher ignore edits and onOrderChanged skip recomputing the split.
    private var currentCardModel: MemberCardLstModel? = null

    // When true and validateFaceEnv passes, initFaceDetect opens a face search dialog as soon as
    // the view is built.
    private var useFaceDetect = false

    // Shop setting copied in initView; when true, the number pad neither backspaces nor types into
    // the member number field.
    private var clearMembersNo = false

    private lateinit var consumeViewModel: MemberConsumeViewModel
    private lateinit var memberCardListViewModel: MemberCardLstViewModel
    private lateinit var abcpViewModel: ABCPViewModel

    // The child fragment in vg_checkout_page_lst_container, either the card list or the card info;
    // initAbcp checks whether it is the info one.
    private var currentFragment: BaseCheckoutPaySubjectFragment? = null

    // Receives GET_CODE ticks posted from the countdown Timer's background thread and updates the
    // button on the thread that created it.
    private var mHandler: Handler? = null

    // Unpaid order total, refreshed from onOrderChanged and setEditValue.
    private var totalAmount = BigDecimal.ZERO
    // Balance of the selected card, used as the cap for the stored-value amount.
    private var cardBalance = BigDecimal.ZERO
    // Amount to take from card balance; kept within cardBalance and within the total minus
    // unPaidPoint.
    private var unPaidPayment = BigDecimal.ZERO
    // Amount to cover with points; kept within cardPointAsMoney and within the total minus
    // unPaidPayment.
    private var unPaidPoint = BigDecimal.ZERO
    // Money the card's points can cover, read from the card's discount parameters.
    private var cardPointAsMoney = BigDecimal.ZERO

    //会员信息
    private var mCustomerMobile = ""
    // 验证码倒计时
    private var mSendVerifyCodeTimer: Timer? = null
    // Seconds left in the verify-code countdown; set to 30 when the timer starts and lowered by
    // one per handled tick.
    private var mWaitTime = 0
    // 卡密码
    private var cardPWD = ""
    // 动态密码
    private var dynamicPWD = ""
    // 是否通过face刷脸查询
    private var isFaceQueryCard = false
    // 是否显示外部卡号
    private var showOutsideCardNo = false
    // Face search dialog from initFaceDetect; dismissed and dropped on view destruction.
    private var faceOperateDialog: FaceOperateDialog? = null
    // Channel chosen by the radio group and sent with number or serial lookups; face lookups
    // always use ALIPAY instead.
    private var currentTrdPlatform = GetMemberLstParams.TrdPlatformID.HLL
    // Channel that produced the cards now on screen; stamped onto a card picked from the list so
    // later steps see how it was found.
    private var recordTrdPlatform = GetMemberLstParams.TrdPlatformID.HLL
    // Set by the face search dialog so that the next initAutoCheckOut takes the face-consume
    // branch; cleared there on first use.
    private var processFaceConsume = false
    // Guards bindModel so that lifecycle-bound observers are added once even when the view is
    // created again.
    private var modelBound = false

    // ABCP face dialog shown by initAbcp; dismissed in onDestroyView.
    private var abcpFaceDialog: AbcpMemberFaceDialog? = null

    // Reads the arguments and gets the three view models scoped to this fragment. These are
    // created here rather than in onViewCreated so that they and the observers bound to them
    // outlive a view rebuild.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val card: Serializable? = arguments!!.getSerializable(EXTRA_MEMBER_CARD)
        if (card != null) {
            // The stored argument is only ever a MemberCardLstModel, written by newInstance.
            this.currentCardModel = card as MemberCardLstModel
        }

        // getBoolean returns false when the key is missing.
        this.useFaceDetect = arguments!!.getBoolean(EXTRA_MEMBER_USE_FACE)

        this.memberCardListViewModel =
                ViewModelProviders.of(this, MdServiceViewModelFactory)
                    .get(MemberCardLstViewModel::class.java)
        this.consumeViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
            .get(MemberConsumeViewModel::class.java)

        this.abcpViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
            .get(ABCPViewModel::class.java)
    }

    // Starts an ABCP member face login and shows its dialog, only on an ABCP POS. Automatic calls
    // are skipped when card info is already shown or a WeChat pay-code lookup has produced a
    // result. A manual call (isAuto = false, from the scan button) ignores those two conditions.
    // The login result comes back through FaceMemberLoginObserver.
    private fun initAbcp(isAuto: Boolean = true) {
        // 接入abcp
        if (ABCPProvider.isAbcpPos()
            // 已选此会员卡且顾客已经拿出了自己的会员卡，无需重复刷脸
            && ((currentFragment !is CheckoutPageMemberInfoFragment &&
                    // 微信公众号已登陆
                    orderViewModel.getByWeChatPayCodeMemberLstEvent.value == null)
                    // 点刷脸按钮
                    || !isAuto)
        ) {
            abcpViewModel.abcpMember()
            abcpFaceDialog = AbcpMemberFaceDialog(requireActivity(), abcpViewModel)
            abcpFaceDialog?.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_member, container, false)
    }

    // The init order matters: bindModel attaches observers before any lookup can start, and
    // initView resets the pad before initCurrentMember fills it with a preselected card. Face
    // dialogs open last, after the listeners exist.
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindOrder()
        this.bindModel()

        this.initView()

        this.initCurrentMember()

        this.initListener()

        this.initHandler()

        this.initFaceDetect()

        initAbcp()
    }

    // Dismisses both dialogs and stops the countdown so that no Timer tick or queued message
    // touches views that are gone.
    override fun onDestroyView() {
        faceOperateDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                faceOperateDialog = null
            }
        }

        // Clearing the WeChat pay-code result lets initAbcp run automatically again next time.
        // GetByWeChatPayCodeObserver ignores null, so this triggers no lookup.
        orderViewModel.getByWeChatPayCodeMemberLstEvent.value = null
        if (abcpFaceDialog != null && abcpFaceDialog!!.isShowing) {
            abcpFaceDialog!!.dismiss()
            abcpFaceDialog = null
        }
        mSendVerifyCodeTimer?.cancel()
        mSendVerifyCodeTimer = null
        // Drops GET_CODE messages already queued by the timer before it was cancelled.
        mHandler?.removeMessages(GET_CODE)
        super.onDestroyView()
    }

    // Puts the page in its empty "read card" state: the number field has focus and receives pad
    // input, the amount and password fields never open the soft keyboard, and the hint and
    // scan-button caption depend on whether this is an ABCP POS.
    private fun initView() {
        clearMembersNo = App.service.basicData.shopParam.clearMembersNo

        // When clearMembersNo is set, backspace on the number field is disabled. The focus
        // listener restores this each time that field gains focus.
        np_checkout_page_member_pad.canBackSpace = !clearMembersNo
        np_checkout_page_member_pad.mRaw = true
        et_checkout_page_member_number.requestFocus()

        np_checkout_page_member_pad.editText = et_checkout_page_member_number

        // One shared watcher serves all three fields; it decides what to do by which field has
        // focus, not by which field fired.
        et_checkout_page_member_point.addTextChangedListener(textWatcher)
        et_checkout_page_member_value.addTextChangedListener(textWatcher)
        et_checkout_page_member_number.addTextChangedListener(textWatcher)

        disableShowSoftInput(et_checkout_page_member_number)
        disableShowSoftInput(et_checkout_page_member_value)
        disableShowSoftInput(et_checkout_page_member_point)
        disableShowSoftInput(et_checkout_page_member_password)
        // Limits pad input to 30 characters.
        np_checkout_page_member_pad.maxLength = 30

        isConfirm(false)

        radio_hll.isChecked = true
        member_balance_info_layout.visibility = View.GONE
        search_mode_mark.visibility = View.VISIBLE
        if (ABCPProvider.isAbcpPos()) {
            search_mode_mark.text = not(R.string.c_member_search_use_tools_info_mark)
        } else {
            search_mode_mark.text = not(R.string.c_member_search_use_tools_info_no_face_input_mark)
        }

        np_checkout_page_member_pad?.setScanName(
            not(
                if (ABCPProvider.isAbcpPos()) R.string.c_checkout_page_order_pay_subject_scan_face
                else R.string.c_checkout_page_order_pay_subject_scan
            )
        )
    }

    // With a preselected card, skips the lookup: marks the card as HLL, writes its number into the
    // field and shows its info fragment directly. The trailing true passed to newInstance is not
    // passed by the other info-fragment builders.
    private fun initCurrentMember() {
        this.currentCardModel?.let {
            // 初始化此时是用惠掌柜会员卡
            recordTrdPlatform = GetMemberLstParams.TrdPlatformID.HLL
            it.trdPlatformID = recordTrdPlatform
            np_checkout_page_member_pad.joinEditValue(et_checkout_page_member_number,
                it.cardNO, true
            )
            np_checkout_page_member_pad.mRaw = true

            val fragment = CheckoutPageMemberInfoFragment.newInstance(
                paySubject,
                it, it.cardNO, true
            )
            this.replaceFragment(fragment)
            this.currentFragment = fragment
            isConfirm(true)
        }
    }

    // Opens a face search only if the device passes validateFaceEnv. The scanner is paused first,
    // and any earlier dialog is dismissed so that only one is shown.
    private fun initFaceDetect() {

        // 如果此时用到刷脸功能,一定要确认已具备相应前提，若此时所用设备不具备，则不弹刷脸
        if (useFaceDetect && validateFaceEnv(requireContext())) {
            val scanView: MemberScanPanel? = view_scan

            scanView?.scanPause()
            faceOperateDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    faceOperateDialog= null
                }
            }

            faceOperateDialog = FaceOperateDialog(
                requireContext(), FaceOperateDialog.OperateAction.SEARCH
            ) {

                // Of the cards found, keeps those with NORMAL status and picks the one with the
                // highest balance. With balances 20 and 80, the 80 card is used. If none qualify,
                // a "no active card" message goes to the toast and the second screen.
                it.filter { it.cardStatus == CardStatus.NORMAL.value.toInt() }
                    .sortedByDescending { it.cardBalance }.firstOrNull()?.let {
                        // Marks the face-consume path so that initAutoCheckOut tries to pay as
                        // soon as the info fragment reports the card.
                        processFaceConsume = true
                        et_checkout_page_member_number.setText(it.cardNO)
                        showMemberLst(listOf(it))
                } ?: run {
                    ToastUtil.showNegativeIconToast(context,
                        not(R.string.caption_member_active_card_not_found)
                    )
                    SecScreenController.renderMember(
                        false, not(R.string.caption_member_active_card_not_found)
                    )
                }
            }

            faceOperateDialog?.show()
        }
    }

    // The Handler is built here, on the main thread during onViewCreated, so the timer ticks it
    // receives run on the main thread.
    private fun initHandler() {
        this.mHandler = CheckCodeHandler(this)
    }

    private fun bindModel() {
        // The scan panel belongs to the view, so its observer is attached on every view creation;
        // the guard below does not apply to it.
        this.view_scan?.memberScanResultEvent?.observe(this, MemberScanSuccessObserver())
        // Observers below are bound to the fragment lifecycle, so they are added only once.
        if (modelBound) return
        modelBound = true
        this.bindRequestStatus(memberCardListViewModel)
        this.bindRequestStatus(consumeViewModel)
        this.memberCardListViewModel.memberLstChangedEvent.observe(this, MemberCardLstObserver())
        this.orderViewModel.currentMemberCard.observe(this, MemberStoreObserver())
        this.orderViewModel.getByWeChatPayCodeMemberLstEvent
            .observe(this, GetByWeChatPayCodeObserver())
        this.orderViewModel.memberDeductMoneySuccessEvent.observe(this, MemberDeductMoneyObserver())
        // A failed card lookup wipes the current selection and the child fragment.
        this.memberCardListViewModel.setOnErrorListener { clearMemberInfo() }
        this.orderViewModel.memberFlashDeductMoneySuccessEvent.observe(this, MemberDeductMoneySuccessObserver())
        this.abcpViewModel.memberLoginSuccessEvent.observe(this, FaceMemberLoginObserver())
    }

    // Queries cards by plain number or mobile, or by card serial when cardNoNumberCypher is given
    // (the NFC card-inside case). A serial query sets showOutsideCardNo, so a single match writes
    // the real card number back into the field. Every call also marks the lookup as not face
    // based.
    private fun queryCardEvent(cardNoNumber: String = "", cardNoNumberCypher: String = "") {
        showOutsideCardNo = cardNoNumberCypher.isNotEmpty()
        isFaceQueryCard = false

        this.memberCardListViewModel.queryMemberInfo(
            GetMemberLstParams(
                cardNoOrMobile = cardNoNumber,
                cardSerialNumber = cardNoNumberCypher,
                source = "PC",
                trdPlatformID = currentTrdPlatform,
                saasOrderKey = orderViewModel.currentOrder.saasOrderKey
            )
        )
    }

    // Queries cards by the face id as a third-party user id on the ALIPAY channel. isFaceQueryCard
    // tells showMemberLst which platform to stamp on the result.
    private fun queryCardByFace(faceId: String) {
        isFaceQueryCard = true
        memberCardListViewModel.queryMemberInfo(
            GetMemberLstParams(
                source = "PC",
                trdPlatformID = GetMemberLstParams.TrdPlatformID.ALIPAY,
                trdUserID = faceId,
                saasOrderKey = orderViewModel.currentOrder.saasOrderKey
            )
        )
    }

    // Wires every input path: search and reset buttons, number-pad keys, focus changes,
    // verify-code controls, hardware Enter and the channel radio group.
    private fun initListener() {
        tv_search_card.setOnClickListener {
            this.queryCardEvent(et_checkout_page_member_number.text.toString())
        }

        btn_reset.setOnClickListener {
            this.resetEvent()
        }

        np_checkout_page_member_pad.onInputListener = object : MemberNumberPadContentPayModelView.OnInputListener {
            // Sends each pad keystroke to whichever of the four fields has focus; the number field
            // is skipped when clearMembersNo is set.
            override fun onChanged(value: String, isAdd: Boolean) {
                if (et_checkout_page_member_number.isFocused && !clearMembersNo) {
                    np_checkout_page_member_pad.joinEditValue(et_checkout_page_member_number, value, isAdd)
                }
                if (et_checkout_page_member_value.isFocused) {
                    np_checkout_page_member_pad.joinEditValue(et_checkout_page_member_value, value, isAdd)
                }
                if (et_checkout_page_member_point.isFocused) {
                    np_checkout_page_member_pad.joinEditValue(et_checkout_page_member_point, value, isAdd)
                }
                if (et_checkout_page_member_password.isFocused) {
                    np_checkout_page_member_pad.joinEditValue(et_checkout_page_member_password, value, isAdd)
                }
            }

            override fun onScanConfirmed() {
                // The scan button also starts a manual ABCP face login, which ignores the
                // automatic-mode conditions in initAbcp.
                view_scan?.startScan()
                initAbcp(false)
            }

            override fun onNfcConfirmed() {
                val intent = Intent(activity, NfcDialogActivity::class.java)
                startActivityForResult(intent, REQUEST_NFC_CODE)
            }

            // The confirm key has two roles. In card-reading mode it looks up the typed number;
            // otherwise it validates the card, password text and total, and submits only if
            // submitValidate accepts them. The `value` argument is not used here.
            override fun onConfirmed(value: BigDecimal) {
                val change_mem_mode = et_checkout_page_member_password.text.toString()
                val isReadMember = np_checkout_page_member_pad.isReadCardInfo()
                if (isReadMember) {
                    this@CheckoutPageMemberFragment.queryCardEvent(et_checkout_page_member_number.text.toString())
                } else {
                    val isValid = consumeViewModel.submitValidate(
                        currentCardModel, change_mem_mode, totalAmount
                    )
                    if (isValid) {
                        submitData()
                    }
                }
            }
        }

        // On focus, the pad is pointed at the number field and its buffer is loaded with the
        // field's text, so typing continues from what is shown. Backspace is re-enabled once focus
        // leaves.
        et_checkout_page_member_number.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    np_checkout_page_member_pad.canBackSpace = !clearMembersNo
                    np_checkout_page_member_pad.editText = et_checkout_page_member_number
                    np_checkout_page_member_pad.mRaw = true

                    if (TextUtils.isEmpty(et_checkout_page_member_number.text)) {
                        np_checkout_page_member_pad.input = ""
                    } else {
                        np_checkout_page_member_pad.input = et_checkout_page_member_number.text.toString()
                    }
                } else {
                    np_checkout_page_member_pad.canBackSpace = true
                }
            }

        // The amount fields start the pad buffer at "0" when empty and run with mRaw off, unlike
        // the number and password fields.
        et_checkout_page_member_value.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                np_checkout_page_member_pad.editText = et_checkout_page_member_value
                np_checkout_page_member_pad.mRaw = false

                if (TextUtils.isEmpty(et_checkout_page_member_value.text)) {
                    np_checkout_page_member_pad.input = "0"
                } else {
                    np_checkout_page_member_pad.input = et_checkout_page_member_value.text.toString()
                }
            }
        }

        et_checkout_page_member_point.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                np_checkout_page_member_pad.editText = et_checkout_page_member_point
                np_checkout_page_member_pad.mRaw = false

                if (TextUtils.isEmpty(et_checkout_page_member_point.text)) {
                    np_checkout_page_member_pad.input = "0"
                } else
                    np_checkout_page_member_pad.input = et_checkout_page_member_point.text.toString()
            }
        }

        et_checkout_page_member_password.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                np_checkout_page_member_pad.editText = et_checkout_page_member_password
                np_checkout_page_member_pad.mRaw = true
                if (TextUtils.isEmpty(et_checkout_page_member_password.text)) {
                    np_checkout_page_member_pad.input = ""
                } else {
                    np_checkout_page_member_pad.input = et_checkout_page_member_password.text.toString()
                }
            }
        }

        // 获取验证码
        btn_get_verify_code.setOnClickListener {
            // Sends the code only if verifyCodeValidate accepts the stored customer mobile, and
            // starts the 30-second countdown right away. A missing card id or type is sent as an
            // empty string.
            if (consumeViewModel.verifyCodeValidate(mCustomerMobile)) {
                consumeViewModel.verifyCode(
                    MemberConsumeVerifyCodeParams(
                        currentCardModel?.cardTypeID ?: "",
                        currentCardModel?.cardID ?: ""
                    )
                )
                startGetVerifyCodeTimer()
            }
        }

        // Toggles the caption between the two modes. While it reads the password-mode caption, the
        // get-code button is shown, and initPassword treats the password field as a dynamic code.
        btn_change_pwd_mode.setOnClickListener {
            if (btn_change_pwd_mode.text.toString() ==
                resources.getString(R.string.caption_member_change_mode_verify_code)
            ) {
                btn_change_pwd_mode.text = resources.getString(R.string.caption_member_change_mode_password)
                btn_get_verify_code.visibility = View.VISIBLE
            } else {
                btn_change_pwd_mode.text = resources.getString(R.string.caption_member_change_mode_verify_code)
                btn_get_verify_code.visibility = View.GONE
            }
        }

        et_checkout_page_member_number.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {

                // On Enter, the raw text (from a keyboard-style reader, for example) is passed to
                // getMemberCardNo and getMemberCardPwd. Their results fill the number and password
                // fields, the scanner is hidden and the number is looked up. Returning true
                // consumes the key.
                if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == 66 || event.action == 3) {
                    val memberCardNo = getMemberCardNo(et_checkout_page_member_number.text.toString())
                    val memberCardPwd = getMemberCardPwd(et_checkout_page_member_number.text.toString())
                    et_checkout_page_member_number.setText(memberCardNo)
                    et_checkout_page_member_password.setText(memberCardPwd)
                    view_scan?.visibility = View.GONE
                    this@CheckoutPageMemberFragment.queryCardEvent(et_checkout_page_member_number.text.toString())
                    return@setOnKeyListener true
                }
            }

            false
        }

        // Maps the radio choice to the lookup channel; NFC reading is enabled only for the HLL
        // channel.
        group_card_channel.setOnCheckedChangeListener { _, checkedId ->
            currentTrdPlatform = when (checkedId) {
                R.id.radio_alipay -> {
                    np_checkout_page_member_pad.enableNfcBtn(false)
                    GetMemberLstParams.TrdPlatformID.ALIPAY
                }
                R.id.radio_wechat -> {
                    np_checkout_page_member_pad.enableNfcBtn(false)
                    GetMemberLstParams.TrdPlatformID.WECHAT
                }
                else -> {
                    np_checkout_page_member_pad.enableNfcBtn(true)
                    GetMemberLstParams.TrdPlatformID.HLL
                }
            }
        }
    }

    // Tracks the new unpaid total and recomputes the balance/points split only while a card is
    // selected.
    override fun onOrderChanged(order: OrderModel) {
        totalAmount = order.totalUnpaidAmount
        if (currentCardModel != null) {
            setEditValue()
        }
    }

    // Builds the password fields first, then snapshots the card, both passwords and the two amount
    // texts into locals for memberAutoCheckout. fjzCheckOut = true comes only from
    // initAutoCheckOut and makes the callback try a final checkout.
    private fun submitData(fjzCheckOut: Boolean = false) {
        initPassword()

        val card = currentCardModel
        val dynamicPWD = dynamicPWD
        val cardPWD = cardPWD
        val giveValue = et_checkout_page_member_value.text.toString()
        val pointValue = et_checkout_page_member_point.text.toString()

        // Outside that path, on an ABCP POS with an existing member card and a deduction result,
        // the stored card is given the new balance (money balance plus give balance after the
        // transaction) and point balance, then set again as the member.
        fun memberConsumeCallback(memberDeductMoneyModel: MemberDeductMoneyModel?) {
            if (fjzCheckOut) {
                checkOut()
            }
            else if (ABCPProvider.isAbcpPos()
                && orderViewModel.orderValue.cardNo != null
                && orderViewModel.existMemberCard.value != null
                && memberDeductMoneyModel != null
            ) {
                val balance = memberDeductMoneyModel.transAfterMoneyBalance
                    .add(memberDeductMoneyModel.transAfterGiveBalance)
                orderViewModel.existMemberCard.value?.cardBalance = balance
                orderViewModel.existMemberCard.value?.pointBalance = memberDeductMoneyModel.transAfterPointBalance
                orderViewModel.setMember(orderViewModel.existMemberCard.value)
            }
        }

        orderViewModel.memberAutoCheckout(
            card, dynamicPWD, cardPWD, giveValue, pointValue,
            5000, ::memberConsumeCallback
        )
    }

    // Checks out only when nothing is left unpaid. compareTo is used so that 0.00 counts as zero
    // regardless of scale. The loading flag is cleared in both callbacks, and the first callback's
    // argument goes to handleError.
    private fun checkOut() {
        if (orderViewModel.currentOrder.totalUnpaidAmount.compareTo(BigDecimal.ZERO) == 0) {
            orderViewModel.loading.value = true
            orderViewModel.checkout(
                {
                    orderViewModel.loading.value = false
                    handleError(activity, it)
                },
                {
                    orderViewModel.loading.value = false
                }
            )
        }

    }

    // Resets both password fields, then fills one according to the card's safe level. A card
    // password is ciphered together with the card number; a dynamic code is sent as typed. Under
    // LEVEL_CARD_ALL the mode button's caption picks which of the two. Any other level, or no
    // card, leaves both empty.
    private fun initPassword() {
        cardPWD = ""
        dynamicPWD = ""
        when (currentCardModel?.cardTypeCrmParam?.transSafeLevel) {
            MemberTransSafeLevel.LEVEL_CARD_PASSWORD.value -> {
                val cardNo = currentCardModel?.cardNO ?: ""
                val memberPwd = et_checkout_page_member_password.text.toString()

                cardPWD = CipherUtil.cipherPassword(cardNo, memberPwd) ?: ""
            }

            MemberTransSafeLevel.LEVEL_CARD_ALL.value -> {
                if (btn_change_pwd_mode.text.toString() ==
                    requireContext().getString(R.string.caption_member_change_mode_password)
                ) {
                    dynamicPWD = et_checkout_page_member_password.text.toString()
                } else {
                    val cardNo = currentCardModel?.cardNO ?: ""
                    val memberPwd = et_checkout_page_member_password.text.toString()

                    cardPWD = CipherUtil.cipherPassword(cardNo, memberPwd) ?: ""
                }
            }

            MemberTransSafeLevel.LEVEL_DYNAMIC_PASSWORD.value -> {
                dynamicPWD = et_checkout_page_member_password.text.toString()
            }
        }
    }

    // Clears the selection and also empties the number field, so the next entry starts fresh.
    private fun resetEvent() {
        clearMemberInfo()
        et_checkout_page_member_number.setText("")
    }

    // Returns the page to its no-card state: removes the child fragment, puts the pad back in read
    // mode, zeroes the split and hides the password and balance areas. The removal allows state
    // loss because it also runs from the lookup error listener, which may fire after state is
    // saved.
    private fun clearMemberInfo() {

        currentFragment?.let {
            childFragmentManager.beginTransaction().apply {
                remove(it)
                commitAllowingStateLoss()
            }
            currentFragment = null
        }

        isConfirm(false)
        np_checkout_page_member_pad.input = ""

        unPaidPayment = BigDecimal.ZERO
        unPaidPoint = BigDecimal.ZERO

        fl_password.visibility = View.GONE

        btn_change_pwd_mode.visibility = View.GONE

        member_balance_info_layout.visibility = View.GONE
        search_mode_mark.visibility = View.VISIBLE
        et_checkout_page_member_value.setText("0")
        et_checkout_page_member_point.setText("0")
        et_checkout_page_member_password.setText("")
        et_checkout_page_member_number.requestFocus()

        this.currentCardModel = null
    }

    // Switches the pad's confirm caption between "confirm" (a card is chosen) and "read". The
    // isAdded check avoids reading resources while detached.
    private fun isConfirm(isConfirm: Boolean) {
        if (isAdded) {
            if (isConfirm) {
                np_checkout_page_member_pad.setConfirmText(
                    resources.getString(R.string.c_checkout_page_button_pad_confirm)
                )
            } else if (!isConfirm) {
                np_checkout_page_member_pad.setConfirmText(
                    resources.getString(R.string.c_checkout_page_button_pad_read)
                )
            }
        }
    }

    // Shows the child fragment and hooks its callbacks; nothing happens when the fragment has no
    // activity. Picking a card in the list swaps in that card's info fragment through a recursive
    // call. The info fragment reports its card back through onMemberCardInfo, which drives
    // initMemberData.
    private fun replaceFragment(fragment: BaseCheckoutPaySubjectFragment) {
        activity?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.vg_checkout_page_lst_container, fragment)
            transaction.commit()

            when (fragment) {
                is CheckoutPageMemberLstFragment -> {
                    isConfirm(false)

                    fragment.setOnItemSelectedListener {
                        // 选择此卡时的会员查询方式用的是此会员的查询方式
                        it.trdPlatformID = recordTrdPlatform
                        currentCardModel = it

                        val cardNoNumber = it.cardNO
                        val cardInfoFragment =
                            CheckoutPageMemberInfoFragment.newInstance(
                                paySubject,
                                it,
                                cardNoNumber
                            )
                        this@CheckoutPageMemberFragment.replaceFragment(cardInfoFragment)
                        this@CheckoutPageMemberFragment.currentFragment = cardInfoFragment
                    }
                }
                is CheckoutPageMemberInfoFragment -> {

                    fragment.setOnMemberCardInfoCallBack(object :
                        CheckoutPageMemberInfoFragment.MemberCardInfoCallBack {
                        override fun onMemberCardInfo(
                            currentCard: MemberCardLstModel,
                            isCardRefresh: Boolean
                        ) {
                            currentCardModel = currentCard
                            initMemberData(isCardRefresh)
                        }
                    })
                }
            }
        }
    }

    // Tries to pay without further input. The face path needs balance plus points to cover the
    // unpaid total and a card with no safe level, then deducts and checks out if nothing is left.
    // The other path runs only for no-safe-level cards when the shop enables
    // checkoutHotkeyByMembersCard.
    private fun initAutoCheckOut(memberCardModel: MemberCardLstModel?) {
        val cardModel = memberCardModel ?: return

        if (processFaceConsume) {
            processFaceConsume = false
            // Example: balance 30 and points worth 10 against 50 unpaid gives 40 < 50, so the
            // "balance not enough" message is shown on the toast and second screen, and nothing is
            // charged.
            if (cardBalance.add(cardPointAsMoney)
                    .compareTo(orderViewModel.orderValue.totalUnpaidAmount) < 0
            ) {
                ToastUtil.showNegativeIconToast(context,
                    not(R.string.caption_member_balance_not_enough)
                )
                SecScreenController.renderMember(
                    false, not(R.string.caption_member_balance_not_enough), cardModel
                )
                return
            }

            // Cards that need any password are not paid automatically; the cashier must enter one.
            if (cardModel.cardTypeCrmParam?.transSafeLevel != MemberTransSafeLevel.LEVEL_NO.value) {
                ToastUtil.showNegativeIconToast(context, not(R.string.m_member_verify_password))
                return
            }
            initPassword()

            orderViewModel.memberAutoCheckout(
                currentCardModel, dynamicPWD, cardPWD,
                et_checkout_page_member_value.text.toString(),
                et_checkout_page_member_point.text.toString(),
                5000, {
                    if (orderViewModel.currentOrder.totalUnpaidAmount.compareTo(BigDecimal.ZERO) == 0) {
                        orderViewModel.checkout()
                    }
                }
            )
            return
        }
        val isNoSafeLevel = cardModel.cardTypeCrmParam?.transSafeLevel == MemberTransSafeLevel.LEVEL_NO.value

        if (isNoSafeLevel && App.service.basicData.shopParam.checkoutHotkeyByMembersCard) {

            // In fjz mode, the automatic payment is skipped once the order already holds a member
            // value, give value, point or coupon payment.
            if (orderViewModel.fjzValue) {
                val containsPurposeModel = orderViewModel.orderValue.payLst.any {
                    it.paySubjectKey == PaySubject.Default.MemberCardValueRecord.SUBJECT_KEY
                            || it.paySubjectKey ==
                            PaySubject.Default.MemberCardSentValueRecord.SUBJECT_KEY
                            || it.paySubjectKey == PaySubject.Default.MemberCardPointRecord.SUBJECT_KEY
                            || it.paySubjectKey == PaySubject.Default.MemberCardCouponRecord.SUBJECT_KEY
                }
                if (containsPurposeModel) {
                    return
                }
            }
            if (cardBalance.add(cardPointAsMoney)
                    .compareTo(orderViewModel.orderValue.totalUnpaidAmount) == -1
            ) {
                ToastUtil.showNegativeIconToast(context,
                    resources.getString(R.string.msg_checkout_card_card_banlance_not_enough_to_checkout)
                )
                return
            }
            submitData(true)
        }
    }

    // Runs when the info fragment reports a card: stores its mobile for verify codes, fills the
    // amounts and shows the password controls. The automatic checkout runs only for a newly
    // reported card, not a refresh.
    private fun initMemberData(isCardRefresh: Boolean) {
        mCustomerMobile = currentCardModel?.customerMobile ?: ""
        isConfirm(true)
        setEditValue()
        initPwd(currentCardModel)
        if (!isCardRefresh) {
            initAutoCheckOut(currentCardModel)
        }
    }

    // Prefills the split, taking the balance first and then points. With unpaid 100, balance 60
    // and points worth 30: unPaidPayment = 60, then the remaining 40 exceeds 30, so unPaidPoint =
    // 30. With unpaid 50: payment 50, points 0.
    private fun setEditValue() {

        totalAmount = orderViewModel.currentOrder.totalUnpaidAmount

        cardPointAsMoney = currentCardModel?.cardDiscountParam?.cardPointAsMoney ?: BigDecimal.ZERO
        cardBalance = currentCardModel?.cardBalance ?: BigDecimal.ZERO

        unPaidPayment = if (totalAmount.compareTo(cardBalance) == 1) {
            cardBalance
        } else {
            totalAmount
        }
        unPaidPoint = if (totalAmount.subtract(unPaidPayment).compareTo(cardPointAsMoney) == 1) {
            cardPointAsMoney
        } else {
            totalAmount.subtract(unPaidPayment)
        }

        member_balance_info_layout?.visibility = View.VISIBLE
        search_mode_mark?.visibility = View.GONE

        et_checkout_page_member_point.setText(stripTrailingZeros(unPaidPoint))
        et_checkout_page_member_value.setText(stripTrailingZeros(unPaidPayment))

        // Puts the cursor at the end so that pad input appends to the shown amount.
        et_checkout_page_member_value.setSelection(et_checkout_page_member_value.text.toString().length)
        et_checkout_page_member_point.setSelection(et_checkout_page_member_point.text.toString().length)
    }

    // Shows the password field and mode controls needed by the card's safe level; a null card or
    // an unlisted level leaves visibility unchanged.
    private fun initPwd(model: MemberCardLstModel?) {
        when (model?.cardTypeCrmParam?.transSafeLevel) {
            MemberTransSafeLevel.LEVEL_NO.value -> {
                fl_password.visibility = View.GONE
                btn_change_pwd_mode.visibility = View.GONE
            }

            MemberTransSafeLevel.LEVEL_CARD_PASSWORD.value -> {
                fl_password.visibility = View.VISIBLE
                btn_change_pwd_mode.visibility = View.GONE
                btn_get_verify_code.visibility = View.GONE
            }

            MemberTransSafeLevel.LEVEL_CARD_ALL.value -> {
                fl_password.visibility = View.VISIBLE
                btn_change_pwd_mode.visibility = View.VISIBLE
            }

            MemberTransSafeLevel.LEVEL_DYNAMIC_PASSWORD.value -> {
                fl_password.visibility = View.VISIBLE
                btn_change_pwd_mode.visibility = View.GONE
                btn_get_verify_code.visibility = View.VISIBLE
            }
        }
    }

    // Caps edits of the two amount fields while a card is selected. Writing the cap back with
    // setText fires this watcher again, but the second pass sees a value equal to the cap, so it
    // does not rewrite the field.
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(text: Editable?) {
            if (currentCardModel == null) {
                return
            }

            // Cap for stored value = the lower of cardBalance and total minus unPaidPoint.
            // Example: total 100, points 30, balance 90 gives 70, so typing 80 is replaced by 70
            // and the pad buffer is synced to it.
            if (et_checkout_page_member_value?.isFocused == true) {
                val value = if (text != null && text.toString().isNotEmpty()) {
                    getBigDecimalValue(text.toString())
                } else {
                    BigDecimal.ZERO
                }
                unPaidPayment = if (totalAmount.subtract(unPaidPoint).compareTo(cardBalance) > 0) {
                    cardBalance
                } else {
                    totalAmount.subtract(unPaidPoint)
                }
                if (value.compareTo(unPaidPayment) > 0) {
                    et_checkout_page_member_value?.setText(stripTrailingZeros(unPaidPayment))
                    et_checkout_page_member_value?.setSelection(
                        et_checkout_page_member_value?.text?.toString()?.length ?: 0
                    )
                    np_checkout_page_member_pad?.input = stripTrailingZeros(unPaidPayment)
                }

                // The field is read again because the clamp above may have replaced the typed
                // text.
                val inputValue = if (et_checkout_page_member_value?.text.toString().isEmpty()) {
                    BigDecimal.ZERO
                } else {
                    getBigDecimalValue(et_checkout_page_member_value?.text.toString())
                }

                unPaidPayment = if (unPaidPayment.compareTo(cardBalance) == 1) {
                    cardBalance
                } else {
                    inputValue
                }
            }

            // Same clamping for points: the cap is the lower of cardPointAsMoney and total minus
            // unPaidPayment.
            if (et_checkout_page_member_point?.isFocused == true) {
                val value = if (text != null && text.toString().isNotEmpty()) {
                    getBigDecimalValue(text.toString())
                } else {
                    BigDecimal.ZERO
                }
                unPaidPoint = if (totalAmount.subtract(unPaidPayment).compareTo(cardPointAsMoney) > 0) {
                    cardPointAsMoney
                } else {
                    totalAmount.subtract(unPaidPayment)
                }
                if (value.compareTo(unPaidPoint) > 0) {
                    et_checkout_page_member_point?.setText(stripTrailingZeros(unPaidPoint))

                    et_checkout_page_member_point?.setSelection(et_checkout_page_member_point.text.length)
                    np_checkout_page_member_pad?.input = stripTrailingZeros(unPaidPoint)
                }

                val inputValue = if (et_checkout_page_member_point?.text.toString().isEmpty()) {
                    BigDecimal.ZERO
                } else {
                    getBigDecimalValue(et_checkout_page_member_point?.text.toString())
                }

                unPaidPoint = if (unPaidPoint.compareTo(cardPointAsMoney) > 0) {
                    cardPointAsMoney
                } else {
                    inputValue
                }
            }
        }
    }

    // Unparsable text such as "." becomes zero instead of throwing.
    private fun getBigDecimalValue(number: String): BigDecimal {
        return try {
            BigDecimal(number)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    // Disables the get-code button, greys its text for the current theme and starts a Timer that
    // fires immediately and then every second. Each tick posts GET_CODE to mHandler 100 ms later,
    // so the button update runs on the main thread.
    private fun startGetVerifyCodeTimer() {
        mWaitTime = 30

        btn_get_verify_code.isEnabled = false
        if (SkinUtil.isNightTheme()) {
            btn_get_verify_code?.setTextColor(
                ContextCompat.getColor(
                    App.context,
                    R.color.theme_teasec_text_hint_night
                )
            )
        } else {
            btn_get_verify_code?.setTextColor(
                ContextCompat.getColor(App.context, R.color.theme_teasec_text_hint)
            )
        }
        mSendVerifyCodeTimer = Timer()
        mSendVerifyCodeTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                mHandler?.sendEmptyMessageDelayed(GET_CODE, 100)
            }
        }, 0, 1000)
    }

    // Counts down on the button: each tick shows the remaining seconds and then decrements, so 30
    // down to 0 takes 31 ticks. At 0 it stops the timer and re-enables "resend". The weak
    // reference keeps queued messages from holding the fragment, and ticks after detach are
    // ignored.
    private class CheckCodeHandler(act: CheckoutPageMemberFragment) : Handler() {
        private val mRef: WeakReference<CheckoutPageMemberFragment> = WeakReference(act)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                GET_CODE -> {
                    val act = mRef.get() ?: return
                    if (!act.isAdded) return

                    val retryMsg = act.resources.getString(R.string.caption_member_surplus) +
                            act.mWaitTime +
                            act.resources.getString(R.string.caption_member_second)
                    act.btn_get_verify_code?.text = retryMsg

                    if (act.mWaitTime <= 0) {
                        act.mSendVerifyCodeTimer?.cancel()
                        act.mSendVerifyCodeTimer = null
                        act.btn_get_verify_code?.text =
                                act.resources.getString(R.string.caption_member_resend)
                        act.btn_get_verify_code?.isEnabled = true
                        act.btn_get_verify_code?.setTextColor(
                            ContextCompat.getColor(act.requireContext(), R.color.colorAccent)
                        )
                    } else {
                        act.mWaitTime--
                    }
                }
            }
        }
    }

    // Stops the scanner whenever the page is paused.
    override fun onPause() {
        super.onPause()
        view_scan?.scanPause()
    }

    // An empty result changes nothing. Several cards show the list; for a face query, the field is
    // filled with the first card's mobile. A single card becomes currentCardModel, stamped with
    // the queried channel, and its number goes to the field when the lookup was by serial or face.
    // recordTrdPlatform is set before the swap so that list picks use it.
    private fun showMemberLst(memberCardLstModel: List<MemberCardLstModel>) {
        if (memberCardLstModel.isEmpty()) {
            return
        }
        val queriedPlatform = if (isFaceQueryCard) GetMemberLstParams.TrdPlatformID.ALIPAY else currentTrdPlatform

        val fragment: BaseCheckoutPaySubjectFragment = if (memberCardLstModel.size > 1) {
            // 将查询人脸信息展示到页面
            if (isFaceQueryCard) {
                initNfcResult(memberCardLstModel.firstOrNull()?.customerMobile ?: "")
            }
            CheckoutPageMemberLstFragment.newInstance(paySubject)
        } else {
            currentCardModel = memberCardLstModel[0]
            currentCardModel?.trdPlatformID = queriedPlatform
            if (showOutsideCardNo) {
                initNfcResult(currentCardModel?.cardNO ?: "")
            }
            CheckoutPageMemberInfoFragment.newInstance(
                paySubject,
                currentCardModel!!,
                et_checkout_page_member_number.text.toString()
            )
        }

        if (fragment is CheckoutPageMemberLstFragment) {
            fragment.initListData(memberCardLstModel)
        }

        recordTrdPlatform = queriedPlatform
        replaceFragment(fragment)
        currentFragment = fragment
    }

    // A scan result writes the keyword into the number field and the scan code into the password
    // field. A lookup runs only when the keyword is not empty.
    private fun initScanSuccess(context: String, scanCode: String) {
        et_checkout_page_member_number.requestFocus()
        np_checkout_page_member_pad.joinEditValue(et_checkout_page_member_number, context, true)
        np_checkout_page_member_pad.joinEditValue(et_checkout_page_member_password, scanCode, true)

        if (!TextUtils.isEmpty(context)) {
            np_checkout_page_member_pad.input = context
            np_checkout_page_member_pad.mRaw = true
            this.queryCardEvent(et_checkout_page_member_number.text.toString())
        }
    }

    // Loads a value into the pad buffer and the number field in raw mode, as if it had been typed.
    private fun initNfcResult(context: String) {
        np_checkout_page_member_pad.input = context
        np_checkout_page_member_pad.mRaw = true
        et_checkout_page_member_number.requestFocus()
        np_checkout_page_member_pad.joinEditValue(et_checkout_page_member_number, context, true)
    }

    // Card lookup results: a null value is ignored; otherwise a MemberQueryEvent for the current
    // order is posted before the cards are shown.
    inner class MemberCardLstObserver : Observer<List<MemberCardLstModel>> {
        override fun onChanged(memberCardLstModel: List<MemberCardLstModel>?) {
            if (memberCardLstModel == null) return

            orderViewModel.orderChangedEvent.value = MemberQueryEvent(orderViewModel.currentOrder)
            showMemberLst(memberCardLstModel)
        }
    }

    private inner class MemberScanSuccessObserver : Observer<MemberScanResultModel> {
        override fun onChanged(t: MemberScanResultModel?) {
            t?.let {
                val context = it.keyWord
                val scanCode = it.scanCode
                view_scan?.visibility = View.GONE
                this@CheckoutPageMemberFragment.initScanSuccess(context, scanCode)
            }
        }
    }

    // When the order view model sets a current member card, it becomes the selection and the split
    // is recomputed; null is ignored.
    private inner class MemberStoreObserver : Observer<MemberCardLstModel?> {
        override fun onChanged(memberCardLstModel: MemberCardLstModel?) {
            if (memberCardLstModel == null) {
                return
            }

            currentCardModel = memberCardLstModel
            setEditValue()
        }
    }

    // WeChat pay-code lookup results: with several cards the number field shows the customer's
    // mobile, with one card its card number. Null or empty results are ignored.
    private inner class GetByWeChatPayCodeObserver : Observer<List<MemberCardLstModel>?> {
        override fun onChanged(memberCardLstModel: List<MemberCardLstModel>?) {
            if (memberCardLstModel == null || memberCardLstModel.isEmpty()) return

            if (memberCardLstModel.size > 1) {
                np_checkout_page_member_pad.joinEditValue(
                    et_checkout_page_member_number,
                    memberCardLstModel[0].customerMobile, true
                )
            } else {
                np_checkout_page_member_pad.joinEditValue(
                    et_checkout_page_member_number,
                    memberCardLstModel[0].cardNO, true
                )
            }

            orderViewModel.orderChangedEvent.value = MemberQueryEvent(orderViewModel.currentOrder)

            showMemberLst(memberCardLstModel)
        }
    }

    // After a deduction that reports true, the page is reset for the next customer.
    private inner class MemberDeductMoneyObserver : Observer<Boolean> {
        override fun onChanged(isDeductMoneyCheckout: Boolean?) {
            if (isDeductMoneyCheckout == null) return

            if (isDeductMoneyCheckout) {
                this@CheckoutPageMemberFragment.resetEvent()
            }

        }
    }

    // A successful ABCP face login hides the scanner, shows a success toast and queries cards by
    // the returned id. showOutsideCardNo is set so that a single match writes its card number into
    // the field.
    private inner class FaceMemberLoginObserver: Observer<String> {
        override fun onChanged(t: String?) {
            t?.let {
                view_scan?.visibility = View.GONE
                abcpViewModel.showToast("识别成功", 3000)
                showOutsideCardNo = true
                if (it.isNotEmpty()) {
                    this@CheckoutPageMemberFragment.queryCardByFace(it)
                }
            }
        }
    }

    // Plays the member checkout success voice on a true flash-deduction event.
    private inner class MemberDeductMoneySuccessObserver: Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (t != null && t) {
                checkoutSuccessVoice(isMember = true)
            }
        }
    }

    // Handles NFC reads. A password is written into the password field if present. With
    // card-inside config, the number field is cleared and the read value is queried as a serial;
    // otherwise it is shown and queried as a card number. Empty or missing extras do nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NFC_CODE) {
            val cardNumber = data?.getStringExtra("card_number") ?: ""
            val cardPwd = data?.getStringExtra("card_pwd") ?: ""

            if (cardPwd.isNotEmpty()) {
                np_checkout_page_member_pad.joinEditValue(
                    et_checkout_page_member_password,
                    cardPwd, true
                )
            }

            if (cardNumber.isNotEmpty()) {
                if (Config.isMemberCardInside()) {
                    et_checkout_page_member_number.setText("")
                    queryCardEvent(cardNoNumberCypher = cardNumber)
                } else {
                    initNfcResult(cardNumber)
                    queryCardEvent(cardNumber)
                }
            }
        }
    }
}
