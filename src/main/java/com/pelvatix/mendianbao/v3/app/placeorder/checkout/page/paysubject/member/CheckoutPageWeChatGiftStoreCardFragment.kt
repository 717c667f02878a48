/*
 * Lets staff look up a gift card by number and deduct from it toward the current order's unpaid
 * amount. The number can come from the on-screen pad, the Enter key, or a scan result. A lookup
 * through memberCardLstViewModel feeds TrdGiftCardLstObserver, which keeps the first card and has
 * initResult cap the deductible amount at the smaller of unpaid and card balance. Confirming on
 * the pad sends the amount through orderViewModel.trdGiftCardDeduct, and a TrdGiftCardDeductEvent
 * then resets the page. The fields trdGiftCardLstModel, unpaid and canInputAmount are shared by
 * the order callback, the text watcher and the pad handlers.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.MemberNumberPadView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.MemberScanPanel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.TrdGiftCardDeductEvent
import com.pelvatix.mendianbao.v3.app.util.disableShowSoftInput
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.gift.TrdGiftCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardDeductParams
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardLstParams
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import kotlinx.android.synthetic.main.fragment_checkout_page_wechat_gift_store.*
import java.math.BigDecimal

/**
 * 微信储值卡
 */
class CheckoutPageWeChatGiftStoreCardFragment : BaseCheckoutPaySubjectFragment() {

    companion object {

        /**
         * Builds the fragment with the given pay subject attached through putPaySubject, so it
         * exists before the view is created.
         */
        fun newInstance(paySubject: PaySubjectModel): CheckoutPageWeChatGiftStoreCardFragment {
            return CheckoutPageWeChatGiftStoreCardFragment().apply {
                putPaySubject(paySubject)
            }
        }

    }

    /**
     * Assigned in onViewCreated, so bindModel and queryTrdGiftCard must not run before that or the
     * lateinit access throws.
     */
    private lateinit var memberCardLstViewModel: MemberCardLstViewModel

    /** 微信储值卡的model */
    private var trdGiftCardLstModel: TrdGiftCardLstModel? = null

    /** 当前订单的未付金额 */
    private var unpaid: BigDecimal = BigDecimal.ZERO

