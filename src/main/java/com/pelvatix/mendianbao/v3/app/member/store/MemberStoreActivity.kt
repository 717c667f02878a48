/*
 * Runs the member stored-value top-up screen for one member card passed in the launching intent. A
 * radio group switches between a custom-amount fragment and a combo fragment. Those fragments call
 * back through MemberStoreListener: buy submits the top-up directly, and onScan opens a scanner
 * popup and starts a POS QR payment. Both paths submit through MemberStoreViewModel and report
 * results to the inner observers. The activity keeps params, posOrderNo and isScan between these
 * steps, and onScan must run before any scan result is submitted. On success it prints the
 * receipt, sets RESULT_OK and finishes.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.base.ui.statusbar.StatusBarView
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.service.member.store.PostStoreMoneyParams
import java.util.UUID
import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup

/**
* Description:会员储值界面
*/
class MemberStoreActivity: BaseActivity(), MemberStoreListener {
    /**
     * Intent contract: EXTRA_MEMBER_DATA carries the card model, and EXTRA_MEMBER_FLAG is compared
     * against the value EXTRA_MEMBER_PAYMENT.
     */
    companion object {
        const val EXTRA_MEMBER_FLAG = "extra_member_flag"
        const val EXTRA_MEMBER_DATA = "extra_member_data"
        const val EXTRA_MEMBER_PAYMENT = "extra_member_payment"
    }

    /**
     * Each fragment is created on first selection and afterwards only shown or hidden, so its
     * state survives tab switches.
     */
    private var mCustomFragment: StoreCustomFragment? = null//自定义储值金
    private var mComboFragment: StoreComboFragment? = null//储值套餐
    /**
     * Replaced on every setTabSelection call; hideFragments reads it, so it must be assigned
     * before that call.
     */
    private var mTransaction: FragmentTransaction? = null

    private lateinit var storeViewModel: MemberStoreViewModel

    private lateinit var walkPosViewModel: WalkPosViewModel
    private lateinit var memberModel: MemberCardLstModel
    /**
     * Set only by onScan and reused for each scanned code; while it is null, onScanEvent submits
     * nothing.
     */
    private var params: PostStoreMoneyParams? = null

    private var cardID: String = ""//卡ID
    /**
     * Regenerated before every submission, so a result query always refers to the most recent
     * attempt.
     */
    private var posOrderNo: String = ""//支付流水号
    private var cardNo: String = ""//会员卡号


