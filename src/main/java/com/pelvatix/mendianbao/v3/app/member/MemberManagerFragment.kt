/*
 * Looks up member cards by typed text, scanned code, NFC read or face recognition, then shows
 * either a list of matches or one card's details with actions for that card. Every lookup path
 * ends in memberCardListViewModel.queryMemberInfo, and results come back through
 * MemberCardLstChangedObserver, which lists the cards and opens the detail panel when exactly one
 * matches. Shared fields such as memberList, currentModel, currentCardStatus, showOutsideCardNo,
 * isFaceQueryCard and trdPlatformID carry state between the query that was sent and the observer
 * that receives its result. The labels of btn_left and btn_right also work as mode flags:
 * showMemberLst sets them for list mode and showMemberInfo sets them for detail mode. The view
 * models must be created in onViewCreated before init runs, because the bindings and listeners set
 * up in init use them.
 */
package com.pelvatix.mendianbao.v3.app.member

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcDialogActivity
import com.pelvatix.mendianbao.v3.app.member.createmember.CreateMemberActivity
import com.pelvatix.mendianbao.v3.app.member.operation.MemberOperationActivity
import com.pelvatix.mendianbao.v3.app.member.operation.dialog.FaceOperateDialog
import com.pelvatix.mendianbao.v3.app.member.query.CardCouponLstAdapter
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardCodePopup
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstAdapter
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstViewModel
import com.pelvatix.mendianbao.v3.app.member.store.MemberStoreActivity
import com.pelvatix.mendianbao.v3.app.member.transaction.MemberTransDetailPopupWindow
import com.pelvatix.mendianbao.v3.app.member.transaction.MemberTransViewModel
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.misc.validateFaceEnv
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.AbcpMemberFaceDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.app.util.getMemberCardNo
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCashVoucherModel
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_member.*

class MemberManagerFragment : BaseFragment() {

    // Request codes for each activity this fragment starts; onActivityResult switches on them, so
    // each value must stay distinct.
    companion object {

        /**
         * Static factory so Java callers can create the fragment without arguments.
         */
        @JvmStatic
        fun newInstance() = MemberManagerFragment()

        /**
         * 接受储值页面返回结果
         */
        private const val INTENT_STORE_BACK = 0

        /**
         * 接受会员操作页面返回结果
         */
        private const val INTENT_OPERATION_BACK = 1

        /**
         *  接受会员新增页面返回结果
         */
        private const val INTENT_ADD_MEMBER_BACK = 2

        /**
         * Request code for NfcDialogActivity; onActivityResult reads the "card_number" extra from
         * its result.
         */
        private const val REQUEST_NFC_CODE = 3

    }

    /**
     * 会员卡列表适配器
     */
    private val adapter = MemberCardLstAdapter()

    /**
     * 卡券列表适配器
     */
    private val couponLstAdapter = CardCouponLstAdapter()

    /**
     * 会员卡列表viewModel
     */
    private lateinit var memberCardListViewModel: MemberCardLstViewModel

    /**
     * 会员交易明细viewModel
     */
    private lateinit var memberTransViewModel: MemberTransViewModel

    /**
     * abcpModel
     */
    internal lateinit var abcpViewModel: ABCPViewModel

    /**
     * 会员码扫码弹层
     */
    private var mMemberCardCodePopup: MemberCardCodePopup? = null

    /**
     * 会员交易明细弹层
     */
    private var popupWindow: MemberTransDetailPopupWindow? = null


    /**
     * 当前会员卡状态
     */
    private var currentCardStatus: Int = 0

    /**
     * 当前会员卡信息
     */
    private var currentModel: MemberCardLstModel? = null

    /**
     * 是否按外部卡号查询，查询结果唯一时回填卡号
     */
    private var showOutsideCardNo = false

    /**
     * 最近一次查询到的会员卡列表，用于从详情返回列表
     */
    internal var memberList: List<MemberCardLstModel> = emptyList()

    // ABCP face dialog created by initAbcp; a new instance replaces the old one each time, and
    // dismissFaceOperate and onHiddenChanged only dismiss it without clearing the reference.
    private var abcpFaceDialog: AbcpMemberFaceDialog? = null

    // Reused buffer of the shown card's vouchers, exchange vouchers first and then cash vouchers;
    // showMemberInfo clears and refills it and then hands it to couponLstAdapter.
    private val voucherList: MutableList<MemberCashVoucherModel> = mutableListOf()

