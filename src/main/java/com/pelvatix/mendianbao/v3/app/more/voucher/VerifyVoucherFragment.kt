/*
 * Screen for verifying vouchers in two modes chosen by the rg_tab radio group. On the member tab,
 * a member is found by typed number, camera scan, NFC card or face. The results fill a list, and
 * tapping a row opens MemberVoucherPopup, which gets the same view model. On the voucher tab, the
 * entered code is confirmed in a dialog and passed to voucherPay; on success a receipt is printed
 * and the screen resets. search() and the three LiveData observers share searchKey, isFaceSearch
 * and showOutsideCardNo, so after a payment the member list can be reloaded the same way it was
 * first found.
 */
package com.pelvatix.mendianbao.v3.app.more.voucher

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.ErrorDialog
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcDialogActivity
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.member.operation.dialog.FaceOperateDialog
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardCodePopup
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.misc.validateFaceEnv
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.getMemberCardNo
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.member.CrmChannelID
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher.VoucherModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.print.builder.verifyvoucher.verifyVoucherPrintContentGen
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_more_voucher.*

class VerifyVoucherFragment : BaseFragment() {

    // One adapter instance serves the list, the face-search callback and GetMemberObserver; each
    // of them replaces items wholesale rather than appending.
    private val memberAdapter by lazy { MemberCardAdapter() }

    // Both dialogs are kept in fields only so onDestroyView can dismiss them if they are still
    // showing when the view goes away.
    private var errorDialog: ErrorDialog? = null
    private var payDialog: MessageDialog? = null

    // Non-null only while the voucher popup is open (its dismiss listener clears it), so new
    // member lists can be pushed into an open popup.
    private var voucherPopup: MemberVoucherPopup? = null
    private var faceOperateDialog: FaceOperateDialog? = null

    private lateinit var verifyViewModel: VerifyVoucherViewModel

    // The last normalized search key; VoucherPayObserver re-runs search with it to refresh the
    // list, and GetMemberObserver treats an empty key as a face-lookup result.
    private var searchKey: String = ""

    private var isFaceSearch = false // 人脸查会员，不触发查询

