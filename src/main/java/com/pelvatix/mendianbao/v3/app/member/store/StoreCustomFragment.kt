/*
 * Collects a custom member stored-value top-up from the form and hands it to the host activity
 * through MemberStoreListener. onAttach keeps the listener only when the host implements it, and
 * onActivityCreated sets up the input filters, the pay-subject observer and the invoice listener,
 * in that order. The selected pay subject arrives from the embedded pay view's LiveData and is
 * kept in paySubjectModel. On submit, the getters build one PostStoreMoneyParams, which goes
 * either to buy or to onScan depending on the subject key and the amount.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.util.ValueFilter
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.throttleAccessClick
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.service.member.store.PostStoreMoneyParams

import kotlinx.android.synthetic.main.fragment_store_custom.*

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

class StoreCustomFragment : BaseFragment(), MemberStoreView {

    /**
     * Starts at 0 and is only changed by the invoice radio group listener, which stores a
     * MemberInvoiceType value.
     */
    private var mInvoiceFlag = 0
    /**
     * Order number reused across submits while the scan subject is selected; empty means none has
     * been generated yet.
     */
    private var mPosOrderNo = ""
    /**
     * Most recent subject published by the pay view; it stays null until one arrives, and submit
     * then shows a toast instead of building params.
     */
    private var paySubjectModel: PaySubjectModel? = null
    private var memberStoreListener: MemberStoreListener? = null

    override fun getSourceType(): String = "12"

    override fun getSourceWay(): String = "0"

    override fun getTransWay(): String = "0"

    override fun getTransRemark(): String = et_remark.text.toString()

    companion object {
        fun newInstance(): StoreCustomFragment {
            return StoreCustomFragment()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // When the host does not implement the interface, the listener stays null and every buy or
        // onScan call below does nothing.
        if (context is MemberStoreListener)
            memberStoreListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_store_custom, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        bindModel()
        initListener()
        // This runs after initListener so that the radio group listener fires and sets
        // mInvoiceFlag to the NO value; doing it earlier would leave the flag at 0.
        rb_not_invoice.isChecked = true
    }

    private fun initView() {
        et_money.filters = arrayOf(ValueFilter())
        et_gift_money.filters = arrayOf(ValueFilter())
        et_gift_point.filters = arrayOf(ValueFilter())
    }

    private fun bindModel() {
        //支付方式选择响应事件
        view_store_custom_pay?.paySubjectSelectListener?.observe(this, Observer {
            paySubjectModel = it
        })
    }

    private fun initListener() {
        rg_invoice.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_need_invoice -> {
                    mInvoiceFlag = MemberInvoiceType.YES.value
                }
                R.id.rb_not_invoice -> {
                    mInvoiceFlag = MemberInvoiceType.NO.value
                }
            }
        }
        btn_submit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                //屏蔽掉硬件键盘enter按键 实现输入框有done和enter的效果
                return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            }
        })
        // The two RightType values are handed to throttleAccessClick together with the submit
        // block.
        btn_submit.throttleAccessClick(
            listOf(
                RightType.MEMBER_SAVE_MONEY,
                RightType.MEMBER_SAVE_MONEY_WITH_ANY_AMOUNT
            )
        ) {
            if (paySubjectModel == null)
                ToastUtil.showNegativeIconToast(activity, R.string.c_member_store_custom_has_no_payment.not())
            else {

                val params = PostStoreMoneyParams(
                    subjectName = paySubjectModel?.subjectName ?: "",
                    invoiceFlag = getInvoiceFlag(),
                    invoiceTitle = getInvoiceTitle(),
                    transAmount = getTransAmount(),
                    transRemark = getTransRemark(),
                    transReturnMoneyAmount = getTransReturnMoneyAmount(),
                    transReturnPointAmount = getTransReturnPointAmount(),
                    transWay = getTransWay(),
                    posOrderNo = getPosOrderNo(),
                    sourceType = getSourceType(),
                    sourceWay = getSourceWay(),
                    subjectCode = paySubjectModel?.subjectCode ?: ""
                )

                // compareTo ignores scale, so an amount of "0.00" counts as zero here; equals
                // would not, because it also compares the scale.
                if (paySubjectModel?.subjectKey == DUMMY_KEY_SCAN) {
                    //金额为0 不支持扫码支付充值等
                    if (BigDecimal(getTransAmount()).compareTo(BigDecimal.ZERO) == 0) {
                        memberStoreListener?.buy(params)
                    } else {
                        //跳转到扫码支付页面
                        memberStoreListener?.onScan(params)
                    }
                } else {
                    memberStoreListener?.buy(params)
                }
            }
        }
    }


    /**
     * Empty fields become "0", and other input is rounded to two places, for example "12.345"
     * becomes "12.35".
     */
    override fun getTransAmount() = getFormatContext(et_money.text.toString())

    override fun getTransReturnPointAmount() = getFormatContext(et_gift_point.text.toString())

    override fun getTransReturnMoneyAmount() = getFormatContext(et_gift_money.text.toString())

    override fun getInvoiceFlag() = mInvoiceFlag.toString()

    /**
     * Returns an empty title unless "need invoice" is checked, whatever text is left in
     * et_invoice.
     */
    override fun getInvoiceTitle(): String =
        if (rb_need_invoice.isChecked) et_invoice.text.toString() else ""

    override fun getCardId(): String {
        TODO("not implemented")
    }

    override fun getCardTypeId(): String {
        TODO("not implemented")
    }

    /**
     * For the scan subject, one id is generated lazily and then returned on every later call, so
     * repeated scan submits carry the same order number; every other subject gets a fresh random
     * UUID each time.
     */
    override fun getPosOrderNo(): String {
        return if (paySubjectModel?.subjectKey == DUMMY_KEY_SCAN) {
            if (TextUtils.isEmpty(mPosOrderNo)) {
                mPosOrderNo = UUID.randomUUID().toString()
            }
            mPosOrderNo
        } else
            UUID.randomUUID().toString()
    }

    override fun getLinkOrderNo(): String  = ""

    override fun getSaveMoneySetID() = ""

    override fun getTransType(): String = ""

    override fun onDetach() {
        super.onDetach()
        // Cleared so that clicks arriving after detach cannot reach the old host.
        memberStoreListener = null
    }

    /**
     * HALF_UP at scale 2 gives "5" as "5.00" and "1.005" as "1.01"; toPlainString keeps the result
     * free of exponent notation.
     */
    private fun getFormatContext(amount: String): String {
        if (TextUtils.isEmpty(amount)) {
            return "0"
        } else {
            return BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
        }
    }
}
