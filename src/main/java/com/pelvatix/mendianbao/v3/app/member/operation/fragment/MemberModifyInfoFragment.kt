/*
 * Edits a member's name, sex, birthday and mobile number, with SMS verification of both the old
 * and the new number. On activity creation the member record is read from the arguments and shown,
 * click listeners are wired, a main-thread handler is made, and an observer is bound to the shared
 * view model's verify-code events. Each "get code" click asks the view model to send a code and
 * starts a 30-second countdown. A background Timer posts a tick each second to CheckCodeHandler,
 * which updates the button on the main thread. Codes and phones reported back by the server are
 * kept in fields and checked together with the typed values before the modify request is posted.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeChangedEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeNewSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeOldSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.view.MemberOperationView
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberModifyInfoViewModel
import com.pelvatix.mendianbao.v3.app.misc.DateTimePickDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberModifyInfoParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Also serves as the MemberOperationView the view model reads form values from, through the getter
 * overrides below.
 */
class MemberModifyInfoFragment : BaseFragment(), MemberOperationView {

    companion object {

        /**
         * These values are used both as the codeType for startgetVerifyCodeTimer and the view
         * model, and as the Message.what the handler switches on.
         */
        const val GET_CHECKCODE_OLD = 1
        const val GET_CHECKCODE_NEW = 2

        fun newInstance(): MemberModifyInfoFragment {
            return MemberModifyInfoFragment()
        }
    }

    /**
     * Obtained from the activity, not the fragment, so it is shared with other fragments of the
     * same activity.
     */
    private lateinit var viewModel: MemberModifyInfoViewModel

    /**
     * Seconds left on each countdown. They are written by startgetVerifyCodeTimer and decremented
     * only inside CheckCodeHandler on the main thread.
     */
    private var mWaitTimeOld: Int = 0
    private var mWaitTimeNew: Int = 0

    private var mBundle: Bundle? = null
    private var model: MemberCardLstModel? = null
    /**
     * 0 matches the female radio button and 1 matches the male one, both in initView and in the
     * RadioGroup listener.
     */
    private var mCustomSex: Int = 0
    private var mDateTimePickDialog: DateTimePickDialog? = null