    internal var mPayPopup: MemberStoreScannerPopup? = null
    /**
     * MATCH_PARENT, so the popup covers the window from the header's top-left corner.
     */
    private var popupHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Both sizes are applied to each new popup in onScan before it is shown.
     */
    private var popupWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Tells MemberStoreObserver how to read a result: a direct buy counts any response as success,
     * while a scan payment also checks payStatus.
     */
    private var isScan = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_store)
        // Both view models come from the same factory and are scoped to this activity.
        storeViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(MemberStoreViewModel::class.java)
        walkPosViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
        // initView must run first because it assigns the lateinit memberModel, which later steps
        // and the line below read.
        initView()
        initTitle()
        initListener()
        bindModel()
        // Opens on the combo tab when the member has combos, otherwise on the custom-amount tab.
        if (storeViewModel.isHasCombo(memberModel)){
            val rbCombo = findViewById<SkinCompatRadioButton>(R.id.rb_member_stored_value_package)
            rbCombo.isChecked = true
            setTabSelection(1)
        } else {
            val rbCustom = findViewById<SkinCompatRadioButton>(R.id.rb_member_stored_value)
            rbCustom.isChecked = true
            setTabSelection(0)
        }
    }

    private fun initView() {
        // The extra is required; the cast throws if it is missing or of another type.
        memberModel = intent.getSerializableExtra(EXTRA_MEMBER_DATA) as MemberCardLstModel
        val memberFlag = intent.getSerializableExtra(EXTRA_MEMBER_FLAG)
        // In the payment flow a plain status bar spacer is shown instead of the StatusBarView.
        if (memberFlag == EXTRA_MEMBER_PAYMENT){
            findViewById<View>(R.id.view_status_bar).visibility = View.VISIBLE
            findViewById<StatusBarView>(R.id.status_bar_view).visibility = View.GONE
        }else{
            findViewById<View>(R.id.view_status_bar).visibility = View.GONE
            findViewById<StatusBarView>(R.id.status_bar_view).visibility = View.VISIBLE
        }

        cardNo = memberModel.cardNO
        cardID = memberModel.cardID
        // The caption format receives the card number and the customer's mobile number, in that
        // order.
        findViewById<TextView>(R.id.tv_card_number).text = String.format(resources.getString(R.string.caption_member_info), cardNo, memberModel.customerMobile)
    }

    //初始化标题
    private fun initTitle() {
        findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.caption_member_member_store)
        findViewById<Button>(R.id.btn_left).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_left).text = resources.getString(R.string.c_common_back)
        findViewById<Button>(R.id.btn_left).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))

        findViewById<Button>(R.id.btn_right).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_right).text = resources.getString(R.string.caption_member_print_card_information)
        findViewById<Button>(R.id.btn_right).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<Button>(R.id.btn_right).setOnClickListener {
            // Prints the card text that came with the member model, independent of any top-up.
            storeViewModel.printContent(memberModel.customerPrnTxt)
        }
    }

    private fun initListener() {
        val rgMemberStored = findViewById<SkinCompatRadioGroup>(R.id.rg_member_stored)
        // Every change hides the keyboard before switching tabs.
        rgMemberStored.setOnCheckedChangeListener { group, i ->
            val rb = group.findViewById<View>(i) as RadioButton
            if (rb.isChecked) {
                hideKeyboard()
                when (i) {
                    R.id.rb_member_stored_value -> {
                        setTabSelection(0)
                    }
                    R.id.rb_member_stored_value_package -> {
                        // Without combos the selection falls back to the custom button. Checking
                        // it goes back through this group's listener, which shows tab 0, and a
                        // toast explains why.
                        if (storeViewModel.isHasCombo(memberModel)){
                            setTabSelection(1)
                        } else{
                            val rbCustom = findViewById<SkinCompatRadioButton>(R.id.rb_member_stored_value)
                            rbCustom.isChecked = true
                            val rbCombo = findViewById<SkinCompatRadioButton>(R.id.rb_member_stored_value_package)
                            rbCombo.isChecked = false
                            ToastUtil.showNegativeIconToast(App.context, resources.getString(R.string.caption_member_have_not_store_package))
                        }

                    }
                }
            }
        }
        // Returns true only for Enter key events; a null event or any other key returns false.
        findViewById<Button>(R.id.btn_left).setOnEditorActionListener { btn, _, event ->
            event?.run {
                val isEnterKey = keyCode == KeyEvent.KEYCODE_ENTER
                return@setOnEditorActionListener isEnterKey
            }
            return@setOnEditorActionListener false
        }

        findViewById<Button>(R.id.btn_left).setOnClickListener {
            finish()
        }

    }

    private fun bindModel(){
        walkPosViewModel.payForScanEvent.observe(this, Observer {
            it?.run {
                onScanEvent(this)
            }
        })
    }

    /**
     * Index 0 shows the custom fragment and 1 the combo fragment; any other value only hides both.
     * For example, the first switch from 0 to 1 hides the custom fragment and adds a new combo
     * fragment in one commit.
     */
    private fun setTabSelection(index: Int) {
        //重置选项
        mTransaction = supportFragmentManager.beginTransaction()
        hideFragments()
        when (index) {
            0 -> {
                if (mCustomFragment == null) {//自定义储值金
                    mCustomFragment = StoreCustomFragment()
                    mTransaction?.add(R.id.vg_home_container, mCustomFragment!!)
                } else {
                    mTransaction?.show(mCustomFragment!!)
                }
            }
            1 -> {
                if(mComboFragment == null) {//储值套餐
                    mComboFragment = StoreComboFragment()
                    val bundle = Bundle()
                    // The combo fragment reads the member model from its arguments under the key
                    // "data".
                    bundle.putSerializable("data",memberModel)
                    mComboFragment!!.arguments = bundle
                    mTransaction?.add(R.id.vg_home_container, mComboFragment!!)
                } else{
                    mTransaction?.show(mComboFragment!!)
                }
            }
            else -> {

            }
        }
        mTransaction?.commit()
    }

    private fun hideFragments() {
        mCustomFragment?.run {
            mTransaction?.hide(this)
        }
        mComboFragment?.run {
            mTransaction?.hide(this)
        }
    }

    /**
     * Tells the POS flow the payment succeeded, then prints the receipt. Dismissing the popup also
     * fires its dismiss listener, which aborts and ends the POS payment. Afterwards the result is
     * returned to the caller.
     */
    fun paySuccess(model: PostStoreMoneyModel) {
        walkPosViewModel.paySuccessEvent(App.context.getString(R.string.caption_member_store_success))
        val strPrint = model.transReceiptsTxt
        storeViewModel.printContent(strPrint)
        mPayPopup?.dismiss()
        ToastUtil.showPositiveIconToast(App.context, R.string.caption_member_store_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Each direct top-up gets a fresh random order number before it is submitted.
     */
    override fun buy(params: PostStoreMoneyParams) {//储值
        isScan = false
        posOrderNo = UUID.randomUUID().toString()
        storeViewModel.saveData(getParams(params),MemberStoreObserver())
    }

    /**
     * Fills the card and order fields into the given object in place and returns that same object.
     */
    private fun getParams(params: PostStoreMoneyParams): PostStoreMoneyParams {
        params.cardID = this.cardID
        params.cardTypeID = memberModel.cardTypeID
        params.posOrderNo = this.posOrderNo
        return params
    }

    /**
     * Keeps the amount parameters for later submission, shows the scanner popup anchored at the
     * header's top-left and asks the POS for a QR payment of transAmount. A code can then arrive
     * from the popup or from payForScanEvent, and both go to onScanEvent.
     */
    override fun onScan(params: PostStoreMoneyParams) {//扫码支付
        isScan = true
        this.params = params
        mPayPopup = MemberStoreScannerPopup(this@MemberStoreActivity)
        mPayPopup!!.onScanResultListener = (object : MemberStoreScannerPopup.OnScanResultListener {
            override fun onScanSuccess(code: String) {
                onScanEvent(code)
            }

            override fun onCheckResult() {
                // posOrderNo is empty until a first submission, so no query is made before then.
                if (!TextUtils.isEmpty(posOrderNo)) {
                    storeViewModel.checkPayResult(cardID, posOrderNo, cardNo, MemberCheckPayResultObserver())// 交易结果查询
                }
            }
        })
        mPayPopup!!.setWidth(popupWidth)
        mPayPopup!!.setHeight(popupHeight)
        val headerView = findViewById<View>(R.id.v_header)
        mPayPopup!!.showAtLocation(headerView, Gravity.START or Gravity.TOP, 0, 0)
        // Any dismissal, including the one in paySuccess, aborts and ends the POS payment.
        mPayPopup!!.setOnDismissListener {
            walkPosViewModel.abortPayment()
            walkPosViewModel.walkPosPayEnd()
        }
        walkPosViewModel.payForScanQrCodeEvent(amount = params.transAmount)
    }

    private fun onScanEvent(url: String){
        // Every scanned code is a new attempt with its own order number, so a retry after
        // decodeNext is not confused with an earlier one.
        posOrderNo = UUID.randomUUID().toString()
        val params = this.params
        params?.run {
            storeViewModel.submitQrAuthCode(url, getParams(this), MemberStoreObserver())
        }
    }

    /**
     * Receives the result of both buy and QR auth-code submissions, showing the loading dialog
     * around the request.
     */
    inner class MemberStoreObserver : DefaultObserver<PostStoreMoneyModel>() {

        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: PostStoreMoneyModel) {
            super.onNext(data)
            loadingDialog.dismiss()
            // A direct buy succeeds on any response. A scan succeeds only when payStatus is 1,
            // otherwise the payment is queried again with the same card and order number.
            if (!isScan){
                paySuccess(data)
            } else{
                if (data.payStatus == 1){//付款成功
                    paySuccess(data)
                } else {
                    storeViewModel.checkPayResult(cardID, posOrderNo, cardNo, MemberCheckPayResultObserver())// 交易结果查询
                }
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            // After the error dialog closes, the popup is asked to decode the next code so the
            // scan can be retried; with no popup this does nothing.
            handleError(this@MemberStoreActivity, throwable, DialogInterface.OnDismissListener {
                mPayPopup?.decodeNext()
            })
        }
    }

    /**
     * Handles explicit payment-result queries. On a status other than 1 it only shows a toast and
     * leaves the popup open, so the user can query again through onCheckResult.
     */
    inner class MemberCheckPayResultObserver : DefaultObserver<PostStoreMoneyModel>() {
        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: PostStoreMoneyModel) {
            super.onNext(data)
            loadingDialog.dismiss()
            if (data.payStatus == 1){//付款成功
                paySuccess(data)
            }else{
                ToastUtil.showNegativeIconToast(App.context,R.string.caption_member_no_pay_result)
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            handleError(this@MemberStoreActivity, throwable, DialogInterface.OnDismissListener {
                mPayPopup?.decodeNext()
            })
        }
    }
}
