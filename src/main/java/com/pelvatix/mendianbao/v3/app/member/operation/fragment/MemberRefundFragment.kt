/*
 * Shows a member card refund screen in one of two modes, chosen by the "flag" argument. In partial
 * mode the user types cash, gift money and point amounts. In full mode the screen shows the card's
 * balances instead. Arguments are captured in onCreate, and the view model is fetched in
 * onActivityCreated before initView reads the "data" card model and fills the layout. On a button
 * tap, the three getters supply the amounts, refundValidate checks them, and cardOperation sends
 * them with the operation type set earlier in initView.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.OperationType
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberModifyInfoViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.renderHtml
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams
import kotlinx.android.synthetic.main.fragment_member_refund.view.*

class MemberRefundFragment : BaseFragment() {
    // Arguments are held from onCreate until initView, which can only run once the view exists.
    private var mBundle: Bundle? = null
    private lateinit var viewModel: MemberModifyInfoViewModel

    // Only "tag_refund" and "tag_refund_all" fill the layout; any other value leaves it untouched
    // and makes the button do nothing after validation.
    private var mTag: String? = null
    private var mModel: MemberCardLstModel? = null
    // Stays empty if the card model or the tag is missing, and is sent as the operation type.
    private var mOptionType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBundle = arguments
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_refund, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so every caller using this activity gets the same instance;
        // initView needs it for the click handler.
        viewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(MemberModifyInfoViewModel::class.java)
        initView()
    }

    private fun initView() {
        mBundle?.let {
            mTag = it.getString("flag")
            mModel = it.getSerializable("data") as MemberCardLstModel
        }

        mModel?.let { model ->
            when (mTag) {
                "tag_refund" -> {
                    mOptionType = OperationType.REFUND.value
                    view!!.tv_operation_title.text = activity!!.resources.getString(R.string.caption_member_refunds)
                    // Only one of the two panels is shown: the input panel for partial refunds,
                    // the balance panel for full refunds.
                    view!!.rel_refund_all.visibility = View.GONE
                    view!!.rel_refund.visibility = View.VISIBLE
                    view!!.tv_card_money_notice.text = resources.getString(R.string.caption_member_notice_input_card_money, model.moneyBalance)
                    view!!.tv_card_gift_money_notice.text = resources.getString(R.string.caption_member_notice_input_card_gift_money, model.giveBalance)
                    // A missing point balance is shown as zero.
                    view!!.tv_card_gift_point_notice.text = resources.getString(R.string.caption_member_notice_input_card_point, model.pointBalance?.toPlainString() ?: "0")
                }
                "tag_refund_all" -> {
                    mOptionType = OperationType.REFUND_ALL.value
                    view!!.tv_operation_title.text = activity!!.resources.getString(R.string.caption_member_refunds_all)
                    view!!.rel_refund.visibility = View.GONE
                    view!!.rel_refund_all.visibility = View.VISIBLE
                    // Each balance goes through the caption_member_yuan format and is rendered as
                    // HTML; a null balance formats as an empty string.
                    view!!.tv_card_gift_money_detail.renderHtml(String.format(App.context.getString(R.string.caption_member_yuan), mModel?.giveBalance
                            ?: ""))
                    view!!.tv_card_gift_point_detail.renderHtml(String.format(App.context.getString(R.string.caption_member_yuan), mModel?.pointBalance
                            ?: ""))
                    view!!.tv_card_money_detail.renderHtml(String.format(App.context.getString(R.string.caption_member_yuan), mModel?.moneyBalance
                            ?: ""))
                    view!!.tv_card_gift_deposit_detail.renderHtml(String.format(App.context.getString(R.string.caption_member_yuan), mModel?.deposit
                            ?: ""))
                }
            }
        }

        view!!.btn_operation.setOnClickListener {
            // Each requested amount is paired with its card balance, and a missing balance counts
            // as "0". In full mode the getters return the balances themselves, so each pair
            // compares a balance with itself.
            if (viewModel.refundValidate(getCardMoney(), mModel?.moneyBalance ?: "0", getCardGiftMoney(), mModel?.giveBalance ?: "0", getCardPoint(), mModel?.pointBalance?.toPlainString() ?: "0")) {
                // Both modes require the same refund right; only mOptionType tells the request
                // apart.
                when (mTag) {
                    "tag_refund_all" -> cardOperation(RightType.MEMBER_CARD_REFUND)
                    "tag_refund" -> cardOperation(RightType.MEMBER_CARD_REFUND)
                }
            }
        }
    }

    private fun cardOperation(right: RightType) {
        context!!.validateRight(right) {
            // The parameters are positional: card ID first, operation type third, then gift money,
            // cash and points. This differs from the cash-first order used in validation.
            viewModel.cardOperation(MemberCardOperationParams(
                    "${mModel?.cardID ?: ""}",
                    "",
                    mOptionType,
                    "",
                    "",
                    "",
                    "${getCardGiftMoney()}",
                    "${getCardMoney()}",
                    "${getCardPoint()}"))
        }
    }

    // In partial mode an empty field gives "0", otherwise the trimmed text, e.g. " 50 " becomes
    // "50". In any other mode it gives the card's cash balance.
    private fun getCardMoney(): String {
        return when (mTag) {
            "tag_refund" -> if (TextUtils.isEmpty(view!!.et_card_money.text.toString())) {
                "0"
            } else {
                view!!.et_card_money.text.toString().trim()
            }
            else -> mModel?.moneyBalance ?: "0"
        }
    }

    private fun getCardGiftMoney(): String {
        return when (mTag) {
            "tag_refund" -> if (TextUtils.isEmpty(view!!.et_card_gift_money.text.toString())) {
                "0"
            } else {
                view!!.et_card_gift_money.text.toString().trim()
            }
            else -> mModel?.giveBalance ?: "0"
        }
    }

    // toPlainString keeps the point balance out of exponent form, e.g. 1E+3 is sent as "1000".
    private fun getCardPoint(): String {
        return when (mTag) {
            "tag_refund" -> if (TextUtils.isEmpty(view!!.et_card_point.text.toString())) {
                "0"
            } else {
                view!!.et_card_point.text.toString().trim()
            }
            else -> mModel?.pointBalance?.toPlainString() ?: "0"
        }
    }

    companion object {
        /**
         * No arguments are set here, so the caller must supply "flag" and "data" before the
         * fragment is created.
         */
        fun newInstance(): MemberRefundFragment = MemberRefundFragment()
    }
}