    // True only when the latest search came from an NFC serial number, which lets a single
    // matching member fill the input with its card number.
    private var showOutsideCardNo = false

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater?.inflate(R.layout.fragment_more_voucher, container, false)

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before init(), because bindModel() observes this view model's events
        // straight away.
        verifyViewModel = ViewModelProviders.of(this).get(VerifyVoucherViewModel::class.java)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissFaceOperate()
        if (errorDialog?.isShowing == true) {
            errorDialog?.dismiss()
        }
        if (payDialog?.isShowing == true) {
            payDialog?.dismiss()
        }
    }

    // The field is nulled after dismissing, so each face search builds a fresh dialog rather than
    // reusing a closed one.
    private fun dismissFaceOperate() {
        if (faceOperateDialog != null && faceOperateDialog?.isShowing == true) {
            faceOperateDialog?.dismiss()
            faceOperateDialog = null
        }
    }

    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        et_number.requestFocus()

        tv_title.setText(R.string.c_more_voucher)
        // Changing either the tab or the member channel clears input and results, and recomputes
        // the hint and which icons are visible.
        rg_tab.setOnCheckedChangeListener { _, _ -> reset() }
        rg_member_channel.setOnCheckedChangeListener { _, _ -> reset() }
        // Hardware Enter counts only on ACTION_DOWN, so one key press triggers one search, while
        // the IME search action has no event; returning true consumes the action.
        et_number.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                || (actionId == EditorInfo.IME_ACTION_SEARCH)
            ) {
                et_number.apply { search(text.trim().toString()) }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        iv_scan.setOnClickListener { showCodePopup() }

        btn_search.setOnClickListener {
            et_number.apply { search(text.trim().toString()) }
        }

        // throttleFirst drops any further taps within 1000 ms of the first, so a double tap cannot
        // open two face dialogs.
        iv_face.clicks().throttleFirst(
            1000L, TimeUnit.MILLISECONDS
        ).subscribe {
            hideKeyboard(et_number)
            requireContext().validateRight(RightType.MEMBER_QUERY) {
                if (validateFaceEnv(context)) {
                    dismissFaceOperate()
                    // On a face match, searchKey is cleared and isFaceSearch is set, so a later
                    // successful payment reloads members by face ID instead of by text.
                    faceOperateDialog = FaceOperateDialog(
                        context, FaceOperateDialog.OperateAction.SEARCH
                    ) {
                        memberAdapter.items = (it)
                        voucherPopup?.memberLst = (it)
                        searchKey = ""
                        et_number.setText(searchKey)
                        isFaceSearch = true
                    }
                    faceOperateDialog?.show()
                }
            }
        }
        rv_member.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = memberAdapter
        }
        memberAdapter.onItemClickListener = { showVoucherPopup(it) }

        // Focus returns to the input after every loading dialog closes, so the next typed or
        // scanned code lands there.
        loadingDialog.setOnDismissListener { et_number.requestFocus() }

        iv_nfc.setOnClickListener {
            val intent = Intent(activity, NfcDialogActivity::class.java)
            startActivityForResult(intent, REQUEST_NFC_CODE)
        }
    }

    private fun bindModel() {
        bindRequestStatus(verifyViewModel)
        verifyViewModel.payEvent.observe(this, VoucherPayObserver())
        verifyViewModel.memberEvent.observe(this, GetMemberObserver())
        verifyViewModel.payErrorEvent.observe(this, VoucherPayErrorObserver())
    }

    // Example: member tab with rb_member_hll checked shows the NFC icon, but the face icon also
    // needs the face-detect right and a device that is not an ABCP POS; on the voucher tab both
    // icons are gone.
    private fun reset() {
        et_number.setText("")
        memberAdapter.items = (ArrayList())
        isFaceSearch = false
        when (rg_tab.checkedRadioButtonId) {
            R.id.rb_member_tab -> et_number.setHint(R.string.caption_hint_member_id)
            R.id.rb_voucher_tab -> et_number.setHint(R.string.caption_hint_voucher_id)
        }
        rg_voucher_channel.setVisibility(rb_voucher_tab.isChecked.toShowOrGone())
        rg_member_channel.setVisibility(rb_member_tab.isChecked.toShowOrGone())
        iv_nfc.setVisibility(
            (rb_member_tab.isChecked && rb_member_hll.isChecked).toShowOrGone())

        iv_face.setVisibility((rb_member_tab.isChecked && rb_member_hll.isChecked
                && App.service.basicData.getHasFaceDetectRight() && !ABCPProvider.isAbcpPos).toShowOrGone())
    }

    private fun getVerityVoucherPrintContent(voucherModel: VoucherModel): PrintContentModel {
        val coreContext = App.service
        // Falls back to 58 mm paper when the front printer reports no page size.
        val pageSize = App.service.printerManager.frontPrinterPageSize ?: PageSize.SIZE_58
        return verifyVoucherPrintContentGen(coreContext, voucherModel, pageSize)
    }

    private fun printVerityVoucherInfo(voucherModel: VoucherModel) {
        val printContentModel = getVerityVoucherPrintContent(voucherModel)
        App.service.printerManager.printVerityVoucherInfo(printContentModel)
    }

    // The scanner opens only if a camera exists and camera permission is granted; otherwise a
    // toast explains which check failed.
    private fun showCodePopup() {
        if (!CameraUtil.hasCamera()) {
            ToastUtil.showNegativeIconToast(context, R.string.msg_camera_permission_not_camera)
            return
        }

        if (!CameraUtil.checkCameraPermission(context)) {
            ToastUtil.showNegativeIconToast(context,
                R.string.msg_camera_permission_not_granted)
            return
        }
        hideKeyboard(et_number)
        showScanPopup()
    }

    private fun showScanPopup() {
        // With no tab checked, the card-scan tip is used as the default.
        val tip = when (rg_tab.checkedRadioButtonId) {
            R.id.rb_member_tab -> R.string.caption_member_scan_card.not()
            R.id.rb_voucher_tab -> R.string.caption_member_scan_voucher.not()
            else -> R.string.caption_member_scan_card.not()
        }
        MemberCardCodePopup(activity, tip).apply {
            width = cl_verify_voucher_root.width
            height = LinearLayout.LayoutParams.MATCH_PARENT
            setOnScanSuccessListener {
                search(it)
            }
            // The y offset of -(height - 1) pulls the popup up over the title bar, leaving only
            // the bar's first pixel row above it.
            showAsDropDown(tv_title, 0, -1 * (tv_title.height - 1))
        }
    }

    // The popup receives verifyViewModel, so a payment made inside it raises the same payEvent
    // that VoucherPayObserver handles here.
    private fun showVoucherPopup(
        member: MemberCardLstModel
    ) {
        hideKeyboard(et_number)
        voucherPopup = MemberVoucherPopup(activity, member, verifyViewModel).apply {
            width = cl_verify_voucher_root.width
            height = LinearLayout.LayoutParams.MATCH_PARENT
            showAsDropDown(tv_title, 0, -1 * (tv_title.height - 1))
        }
        voucherPopup?.setOnDismissListener {
            et_number.requestFocus()
            voucherPopup = null
        }
    }

    //cardSerialNumber 外卡号
    private fun search(value: String, cardSerialNumber: String = "") {
        // A search needs either a typed value or a card serial; the inside-card NFC path passes an
        // empty value with only the serial.
        if (value.isEmpty() && cardSerialNumber.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, R.string.m_more_voucher_input_empty)
            return
        }

        showOutsideCardNo = cardSerialNumber.isNotEmpty()

        searchKey = value
        when (rg_tab.checkedRadioButtonId) {
            R.id.rb_member_tab -> {
                // Only the member tab normalizes the input with getMemberCardNo; the voucher tab
                // keeps the raw value as searchKey.
                searchKey = value.getMemberCardNo()
                val no = searchKey
                // The member request is sent only from inside validateRight's callback for
                // MEMBER_QUERY.
                requireContext().validateRight(RightType.MEMBER_QUERY) {
                    // The same key is passed in two argument positions. An unchecked channel
                    // button maps to HLL, like rb_member_5i.
                    verifyViewModel.getMemberLst(
                        no,
                        when (rg_member_channel.checkedRadioButtonId) {
                            R.id.rb_member_wechat -> GetMemberLstParams.TrdPlatformID.WECHAT
                            R.id.rb_member_alipay -> GetMemberLstParams.TrdPlatformID.ALIPAY
                            R.id.rb_member_5i -> GetMemberLstParams.TrdPlatformID.HLL
                            else -> GetMemberLstParams.TrdPlatformID.HLL
                        }, no, cardSerialNumber
                    )
                }

                // The old results are cleared right away; the new list comes back later through
                // GetMemberObserver.
                memberAdapter.items = (emptyList())
            }
            R.id.rb_voucher_tab -> {
                val msg = context.getString(R.string.c_more_voucher_verify_notice_title)
                val subMsg = context.getString(R.string.c_more_voucher_verify_notice)
                // Payment waits for the confirm button and uses the raw value; an unknown voucher
                // channel defaults to HLL.
                payDialog = MessageDialog(activity, msg, subMsg, confirmAction = {
                    payDialog?.dismiss()
                    verifyViewModel.voucherPay(
                        value, crmChannelID = when (rg_voucher_channel.checkedRadioButtonId) {
                            R.id.rb_voucher_hll -> CrmChannelID.HLL
                            R.id.rb_voucher_5i -> CrmChannelID.C5I
                            else -> CrmChannelID.HLL
                        })
                }, hideCancel = true)
                payDialog?.show()
            }
        }
        // Writes the normalized key back into the input and puts the cursor at its end, for
        // example "123" gives selection 3.
        et_number.setText(searchKey)
        et_number.setSelection(searchKey.length)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Focus follows visibility, so scanner input goes to this screen only while it is shown.
        if (!isHidden) {
            et_number.requestFocus()
        } else {
            et_number.clearFocus()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_NFC_CODE -> {
                    // An empty card number is ignored. When Config.isMemberCardInside() is true,
                    // the number is searched as a serial with an empty value; otherwise it is
                    // typed into the input and searched as an ordinary key.
                    data?.getStringExtra("card_number")?.let { cardNo ->
                        if (cardNo.isNotEmpty())
                            if (Config.isMemberCardInside()) {
                                et_number.setText("")
                                search("", cardNo)
                            } else {
                                et_number.setText(cardNo)
                                search(cardNo)
                            }
                    }
                }
            }
        }
    }

    // After a payment on the member tab, the list is reloaded: by face ID when it came from a face
    // search and the first member has a bound face, otherwise by repeating search(searchKey). On
    // the voucher tab, the input text is copied into voucherID before printing, and this must
    // happen before reset() because reset() clears the input.
    private inner class VoucherPayObserver : Observer<VoucherModel> {
        override fun onChanged(t: VoucherModel?) {
            when {
                t != null -> {
                    when (rg_tab.checkedRadioButtonId) {
                        R.id.rb_member_tab -> {
                            val member = memberAdapter.items.firstOrNull()
                            if (isFaceSearch && member != null && member.hasBindFace) {
                                verifyViewModel.getMemberByFace(member.faceID)
                            } else {
                                search(searchKey)
                            }
                        }
                        R.id.rb_voucher_tab -> {
                            t.voucherID = et_number.text.toString()
                            printVerityVoucherInfo(t)
                            reset()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    // Only RequestFailedException is shown. The title appends the code, so code 500 gives "<failed
    // text>(500)", and an empty message falls back to a stock string.
    private inner class VoucherPayErrorObserver : Observer<Throwable> {
        override fun onChanged(t: Throwable?) {
            when {
                t != null -> {
                    if (t is RequestFailedException) {
                        errorDialog = ErrorDialog(context, R.string.c_more_voucher_verify_failed.not() + "(${t.code})",
                            if (t.message.isNullOrEmpty()) R.string.c_more_voucher_verify_failed_msg.not() else t.message!!)
                        errorDialog?.show()
                    }
                }
                else -> {
                }
            }
        }
    }

    // isFaceSearch is recomputed on every result: it is true when searchKey is empty, as it is
    // after a face lookup cleared it. A typed search leaves it false.
    private inner class GetMemberObserver : Observer<List<MemberCardLstModel>> {
        override fun onChanged(t: List<MemberCardLstModel>?) {
            when {
                t != null -> {
                    memberAdapter.items = (t)
                    voucherPopup?.memberLst = (t)
                    isFaceSearch = searchKey.isEmpty()
                    // Example: an NFC serial search that matches exactly one member shows that
                    // member's cardNO in the input; two or more matches leave it unchanged.
                    if (t.size == 1 && showOutsideCardNo)
                        et_number.setText(t.first().cardNO)
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Identifies the NfcDialogActivity result in onActivityResult.
         */
        private const val REQUEST_NFC_CODE = 0x00

        fun newInstance(): VerifyVoucherFragment = VerifyVoucherFragment()
    }
}
