/*
 * Lets an operator bind a mobile number to a member card using an SMS verification code, then
 * submits the change. The card is read from the "data" argument. Requesting a code sends a
 * five-digit value with the card details through the activity-scoped view model. It also starts a
 * 30-second countdown, which a background timer drives through a main-thread handler. The observer
 * stores the code and number returned in the success event, and the bind button checks the typed
 * values against them before the right check, the customer lookup and the update.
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

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberCardModifyCustomerInfoSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeChangedEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeNormalSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberModifyInfoViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.query.CheckCustomerByMobileParams
import com.pelvatix.mendianbao.v3.core.service.member.query.ModifyCustomerInfoParams

import kotlinx.android.synthetic.main.fragment_member_bind_phone.*

import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask

class MemberBindPhoneFragment : BaseFragment() {

    private var mBundle: Bundle? = null
    /**
     * Null until initView reads the arguments; each card getter below falls back to an empty
     * string while this or its field is null.
     */
    private var model: MemberCardLstModel? = null

    /**
     * Ticks once per second while a resend is blocked; cleared both when the countdown ends and in
     * onDestroyView.
     */
    private var mSendVerifyCodeTimer: Timer? = null
    /**
     * Seconds left before resending is allowed; set to 30 by startgetVerifyCodeTimer and
     * decremented only inside the handler.
     */
    private var mWaitTime: Int = 0
    private var mHandler: Handler? = null

    /**
     * Fetched from the activity's scope, so fragments of the same activity share this instance and
     * its events.
     */
    lateinit var viewModel: MemberModifyInfoViewModel

    /**
     * Empty until a success event arrives; bindPhoneValidate compares the typed phone and code
     * against this pair.
     */
    var mVerifyCode: String = ""
    var mPhoneFromServer: String = ""

    companion object {
        /**
         * Serves both as the request type passed to the view model and as the handler's message
         * code.
         */
        const val GET_CHECKCODE_NORMAL = 0

        fun newInstance(): MemberBindPhoneFragment = MemberBindPhoneFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBundle = arguments
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater?.inflate(R.layout.fragment_member_bind_phone, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this.activity,
                MdServiceViewModelFactory).get(MemberModifyInfoViewModel::class.java)
        // initView must run before the listeners so the card is loaded, and the handler must exist
        // before a click can start the timer.
        initView()
        initListener()
        initHandler()
        bindModel()
    }

    override fun onDestroyView() {
        // Stopping the timer and dropping queued ticks keeps the handler from updating views that
        // are gone.
        mSendVerifyCodeTimer?.cancel()
        mSendVerifyCodeTimer = null
        mHandler?.removeMessages(0)
        super.onDestroyView()
    }

    private fun initHandler() {
        mHandler = CheckCodeHandler(this)
    }

    // Updates the resend countdown once per timer tick and restores the button when it reaches zero.
    private class CheckCodeHandler(act: MemberBindPhoneFragment) : Handler() {
        /**
         * Held weakly so queued messages do not keep a destroyed fragment alive; a cleared
         * reference makes the message a no-op.
         */
        private var mRef: WeakReference<MemberBindPhoneFragment>? = null

        init {
            mRef = WeakReference(act)
        }

        override fun handleMessage(msg: Message) {
            val act = mRef!!.get()
            act?.run {
                if (msg.what == GET_CHECKCODE_NORMAL) {
                    if (isAdded) {
                        // The label shows the current value before it is decremented: from 30 it
                        // reads 30, 29, …, 0 over 31 ticks, and the tick showing 0 stops the timer
                        // and re-enables resend.
                        val time = resources.getString(R.string.caption_member_surplus) + mWaitTime +
                                resources.getString(R.string.caption_member_second)
                        tv_get_checkcode.text = time
                        if (mWaitTime <= 0) {
                            mSendVerifyCodeTimer?.cancel()
                            mSendVerifyCodeTimer = null

                            tv_get_checkcode.text = resources.getString(R.string.caption_member_resend)
                            tv_get_checkcode.isEnabled = true
                            tv_get_checkcode.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                        } else {
                            mWaitTime -= 1
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        if (mBundle != null) {
            model = mBundle!!.getSerializable("data") as MemberCardLstModel
        }
        if (model != null) {
            // A card that already has a mobile keeps the bind button disabled.
            if (!TextUtils.isEmpty(model!!.customerMobile)) {
                btn_bind.isEnabled = false
            }
        }
    }

    private fun initListener() {
        tv_get_checkcode.setOnClickListener {
            if (viewModel.verifyCodeValidate(GET_CHECKCODE_NORMAL, getMobile())) {
                // nextInt(90000) yields 0 to 89999, so the sent code is always between 10000 and
                // 99999.
                viewModel.verifyCode(MemberVerifyCodeParams(cardTypeID = getCardTypeID(), cardTypeName = getCardTypeName(),
                        customerMobile = getMobile(), SMSVerCode = (SecureRandom().nextInt(90000) + 10000).toString(),
                        cardID = getCardID()), GET_CHECKCODE_NORMAL)
                // The countdown begins as soon as the request is issued, without waiting for the
                // response.
                startgetVerifyCodeTimer()
            }
        }
        btn_bind.setOnClickListener {
            if (viewModel.bindPhoneValidate(mPhoneFromServer, getMobile(), mVerifyCode, getCode())) {
                // The lookup and update only run if the operator holds the bind-mobile right.
                requireContext().validateRight(RightType.MEMBER_CARD_BIND_MOBILE) {
                    // Both lookup callbacks issue the same update with the typed mobile; on its
                    // success the new mobile is posted as a modify-info event.
                    viewModel.checkCustomerByMobile(CheckCustomerByMobileParams(getMobile()), {
                        viewModel.modifyCustomerInfo(ModifyCustomerInfoParams(getCustomerId(), getMobile(), "2"), {
                            viewModel.postModifyInfoEvent.value = MemberCardModifyCustomerInfoSuccessEvent(MemberCardOperationModel(), getMobile())
                        })
                    }, {
                        viewModel.modifyCustomerInfo(ModifyCustomerInfoParams(getCustomerId(), getMobile(), "2"), {
                            viewModel.postModifyInfoEvent.value = MemberCardModifyCustomerInfoSuccessEvent(MemberCardOperationModel(), getMobile())
                        })
                    })
                }
            }
        }
    }

    private fun bindModel() {
        // Tied to the fragment's lifecycle, so delivery stops once the fragment is destroyed.
        viewModel.postVerifyCodeEvent.observe(this, MemberVerifyCodeChangedObserver())
    }

    internal fun getMobile(): String {
        // Read from the input on each call, so validation and requests use what is typed at click
        // time.
        return et_phone.text.toString()
    }

    private fun getCardTypeID(): String {
        model?.run {
            return cardTypeID ?: ""
        }
        return ""

    }

    private fun getCardTypeName(): String {
        model?.run {
            return cardTypeName ?: ""
        }
        return ""
    }

    private fun getCardID(): String {
        model?.run {
            return cardID ?: ""
        }
        return ""
    }

    internal fun getCustomerId(): String {
        model?.run {
            return customerID ?: ""
        }
        return ""
    }

    internal fun getCode(): String {
        return et_checkcode.text.toString()
    }

    private fun startgetVerifyCodeTimer() {
        // Greys the label while it is disabled, with a separate hint color for the night theme.
        if (SkinUtil.isNightTheme()) {
            tv_get_checkcode.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_hint_night))
        } else {
            tv_get_checkcode.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_hint))
        }
        mWaitTime = 30
        tv_get_checkcode.isEnabled = false
        mSendVerifyCodeTimer = Timer()
        // Runs on the timer's own thread every 1000 ms from time zero; each run posts a message,
        // delayed 100 ms, to the handler, which does the view work on the main thread it was
        // created on.
        mSendVerifyCodeTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                mHandler?.sendEmptyMessageDelayed(GET_CHECKCODE_NORMAL, 100)
            }
        }, 0, 1000)
    }

    inner class MemberVerifyCodeChangedObserver : Observer<MemberVerifyCodeChangedEvent> {
        override fun onChanged(t: MemberVerifyCodeChangedEvent?) {
            // Null events are ignored, and other event types leave the stored code and phone
            // unchanged.
            t ?: return
            when (t) {
                is MemberVerifyCodeNormalSuccessEvent -> {
                    mVerifyCode = t.model.SMSVerCode
                    mPhoneFromServer = t.model.customerMobile
                }
                else -> {}
            }
        }
    }
}
