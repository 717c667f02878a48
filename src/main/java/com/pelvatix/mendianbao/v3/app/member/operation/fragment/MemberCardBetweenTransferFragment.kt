/*
 * Looks up a member by typed card number or mobile, camera scan, NFC read or face search, and
 * shows the result in a child container next to the member passed in as an argument. Every lookup
 * except face search goes through getMemberInformation into the view model, and
 * MemberCardLstChangedObserver routes the reply. One result opens the detail child, several open
 * the list child, and a list click opens the detail child. moveToFragment keeps currentFragment,
 * memberList and memberInfo in step. The background image shows whenever no result child is on
 * screen.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcDialogActivity
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.member.operation.dialog.FaceOperateDialog
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardCodePopup
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstViewModel
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.misc.validateFaceEnv
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.app.util.getMemberCardNo
import com.pelvatix.mendianbao.v3.app.util.hideKeyboard
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams

import kotlinx.android.synthetic.main.fragment_member_card_between_transfer.*

import java.io.Serializable
import java.util.concurrent.TimeUnit

class MemberCardBetweenTransferFragment : BaseFragment() {

    /**
     * Created in onViewCreated, so nothing may use it before the view exists.
     */
    private lateinit var memberCardListViewModel: MemberCardLstViewModel
    var faceOperateDialog: FaceOperateDialog? = null
    private var currentFragment: Fragment? = null
    /**
     * The member from the "data" argument; the detail child receives it as "member_data_in".
     */
    private var currentMemberInfo: MemberCardLstModel? = null
    /**
     * The member picked from the latest results; the detail child receives it as
     * "member_data_out".
     */
    var memberInfo: MemberCardLstModel? = null
    /**
     * True only while the last query carried a card serial number, so the observer knows to copy
     * the returned card number back into the empty input.
     */
    private var showOutsideCardNo: Boolean = false
    /**
     * The last multi-result reply, handed to the list child.
     */
    var memberList: List<MemberCardLstModel> = listOf()

    private var mMemberCardCodePopup: MemberCardCodePopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a "data" argument holding a MemberCardLstModel; the cast is to a non-null type, so
        // a missing argument throws here.
        currentMemberInfo = arguments.getSerializable("data") as MemberCardLstModel
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_card_between_transfer, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        memberCardListViewModel = ViewModelProviders
            .of(this, MdServiceViewModelFactory)
            .get(MemberCardLstViewModel::class.java)
        // bindModel must run after the view model is assigned above.
        bindModel()
        init()
        initListener()
    }

    private fun bindModel() {
        bindRequestStatus(memberCardListViewModel)
        memberCardListViewModel.memberLstChangedEvent.observe(this, MemberCardLstChangedObserver())
        // On a failed query the shown child is removed and the background comes back, so results
        // for an earlier member do not stay on screen.
        memberCardListViewModel.setOnErrorListener {
            iv_member_bg.visibility = View.VISIBLE
            if (currentFragment != null) {
                childFragmentManager.beginTransaction().apply {
                    remove(currentFragment)
                    commit()
                }
                currentFragment = null
            }
        }
    }

    private fun init() {
        iv_member_bg.visibility = View.VISIBLE
        val hasFaceDetectRight = App.service.basicData.getHasFaceDetectRight()
        iv_face.visibility = hasFaceDetectRight.toShowOrGone()
    }

    private fun initListener() {
        et_member_id.requestFocus()

        // Returns focus to the input after each loading dialog, so the next entry lands in the
        // field without a tap.
        loadingDialog.setOnDismissListener {
            et_member_id.requestFocus()
        }
        // && binds tighter than ||, so the IME search action triggers even when event is null,
        // while a hardware Enter counts only on key-down; returning true consumes the action.
        et_member_id.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryMemberInfo(et_member_id.text.toString())
                true
            } else {
                false
            }
        }
        btn_search.accessClick(RightType.MEMBER_QUERY) {
            getMemberInformation()
        }
        iv_scan.setOnClickListener {
            showCodePopup()
        }
        // throttleFirst keeps the first tap in each 1000 ms window, so quick repeated taps open
        // one face dialog.
        iv_face.clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                hideKeyboard(et_member_id)
                context.validateRight(RightType.MEMBER_QUERY) {
                    if (validateFaceEnv(requireContext())) {
                        // Any earlier face dialog is closed before a new one replaces the
                        // reference.
                        dismissFaceOperate()
                        faceOperateDialog =
                            FaceOperateDialog(context, FaceOperateDialog.OperateAction.SEARCH) { data ->
                                if (data.isNotEmpty()) {
                                    memberList = data
                                    showMemberLst()
                                    if (data.size == 1) {
                                        memberInfo = data.first()
                                        showMemberInfo()
                                    }
                                }
                            }
                        faceOperateDialog?.show()
                    }
                }
            }
        // NFC reading runs in its own activity; the card number comes back in onActivityResult
        // under REQUEST_NFC_CODE.
        iv_nfc.setOnClickListener {
            Intent().run {
                setClass(activity, NfcDialogActivity::class.java)
                startActivityForResult(this, REQUEST_NFC_CODE)
            }
        }
    }

    private fun showCodePopup() {
        // Each failed check shows a toast and returns before any popup is created.
        if (!CameraUtil.checkCameraPermission(context)) {
            ToastUtil.showNegativeIconToast(context, R.string.msg_camera_permission_not_granted)
            return
        }
        if (!CameraUtil.hasCamera()) {
            ToastUtil.showNegativeIconToast(
                context,
                R.string.msg_member_camera_permission_not_camera
            )
            return
        }
        hideKeyboard(et_member_id)
        mMemberCardCodePopup = MemberCardCodePopup(activity)
        mMemberCardCodePopup?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mMemberCardCodePopup?.height = ViewGroup.LayoutParams.MATCH_PARENT
        mMemberCardCodePopup?.showAtLocation(view, Gravity.START or Gravity.TOP, 0, 0)
        mMemberCardCodePopup?.setOnDismissListener {
            mMemberCardCodePopup = null
        }
        // The scanned text is normalized by getMemberCardNo; an empty card number is still written
        // to the field but starts no query.
        mMemberCardCodePopup?.setOnScanSuccessListener {
            val cardNo = getMemberCardNo(it)
            et_member_id.setText(cardNo)
            et_member_id.setSelection(et_member_id.text.length)
            if (!TextUtils.isEmpty(cardNo)) {
                context.validateRight(RightType.MEMBER_QUERY) {
                    getMemberInformation()
                }
            }
        }
    }

    private fun queryMemberInfo(scanResult: String) {
        et_member_id.setText(getMemberCardNo(scanResult))
        context.validateRight(RightType.MEMBER_QUERY) {
            getMemberInformation()
        }
    }

    /**
     * With the default empty serial number the lookup uses only the input text. A serial number
     * from NFC also sets showOutsideCardNo. The reply arrives later through memberLstChangedEvent,
     * not as a return value.
     */
    fun getMemberInformation(cardSerialNumber: String = "") {
        iv_member_bg.visibility = View.GONE
        et_member_id.clearFocus()
        hideKeyboard(et_member_id)
        showOutsideCardNo = cardSerialNumber.isNotEmpty()
        memberCardListViewModel.queryMemberInfo(
            GetMemberLstParams(
                cardSerialNumber = cardSerialNumber,
                cardNoOrMobile = getCardNoOrMobile(),
                sourceType = "PC"
            )
        )
    }

    /**
     * Dismisses and clears only while the dialog is showing; a dialog that is not showing keeps
     * its reference until the next one replaces it.
     */
    fun dismissFaceOperate() {
        // 刷脸弹窗
        if (faceOperateDialog != null) {
            if (faceOperateDialog?.isShowing == true) {
                faceOperateDialog?.dismiss()
                faceOperateDialog = null
            }
        }
    }

    private fun getCardNoOrMobile(): String {
        return et_member_id.text.toString()
    }

    fun showMemberLst() {
        iv_member_bg.visibility = View.GONE
        moveToFragment(LIST, MemberCardLstFragment::newInstance)
    }

    fun showMemberInfo() {
        iv_member_bg.visibility = View.GONE
        moveToFragment(DETAILS, MemberCardInfoFragment::newInstance)
    }

    /**
     * A child found by tag is shown again and refreshed; otherwise a new one is made with its data
     * as arguments. replace clears every child already in fl_container, so after list then detail,
     * asking for the list again builds a new one. A child is reused only when the same tag is
     * asked for twice in a row, and then it is hidden and shown again within one transaction.
     */
    private fun moveToFragment(tag: String, fragment: () -> Fragment) {
        childFragmentManager.beginTransaction().apply {
            var targetFragment = childFragmentManager.findFragmentByTag(tag)
            if (currentFragment != null) {
                hide(currentFragment)
            }
            val bundle = Bundle()
            if (targetFragment != null) {
                show(targetFragment)
                refreshData(targetFragment)
            } else {
                targetFragment = fragment()
                replace(R.id.fl_container, targetFragment, tag)
                when (targetFragment) {
                    is MemberCardLstFragment -> {
                        bundle.putSerializable("member_list_data", memberList as Serializable)
                    }
                    is MemberCardInfoFragment -> {
                        bundle.putSerializable("member_data_out", memberInfo as Serializable)
                        // Skipped when null, though onCreate normally sets it.
                        currentMemberInfo?.let {
                            bundle.putSerializable("member_data_in", it)
                        }
                    }
                }
                targetFragment.arguments = bundle
            }
            commit()
            // The click handler is set on both new and reused list children, so a click always
            // stores the member and opens the detail child.
            if (targetFragment is MemberCardLstFragment) {
                targetFragment.onItemClickListener = {
                    memberInfo = it
                    showMemberInfo()
                }
            }
            // Updated on every call, so the next move or an error knows which child to hide or
            // remove.
            currentFragment = targetFragment
        }
    }

    /**
     * A reused child gets the current data through its refresh methods instead of new arguments.
     */
    private fun refreshData(targetFragment: Fragment) {
        when (targetFragment) {
            is MemberCardLstFragment -> targetFragment.refreshMemberData(memberList)
            is MemberCardInfoFragment -> targetFragment.refreshMemberInfo(memberInfo)
        }
    }

    override fun onDestroyView() {
        // Closes the face dialog before the views it touches are torn down.
        dismissFaceOperate()
        super.onDestroyView()
    }

    /**
     * Input focus follows this fragment's visibility, so a hidden page does not hold the keyboard
     * target.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            et_member_id.requestFocus()
        } else {
            et_member_id.clearFocus()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results for REQUEST_NFC_CODE count; a null or empty card number is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_NFC_CODE) {
                val cardNumber = data?.getStringExtra("card_number")
                if (cardNumber != null && cardNumber.isNotEmpty()) {
                    context.validateRight(RightType.MEMBER_QUERY) {
                        // In inside-card mode the field is cleared and the number is sent as the
                        // card serial number. Otherwise the number goes into the field and is
                        // queried as a card number or mobile.
                        if (Config.isMemberCardInside()) {
                            et_member_id.setText("")
                            getMemberInformation(cardNumber)
                        } else {
                            et_member_id.setText(cardNumber)
                            getMemberInformation()
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes each reply: null or empty shows the background, one entry opens the detail child, and
     * more replace memberList. For example, three matches set memberList to those three and show
     * the list child.
     */
    inner class MemberCardLstChangedObserver : Observer<List<MemberCardLstModel>> {
        override fun onChanged(memberLstModel: List<MemberCardLstModel>?) {
            if (memberLstModel == null) {
                iv_member_bg.visibility = View.VISIBLE
                return
            }
            if (memberLstModel.isNotEmpty()) {
                // 如果查询结果返回的是一条数据就跳详情不跳列表
                if (memberLstModel.size == 1) {
                    memberInfo = memberLstModel.first()
                    showMemberInfo()
                    // In serial-number mode the input was cleared before the query, so the
                    // returned card number fills it.
                    if (showOutsideCardNo) {
                        et_member_id.setText(memberLstModel.firstOrNull()?.cardNO)
                    }
                } else {
                    memberList = memberLstModel
                    showMemberLst()
                }
            } else {
                iv_member_bg.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        /**
         * Tags used to find the child fragments again inside childFragmentManager.
         */
        const val LIST = "list"

        const val DETAILS = "details"

        /**
         * Matches the NFC activity's reply in onActivityResult.
         */
        private const val REQUEST_NFC_CODE = 0

        fun newInstance() = MemberCardBetweenTransferFragment()
    }
}
