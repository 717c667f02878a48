/*
 * Moves cash, gift and point balances from one member card to another. onCreate reads the outgoing
 * and incoming cards from the arguments, and onViewCreated fills in the outgoing card's details
 * and sets up the password area to match its transSafeLevel. On commit, the entered amounts are
 * checked against the outgoing card's balances and the password fields are rebuilt by getPwd. A
 * MemberMoneyTransferParams is then handed to the activity-scoped MemberOperationViewModel.
 * Tapping the get-code label requests a code and starts a countdown; onDestroyView disposes that
 * countdown's Disposable.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberOperationViewModel
import com.pelvatix.mendianbao.v3.app.member.util.ValueFilter
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.base.consts.enums.member.MemberTransSafeLevel
import com.pelvatix.mendianbao.v3.common.ui.util.CipherUtil
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberMoneyTransferParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_member_card_info.*
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class MemberCardInfoFragment : BaseFragment() {


    companion object {

        fun newInstance(): MemberCardInfoFragment {
            return MemberCardInfoFragment()
        }

        /**
         * Argument keys for the outgoing and incoming cards. onCreate casts both straight to
         * MemberCardLstModel, so the caller must put a Serializable card under each key.
         */
        const val EXTRA_DATA_OUT = "member_data_out"
        const val EXTRA_DATA_IN = "member_data_in"
    }

    private var memberOutModel: MemberCardLstModel? = null

    private var memberInModel: MemberCardLstModel? = null

    /**
     * Obtained in onViewCreated with the host activity as owner, not this fragment, so it cannot
     * be used before the view exists.
     */
    private lateinit var memberOperationViewModel: MemberOperationViewModel

    /**
     * Countdown subscription. It is only assigned when the get-code label is tapped, which is why
     * onDestroyView checks isInitialized before disposing it.
     */
    private lateinit var subscribe: Disposable

    /**
     * Last seconds value shown by the countdown. sendCode first shows codeCountDown + 1, that is
     * 30, then 29 down to 0, and re-enables the label on the following tick.
     */
    private var codeCountDown = 29

    /**
     * Card password and dynamic code as they are sent in the transfer request. getPwd resets and
     * refills both on every commit, and at most one of them is non-empty.
     */
    private var cardPWD = ""

    private var dynamicPWD = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null casts fail if either argument is missing.
        memberOutModel = arguments.getSerializable(EXTRA_DATA_OUT) as MemberCardLstModel
        memberInModel = arguments.getSerializable(EXTRA_DATA_IN) as MemberCardLstModel
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_card_info, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel must be assigned before init and the listeners run, because the click
        // handlers call it.
        memberOperationViewModel = ViewModelProviders
                .of(activity, MdServiceViewModelFactory)
                .get(MemberOperationViewModel::class.java)
        init()
        // 初始化会员信息
        initMemberInfo()
        // 初始化监听
        initListener()
    }

    private fun init() {
        // The same ValueFilter is attached to all three amount inputs: cash, gift cash and points.
        edit_card_cash_calorific_value.filters = arrayOf(ValueFilter())
        edit_card_gift_cash_calorific_value.filters = arrayOf(ValueFilter())
        edit_card_integral_balance.filters = arrayOf(ValueFilter())
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // 改变密码模式
        btn_change_pwd_mode.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The button text doubles as the mode flag, and the label names the mode a tap
                    // switches to. After this branch the text is the password caption, the
                    // get-code label is visible, and getPwd reads that state as dynamic-code mode
                    // by comparing the same string.
                    if (btn_change_pwd_mode.text.toString() == resources.getString(R.string.caption_member_change_mode_verify_code)) {
                        btn_change_pwd_mode.text = resources.getString(R.string.caption_member_change_mode_password)
                        tv_get_verify_code.visibility = View.VISIBLE
                    } else {
                        btn_change_pwd_mode.text = resources.getString(R.string.caption_member_change_mode_verify_code)
                        tv_get_verify_code.visibility = View.GONE
                    }
                }
        // 获取验证码
        tv_get_verify_code.setOnClickListener {
            // The label is disabled and greyed in the colour for the current theme. sendCode
            // restores it to colorAccent when the countdown ends.
            tv_get_verify_code.isEnabled = false
            if (SkinUtil.isNightTheme()) {
                tv_get_verify_code.setTextColor(
                        ContextCompat.getColor(
                                context,
                                R.color.theme_teasec_text_hint_night))
            } else {
                tv_get_verify_code.setTextColor(
                        ContextCompat.getColor(
                                context,
                                R.color.theme_teasec_text_hint))
            }
            // The countdown starts right after the code request is made, without waiting for its
            // result.
            verifyCode()
            sendCode()
        }
        // 提交 转卡
        btn_commit.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // getPwd runs first so the passwords match the current input and mode before
                    // any validation can return early.
                    getPwd() // 获取密码
                    val transferCash = edit_card_cash_calorific_value.text.toString().toDecimal() // 转出现金卷
                    val transferGift = edit_card_gift_cash_calorific_value.text.toString().toDecimal() // 转出赠卷
                    val transferIntegral = edit_card_integral_balance.text.toString().toDecimal() // 转出积分

                    val verifyCode = edit_verify_code.text.toString()

                    val cashOut = memberOutModel?.moneyBalance?.toDecimal() ?: BigDecimal.ZERO
                    // Only an amount strictly greater than the balance is rejected.
                    // BigDecimal.compareTo ignores scale, so with a balance of 100.00 an entry of
                    // 100 passes and 100.01 is rejected with a toast.
                    if (transferCash.compareTo(cashOut) == 1) {
                        ToastUtil.showNegativeIconToast(activity, R.string.msg_member_card_transfer_cash_balance_error)
                        return@subscribe
                    }
                    val giftOut = memberOutModel?.giveBalance?.toDecimal() ?: BigDecimal.ZERO
                    if (transferGift.compareTo(giftOut) == 1) {
                        ToastUtil.showNegativeIconToast(activity, R.string.msg_member_card_transfer_gift_balance_error)
                        return@subscribe
                    }
                    // Points are compared against pointBalance directly, with no ZERO fallback,
                    // unlike the two money balances above.
                    if (transferIntegral.compareTo(memberOutModel?.pointBalance) == 1) {
                        ToastUtil.showNegativeIconToast(activity, R.string.msg_member_card_transfer_point_balance_error)
                        return@subscribe
                    }

                    // edit_verify_code holds either the card password or the dynamic code, so any
                    // level other than LEVEL_NO requires it to be non-empty.
                    if (memberOutModel?.cardTypeCrmParam?.transSafeLevel != MemberTransSafeLevel.LEVEL_NO.value && verifyCode.isEmpty()) {
                        ToastUtil.showNegativeIconToast(activity, R.string.msg_member_card_transfer_pwd_empty)
                        return@subscribe
                    }

                    // Missing ids, card numbers and mobile numbers become empty strings.
                    // toPlainString keeps amounts out of exponent form, so 1E+2 is sent as "100".
                    val params = MemberMoneyTransferParams(
                            transOutCardId = memberOutModel?.cardID ?: "",
                            transIntoCardId = memberInModel?.cardID ?: "",
                            transOutCardNO = memberOutModel?.cardNO ?: "",
                            transIntoCardNO = memberInModel?.cardNO ?: "",
                            transOutMoney = transferCash.toPlainString(),
                            transOutPoint = transferIntegral.toPlainString(),
                            transOutGiveMoney = transferGift.toPlainString(),
                            dynamicPWD = dynamicPWD,
                            cardPWD = cardPWD,
                            customerMobile = memberOutModel?.customerMobile ?: ""
                    )
                    memberOperationViewModel.cardMoneyTransfer(params)
                }
    }

    /**
     * 会员信息刷新
     */
    private fun initMemberInfo() {
        // If there is no outgoing card, the text views keep whatever they showed before.
        memberOutModel?.apply {
            tv_value_member_name.text = customerName
            tv_value_member_card_no.text = cardNO
            tv_value_member_mobile.text = customerMobile
            // The level caption is formatted from the level name plus the card's not-usable notes.
            tv_value_member_level.text = String.format(resources.getString(R.string.caption_member_card_name), cardLevelName,cardNotCanUsingNotes)
            tv_value_member_enter_time.text = createStamp
            tv_value_member_birthday.text = customerBirthday
            // 会员账户内容
            tv_cash_calorific_value.text = resources.getString(R.string.caption_member_card_cash_calorific_value, moneyBalance)
            tv_gift_cash_calorific_value.text = resources.getString(R.string.caption_member_card_gift_cash_calorific_value, giveBalance)
            // pointBalance goes through toPlainString here, while the two money balances are
            // passed as they are.
            tv_integral_balance.text = resources.getString(R.string.caption_member_card_integral_balance, pointBalance.toPlainString())
            // 积分
            tv_value_member_score_index.text = cardDiscountParam?.shopPointRate ?: ""
        }
        // A level that matches no branch leaves the password views as they were. LEVEL_CARD_ALL
        // does not set the get-code visibility; the mode toggle controls it.
        when (memberOutModel?.cardTypeCrmParam?.transSafeLevel) {
            // 无需密码
            MemberTransSafeLevel.LEVEL_NO.value -> {
                rl_password.visibility = View.GONE
                btn_change_pwd_mode.visibility = View.GONE
            }
            // 密码
            MemberTransSafeLevel.LEVEL_CARD_PASSWORD.value -> {
                rl_password.visibility = View.VISIBLE
                btn_change_pwd_mode.visibility = View.GONE
                tv_get_verify_code.visibility = View.GONE
            }
            // 密码/动态密码
            MemberTransSafeLevel.LEVEL_CARD_ALL.value -> {
                rl_password.visibility = View.VISIBLE
                btn_change_pwd_mode.visibility = View.VISIBLE
            }
            // 动态密码
            MemberTransSafeLevel.LEVEL_DYNAMIC_PASSWORD.value -> {
                rl_password.visibility = View.VISIBLE
                btn_change_pwd_mode.visibility = View.GONE
                tv_get_verify_code.visibility = View.VISIBLE
            }
        }
    }

    private fun verifyCode() {
        // The code request names only the outgoing card's type and id.
        val params = MemberConsumeVerifyCodeParams(
                cardTypeID = memberOutModel?.cardTypeID ?: "",
                cardID = memberOutModel?.cardID ?: ""
        )
        memberOperationViewModel.verifyCode(params)
    }


    private fun sendCode() {
        // The first label appears at once with codeCountDown + 1, because interval's first tick
        // (0) comes one second later.
        tv_get_verify_code.text = resources.getString(R.string.caption_member_card_surplus, (codeCountDown + 1).toString())
        subscribe = Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // it counts ticks from 0, so remaining runs 29, 28 … 0. At tick 30 it becomes
                    // -1 and the label resets, so the label stays disabled for about 31 seconds.
                    val remaining = (codeCountDown - it)
                    if (remaining < 0) {
                        // Disposing stops further ticks; the label then becomes a re-enabled
                        // resend button.
                        subscribe.dispose()
                        tv_get_verify_code.text = resources.getString(R.string.caption_member_resend)
                        tv_get_verify_code.isEnabled = true
                        tv_get_verify_code.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                        return@subscribe
                    }
                    tv_get_verify_code.text = resources.getString(R.string.caption_member_card_surplus, remaining.toString())
                }
    }

    override fun onDestroyView() {
        // This stops the countdown from updating views after they are gone.
        if (::subscribe.isInitialized) subscribe.dispose()
        super.onDestroyView()
    }

    /**
     * 获取密码
     */
    private fun getPwd() {
        // Both values are cleared first, so a password from an earlier commit in the other mode is
        // never sent again.
        cardPWD = ""
        dynamicPWD = ""
        when (memberOutModel?.cardTypeCrmParam?.transSafeLevel) {
            MemberTransSafeLevel.LEVEL_CARD_PASSWORD.value -> {
                // The card password is run through CipherUtil together with the card number, and a
                // null result becomes an empty string. The dynamic code is sent exactly as typed.
                cardPWD = CipherUtil.cipherPassword(memberOutModel?.cardNO ?: "", edit_verify_code.text.toString()) ?: ""
            }
            MemberTransSafeLevel.LEVEL_CARD_ALL.value -> {
                // The mode is read back from the toggle's text. The password caption means
                // dynamic-code mode, as set in the toggle handler.
                if (btn_change_pwd_mode.text.toString() == context.getString(R.string.caption_member_change_mode_password))
                    dynamicPWD = edit_verify_code.text.toString()
                else
                    cardPWD = CipherUtil.cipherPassword(memberOutModel?.cardNO ?: "", edit_verify_code.text.toString()) ?: ""
            }
            MemberTransSafeLevel.LEVEL_DYNAMIC_PASSWORD.value -> {
                dynamicPWD = edit_verify_code.text.toString()
            }
        }
    }

    /**
     * 刷新转出卡信息
     */
    fun refreshMemberInfo(cardLstModel: MemberCardLstModel?) {
        // Only the outgoing card is replaced. The incoming card and the entered amounts stay, and
        // the next commit checks the amounts against the new card's balances.
        memberOutModel = cardLstModel
        initMemberInfo()
    }
}
