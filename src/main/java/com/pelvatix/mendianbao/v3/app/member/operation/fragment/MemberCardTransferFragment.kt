/*
 * A screen for moving a member card from its current mobile number to a new one, with a shared
 * view model doing the work. The old number is shown read-only and the new one is typed in. Each
 * "get code" button sends an SMS code request for its number and then runs its own 30-second
 * countdown. Submit checks that all four fields are filled, then sends the transfer request.
 * Countdown subscriptions are collected so that they stop when the view is destroyed.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.OperationType
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberOperationViewModel
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_member_card_transfer.*
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

class MemberCardTransferFragment : BaseFragment() {
    companion object {
        /**
         * These values pick which number verifyCode targets; any value other than CODE_OLD selects
         * the new number.
         */
        const val CODE_OLD = "code_old"
        const val CODE_NEW = "code_new"

        fun newInstance(): MemberCardTransferFragment {
            return MemberCardTransferFragment()
        }
    }

    private lateinit var memberOperationViewModel: MemberOperationViewModel
    /**
     * This is filled in onCreate and read with null fallbacks everywhere, so each missing card
     * field becomes an empty string in the outgoing params.
     */
    private var memberInfo: MemberCardLstModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's arguments must hold a MemberCardLstModel under "data"; a missing entry or
        // a different type makes this cast throw before the view exists.
        memberInfo = arguments.getSerializable("data") as MemberCardLstModel
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_card_transfer, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the host activity, so this fragment shares one
        // MemberOperationViewModel instance with anything else in the same activity.
        memberOperationViewModel = ViewModelProviders
                .of(activity, MdServiceViewModelFactory)
                .get(MemberOperationViewModel::class.java)

        init()
        initListener()
    }

    override fun onDestroyView() {
        // clear() rather than dispose() stops any running countdown ticks, which would otherwise
        // write into destroyed views, and leaves the container usable if the view is recreated.
        countDownDisposables.clear()
        super.onDestroyView()
    }

    private fun init() {
        tv_tel_old.text = memberInfo?.customerMobile ?: ""
    }

    private fun initListener() {
        tv_get_verify_code_old.setOnClickListener {
            if (tv_tel_old.text.isEmpty()) {
                ToastUtil.showNegativeIconToast(activity, not(R.string.msg_member_card_mobile_error))
                return@setOnClickListener
            }

            // The button is disabled before the request goes out, so only one countdown per button
            // can run until the timer turns it back on.
            initState(tv_get_verify_code_old)
            verifyCode(CODE_OLD)
            sendOldCode()
        }

        tv_get_verify_code_new.setOnClickListener {
            if (edit_tel_new.text.isEmpty()) {
                ToastUtil.showNegativeIconToast(activity, not(R.string.msg_member_card_mobile_new_error))
                return@setOnClickListener
            }

            initState(tv_get_verify_code_new)
            verifyCode(CODE_NEW)
            sendNewCode()
        }

        // throttleFirst keeps the first tap and ignores further taps within one second, so a
        // double tap sends a single transfer request.
        btn_submit.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    val codeNew = edit_code_new.text.toString()
                    val codeOld = edit_code_old.text.toString()
                    val newPhone = edit_tel_new.text.toString()
                    val oldPhone = tv_tel_old.text.toString()

                    // The checks run in screen order (old number, old code, new number, new code),
                    // and only the first empty field is reported.
                    if (oldPhone.isEmpty()) {
                        ToastUtil.showNegativeIconToast(activity, not(R.string.msg_member_card_mobile_error))
                        return@subscribe
                    }
                    if (codeOld.isEmpty()) {
                        ToastUtil.showNegativeIconToast(activity, R.string.msg_member_card_mobile_code_old_is_empty)
                        return@subscribe
                    }
                    if (newPhone.isEmpty()) {
                        ToastUtil.showNegativeIconToast(activity, not(R.string.msg_member_card_mobile_new_error))
                        return@subscribe
                    }
                    if (codeNew.isEmpty()) {
                        ToastUtil.showNegativeIconToast(activity, R.string.msg_member_card_mobile_code_new_is_empty)
                        return@subscribe
                    }

                    // customerMobile comes from the card model rather than the label, although
                    // init copied the same value into the label.
                    val params = MemberCardOperationParams(
                            groupID = App.service.config.clientConfig.groupID,
                            cardID = memberInfo?.cardID ?: "",
                            cardNO = memberInfo?.cardNO ?: "",
                            shopID = App.service.config.clientConfig.shopID,
                            customerMobile = memberInfo?.customerMobile ?: "",
                            newMobile = edit_tel_new.text.toString(),
                            oldMobileAuthCode = edit_code_old.text.toString(),
                            newMobileAuthCode = edit_code_new.text.toString(),
                            optionType = OperationType.TRANSFER.value)

                    memberOperationViewModel.cardOperation(params)
                }
    }

    /**
     * This is the last number shown after the first tick, not the total; sendOldCode and
     * sendNewCode first display inc() (30) without changing the field.
     */
    private var oldCodeCountDown: Int = 29
    private var newCodeCountDown: Int = 29

    /**
     * These are assigned before interval's first emission one second later, so the tick callback
     * can safely dispose its own subscription.
     */
    private lateinit var subscribeOld: Disposable
    private lateinit var subscribeNew: Disposable
    private val countDownDisposables = CompositeDisposable()

    /**
     * This greys out and disables a code button, choosing the hint colour that matches the night
     * or day theme; the countdown restores colorAccent when it ends.
     */
    private fun initState(tv_code: TextView) {
        tv_code.isEnabled = false

        if (SkinUtil.isNightTheme()) {
            tv_code.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_hint_night))
        } else {
            tv_code.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_hint))
        }
    }

    private fun verifyCode(codeType: String) {
        val oldPhone = tv_tel_old.text.toString()
        val newPhone = edit_tel_new.text.toString()
        // With CODE_OLD the read-only old number is used; any other type uses whatever is
        // currently typed as the new number.
        val customerMobile = when (codeType) {
            CODE_OLD -> {
                oldPhone
            }
            else -> newPhone
        }

        // Five-digit code in the range 10000..99999
        val code = ((SecureRandom().nextDouble() * 9 + 1) * 10000).toInt().toString().substring(0, 5)
        // The generated code travels in SMSVerCode together with the target mobile and the card's
        // type and ID.
        val params = MemberVerifyCodeParams(
                cardTypeID = memberInfo?.cardTypeID ?: "",
                cardTypeName = memberInfo?.cardTypeName ?: "",
                customerMobile = customerMobile,
                SMSVerCode = code,
                cardID = memberInfo?.cardID ?: "")

        memberOperationViewModel.verifyCode(params)
    }

    private fun sendOldCode() {
        // The label shows 30 at once; ticks 0 to 29 then show 29 down to 0, and tick 30 ends the
        // countdown, about 31 seconds after the click.
        tv_get_verify_code_old.text = resources.getString(R.string.caption_member_card_surplus, oldCodeCountDown.inc().toString())
        subscribeOld = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // interval counts up from 0 once per second, so subtracting the tick from 29
                    // gives the seconds left; for example, tick 5 shows 24.
                    val currentTime = (oldCodeCountDown.toLong() - it)

                    // Once the value goes below zero (tick 30), the subscription disposes itself
                    // and the button becomes a "resend" action again.
                    if (currentTime < 0) {
                        subscribeOld.dispose()

                        tv_get_verify_code_old.text = resources.getString(R.string.caption_member_resend)
                        tv_get_verify_code_old.isEnabled = true
                        tv_get_verify_code_old.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))

                        return@subscribe
                    }

                    tv_get_verify_code_old.text = resources.getString(R.string.caption_member_card_surplus, currentTime.toString())
                }
        countDownDisposables.add(subscribeOld)
    }

    private fun sendNewCode() {
        // This mirrors sendOldCode for the new-number button, with its own counter, subscription
        // and label.
        tv_get_verify_code_new.text = resources.getString(R.string.caption_member_card_surplus, newCodeCountDown.inc().toString())
        subscribeNew = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val currentTime = (newCodeCountDown.toLong() - it)

                    // At tick 30 the value reaches -1, so the timer stops and the new-number
                    // button is enabled again with the accent colour.
                    if (currentTime < 0) {
                        subscribeNew.dispose()

                        tv_get_verify_code_new.text = resources.getString(R.string.caption_member_resend)
                        tv_get_verify_code_new.isEnabled = true
                        tv_get_verify_code_new.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))

                        return@subscribe
                    }

                    tv_get_verify_code_new.text = resources.getString(R.string.caption_member_card_surplus, currentTime.toString())
                }
        countDownDisposables.add(subscribeNew)
    }
}