    /** 微信储值卡可扣金額 */
    private var canInputAmount: BigDecimal = BigDecimal.ZERO


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_wechat_gift_store, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before bindModel observes its events, which is why it is
        // created first.
        memberCardLstViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(MemberCardLstViewModel::class.java)
        initView()
        bindOrder()
        bindModel()
        initListener()
    }

    /**
     * Recomputes the cap whenever the order changes, but only once a card is loaded. For example,
     * with a card balance of 50, unpaid 30 gives a cap of 30 and unpaid 80 gives 50. Setting
     * et_balance to its own text re-runs the watcher so a typed amount above the new cap is
     * clamped.
     */
    override fun onOrderChanged(order: OrderModel) {
        unpaid = order.totalUnpaidAmount
        if (trdGiftCardLstModel != null) {
            val cardAmount = trdGiftCardLstModel?.giftCardBalance ?: BigDecimal.ZERO
            canInputAmount = if (unpaid > cardAmount) cardAmount else unpaid
            et_balance?.let { it.setText(it.text.toString()) }
        }
    }

    private fun bindModel() {
        bindRequestStatus(memberCardLstViewModel)
        // Uses a safe call, so without a scan view no scan observer is registered.
        view_scan?.memberScanResultEvent?.observe(this, MemberScanSuccessObserver())
        memberCardLstViewModel.trdGiftCardLstEvent.observe(this, TrdGiftCardLstObserver())
        //数据改变
        orderViewModel.orderChangedEvent.observe(this, OrderChangeObserver())

    }

    /**
     * Soft input is disabled so the number pad is the only input path; the number field starts
     * focused and the right key starts in its read label.
     */
    private fun initView() {
        et_number.disableShowSoftInput()
        et_balance.disableShowSoftInput()
        np_checkout_page_member_pad.mRaw = true
        et_number.requestFocus()
        np_checkout_page_member_pad.editText = et_number
        np_checkout_page_member_pad.canBackSpace = true
        np_checkout_page_member_pad.maxLength = 100
        isConfirm(false)
    }

    /**
     * 执行微信储值卡的查询请求
     */
    private fun queryTrdGiftCard() {
        // The typed number is sent unchanged, with no trimming or length check here.
        val number = et_number.text.toString()
        memberCardLstViewModel.queryTrdGiftCardLst(TrdGiftCardLstParams(number))
    }

    /**
     * Unlike clearInfo, this also empties the card number and the pad's own input, and returns
     * focus to the number field.
     */
    private fun reset() {
        et_number.setText("")
        et_number.requestFocus()
        np_checkout_page_member_pad.input = ""
        clearInfo()
    }

    private fun clearInfo() {
        // When this runs the model is still set, but "0" never exceeds the cap, so the watcher
        // does not rewrite it.
        et_balance.setText("0")
        isConfirm(false)
        //隐藏微信储值卡相关的UI
        rel_item.visibility = View.INVISIBLE
        // With the model null, afterTextChanged returns early and stops clamping until the next
        // lookup.
        trdGiftCardLstModel = null
        canInputAmount = BigDecimal.ZERO
    }

    private fun initListener() {

        tv_search_card.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                queryTrdGiftCard()
            }
        })

        btn_reset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                reset()
            }
        })

        np_checkout_page_member_pad.onInputListener = object : MemberNumberPadView.OnInputListener {

            override fun onChanged(input: String, isAppend: Boolean) {
                // Pad keystrokes go to whichever of the two fields holds focus.
                if (et_number.isFocused) {
                    np_checkout_page_member_pad.joinEditValue(et_number, input, isAppend)
                }
                if (et_balance.isFocused) {
                    np_checkout_page_member_pad.joinEditValue(et_balance, input, isAppend)
                }
            }

            // The passed value is ignored; the deduction amount is read from et_balance, where the
            // watcher has already capped it.
            override fun onConfirmed(value: BigDecimal) {
                //右侧键的功能
                if (np_checkout_page_member_pad.isReadCardInfo()) {
                    //读取微信储值卡信息
                    queryTrdGiftCard()
                } else { //执行扣款
                    //扣款金額
                    val amount = if (et_balance.text == null || et_balance.text.isEmpty()) {
                        BigDecimal.ZERO
                    } else {
                        // An empty field deducts zero; otherwise the field text is parsed as the
                        // amount.
                        BigDecimal(et_balance.text.toString())
                    }
                    //发起微信储值卡的扣款请求
                    orderViewModel.trdGiftCardDeduct(
                        TrdGiftCardDeductParams(
                            saasOrderKey = orderViewModel.currentOrder.saasOrderKey,
                            giftCardID = trdGiftCardLstModel?.giftCardID?:"",
                            transAmount = unpaid,
                            giftCardNo = trdGiftCardLstModel?.giftCardNo?:"",
                            deductionAmount = amount
                        )
                    )
                }
            }
        }

        //微信储值卡号码
        et_number.onFocusChangeListener = object : View.OnFocusChangeListener {
            // Switching focus to the number field points the pad at it in raw mode and reloads the
            // pad's input from the field text.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    np_checkout_page_member_pad.editText = et_number
                    np_checkout_page_member_pad.mRaw = true
                    if (et_number.text == null || et_number.text.isEmpty()) {
                        np_checkout_page_member_pad.input = ""
                    } else {
                        np_checkout_page_member_pad.input = et_number.text.toString()
                    }
                }
            }
        }

        //微信储值卡扣款金額
        et_balance.onFocusChangeListener = object : View.OnFocusChangeListener {
            // The amount field uses the pad in non-raw mode; an empty field shows "0" on the pad.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    np_checkout_page_member_pad.editText = et_balance
                    np_checkout_page_member_pad.mRaw = false
                    //更新小键盘显示值
                    if (et_balance.text == null || et_balance.text.isEmpty()) {
                        np_checkout_page_member_pad.input = "0"
                    } else {
                        np_checkout_page_member_pad.input = et_balance.text.toString()
                    }
                }
            }
        }

        // 扫描二维码
        btn_search_scan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                view_scan?.startScan()
            }
        })

        et_number.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // Enter from a keyboard or scanner hides the scan view and runs the
                        // lookup; returning true consumes the key.
                        if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_ENTER || event.action == 3) {
                            view_scan?.visibility = View.GONE
                            queryTrdGiftCard()
                            return true
                        }
                    }
                }
                return false
            }
        })

        //輸入金額改變需要限制最大值
        et_balance.addTextChangedListener(object : TextWatcher {
            // Clamps the typed amount to canInputAmount. For example, with a cap of 30, typing 45
            // rewrites the field to "30", moves the cursor to the end and syncs the pad. Text that
            // is not a number is treated as zero and left unchanged. The setText call fires this
            // watcher again, but the second pass equals the cap and stops.
            override fun afterTextChanged(p0: Editable?) {
                if (trdGiftCardLstModel == null) return
                var canUseAmount: BigDecimal
                try {
                    canUseAmount = if (p0 != null && p0.toString().isNotEmpty()) {
                        BigDecimal(p0.toString())
                    } else {
                        BigDecimal.ZERO
                    }
                } catch (e: Exception) {
                    canUseAmount = BigDecimal.ZERO
                }
                if (canUseAmount > canInputAmount) {
                    et_balance.setText(stripTrailingZeros(canInputAmount))
                    et_balance.setSelection(et_balance.text.length)
                    np_checkout_page_member_pad.input = stripTrailingZeros(canInputAmount)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })


    }

    /**
     * 扫描成功后初始化数据
     */
    private fun initScanSuccess(barCode: String) {
        // Fills the number field from a scan; the lookup runs only for a non-empty code.
        et_number.requestFocus()
        et_number.setText(barCode)
        et_number.setSelection(barCode.length)
        np_checkout_page_member_pad.joinEditValue(et_number, barCode, true)
        if (!TextUtils.isEmpty(barCode)) {
            np_checkout_page_member_pad.input = barCode
            np_checkout_page_member_pad.mRaw = true
            queryTrdGiftCard()
        }

    }

    /**
     * 设置右侧键的文本
     */
    private fun isConfirm(isConfirm: Boolean) {
        // Only the pad's right-key label changes here; onConfirmed decides its action from the
        // pad's isReadCardInfo.
        when {
            isConfirm -> np_checkout_page_member_pad.setConfirmText(resources.getString(R.string.c_checkout_page_button_pad_confirm))
            !isConfirm -> np_checkout_page_member_pad.setConfirmText(resources.getString(R.string.c_checkout_page_button_pad_read))
        }
    }

    /**
     * 初始化微信储值卡的扣款信息UI
     */
    private fun initResult() {
        // Runs after a successful lookup and fills the deduction area from the stored card.
        rel_item.visibility = View.VISIBLE // 显示扣款金额区域
        isConfirm(true) //设置 右侧键 的文字为"确认扣款"
        val cardAmount = trdGiftCardLstModel?.giftCardBalance ?: BigDecimal.ZERO  //微信储值卡 的金额
        //微信储值卡允许扣款金额
        canInputAmount = if (unpaid > cardAmount) cardAmount else unpaid
        et_balance.setText(stripTrailingZeros(canInputAmount))
        et_balance.setSelection(et_balance.text.toString().length)
        // toPlainString keeps the balance out of exponent notation.
        tv_card_balance.text = String.format(not(R.string.c_trd_gift_card_balance), cardAmount.toPlainString())
        tv_card_name.text = trdGiftCardLstModel?.giftName
    }

    override fun onPause() {
        super.onPause()
        // The scanner is paused whenever the fragment pauses.
        view_scan?.scanPause()
    }

    private inner class MemberScanSuccessObserver : Observer<MemberScanResultModel> {
        override fun onChanged(resultModel: MemberScanResultModel?) {
            if (resultModel == null) {
                return
            }
            // The scanned keyword is used as the card number.
            val barCode = resultModel.keyWord
            view_scan?.visibility = View.GONE //隐藏扫描界面
            initScanSuccess(barCode)
        }
    }

    private inner class TrdGiftCardLstObserver : Observer<List<TrdGiftCardLstModel>> {
        override fun onChanged(value: List<TrdGiftCardLstModel>?) {
            if (value != null) {
                // An empty result shows a toast and clears any earlier card; a null result is
                // ignored.
                if (value.isEmpty()) {
                    //显示提示框
                    ToastUtil.showNegativeIconToast(activity, not(R.string.msg_trd_gift_card_use))
                    clearInfo()
                    return
                }
                // Only the first card in the result is used.
                trdGiftCardLstModel = value.firstOrNull()
                initResult()
            }
        }
    }

    /**
     * 订单发生变化
     */
    private inner class OrderChangeObserver : Observer<OrderChangedEvent> {
        override fun onChanged(event: OrderChangedEvent?) {
            if (event == null) {
                return
            }
            // Only a gift-card deduction event resets the page, readying it for the next card.
            if (event is TrdGiftCardDeductEvent) {
                reset()
            }
        }

    }

}