    // Set true only by queryCardByFace and reset by getMemberInformation; when a face lookup
    // returns several cards, the observer copies the first card's mobile into the input.
    private var isFaceQueryCard = false

    // Channel sent with typed, scanned and NFC queries, updated by the rg_member_channel listener;
    // HLL matches the radio button checked in initListener, while face queries ignore it.
    private var trdPlatformID: GetMemberLstParams.TrdPlatformID =
        GetMemberLstParams.TrdPlatformID.HLL

    // Only one face dialog is tracked at a time, because every opener calls dismissFaceOperate
    // before creating a new one.
    internal var faceOperateDialog: FaceOperateDialog? = null

    // Returns null when no inflater is supplied.
    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater?.inflate(R.layout.fragment_member, container, false)

    // The three view models are scoped to this fragment and must exist before init, since
    // bindModel and the listeners use them.
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        memberCardListViewModel = ViewModelProviders
                .of(this, MdServiceViewModelFactory)
                .get(MemberCardLstViewModel::class.java)
        memberTransViewModel = ViewModelProviders
                .of(this, MdServiceViewModelFactory)
                .get(MemberTransViewModel::class.java)
        abcpViewModel = ViewModelProviders
                .of(this, MdServiceViewModelFactory)
                .get(ABCPViewModel::class.java)
        init()
    }

    // Closes any open face dialogs before the views they were opened from are torn down.
    override fun onDestroyView() {
        dismissFaceOperate()
        super.onDestroyView()
    }

    // The face dialog reference is cleared only when it was showing; a dismissed ABCP dialog keeps
    // its reference until initAbcp replaces it.
    internal fun dismissFaceOperate() {
        faceOperateDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                faceOperateDialog = null
            }
        }
        abcpFaceDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    // Order matters: initListener checks rb_member_hll, which fires the channel listener and sets
    // the NFC and face visibility, and bindModel must register observers before initAbcp can start
    // an ABCP login.
    private fun init() {
        initTitle()
        initListener()
        bindModel()
        initList()
        initAbcp()
        // The ABCP face button is only ever made visible here, never hidden.
        if (ABCPProvider.isAbcpPos()) {
            btn_poms_face.visibility = View.VISIBLE
        }
    }

    // With toDefault true, the dialog opens only when no member detail is shown; passing false
    // forces it open, as btn_poms_face does. abcpMember is called before the dialog is shown.
    internal fun initAbcp(toDefault: Boolean = true) {
        if (ABCPProvider.isAbcpPos()) {
            if (lin_member_info.visibility == View.GONE || !toDefault) {
                abcpViewModel.abcpMember()
                abcpFaceDialog = AbcpMemberFaceDialog(requireActivity(), abcpViewModel)
                abcpFaceDialog?.show()
            }
        }
    }

    // Normalises the text with getMemberCardNo and writes it back to the input, so the later query
    // reads the normalised value; the query runs only when the MEMBER_QUERY right check passes.
    private fun queryMemberInfo(scanResult: String) {
        val memberNo: String = getMemberCardNo(scanResult)
        et_member_id.setText(memberNo)
        requireContext().validateRight(RightType.MEMBER_QUERY) {
            getMemberInformation()
        }
    }

    private fun initListener() {

        /* et_member_id 获取焦点*/
        et_member_id.requestFocus()

        /* 弹窗消失后焦点锁定回 et_member_id*/
        loadingDialog.setOnDismissListener { et_member_id?.requestFocus() }

        /*绑定软键盘确定键*/
        et_member_id.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) ||
                    actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Both a hardware ENTER key-down and the IME search action land here, and
                // returning true consumes the event.
                queryMemberInfo(et_member_id.text.toString())
                true
            } else {
                false
            }
        }

        // Queries the raw input text directly, without the getMemberCardNo normalisation used by
        // the keyboard and scan paths.
        btn_search.accessClick(RightType.MEMBER_QUERY) {
            getMemberInformation()
        }

        /**
         * 左侧按钮监听：
         * 显示"清空"时清空输入框并隐藏会员卡列表；
         * 否则（详情页显示"返回"）回到会员卡列表。
         * */
        btn_left.setOnClickListener {
            // Compares against the same "clear" text that showMemberLst assigns; in detail mode
            // showMemberInfo sets "back", so the else branch runs.
            if (btn_left.text == not(R.string.c_place_order_keyboard_button_pad_clear)) {
                et_member_id.setText("")
                // Passing null hides the card list and the left button itself.
                showMemberLst(null)
            } else {
                // Back returns to the most recent result list kept in memberList without querying
                // again.
                showMemberLst(memberList)
            }
        }
        btn_trade_detail.setOnClickListener { showTransDetail() }
        btn_member_store.setOnClickListener { showMemberStore() }
        btn_member_ops.setOnClickListener { showMemberOperation() }
        iv_scan.setOnClickListener { showCodePopup() }
        // throttleFirst drops any taps within 1000 ms of an accepted tap, so a double tap opens
        // only one dialog.
        iv_face.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                hideKeyboard(et_member_id)
                requireContext().validateRight(RightType.MEMBER_QUERY) {
                    // Leaves without opening anything when validateFaceEnv reports the face
                    // environment unusable.
                    if (!validateFaceEnv(requireContext())) {
                        return@validateRight
                    }
                    dismissFaceOperate()
                    // SEARCH callback: a non-empty result replaces memberList and is listed, and a
                    // single match also opens its detail; an empty result leaves the screen
                    // unchanged.
                    faceOperateDialog = FaceOperateDialog(requireContext(), FaceOperateDialog.OperateAction.SEARCH) { model ->
                        if (model.isNotEmpty()) {
                            memberList = model
                            showMemberLst(memberList)
                            if (model.size == 1) {
                                showMemberInfo(model.first())
                            }
                        }
                    }
                    faceOperateDialog?.show()
                }
            }
        // The NFC icon is shown only for the HLL channel.
        rg_member_channel.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_member_hll -> {
                    trdPlatformID = GetMemberLstParams.TrdPlatformID.HLL
                    iv_nfc.visibility = View.VISIBLE
                }
                R.id.rb_member_wechat -> {
                    iv_nfc.visibility = View.GONE
                    trdPlatformID = GetMemberLstParams.TrdPlatformID.WECHAT
                }
                R.id.rb_member_alipay -> {
                    iv_nfc.visibility = View.GONE
                    trdPlatformID = GetMemberLstParams.TrdPlatformID.ALIPAY
                }
            }
            // Face entries need the face-detect right, the HLL channel and a non-ABCP terminal;
            // for example, selecting WeChat hides them even when the right is granted.
            val enableFaceRecognize = App.service.basicData.getHasFaceDetectRight() && (trdPlatformID == GetMemberLstParams.TrdPlatformID.HLL)
            fl_face_operate.visibility = (enableFaceRecognize && !ABCPProvider.isAbcpPos()).toShowOrGone()
            iv_face.visibility = (enableFaceRecognize && !ABCPProvider.isAbcpPos()).toShowOrGone()
        }
        // Checking the default here fires the listener once, so the NFC and face visibility start
        // out consistent with the HLL channel.
        rb_member_hll.isChecked = true
        // The card number comes back in onActivityResult under REQUEST_NFC_CODE.
        iv_nfc.setOnClickListener {
            val intent = Intent().apply {
                setClass(requireActivity(), NfcDialogActivity::class.java)
            }
            startActivityForResult(intent, REQUEST_NFC_CODE)
        }
        // Pops the ABCP open-card page, and its callback reopens the ABCP dialog even while a
        // member detail is shown.
        btn_poms_face.setOnClickListener {
            abcpViewModel.popPage(TemplatePosPage.opencard) {
                this.initAbcp(false)
            }
        }
    }

    // Both lists use vertical linear layouts; the member list reuses the adapter field, qualified
    // so it is not confused with the RecyclerView's own adapter property.
    private fun initList() {
        rcv_member.apply {
            adapter = this@MemberManagerFragment.adapter
            layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false)
        }
        rv_coupon_list.apply {
            adapter = couponLstAdapter
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false)
        }
        // Tapping any listed card opens its detail panel.
        adapter.setOnItemClickListener {
            showMemberInfo(it)
        }
    }

    // Observers are bound to this fragment's lifecycle; a failed card query hides the list and the
    // left button through showMemberLst(null).
    private fun bindModel() {
        bindRequestStatus(memberTransViewModel)
        bindRequestStatus(memberCardListViewModel)
        memberCardListViewModel.memberLstChangedEvent
                .observe(this, MemberCardLstChangedObserver())
        memberCardListViewModel.setOnErrorListener {
            showMemberLst(null)
        }
        abcpViewModel.memberLoginSuccessEvent.observe(this, FaceMemberLoginObserver())
    }

    // btn_right starts as the add-member button; showMemberInfo relabels it as print and
    // showMemberLst restores it.
    private fun initTitle() {
        tv_title.setText(R.string.caption_member_bar_title)
        btn_right.visibility = View.VISIBLE
        btn_right.setText(R.string.caption_member_bar_titlte_btn_right)
        btn_right.setOnClickListener {
            /**
             * 按钮文字为打印卡信息时打印凭证，否则进入会员新增
             */
            if (btn_right.text.toString() == getString(R.string.caption_member_print_card_information)) {
                //打印会员卡凭证
                val content = currentModel?.customerPrnTxt ?: ""
                // Prints an empty string when no card has been shown yet, since currentModel is
                // still null.
                memberCardListViewModel.printContent(content)
            } else {
                // The result comes back as INTENT_ADD_MEMBER_BACK.
                intentToCreateMember()
            }
        }
    }

    // Resets the face flag, hides the keyboard and both panels, and shows the placeholder
    // background while the query runs. A non-empty outsideCardNO goes as trdCardNo next to the
    // input text; for example, an NFC read with inside cards clears the input, sends the read
    // number here, and the observer later writes the matched cardNO into the input.
    internal fun getMemberInformation(outsideCardNO: String = "") {
        isFaceQueryCard = false
        et_member_id.clearFocus()
        hideKeyboard(et_member_id)
        lin_member_info.visibility = View.GONE
        iv_member_bg.visibility = View.VISIBLE
        rcv_member.visibility = View.GONE
        // Tells the observer to fill in the card number when exactly one card comes back.
        showOutsideCardNo = outsideCardNO.isNotEmpty()
        memberCardListViewModel.queryMemberInfo(
            GetMemberLstParams(trdCardNo = outsideCardNO, sourceType = "PC", trdPlatformID = trdPlatformID, cardNoOrMobile = getCardNoOrMobile())
        )
    }

    /*
     * 按人脸识别得到的会员ID查询会员卡
     */
    private fun queryCardByFace(cardUID: String) {
        // Always uses the ALIPAY channel and version "v2" with the recognised user ID, whatever
        // channel is selected; it leaves the panels as they are, unlike getMemberInformation.
        isFaceQueryCard = true
        memberCardListViewModel.queryMemberInfo(
            GetMemberLstParams(sourceType = "PC", trdPlatformID = GetMemberLstParams.TrdPlatformID.ALIPAY, trdUserID = cardUID, version = "v2")
        )
    }

    // Opens member creation; onActivityResult re-queries using the returned "cardNO".
    private fun intentToCreateMember() {
        val intent = Intent(requireActivity(), CreateMemberActivity::class.java)
        startActivityForResult(intent, INTENT_ADD_MEMBER_BACK)
    }

    // Any result other than RESULT_OK is ignored, so cancelling a child screen changes nothing
    // here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        //Intent跳转回传的标志码
        when (requestCode) {
            // Re-queries with the current input text so that balances changed by the store screen
            // are refreshed.
            INTENT_STORE_BACK -> getMemberInformation()
            // A missing or empty "cardNO" clears the input and hides the list; otherwise that card
            // number is put in the input and queried.
            INTENT_OPERATION_BACK, INTENT_ADD_MEMBER_BACK -> {
                if (data == null || TextUtils.isEmpty(data.getStringExtra("cardNO"))) {
                    et_member_id.setText("")
                    showMemberLst(null)
                    return
                }
                et_member_id.setText(data.getStringExtra("cardNO"))
                getMemberInformation()
            }
            // A missing or empty NFC number does nothing. Config.isMemberCardInside decides the
            // route: true sends the number as trdCardNo with an empty input, false queries it as a
            // card number or mobile.
            REQUEST_NFC_CODE -> {
                val outsideCardNO = data?.getStringExtra("card_number")
                if (outsideCardNO != null && outsideCardNO.isNotEmpty()) {
                    requireContext().validateRight(RightType.MEMBER_QUERY) {
                        if (Config.isMemberCardInside()) {
                            et_member_id.setText("")
                            getMemberInformation(outsideCardNO)
                        } else {
                            et_member_id.setText(outsideCardNO)
                            getMemberInformation()
                        }
                    }
                }
            }
        }
    }

    // Read fresh on each query, so any edits or normalised values written to the input are
    // included.
    private fun getCardNoOrMobile(): String {
        return et_member_id.text.toString()
    }

    // Switches to detail mode: left becomes back and right becomes print. A null model still
    // switches the panels but keeps the previous field values and currentModel.
    internal fun showMemberInfo(memberModel: MemberCardLstModel?) {
        btn_left.visibility = View.VISIBLE
        btn_left.text = resources.getString(R.string.c_common_back)
        btn_right.text = resources.getString(R.string.caption_member_print_card_information)
        lin_member_info.visibility = View.VISIBLE
        iv_member_bg.visibility = View.GONE
        rcv_member.visibility = View.GONE
        if (memberModel != null) {
            currentModel = memberModel
            tv_value_member_name.text = memberModel.customerName
            tv_value_member_card_no.text = memberModel.cardNO
            tv_value_member_mobile.text = memberModel.customerMobile
            // The format string takes the level name and then the card's not-usable notes.
            tv_value_member_level.text =
                String.format(resources.getString(R.string.caption_member_card_name), memberModel.cardLevelName, memberModel.cardNotCanUsingNotes)
            tv_value_member_enter_time.text = memberModel.createStamp
            tv_value_member_birthday.text = memberModel.customerBirthday
            // toPlainString prints the number without exponent notation.
            tv_score_balance.text = memberModel.pointBalance.toPlainString()
            tv_stored_balance.text = String.format(
                    resources.getString(R.string.caption_member_voucher_value), App.currentSymbol, memberModel.cardBalance)
            tv_value_member_score_index.text = memberModel.cardDiscountParam?.shopPointRate ?: ""

            /*卡券列表*/
            voucherList.clear()
            voucherList.addAll(memberModel.exchangeVoucherLst)
            voucherList.addAll(memberModel.cashVoucherLst)
            couponLstAdapter.coupons = (voucherList)

            // Kept for showMemberStore, which blocks storing value unless this status is normal.
            currentCardStatus = memberModel.cardStatus
            // Exactly one of the bind and update buttons is shown, depending on hasBindFace.
            btn_bind_face.visibility = (!memberModel.hasBindFace).toShowOrGone()
            btn_update_face.visibility = memberModel.hasBindFace.toShowOrGone()
            // The ADD dialog receives this member; when exactly one card comes back, the detail is
            // redrawn with the refreshed data.
            btn_bind_face.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (!validateFaceEnv(requireContext())) {
                        return@subscribe
                    }
                    dismissFaceOperate()
                    faceOperateDialog = FaceOperateDialog(requireContext(), FaceOperateDialog.OperateAction.ADD, memberModel) { model ->
                        if (model.size == 1) {
                            showMemberInfo(model.first())
                        }
                    }
                    faceOperateDialog?.show()
                }
            // Same flow as binding, but with the UPDATE action for a card that already has a face.
            btn_update_face.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (!validateFaceEnv(requireContext())) {
                        return@subscribe
                    }
                    dismissFaceOperate()
                    faceOperateDialog = FaceOperateDialog(requireContext(), FaceOperateDialog.OperateAction.UPDATE, memberModel) { model ->
                        if (model.size == 1) {
                            showMemberInfo(model.first())
                        }
                    }
                    faceOperateDialog?.show()
                }
        }
    }

    // Switches to list mode and restores the add-member label. Null hides the list and the left
    // button; a list shows the cards with the left button as "clear". The placeholder is hidden
    // either way.
    internal fun showMemberLst(lst: List<MemberCardLstModel>?) {
        btn_right.text = resources.getString(R.string.caption_member_bar_titlte_btn_right)
        lin_member_info.visibility = View.GONE
        iv_member_bg.visibility = View.GONE
        if (lst != null) {
            rcv_member.visibility = View.VISIBLE
            adapter.cards = (lst)
            btn_left.visibility = View.VISIBLE
            btn_left.text = not(R.string.c_place_order_keyboard_button_pad_clear)
        } else {
            rcv_member.visibility = View.GONE
            btn_left.visibility = View.GONE
        }
    }

    // A new popup is built on every tap from the current model, which is null when no card has
    // been shown yet.
    private fun showTransDetail() {
        popupWindow = MemberTransDetailPopupWindow(requireActivity(), memberTransViewModel, currentModel)
        popupWindow?.apply {
            bindModel()
            showAtLocation(v_header, Gravity.START or Gravity.TOP, 0, 0)
        }
    }

    // currentCardStatus starts at 0, so before any card is shown this check fails and only a toast
    // appears.
    private fun showMemberStore() {
        // 卡状态 10 为正常
        if (currentCardStatus != 10) {
            ToastUtil.showNegativeIconToast(requireActivity(), R.string.msg_member_card_type_not_normal)
            return
        }
        // The store screen reads the model and the flag from these extra keys; the result returns
        // as INTENT_STORE_BACK.
        val intent = Intent(requireActivity(), MemberStoreActivity::class.java).apply {
            putExtra("extra_member_data", currentModel)
            putExtra("extra_member_flag", "")
        }
        startActivityForResult(intent, INTENT_STORE_BACK)
    }

    // Passes the current model, which may be null; the result returns as INTENT_OPERATION_BACK.
    private fun showMemberOperation() {
        val intent = Intent(requireActivity(), MemberOperationActivity::class.java).apply {
            putExtra("model", currentModel)
        }
        startActivityForResult(intent, INTENT_OPERATION_BACK)
    }

    // Camera permission is checked first and camera hardware second; each failure shows its own
    // toast and stops.
    private fun showCodePopup() {
        if (!CameraUtil.checkCameraPermission(requireContext())) {
            ToastUtil.showNegativeIconToast(requireContext(), R.string.msg_camera_permission_not_granted)
            return
        }
        if (!CameraUtil.hasCamera()) {
            ToastUtil.showNegativeIconToast(requireContext(), R.string.msg_member_camera_permission_not_camera)
            return
        }
        hideKeyboard(et_member_id)
        mMemberCardCodePopup = MemberCardCodePopup(requireActivity()).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            showAtLocation(v_header, Gravity.START or Gravity.TOP, 0, 0)
            // Clears the reference so the next popup starts fresh.
            setOnDismissListener { mMemberCardCodePopup = null }
            // The scanned text is normalised and the cursor is moved to the end of the input; the
            // query runs only when the normalised number is non-empty and the MEMBER_QUERY right
            // passes.
            setOnScanSuccessListener { result ->
                val memberNo: String = getMemberCardNo(result)
                et_member_id.setText(memberNo)
                et_member_id.setSelection(et_member_id.text.length)
                if (!TextUtils.isEmpty(memberNo)) {
                    requireContext().validateRight(RightType.MEMBER_QUERY) {
                        getMemberInformation()
                    }
                }
            }
        }
    }

    // When shown again, the input is refocused and the ABCP dialog opens if no detail is shown;
    // when hidden, the open-card page is popped and the ABCP dialog is closed.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            et_member_id.requestFocus()
            initAbcp()
        } else {
            et_member_id.clearFocus()
            abcpViewModel.popPage(TemplatePosPage.opencard)
            abcpFaceDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }


    // Receives every card query result, from text, NFC or face lookups alike; a null value is
    // ignored.
    internal inner class MemberCardLstChangedObserver : Observer<List<MemberCardLstModel>> {
        override fun onChanged(model: List<MemberCardLstModel>?) {
            if (model == null) return
            if (model.isNotEmpty()) {
                memberList = model
                showMemberLst(memberList)
                // Example: an NFC read with inside cards yields one card, so the detail opens and
                // its cardNO replaces the empty input.
                when (model.size == 1) {
                    true -> {
                        showMemberInfo(model.first())
                        if (showOutsideCardNo) {
                            et_member_id.setText(model.firstOrNull()?.cardNO)
                        }
                    }
                    false -> {
                        if (isFaceQueryCard) {
                            et_member_id.setText(model.firstOrNull()?.customerMobile)
                        }
                    }
                }
            } else {
                // An empty result only hides the left button; the panels stay as the query left
                // them.
                btn_left.visibility = View.GONE
            }
        }
    }

    // Runs when the ABCP face login succeeds, with the recognised user ID. showOutsideCardNo is
    // set even when the ID is empty, but the card query is sent only for a non-empty ID.
    private inner class FaceMemberLoginObserver : Observer<String> {
        override fun onChanged(t: String?) {
            t?.apply {
                abcpViewModel.showToast("识别成功", 3000)
                showOutsideCardNo = true
                if (isNotEmpty()) {
                    queryCardByFace(t)
                }
            }
        }
    }
}
