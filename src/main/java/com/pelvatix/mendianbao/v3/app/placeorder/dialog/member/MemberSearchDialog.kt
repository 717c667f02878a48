/*
 * Dialog for picking the member card attached to the current order, found by typed card number or
 * mobile, scan gun, NFC or face login. Each lookup runs the shared member-list use case, and its
 * observer fills the card list. Picking a card swaps the list for a card and voucher panel, and
 * confirming writes the card into the order head before the chosen card goes back to the caller.
 * The header's left button changes role according to its current text. The view models are shared
 * with the host activity, and dismiss() undoes the NFC listener, the observer and the face page
 * that init() set up.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.member

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcDialogActivity
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.AbcpMemberFaceDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.getMemberCardNo
import com.pelvatix.mendianbao.v3.app.util.getMemberCardPwd
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMemberLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.UpdateOrderHeadUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.service.order.orderhead.UpdateOrderHeadParams
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

/**
 * baseContext is cast to AppCompatActivity for the view models and for observing, so the dialog
 * can only be created from such an activity. onConfirmListener receives the chosen card, or null
 * after a reset.
 */
class MemberSearchDialog(
    private val baseContext: Context,
    private val existMemberCard: MemberCardLstModel?,
    private val onConfirmListener: (MemberCardLstModel?) -> Unit
) : Dialog(baseContext, R.style.common_dialog), NfcDialogActivity.NfcResultListener {

    /**
     * A single member-list use case serves the keyword, face and voucher queries; only the
     * observer passed to each execute call differs.
     */
    private val getMemberLstUseCase = App.service.create(::GetMemberLstUseCase)
    private val updateOrderHeadUseCase = App.service.create(::UpdateOrderHeadUseCase)
    private val loading by lazy { LoadingDialog(context) }

    private val cardAdapter = MemberCardAdapter()
    private val voucherAdapter = MemberVoucherAdapter()
    /**
     * Both view models are assigned in onCreate, so bindModel, initAbcp and the click handlers
     * rely on onCreate having run first.
     */
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var abcpViewModel: ABCPViewModel
    private var abcpFaceDialog: AbcpMemberFaceDialog? = null

    private val scanGun = ScanGun()
    /**
     * Begins as the card the order already has, which sends init() down the reset path instead of
     * a fresh search.
     */
    private var selectedCard: MemberCardLstModel? = existMemberCard
    /**
     * Card password taken from the last scan; renderCard copies it onto whichever card is picked,
     * and the search button clears it so a typed search does not carry an old scanned password.
     */
    private var cardScanCode = ""
    /**
     * Set only by queryCardByFace; it makes MemberLstObserver put the member's mobile into the
     * search box.
     */
    private var isFaceQueryCard = false
    private val faceVerifySuccessObserver = FaceVerifySuccessObserver()

    //外部卡号搜索只有一张卡时自动填入页面
    private var showOutsideCardNo = false

    /**
     * The view models are fetched before init() because init reads orderValue and registers the
     * face observer through bindModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_member_search)
        orderViewModel =
            ViewModelProviders.of(baseContext as AppCompatActivity, MdServiceViewModelFactory)
                .get(OrderViewModel::class.java)
        abcpViewModel =
            ViewModelProviders.of(baseContext as AppCompatActivity, MdServiceViewModelFactory)
                .get(ABCPViewModel::class.java)
        init()
    }

    override fun onStart() {
        super.onStart()
        bindModel()
    }

    /**
     * The use cases are disposed here, on detach, and not in dismiss().
     */
    override fun onDetachedFromWindow() {
        getMemberLstUseCase.dispose()
        updateOrderHeadUseCase.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Builds the UI once. The face button is only made visible on an ABCP POS, and it reopens the
     * face flow through initAbcp(false).
     */
    private fun init() {
        if (ABCPProvider.isAbcpPos) {
            findViewById<Button>(R.id.btn_poms_face).visibility = View.VISIBLE
        }

        NfcDialogActivity.setListener(this)
        //延时弹出软键盘
        findViewById<EditText>(R.id.et_poms_key).apply {
            ShowKeyboardHandler(this).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)
        }
        findViewById<TextView>(R.id.search_mode_mark).also {
            if (ABCPProvider.isAbcpPos) {
                it.text = not(R.string.c_member_search_use_tools_info_mark)
            } else {
                it.text = not(R.string.c_member_search_use_tools_info_no_face_input_mark)
            }
        }
        findViewById<Button>(R.id.btn_partial_dialog_header_left).apply {
            setOnClickListener { onBackClick() }
        }
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).apply {
            text = not(R.string.c_place_order_member_login)
        }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).apply {
            setOnClickListener { onConfirmClick() }
        }
        findViewById<Button>(R.id.btn_poms_search).apply {
            setOnClickListener {
                cardScanCode = ""
                search()
            }
        }
        findViewById<RecyclerView>(R.id.rv_poms_card).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = cardAdapter
            cardAdapter.setOnItemClickListener {
                renderCard(it, true)
            }
        }
        findViewById<RecyclerView>(R.id.rv_poms_voucher).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = voucherAdapter
        }

        //处理会员未退出的情况
        selectedCard?.let {
            renderCard(it, false)
            findViewById<Button>(R.id.btn_partial_dialog_header_left).apply {
                text = not(R.string.m_place_order_member_reset)
                //如果挂单顶层有会员,则不能修改
                visibility =
                        orderViewModel.orderValue.cardTransID.isEmpty().toShowOrGone()
            }
        }
        findViewById<EditText>(R.id.et_poms_key).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.et_poms_key).requestFocus()
        scanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                onScanSuccess(result)
            }
        })
        findViewById<ImageView>(R.id.iv_nfc).setOnClickListener {
            Intent(context, NfcDialogActivity::class.java).let {
                context.startActivity(it)
            }
        }

        // bindModel also runs again in onStart, and both calls register the same observer
        // instance.
        bindModel()
        initAbcp()
        findViewById<Button>(R.id.btn_poms_face).setOnClickListener {
            abcpViewModel.popPage(TemplatePosPage.opencard) {
                initAbcp(false)
            }
        }
    }

    /**
     * With firstInit true, the face dialog opens only when no card is preselected; passing false,
     * as the face button does, always opens it on an ABCP POS.
     */
    fun initAbcp(firstInit: Boolean = true) {
        //根据会员资料判断不弹刷脸界面
        if (ABCPProvider.isAbcpPos && (selectedCard == null || !firstInit)) {
            abcpViewModel.abcpMember()
            abcpFaceDialog = AbcpMemberFaceDialog(context, abcpViewModel)
            abcpFaceDialog?.show()
        }
    }

    /**
     * The button's meaning comes from its label: reset clears the card from the order head on the
     * server, back returns to the card list without touching the order, and anything else closes
     * the dialog.
     */
    private fun onBackClick() {
        val btnBack = findViewById<Button>(R.id.btn_partial_dialog_header_left)
        val btnCancel = btnBack.text
        //如果存在会员,则重置
        if (btnCancel == not(R.string.m_place_order_member_reset)) {
            // Empty card number and id with forReset true, so the observer clears the selection
            // instead of closing.
            updateOrderHeader("", "", true)
            //如果选了会员,则返回
        } else if (btnCancel == not(R.string.c_common_back)) {
            selectedCard = null
            findViewById<LinearLayout>(R.id.ll_pomd_card).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_poms_coupon).visibility = View.GONE
            btnBack.text = not(R.string.c_common_cancel)
            //如果没选会员,则退出
        } else {
            dismiss()
        }
    }

    /**
     * Splits the raw scan into a card number and a password with the util helpers. The search runs
     * only when the extracted number is non-empty.
     */
    private fun onScanSuccess(it: String) {
        val cardNumber = getMemberCardNo(it)
        val cardCode = getMemberCardPwd(it)
        findViewById<EditText>(R.id.et_poms_key).apply {
            setText(cardNumber)
            setSelection(text.length)
            requestFocus()
        }
        //扫码所得的卡密码
        cardScanCode = cardCode
        if (findViewById<EditText>(R.id.et_poms_key).text.isNotEmpty()) {
            search()
        }
    }

    /**
     * A non-empty cardSerialNumber searches by card serial number, as the NFC path does when
     * Config.isMemberCardInside is set. Otherwise the trimmed search box text is sent as card
     * number or mobile.
     */
    private fun search(cardSerialNumber: String = "") {
        val key = findViewById<EditText>(R.id.et_poms_key).text.toString().trim()
        // Toasts and sends no request when both the box and the serial number are empty.
        if (TextUtils.isEmpty(key) && cardSerialNumber.isEmpty()) {
            ToastUtil.showNegativeIconToast(
                context, R.string.msg_member_please_input_card_number_or_moblie
            )
            return
        }

        // Asks the result observer to copy the card number into the box when exactly one card
        // comes back, since a serial-number search leaves the box empty.
        showOutsideCardNo = cardSerialNumber.isNotEmpty()

        isFaceQueryCard = false
        getMemberLstUseCase.execute(MemberLstObserver(),
            GetMemberLstParams(cardNoOrMobile = key, cardSerialNumber = cardSerialNumber)
        )
    }

    /**
     * Looks up cards by face id using the Alipay platform id, the current order key and version
     * "v2". The dialog has no way to show these parameters, so the observer fills the box with the
     * found member's mobile.
     */
    private fun queryCardByFace(uid: String) {
        isFaceQueryCard = true
        getMemberLstUseCase.execute(MemberLstObserver(),
            GetMemberLstParams(
                trdPlatformID = GetMemberLstParams.TrdPlatformID.ALIPAY,
                faceID = uid,
                saasOrderKey = orderViewModel.currentOrder.saasOrderKey,
                version = "v2"
            )
        )
    }

    /**
     * Re-queries by card number only to obtain voucher lists; VoucherLstObserver takes the first
     * returned card's vouchers.
     */
    private fun getMemberVoucherLst(cardNO: String) {
        getMemberLstUseCase.execute(
            VoucherLstObserver(), GetMemberLstParams(cardNoOrMobile = cardNO)
        )
    }

    /**
     * isSelectCard true means the card came from a fresh list item that already carries its
     * vouchers. False, as for the preselected card, means the vouchers are fetched from the
     * server.
     */
    private fun renderCard(it: MemberCardLstModel, isSelectCard: Boolean) {
        selectedCard = it
        selectedCard?.cardScanCode = cardScanCode
        val btnBack = findViewById<Button>(R.id.btn_partial_dialog_header_left)
        btnBack.text = not(R.string.c_common_back)
        btnBack.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_pomd_card).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_poms_coupon).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_poms_member_number).apply {
            text = rem(not(R.string.c_place_order_member_card_number), it.cardNO)
        }
        findViewById<TextView>(R.id.tv_poms_member_level).apply {
            text = String.format(not(R.string.c_place_order_member_card_level), it.cardTypeName, it.cardLevelName)
        }
        findViewById<TextView>(R.id.tv_poms_member_amount).apply {
            text = rem(not(R.string.c_place_order_member_card_amount),
                stripTrailingZeros(it.cardBalance))
        }
        findViewById<TextView>(R.id.tv_poms_member_point).apply {
            text = rem(not(R.string.c_place_order_member_card_point),
                stripTrailingZeros(it.pointBalance))
        }
        if (isSelectCard) {
            voucherAdapter.cashItems = it.cashVoucherLst
            voucherAdapter.exchangeItems = it.exchangeVoucherLst
            voucherAdapter.notifyDataSetChanged()
        } else {
            getMemberVoucherLst(it.cardNO)
        }
    }

    /**
     * Confirms without a request when the chosen card's number and id already equal the order's
     * cardNo and cardKey; otherwise the order head is updated first.
     */
    private fun onConfirmClick() {
        if (selectedCard == null) {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_member_choose_member)
            return
        }
        val orderValue = orderViewModel.orderValue
        //已是订单中的会员则直接确认,否则更新会员
        if (orderValue.cardNo == selectedCard?.cardNO &&
            orderValue.cardKey == selectedCard?.cardID) {
            selectedCard?.let { onConfirmListener.invoke(it) }
            dismiss()
        } else {
            // A pending order is saved before its head is updated, and the update runs from the
            // save callback.
            if (orderValue.isPending) {
                orderViewModel.saveOrder {
                    updateOrderHeader(selectedCard?.cardNO ?: "", selectedCard?.cardID ?: "", false)
                }
            } else {
                updateOrderHeader(selectedCard?.cardNO ?: "", selectedCard?.cardID ?: "", false)
            }
        }
    }

    /**
     * Copies every other head field from the current order value unchanged, so only the card
     * number and id differ in the request.
     */
    private fun updateOrderHeader(cardNO: String, cardID: String, forReset: Boolean) {
        updateOrderHeadUseCase.execute(UpdateOrderHeadObserver(forReset),
            orderViewModel.orderValue.run {
                UpdateOrderHeadParams(this, person, tableName, saasOrderRemark, userName, userSex,
                    userMobile, userAddress, orderSubType, channelKey, channelName, cardNO, cardID,
                    orderViewModel.fjzValue)
            })
    }


    /**
     * Null or empty NFC readings are ignored. With Config.isMemberCardInside the reading is a
     * serial number and the box is cleared; otherwise the reading is typed into the box as a card
     * number.
     */
    override fun nfcResult(number: String?) {
        if (number != null && number.isNotEmpty()) {
            if (Config.isMemberCardInside) {
                findViewById<EditText>(R.id.et_poms_key).apply {
                    setText("")
                }
                search(number)
            } else {
                findViewById<EditText>(R.id.et_poms_key).apply {
                    setText(number)
                }
                search()
            }
        }
    }

    private fun bindModel() {
        abcpViewModel.memberLoginSuccessEvent?.observe(
            baseContext as AppCompatActivity, faceVerifySuccessObserver
        )
    }

    /**
     * For this key code and action, the box's current text goes through onScanSuccess, so it is
     * split by the same helpers as a scan before searching. The event is still passed on to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.keyCode == 66 && event.action == 0) {
            onScanSuccess(findViewById<EditText>(R.id.et_poms_key).text.toString())
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Undoes the setup done in init(): drops the NFC listener and the face observer, hides the
     * loading and face dialogs if showing, and pops the opencard page.
     */
    override fun dismiss() {
        super.dismiss()
        NfcDialogActivity.setListener(null)
        abcpViewModel.memberLoginSuccessEvent?.removeObserver(faceVerifySuccessObserver)
        if (loading.isShowing) {
            loading.dismiss()
        }
        abcpFaceDialog?.takeIf { it.isShowing }?.dismiss()
        abcpViewModel.popPage(TemplatePosPage.opencard)
    }

    /**
     * onStart empties the card list so stale results are not shown while loading.
     */
    inner class MemberLstObserver : DefaultObserver<List<MemberCardLstModel?>>() {

        override fun onStart() {
            super.onStart()
            cardAdapter.items = emptyList()
            loading.show()
        }

        override fun onNext(cards: List<MemberCardLstModel?>) {
            super.onNext(cards)
            // Null entries are dropped before counting, so the single-card check below counts only
            // real cards.
            val data = cards.filterNotNull()
            loading.dismiss()
            // For a face query that returns one card, this first puts the card number in the box,
            // and the face branch below then overwrites it with the mobile, so the mobile is what
            // stays.
            if (data.size == 1 && showOutsideCardNo) {
                findViewById<EditText>(R.id.et_poms_key)
                    .setText(data.firstOrNull()?.cardNO)
            }
            if (data.isNotEmpty()) {
                // The hint about search modes is hidden while results exist and shown again when
                // the search finds nothing.
                findViewById<TextView>(R.id.search_mode_mark).visibility = View.GONE
                if (isFaceQueryCard) {
                    findViewById<EditText>(R.id.et_poms_key).setText(
                        data.firstOrNull()?.customerMobile
                    )
                }
            } else {
                findViewById<TextView>(R.id.search_mode_mark).visibility = View.VISIBLE
            }
            cardAdapter.items = data
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loading.dismiss()
            handleError(context, throwable)
        }
    }

    inner class VoucherLstObserver : DefaultObserver<List<MemberCardLstModel?>>() {

        override fun onStart() {
            super.onStart()
            loading.show()
        }

        /**
         * An empty result leaves the current vouchers in the adapter unchanged.
         */
        override fun onNext(cards: List<MemberCardLstModel?>) {
            super.onNext(cards)
            val data = cards.filterNotNull()
            loading.dismiss()
            if (data.isNotEmpty()) {
                data.first().also { member ->
                    voucherAdapter.cashItems = member.cashVoucherLst
                    voucherAdapter.exchangeItems = member.exchangeVoucherLst
                    voucherAdapter.notifyDataSetChanged()
                }
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loading.dismiss()
            handleError(context, throwable)
        }
    }

    /**
     * Updates the shared order with the returned model before acting. A reset notifies the caller
     * with null and leaves the dialog open on an empty list; a card change notifies with the
     * chosen card and closes.
     */
    private inner class UpdateOrderHeadObserver(private val forReset: Boolean) :
        DefaultObserver<OrderModel>() {

        override fun onStart() {
            super.onStart()
            loading.show()
        }

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            loading.dismiss()
            orderViewModel.setOrder(data, orderViewModel.fjzValue)
            if (forReset) {
                onConfirmListener.invoke(null)
                selectedCard = null
                findViewById<LinearLayout>(R.id.ll_pomd_card).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_poms_coupon).visibility = View.GONE
                findViewById<Button>(R.id.btn_partial_dialog_header_left).apply {
                    text = not(R.string.c_common_cancel)
                    visibility = View.VISIBLE
                }
                findViewById<EditText>(R.id.et_poms_key).setText("")
                cardAdapter.items = emptyList()
            } else {
                selectedCard?.let { onConfirmListener.invoke(it) }
                dismiss()
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loading.dismiss()
            handleError(context, throwable)
        }
    }

    /**
     * Any non-null value shows the toast. Only a non-empty value, taken as the face id, starts a
     * card query, and showOutsideCardNo is set so a single hit fills the box.
     */
    private inner class FaceVerifySuccessObserver : Observer<String> {
        override fun onChanged(t: String?) {
            t?.also {
                abcpViewModel.showToast(
                    "识别成功", 3000
                )
                if (it.isNotEmpty()) {
                    showOutsideCardNo = true
                    queryCardByFace(it)
                }
            }
        }
    }
}
