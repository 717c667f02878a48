/*
 * Collects a new member's details on one screen and creates a member card through
 * CreateMemberViewModel, paying the opening fee plus deposit either directly or by a scanned QR
 * code. The card types load once in initView; picking a type fills the level list and the fee
 * radio group, and those choices, together with the typed fields, are packed by getParams. On
 * submit, createMember either sends the card request straight away or opens a scanner popup; a
 * scanned code goes through onScanResult, and CreateMemberCardObserver then finishes or asks for a
 * payment check whose answer comes back through MemberStoreChangedObserver. An optional SMS code
 * is requested with a 30-second resend countdown that a Timer drives through CheckCodeHandler on
 * the main thread. The screen ends in paySuccess, which returns the card number (or the phone) to
 * the caller.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioButton

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcDialogActivity
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeChangedEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstViewModel
import com.pelvatix.mendianbao.v3.app.member.store.MemberCheckPayResultEvent
import com.pelvatix.mendianbao.v3.app.member.store.MemberStoreScannerPopup
import com.pelvatix.mendianbao.v3.app.member.store.PostMemberStoreChangedEvent
import com.pelvatix.mendianbao.v3.app.misc.DateTimePickDialog
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardLevel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardTypeParams
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardTypeParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.createCard.CreateCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.CreateMemberCardParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import kotlinx.android.synthetic.main.activity_create_member.*
import skin.support.widget.SkinCompatRadioButton

class CreateMemberActivity : BaseActivity() {
    /**
     * Read from the shop parameters in initView; when true, createMemberCardValidate requires a
     * phone number and a matching SMS verification code.
     */
    private var checkPhone: Boolean = false
    private lateinit var createMemberViewModel: CreateMemberViewModel
    /**
     * The card type the user picked, taken from the loaded records; null until a pick is made, so
     * the fee, deposit, level and type id all fall back to "0" or "" until then.
     */
    private var mCardTypeParams: CardTypeParams? = null
    private val mCardTypeAdapter = CardTypeAdapter()
    /**
     * Index into the selected type's cardLevelList, set either by the default-level search in
     * updateMemberLevel or by a tap in the level list; getParams reads the level id from this
     * index.
     */
    private var mMemberLevelIndex = 0
    private var mMemberLevelAdapter = MemberLevelAdapter(this)
    /**
     * Opening fee taken from the tag of the checked fee radio button, kept as a decimal string
     * because it is parsed with BigDecimal; "0" when the type offers no fees.
     */
    private var mSelectedFee = "0"
    private lateinit var walkPosViewModel: WalkPosViewModel
    private lateinit var memberCardLstViewModel: MemberCardLstViewModel
    private lateinit var mDateTimePickDialog: DateTimePickDialog
    private var mCardLevel: CardLevel? = null
    /**
     * The code carried by the success event of the SMS request, compared with the typed code
     * during validation; it stays null until a request succeeds.
     */
    private var mVerifyCode: String? = null

    private var mHandler: Handler? = null
    /**
     * Seconds left before the verification code can be requested again; set to 30 when the
     * countdown starts and decremented once per handler tick.
     */
    private var mWaitTime = 0
    private var mSendVerifyCodeTimer: Timer? = null

    /**
     * Dialling code sent with the phone; only the default "86" turns on the 11-digit mobile number
     * check in validation.
     */
    internal var countryCode = "86"

    internal var mPopPopup: MemberStoreScannerPopup? = null
    private var subjectName = ""
    /**
     * Order key made fresh for each scanned code and passed to every payment check, so a check
     * always refers to the latest scan.
     */
    private var sassOrderKey = ""
    private var qrCodeType = ""
    private var qrAuthCode = ""
    /**
     * Scratch total of fee plus deposit, recomputed by both getPayAmount and isNeedPay before each
     * use.
     */
    private var payAmount = BigDecimal.ZERO
    private var popupHeight = ViewGroup.LayoutParams.MATCH_PARENT
    private var popupWidth = ViewGroup.LayoutParams.MATCH_PARENT
    lateinit var mCountyCodes: List<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // The layout must be set before init and initTitle, because both reach views through the
        // synthetic properties of this layout.
        setContentView(R.layout.activity_create_member)
        init()
        initTitle()
    }

    private fun init() {
        // All three view models are built from the same factory before bindModel observes them and
        // before initView asks for the card types.
        createMemberViewModel = ViewModelProviders.of(this,
                MdServiceViewModelFactory).get(CreateMemberViewModel::class.java)
        walkPosViewModel = ViewModelProviders.of(this,
                MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
        memberCardLstViewModel = ViewModelProviders.of(this,
                MdServiceViewModelFactory).get(MemberCardLstViewModel::class.java)
        bindModel()
        initView()
        initMemberLevel()
        initHandler()
        initSelectCountryCode()
    }

    private fun initSelectCountryCode() {
        mCountyCodes = resources.getStringArray(R.array.inttel_code).toList()
        btn_select_country_code
                .setOnClickListener(CountryCodeClickListener(this))
    }

    private fun bindModel() {
        bindRequestStatus(createMemberViewModel)
        createMemberViewModel.cardTypeParamsModel.observe(this, CardTypeParamsObserver())
        createMemberViewModel.postVerifyCodeEvent.observe(this, MemberVerifyCodeChangedObserver())
        createMemberViewModel.postStoreMoneyEvent.observe(this, MemberStoreChangedObserver())
        // Scan codes coming from the walk POS take the same path as codes read by the popup, so
        // both kinds of scan submit the card the same way.
        walkPosViewModel.payForScanEvent.observe(this, Observer { t ->
            if (t != null) {
                onScanResult(t)
            }
        })
    }

    fun createMember() {
        // Scanner payment is used only when the scan subject is checked and fee plus deposit is
        // above zero; a cash, card or other payment, or a total of zero, sends the card request
        // directly.
        if (rb_scan.isChecked && isNeedPay()) {
            mPopPopup = MemberStoreScannerPopup(this)
            mPopPopup?.let {
                it.onScanResultListener = (object : MemberStoreScannerPopup.OnScanResultListener {
                    override fun onScanSuccess(code: String) {
                        onScanResult(code)
                    }

                    override fun onCheckResult() {
                        // A check is possible only once a scan has produced an order key; before
                        // that, pressing check does nothing.
                        if (!TextUtils.isEmpty(sassOrderKey)) {
                            createMemberViewModel.checkPayResult(sassOrderKey, getCardNo())
                        }
                    }
                })
                // Both sizes default to ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers
                // the screen unless they are changed.
                it.width = popupWidth
                it.height = popupHeight
                it.showAtLocation(v_header, Gravity.TOP or Gravity.START, 0, 0)
                // Closing the popup, by the user or by paySuccess, stops any pending POS payment
                // and ends the POS pay session.
                it.setOnDismissListener {
                    walkPosViewModel.abortPayment()
                    walkPosViewModel.walkPosPayEnd()
                }
                // Starts the POS QR payment for the same amount that getParams sends as the sale
                // money.
                walkPosViewModel.payForScanQrCodeEvent(amount = getPayAmount())
            }
        } else {
            postCreateData()
        }
    }

    private fun onScanResult(code: String) {
        // Each scan gets a new order key before submitting, so a later check result always refers
        // to this scan.
        sassOrderKey = UUID.randomUUID().toString()
        createMemberViewModel.submitQrAuthCode(code, getParams(), CreateMemberCardObserver())
    }

    private fun postCreateData() {
        createMemberViewModel.createMemberCard(getParams(), CreateMemberCardObserver())
    }

    private fun getParams(): CreateMemberCardParams {
        // The level id stays empty when the type has no levels; otherwise it comes from the stored
        // level index.
        var levelId = ""
        mCardTypeParams?.apply {
            if (cardLevelList.isNotEmpty()) {
                levelId = cardLevelList[mMemberLevelIndex].cardLevelID
            }
        }
        val cardNoStr = view_card_no_input.getKeyValue()
        val nameStr = view_name_input.getKeyValue()
        val birthdayStr = tv_birthday_value.text.toString()
        val cardTypeId = mCardTypeParams?.cardTypeID ?: ""
        // Male maps to "1"; female, or neither box checked, sends "0".
        var sexStr = "0"
        if (cb_male.isChecked) {
            sexStr = "1"
        }
        val countryCode = this.countryCode
        val phoneStr = et_phone_value.text.toString()
        val passwordStr = view_password_input.getKeyValue()
        val openFee = mSelectedFee
        val code = sassOrderKey
        val payMoney = sassOrderKey
        val saleMoney = getPayAmount()
        val deposit = mCardTypeParams?.deposit?:""
        val note = view_note_input.getKeyValue()
        // subjectName is empty until the user changes the payment subject, so the cash caption is
        // used by default.
        val payType = if (TextUtils.isEmpty(subjectName)) applicationContext.resources.getString(R.string.caption_member_cash) else subjectName
        val idNumber = view_personalID_input.getKeyValue()
        val nfcSerial = tv_nfc_recognition.text.toString()
        return CreateMemberCardParams("2", code,payMoney,sexStr,passwordStr,cardNoStr,nameStr,
                qrCodeType,qrAuthCode,"0","20","43",
                "0", saleMoney,"12",openFee,birthdayStr,deposit,levelId,cardTypeId,phoneStr,countryCode,note,payType,idNumber, cardSerialNumber = nfcSerial)

    }

    private fun initView() {
        val shopInfo = App.service.basicData.shopInfo
        checkPhone = App.service.basicData.shopParam.checkPhone

        // The card type list arrives later in CardTypeParamsObserver, which builds the type list
        // from it.
        createMemberViewModel.getMemberCardTypeParams(shopInfo.shopID)
        dbv_pelvatix_scanner.setStatusText("")
        mDateTimePickDialog = DateTimePickDialog(this)

        view_name_input.setKeyName(getString(R.string.caption_member_name))
        view_verify_code_input.setKeyName(getString(R.string.caption_member_verify_code))
        view_card_no_input.setKeyName(getString(R.string.caption_member_card_id))
        view_verify_code_input.setValueInputType(InputType.TYPE_CLASS_NUMBER)
        view_card_no_input.setValueInputType(InputType.TYPE_CLASS_NUMBER)
        view_password_input.setKeyName(getString(R.string.caption_member_password))
        // Password is numeric, at most 32 characters, and is prefilled with a default value that
        // the user may keep.
        view_password_input.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(32)))
        view_password_input.setValueInputType(InputType.TYPE_CLASS_NUMBER)
        view_password_input.setKeyValue(getString(R.string.caption_member_password_default))
        view_personalID_input.setKeyName(getString(R.string.caption_member_personal_id))
        view_note_input.setKeyName(getString(R.string.caption_member_create_tips))
        // This runs before the payment group's listener is attached below, so it leaves
        // subjectName empty; getParams then falls back to the cash caption.
        rb_cash.isChecked = true

        iv_date.setOnClickListener {
            showDatePicker()
        }
        lin_member_level.setOnClickListener {
            showCardLevelList()
        }
        lin_member_type.setOnClickListener {
            showCardTypeList()
        }
        btn_finish.setOnEditorActionListener(ViewEnterKeyListener)
        btn_finish.setOnClickListener(CreateMemberClickListener(this))
        tv_get_verify_code.setOnClickListener { initVerifyCode() }
        // The two boxes clear each other so at most one sex is chosen, but unchecking the chosen
        // box leaves both unchecked.
        cb_female.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_male.isChecked = false
            }
        }
        cb_male.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_female.isChecked = false
            }
        }
        rg_pay_subject.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_bank_card -> subjectName = applicationContext.resources.getString(R.string.caption_member_bank_card)
                R.id.rb_cash -> subjectName = applicationContext.resources.getString(R.string.caption_member_cash)
                R.id.rb_other -> subjectName = applicationContext.resources.getString(R.string.caption_member_other)
                R.id.rb_scan -> subjectName = applicationContext.resources.getString(R.string.caption_member_scan_code_payment)
            }
        }
        btn_nfc.setOnClickListener {
            val intent = Intent(this@CreateMemberActivity, NfcDialogActivity::class.java)
            startActivityForResult(intent, REQUEST_NFC_CODE)
        }
    }

    private fun initTitle() {
        btn_left.text = getString(R.string.caption_member_back)
        btn_left.visibility = View.VISIBLE
        btn_left.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        tv_title.text = getString(R.string.caption_member_add_member_title)
        btn_left.setOnEditorActionListener(TitleEnterKeyListener)
        btn_left.setOnClickListener { finish() }
    }

    private fun initVerifyCode() {
        // The view model decides whether the phone and the selected type allow a request; the
        // countdown starts only if it does, so the button stays enabled after a rejected request.
        if (createMemberViewModel.verifyCodeValidate(getPhone(), mCardTypeParams)) {
            createMemberViewModel.verifyCode(MemberVerifyCodeParams(
                    mCardTypeParams?.cardTypeID ?: "",
                    mCardTypeParams?.cardTypeName ?: "",
                    getPhone(),
                    // 五位随机验证码 10000..99999
                    (SecureRandom().nextInt(90000) + 10000).toString(),
                    countryCode,
                    getCardNo()
            ))

            startgetVerifyCodeTimer()
        }
    }


    private fun initHandler() {
        // Created on the main thread in onCreate, so the timer's messages are handled on the main
        // thread where the views may be touched.
        mHandler = CheckCodeHandler(this)
    }

    private fun startgetVerifyCodeTimer() {
        // With 30, the handler shows 30, 29, … 0 on successive ticks and re-enables the button on
        // the tick that shows 0, about 30 seconds later.
        mWaitTime = 30
        tv_get_verify_code.isEnabled = false
        if (SkinUtil.isNightTheme()) {
            tv_get_verify_code.setTextColor(ContextCompat.getColor(App.context, R.color.theme_teasec_text_hint_night))
        } else {
            tv_get_verify_code.setTextColor(ContextCompat.getColor(App.context, R.color.theme_teasec_text_hint))
        }
        mSendVerifyCodeTimer = Timer()
        mSendVerifyCodeTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The timer thread never touches views; it only posts message 0 to the handler,
                // which updates the label.
                mHandler?.sendEmptyMessageDelayed(0, 100)
            }
        }, 0, 1000)

    }

    internal fun getPhone(): String {
        return et_phone_value.text.toString()
    }

    private fun getCardNo(): String {
        return view_card_no_input.getKeyValue()
    }

    private fun getVerifyCode(): String? {
        return mVerifyCode
    }

    private fun getCode(): String {
        return view_verify_code_input.getKeyValue()
    }

    private fun getPayAmount(): String {
        // Fee plus deposit as a plain decimal string, for example fee "20" and deposit "50" give
        // "70"; a missing type or deposit counts as "0".
        val decimal = BigDecimal(mSelectedFee)
        payAmount = decimal.add(BigDecimal(mCardTypeParams?.deposit ?: "0"))
        return payAmount.toPlainString()
    }

    private fun initCardTypeList(cardTypeParamsModel: CardTypeParamsModel) {
        val recyclerView = rcv_card_type
        recyclerView.adapter = mCardTypeAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        mCardTypeAdapter.setCardTypeParams(cardTypeParamsModel.records)
        mCardTypeAdapter.mOperationListener = (object : CardTypeAdapter.OperationListener {
            override fun onCardTypeItemClick(position: Int) {
                // Picking a type resets the level list, the fee choices and the type label from
                // the same record, so the three always agree.
                mCardTypeParams = createMemberViewModel.cardTypeParamsModel.value!!.records[position]
                updateMemberLevel(mCardTypeParams!!)
                updateOpenFeeList(mCardTypeParams!!.openFeeLst)
                tv_type_value.text = mCardTypeParams!!.cardTypeName
            }
        })
    }

    private fun initMemberLevel() {
        lv_member_level.adapter = mMemberLevelAdapter
        lv_member_level.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?,
                                     position: Int, id: Long) {
                mMemberLevelIndex = position
                // A tap updates the index used by getParams, the highlighted row, the level
                // summary and the shown deposit.
                mCardLevel = mCardTypeParams!!.cardLevelList[mMemberLevelIndex]
                mMemberLevelAdapter.setSelectedIndex(mMemberLevelIndex)
                mMemberLevelAdapter.notifyDataSetChanged()
                tv_level_value.text = getLevelText(mCardLevel!!)
                val deposit = String.format(getString(R.string.caption_member_yuan), mCardTypeParams!!.deposit)
                tv_deposit.text = deposit
            }
        }
    }

    private fun showCardLevelList() {
        // The level list can only be shown after a type with at least one level has been chosen.
        if (mCardTypeParams == null || mCardTypeParams!!.cardLevelList.isEmpty()) {
            return
        }
        tv_level.setText(R.string.caption_member_choose_member_level)
        rcv_card_type.visibility = View.GONE
        lv_member_level.visibility = View.VISIBLE
    }

    private fun showCardTypeList() {
        // Does nothing until a card type has been chosen.
        if (mCardTypeParams == null) {
            return
        }
        tv_level.setText(R.string.caption_member_choose_member_type)
        rcv_card_type.visibility = View.VISIBLE
        lv_member_level.visibility = View.GONE
    }

    private fun updateMemberLevel(cardTypeParam: CardTypeParams) {
        // Loads the levels, marks one as default if none is, then selects the first default level
        // and shows its summary and the type's deposit.
        mMemberLevelAdapter.setData(cardTypeParam.cardLevelList)
        var defaultIndex = 0
        var isFind = false
        // If no level is flagged as default by the last index, the last level is flagged; for
        // example flags 0,0,0 make the third level the default, while 0,1,0 are left as they are.
        for (i in 0 until cardTypeParam.cardLevelList.size) {
            if ((cardTypeParam.cardLevelList[i]).isDefaultLevel() == 1) {
                isFind = true
            }
            if (!isFind) {
                if (i == cardTypeParam.cardLevelList.size - 1) {
                    (cardTypeParam.cardLevelList[i]).setDefaultLevel(1)
                }
            }
        }
        var level: CardLevel
        if (cardTypeParam.cardLevelList.isNotEmpty()) {
            // Only the first default level is selected, because the loop returns as soon as it
            // finds one; an empty list clears the level text instead.
            for (i in 0 until cardTypeParam.cardLevelList.size) {
                level = cardTypeParam.cardLevelList[i]
                if (level.isDefaultLevel() == 1) {
                    defaultIndex = i
                    mMemberLevelIndex = i
                    mMemberLevelAdapter.setSelectedIndex(defaultIndex)
                    mMemberLevelAdapter.notifyDataSetChanged()
                    tv_level_value.text = getLevelText(level)
                    val deposit = String.format(getString(R.string.caption_member_yuan), mCardTypeParams?.deposit)
                    tv_deposit.text = deposit
                    return
                }
            }
        } else {
            tv_level_value.text = ""
        }
    }

    private fun updateOpenFeeList(list: String) {
        rg_card_make_fee.removeAllViews()
        if (TextUtils.isEmpty(list)) {
            mSelectedFee = "0"
            return
        }
        // A trailing comma adds no empty entry, so "0,20," gives two buttons: a free one and one
        // for 20 yuan.
        val fees = list.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (fees.isEmpty()) {
            mSelectedFee = "0"
            return
        }
        for ((index, fee) in fees.withIndex()) {
            val rb = SkinCompatRadioButton(this)
            if ("0" == fee) {
                rb.setText(R.string.caption_member_make_fee_free)
            } else {
                rb.text = String.format(getString(R.string.caption_member_yuan), fee)
            }
            // The button is added before its layout params are read, because the group supplies
            // the LinearLayout params that the cast below needs.
            rg_card_make_fee.addView(rb)
            rb.setBackgroundResource(R.drawable.selector_bg_member_paysubject_rb)
            rb.setButtonDrawable(null as Drawable?)
            if (SkinUtil.isNightTheme()) {
                rb.setTextColor(ContextCompat.getColor(App.context, R.color.theme_teasec_text_content_night))
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rb.setTextColor(resources.getColorStateList(R.color.selector_text_common_border_button_accent, App.context.theme))
                } else {
                    rb.setTextColor(resources.getColorStateList(R.color.selector_text_common_border_button_accent))
                }
            }
            rb.setPadding(20, 10, 20, 10)
            val layoutParams = rb.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER
            // Every button after the first gets a 20 px left gap, so the buttons sit in a spaced
            // row.
            if (index > 0) {
                layoutParams.setMargins(20, 0, 0, 0)
            }
            rb.layoutParams = layoutParams
            rb.tag = fee
            // The first fee is checked and recorded right away, so mSelectedFee always matches a
            // visible button; check works here because the group gives added buttons an id.
            if (index == 0) {
                rg_card_make_fee.check(rb.id)
                mSelectedFee = rb.tag as String
            }
        }
        // Each change of the checked button copies that button's tag into mSelectedFee.
        rg_card_make_fee.setOnCheckedChangeListener { group, checkedId ->
            val rb = findViewById<View>(rg_card_make_fee.checkedRadioButtonId) as RadioButton
            rb.isChecked = true
            mSelectedFee = rb.tag as String
        }
    }

    private fun isNeedPay(): Boolean {
        // compareTo returns 1 only when the total is above zero, so for example fee "0" plus
        // deposit "0" needs no payment, while "0" plus "10" does.
        payAmount = BigDecimal(mSelectedFee).add(BigDecimal(mCardTypeParams?.deposit))
        return payAmount.compareTo(BigDecimal.ZERO) == 1
    }

    private fun getLevelText(cardLevel: CardLevel): String {
        // Builds the level summary as the name, then in brackets the member price caption when
        // isVipPrice is 1, the discount description, the score caption and the point rate.
        val sb = StringBuilder()
        sb.append(cardLevel.cardLevelName)
        sb.append(" (")
        if (cardLevel.isVipPrice() == 1) {
            sb.append(getString(R.string.caption_member_price))
            sb.append(" ")
        }
        sb.append(cardLevel.discountDescription).append(" ").append(getString(R.string.caption_member_score_index)).append(cardLevel.pointRate).append(")")
        return sb.toString()
    }


    /**
     * 显示生日选择对话框
     */
    private fun showDatePicker() {
        val dateTimePicKDialog = mDateTimePickDialog.dateTimePicKDialog(object : DateTimePickDialog.Listener {
            override fun onDateSet(date: Date) {
                // Dates after the current moment are rejected with a toast and leave the shown
                // birthday unchanged.
                if (date.compareTo(Date()) == 1) {
                    ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_birthday_need_small)
                } else {
                    // The shown text is sent unchanged as the birthday in getParams, so it keeps
                    // the year-month-day form.
                    tv_birthday_value.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                }

            }

            override fun canceled() {

            }
        })
        mDateTimePickDialog.setOnShow(false, true)
        dateTimePicKDialog!!.show()
    }


    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: a type must be
     * chosen, then the shop's phone and code rule, the phone format, card number or phone, card
     * number not looking like a phone, a password, and finally a code check whenever a code was
     * received.
     */
    internal fun createMemberCardValidate(): Boolean {
        if (mCardTypeParams == null) {
            ToastUtil.showNegativeIconToast(this, R.string.caption_member_please_choose_card_type_first)
            return false
        }
        if (checkPhone) {
            if (getPhone().isEmpty()) {
                ToastUtil.showNegativeIconToast(this, R.string.msg_member_please_input_mobile_phone_first)
                return false
            }
            if (mVerifyCode.isNullOrEmpty()
                    || getCode().isEmpty() || mVerifyCode != getCode()) {
                ToastUtil.showNegativeIconToast(this, R.string.msg_member_please_input_right_verification_code)
                return false
            }
        }


        // With code "86", a phone is accepted only if it has 11 characters and starts with "1";
        // for example "12345678901" passes and "2345" fails, while an empty phone skips this
        // check.
        if (countryCode.equals("86")
                && getPhone().isNotEmpty() &&
                (!(getPhone().length == 11 && getPhone().startsWith("1")))) {
            ToastUtil.showNegativeIconToast(this, R.string.msg_member_please_input_mobile_phone_first)
            return false
        }

        if (view_card_no_input.getKeyValue().isEmpty()
                && et_phone_value.text.isEmpty()) {
            ToastUtil.showNegativeIconToast(this, R.string.msg_member_please_input_card_number_first_or_moblie)
            return false
        }

        // An 11-character card number starting with "1" is rejected because it has the same form
        // as a mobile number.
        if (view_card_no_input.getKeyValue().length == 11
                && view_card_no_input.getKeyValue().startsWith("1")) {
            ToastUtil.showNegativeIconToast(this, R.string.msg_member_card_number_can_not_moblie)
            return false
        }

        if (TextUtils.isEmpty(view_password_input.getKeyValue())) {
            ToastUtil.showNegativeIconToast(this, R.string.msg_member_please_input_password)
            return false
        }
        // Once any code has been received, the phone and a matching typed code are required even
        // when the shop does not ask for phone checking.
        if (!TextUtils.isEmpty(mVerifyCode)) {
            when {
                TextUtils.isEmpty(getPhone()) -> {
                    ToastUtil.showNegativeIconToast(this, R.string.msg_member_please_input_mobile_phone_first)
                    return false
                }
                TextUtils.isEmpty(getCode()) || getCode() != getVerifyCode() -> {
                    ToastUtil.showNegativeIconToast(this, R.string.msg_member_please_input_right_verification_code)
                    return false
                }
                else -> return true
            }
        }
        return true
    }

    fun paySuccess() {
        ToastUtil.showPositiveIconToast(App.context, R.string.caption_member_add_member_success)
        val msg = App.context.getString(R.string.caption_member_walk_pos_add_member_success)
        walkPosViewModel.paySuccessEvent(msg)
        mPopPopup?.dismiss()

        val intent = Intent()
        // The caller gets the card number under "cardNO", or the phone when no card number was
        // typed.
        var cardNo = view_card_no_input.getKeyValue()
        if (TextUtils.isEmpty(cardNo)) {
            cardNo = et_phone_value.text.toString()
        }
        intent.putExtra("cardNO", cardNo)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    internal fun isInputPhone(): Boolean {
        return getPhone().isNotEmpty()
    }

    /**
     * 会员是否已存在
     */
    internal fun cardExist(phone: String) {
        // The card list for this phone comes back to MemberCardLstChangedObserver, which either
        // warns about a duplicate or carries on with createMember.
        memberCardLstViewModel.getCardLst(phone, MemberCardLstChangedObserver())
    }


    private class CheckCodeHandler(act: CreateMemberActivity) : Handler() {

        /**
         * The weak reference lets a finished activity be collected even while timer messages are
         * still queued; such messages are then ignored.
         */
        private val mRef = WeakReference(act)

        override fun handleMessage(msg: Message) {
            val act = mRef.get()
            if (act != null) {
                if (msg.what == 0) {
                    val str = act.resources.getString(R.string.caption_member_surplus) + act.mWaitTime + act.resources.getString(R.string.caption_member_second)
                    act.tv_get_verify_code.text = str
                    // The label shows the current count first and the count is decremented
                    // afterwards, so the tick that shows 0 cancels the timer and resets the
                    // button.
                    if (act.mWaitTime <= 0) {
                        if (act.mSendVerifyCodeTimer != null) {
                            act.mSendVerifyCodeTimer!!.cancel()
                            act.mSendVerifyCodeTimer = null
                        }
                        act.tv_get_verify_code.text = act.resources.getString(R.string.caption_member_resend)
                        act.tv_get_verify_code.isEnabled = true
                        act.tv_get_verify_code.setTextColor(ContextCompat.getColor(act, R.color.colorAccent))
                    } else {
                        act.mWaitTime--
                    }
                }
            }
        }
    }

    inner class CardTypeParamsObserver : Observer<CardTypeParamsModel> {
        override fun onChanged(t: CardTypeParamsModel?) {
            if (t == null) return
            initCardTypeList(t)
        }
    }

    inner class MemberCardLstChangedObserver : DefaultObserver<List<MemberCardLstModel?>>() {
        /** The activity this observer reports to (the helper listeners reach it through here). */
        val activity get() = this@CreateMemberActivity
        override fun onNext(data: List<MemberCardLstModel?>) {
            super.onNext(data)
            loadingDialog.dismiss()
            if (data.isNotEmpty()) {
                // Only a card of the same type as the one chosen counts as a duplicate; cards of
                // other types on this phone do not stop the creation.
                val isExist = data.any { it?.cardTypeID == mCardTypeParams?.cardTypeID }
                if (isExist) {
                    val positiveClick = MemberCardLstChangedPositiveClickListener(this)
                    val negativeClick = MemberCardLstChangedNegativeClickListener()
                    MessageDialog(this@CreateMemberActivity,
                            resources.getString(R.string.c_home_auth_time_out_info),
                            resources.getString(R.string.caption_member_create_phone_exist),
                            positiveClickListener = positiveClick,
                            isSinglePositiveBtn = true,
                            negativeClickListener = negativeClick,
                            isSingleNegativeBtn = true).show()
                    return
                }
            }
            // An empty list or no card of this type goes straight on to creating the member.
            createMember()
        }

        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            // A failed lookup does not block creation; the member is created as if no card
            // existed.
            createMember()
        }
    }

    inner class MemberVerifyCodeChangedObserver : Observer<MemberVerifyCodeChangedEvent> {
        override fun onChanged(t: MemberVerifyCodeChangedEvent?) {
            if (t == null) return
            if (t is MemberVerifyCodeSuccessEvent) {
                // Only a success event stores a code; other events leave the previous code in
                // place.
                mVerifyCode = t.model.SMSVerCode
            }
        }
    }

    inner class MemberStoreChangedObserver : Observer<PostMemberStoreChangedEvent> {
        override fun onChanged(t: PostMemberStoreChangedEvent?) {
            if (t == null) return
            when (t) {
                is MemberCheckPayResultEvent -> {
                    // A payFlag of "1" completes the creation; any other value leaves the screen
                    // open with a toast, so the user can check again from the popup.
                    if (t.model.payFlag == "1") {
                        paySuccess()
                    } else {
                        ToastUtil.showNegativeIconToast(App.context, R.string.caption_member_no_pay_result)
                    }
                }
            }
        }
    }

    inner class CreateMemberCardObserver : DefaultObserver<CreateCardModel>() {
        /** The activity this observer reports to (the helper listeners reach it through here). */
        val activity get() = this@CreateMemberActivity

        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: CreateCardModel) {
            super.onNext(data)
            loadingDialog.dismiss()
            //Member No Pay Money no need checkPayResult
            if (rb_scan.isChecked && isNeedPay()) {
                if (data.payFlag == "1") {
                    paySuccess()
                } else {
                    // An unpaid scan result starts a check with the scan's order key and the
                    // returned link order number; the answer arrives as a
                    // MemberCheckPayResultEvent.
                    createMemberViewModel.checkPayResult(sassOrderKey, getCardNo(), data.linkOrderNo)
                }
            } else {
                paySuccess()
            }
        }

        override fun onError(throwable: Throwable) {
            loadingDialog.dismiss()
            handleError(this@CreateMemberActivity, throwable, CreateMemberCardObserverOnErrorListener(this))
        }

        override fun onComplete() {
        }

    }

    companion object {
        /**
         * Request code used to match the NFC dialog's result in onActivityResult.
         */
        private const val REQUEST_NFC_CODE = 0x000
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NFC_CODE) {
            // The NFC serial is shown on screen and later read back from that text by getParams as
            // the card serial number; a cancelled or empty result leaves it unchanged.
            val extra = data?.getSerializableExtra("card_number")
            extra?.let {
                tv_nfc_recognition.text = it.toString()
            }
        }
    }
}