    /**
     * Created in onActivityCreated. The timer tasks use a safe call on it, so a tick with no
     * handler is dropped.
     */
    private var mHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBundle = arguments
    }

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_modify_info,
                container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment's own view must exist here, because initView and initListener call view!!
        // straight away.
        viewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory)
                .get(MemberModifyInfoViewModel::class.java)
        initView()
        initListener()
        initHandler()
        bindModel()
    }

    /**
     * Stops both timers and clears queued ticks before the view goes away, so no countdown message
     * reaches a destroyed view.
     */
    override fun onDestroyView() {
        mSendVerifyCodeOldTimer?.cancel()
        mSendVerifyCodeOldTimer = null
        mSendVerifyCodeNewTimer?.cancel()
        mSendVerifyCodeNewTimer = null
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initView() {
        mDateTimePickDialog = DateTimePickDialog(activity!!)
        if (mBundle != null) {
            // The cast is unchecked. If the bundle has no "data" entry, the cast throws rather
            // than leaving model null.
            model = mBundle!!.getSerializable("data") as MemberCardLstModel
        }
        if (model != null) {

            // If the value is neither 0 nor 1, neither radio button is checked below. The field
            // still keeps that value until the user picks one.
            mCustomSex = model!!.customerSex.toInt()


            val customerMobile = model!!.customerMobile
            // The change-mobile row is shown only when the member already has a mobile number.
            // Otherwise it is gone.
            view!!.findViewById<LinearLayout>(R.id.lin_change_moblie).visibility = toShowOrGone(!customerMobile.isEmpty())
            view!!.findViewById<TextView>(R.id.tv_phone_old).
                    text = customerMobile

            view!!.findViewById<EditText>(R.id.et_name).
                    setText(model!!.customerName)
            view!!.findViewById<TextView>(R.id.tv_birthday_value).
                    text = model!!.customerBirthday
        }

        when(mCustomSex){
            0->view!!.findViewById<RadioButton>(R.id.rb_female).isChecked=true
            1->view!!.findViewById<RadioButton>(R.id.rb_male).isChecked=true
        }
    }

    private fun initHandler() {
        mHandler = CheckCodeHandler(this)
    }

    private fun initListener() {
        // Keeps mCustomSex in step with the radio group, so getUserSex always returns the latest
        // choice.
        view!!.findViewById<RadioGroup>(R.id.rg_sex).setOnCheckedChangeListener { _, id ->
            when(id){
                R.id.rb_female->mCustomSex=0
                R.id.rb_male->mCustomSex=1
            }
        }

        view!!.findViewById<ImageView>(R.id.iv_date).setOnClickListener { showDatePicker() }

        view!!.findViewById<TextView>(R.id.tv_get_checkcode_old).setOnClickListener {
            // The first argument tells the view model which number is being checked: 1 for the old
            // one and 2 for the new one.
            if (viewModel.verifyCodeValidate(1,getTvPhoneValueOld())) {
                // Makes a five-digit number string. nextDouble() is in [0,1), so *9+1 lies in
                // [1,10) and *10000 lies in [10000,100000). For example, 0.5 gives 5.5, then
                // 55000, then "55000". substring(0,5) keeps all five digits.
                viewModel.verifyCode(MemberVerifyCodeParams(getCardTypeID(), getCardTypeName(), getTvPhoneValueOld(), ((SecureRandom().nextDouble() * 9 + 1) * 10000).toInt().toString().substring(0, 5), cardID = getCardID()), GET_CHECKCODE_OLD)
                // The countdown starts right after the request is sent, whatever the result of the
                // send, and it disables the button until the countdown ends.
                startgetVerifyCodeTimer(GET_CHECKCODE_OLD)            }
        }
        view!!.findViewById<TextView>(R.id.tv_get_checkcode_new).setOnClickListener {
            if (viewModel.verifyCodeValidate(2,getEtPhoneValueNew())) {
                viewModel.verifyCode(MemberVerifyCodeParams(getCardTypeID(), getCardTypeName(), getEtPhoneValueNew(), ((SecureRandom().nextDouble() * 9 + 1) * 10000).toInt().toString().substring(0, 5), cardID = getCardID()), GET_CHECKCODE_NEW)
                startgetVerifyCodeTimer(GET_CHECKCODE_NEW)            }
        }

        view!!.findViewById<TextView>(R.id.btn_submit).setOnClickListener{
            // Passes the codes and phones the server sent back in verify-code events, next to what
            // the user typed. Both stay empty strings until the matching event arrives.
            if(viewModel.verifyCustomerValidate(getVerifyCodeNew(),getEtCheckCodeNewValue(),
                            getPhoneFromOldServer(),getTvPhoneValueOld(),getPhoneFromNewServer(),getEtPhoneValueNew(),
                            getVerifyCodeOld(),getEtCheckCodeOldValue())){
                // The modify request is built inside the validateRight block, so posting depends
                // on that right check. All field values are read at the time the block runs.
                context!!.validateRight(RightType.MEMBER_CARD_CHECK_OR_MODIFY_USER_INFO){
                    viewModel.postModifyInfo(MemberModifyInfoParams(getCardTypeID(),getCustomerName(),getCustomerMobileNew(),getUserSex(),getCustomerID(),getCustomerBirthday()))
                }
            }
        }
    }

    private fun showDatePicker() {
        val dialog = mDateTimePickDialog!!.dateTimePicKDialog(object : DateTimePickDialog.Listener {
            override fun canceled() {

            }

            override fun onDateSet(date: Date) {
                // Date.compareTo returns 1 only when the picked date is later than now. A future
                // birthday is rejected with a toast, and today or any earlier date is formatted as
                // yyyy-MM-dd.
                if (date.compareTo(Date()) == 1) {
                    ToastUtil.showNegativeIconToast(activity, R.string.msg_member_birthday_need_small);
                } else {
                    view!!.findViewById<TextView>(R.id.tv_birthday_value).text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                }
            }
        })

        // The picker must be set up before dialog.show(). The dialog builder may return null, in
        // which case nothing is shown.
        mDateTimePickDialog!!.setOnShow(false,true)
        dialog?.show()
    }


    private fun bindModel() {
        // The fragment is the lifecycle owner, so events arrive only while it is active, even
        // though the LiveData lives on the activity-scoped view model.
        viewModel.postVerifyCodeEvent
                .observe(this,
                        MemberVerifyCodeChangedObserver()
                )
    }

    /**
     * Routes each success event to its own pair of fields, by subtype. Events of any other subtype
     * are ignored.
     */
    inner class MemberVerifyCodeChangedObserver : Observer<MemberVerifyCodeChangedEvent> {
        override fun onChanged(event: MemberVerifyCodeChangedEvent?) {
            if (event == null) return
            if (event is MemberVerifyCodeNewSuccessEvent) {
                mVerifyCodeNew = event.model.sMSVerCode
                mPhoneNewFromServer = event.model.customerMobile
            } else if (event is MemberVerifyCodeOldSuccessEvent) {
                mVerifyCodeOld = event.model.sMSVerCode
                mPhoneOldFromServer = event.model.customerMobile
            }
        }
    }

    /**
     * This getter and the ones below fall back to "" when no model was loaded. The view-based
     * getters need the view to exist.
     */
    override fun getCardID(): String = model?.cardNO ?: ""
    override fun getCustomerName(): String = view!!.findViewById<EditText>(R.id.et_name).text.toString()
    /**
     * When the new-phone field is left blank, the current mobile is sent, so a request that
     * changes only the name, sex or birthday keeps the number.
     */
    override fun getCustomerMobileNew(): String {return if (TextUtils.isEmpty(
                        view!!.findViewById<EditText>(R.id.et_phone_new).text.toString()))
                model?.customerMobile ?: ""
            else
                view!!.findViewById<EditText>(R.id.et_phone_new).text.toString()
        }
    override fun getUserSex(): Int = mCustomSex
    override fun getCustomerID(): String = model?.customerID ?: ""
    override fun getCustomerBirthday(): String = view!!.findViewById<TextView>(R.id.tv_birthday_value).text.toString()
    override fun getVerifyCodeNew(): String = mVerifyCodeNew
    override fun getEtCheckCodeNewValue(): String = view!!.findViewById<EditText>(R.id.et_checkcode_new).text.toString()
    override fun getPhoneFromOldServer(): String = mPhoneOldFromServer
    override fun getTvPhoneValueOld(): String = view!!.findViewById<TextView>(R.id.tv_phone_old).text.toString()
    override fun getPhoneFromNewServer(): String = mPhoneNewFromServer
    override fun getEtPhoneValueNew(): String = view!!.findViewById<EditText>(R.id.et_phone_new).text.toString()
    override fun getVerifyCodeOld(): String = mVerifyCodeOld
    override fun getEtCheckCodeOldValue(): String = view!!.findViewById<EditText>(R.id.et_checkcode_old).text.toString()
    override fun getCardTypeID(): String = model?.cardTypeID ?: ""
    override fun getCardTypeName(): String = model?.cardTypeName ?: ""

    /**
     * Each countdown uses its own Timer, kept here so the handler and onDestroyView can cancel it.
     */
    private var mSendVerifyCodeOldTimer: Timer? = null
    private var mVerifyCodeOld = "";
    private var mPhoneOldFromServer = ""

    private var mSendVerifyCodeNewTimer: Timer? = null
    private var mVerifyCodeNew = ""
    private var mPhoneNewFromServer = ""

    /**
     * A codeType other than the two constants does nothing.
     */
    override fun startgetVerifyCodeTimer(codeType: Int) {
        when (codeType) {
            GET_CHECKCODE_OLD -> {
                mWaitTimeOld = 30
                if (SkinUtil.isNightTheme()) {
                    view!!.findViewById<TextView>(R.id.tv_get_checkcode_old).setTextColor(ContextCompat.getColor(context!!, R.color.theme_teasec_text_hint_night))
                } else {
                    view!!.findViewById<TextView>(R.id.tv_get_checkcode_old).setTextColor(ContextCompat.getColor(context!!, R.color.theme_teasec_text_hint))
                }
                view!!.findViewById<TextView>(R.id.tv_get_checkcode_old).isEnabled = false
                // A new Timer replaces the field without cancelling an old one. The button is
                // disabled first, so a second click cannot start one while a countdown runs.
                mSendVerifyCodeOldTimer = Timer()
                // The Timer runs on its own thread, so the task only posts a message. All view and
                // counter changes take place in the handler on the main thread.
                mSendVerifyCodeOldTimer!!.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // Ticks come every 1000 ms, starting at once, and each is delivered 100 ms
                        // later.
                        mHandler?.sendEmptyMessageDelayed(GET_CHECKCODE_OLD, 100)
                    }
                }, 0, 1000)

            }
            GET_CHECKCODE_NEW -> {
                mWaitTimeNew = 30
                if (SkinUtil.isNightTheme()) {
                    view!!.findViewById<TextView>(R.id.tv_get_checkcode_new).setTextColor(ContextCompat.getColor(context!!, R.color.theme_teasec_text_hint_night))
                } else {
                    view!!.findViewById<TextView>(R.id.tv_get_checkcode_new).setTextColor(ContextCompat.getColor(context!!, R.color.theme_teasec_text_hint))
                }
                view!!.findViewById<TextView>(R.id.tv_get_checkcode_new).isEnabled = false
                mSendVerifyCodeNewTimer = Timer()
                mSendVerifyCodeNewTimer!!.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        mHandler?.sendEmptyMessageDelayed(GET_CHECKCODE_NEW, 100)
                    }
                }, 0, 1000)
            }
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so queued messages do not keep a finished
     * fragment in memory.
     */
    private class CheckCodeHandler(act: MemberModifyInfoFragment) : Handler() {
        private val mRef: WeakReference<MemberModifyInfoFragment>

        init {
            mRef = WeakReference(act)
        }

        override fun handleMessage(msg: Message) {
            val fragment = mRef.get()
            // Ticks that arrive after the fragment is detached or collected are dropped.
            if (fragment != null && fragment.isAdded()) {
                when (msg.what) {
                    GET_CHECKCODE_OLD -> {
                        // Shows the current count before it is checked. Starting from 30, the
                        // display reads 30, 29 and so on down to 0, which takes 31 ticks. On the 0
                        // tick the text is at once replaced by the resend caption.
                        var timeLeft: String? = (fragment.resources.getString(R.string.caption_member_surplus)
                                + fragment.mWaitTimeOld + fragment.resources.getString(R.string.caption_member_second))
                        fragment.view!!.findViewById<TextView>(R.id.tv_get_checkcode_old).text = timeLeft
                        // At zero the timer is cancelled and the button is enabled again with the
                        // accent colour. Any tick that is already queued then finds the count at 0
                        // and repeats the same reset.
                        if (fragment.mWaitTimeOld <= 0) {
                            fragment.mSendVerifyCodeOldTimer?.cancel()
                            fragment.mSendVerifyCodeOldTimer = null
                            fragment.view!!.findViewById<TextView>(R.id.tv_get_checkcode_old).text = fragment.resources.getString(R.string.caption_member_resend)
                            fragment.view!!.findViewById<TextView>(R.id.tv_get_checkcode_old).isEnabled = true
                            fragment.view!!.findViewById<TextView>(R.id.tv_get_checkcode_old).setTextColor(ContextCompat.getColor(fragment.context!!, R.color.colorAccent))
                        } else {
                            fragment.mWaitTimeOld--
                        }
                    }
                    GET_CHECKCODE_NEW -> {
                        // Same sequence as the old-number branch, driven by mWaitTimeNew and the
                        // new-number button.
                        val timeLeft = (fragment.resources.getString(R.string.caption_member_surplus) +
                                fragment.mWaitTimeNew + fragment.resources.getString(R.string.caption_member_second))
                        fragment.view!!.findViewById<TextView>(R.id.tv_get_checkcode_new).setText(timeLeft)
                        if (fragment.mWaitTimeNew <= 0) {
                            fragment.mSendVerifyCodeNewTimer?.cancel()
                            fragment.mSendVerifyCodeNewTimer = null
                            fragment.view!!.findViewById<TextView>(R.id.tv_get_checkcode_new).text = fragment.resources.getString(R.string.caption_member_resend)
                            fragment.view!!.findViewById<TextView>(R.id.tv_get_checkcode_new).isEnabled = true
                            fragment.view!!.findViewById<TextView>(R.id.tv_get_checkcode_new).setTextColor(ContextCompat.getColor(fragment.context!!, R.color.colorAccent))
                        } else {
                            fragment.mWaitTimeNew--
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
