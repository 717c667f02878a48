/*
 * Lets the cashier pay part of the order's unpaid amount with a stored-value card. The card number
 * can be typed on a number pad, scanned, read by NFC, or entered with the Enter key, and each
 * route ends in queryCardEvent. A found card switches the page into consume mode: setEditValue
 * shows the balance and pre-fills the amount as the smaller of the unpaid total and the balance.
 * The pad's confirm button then charges the card through orderViewModel. An OrderPaySetEvent from
 * the view model, or the reset button, returns the page to search mode.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.ajk

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcDialogActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.MemberNumberPadContentPayModelView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.MemberScanResultModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderPaySetEvent
import com.pelvatix.mendianbao.v3.app.util.disableShowSoftInput
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk.AngJieCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import kotlinx.android.synthetic.main.fragment_checkout_page_member_ajk.*
import java.math.BigDecimal

/**
 * Build it with newInstance so that the pay subject is stored before paySubject.subjectKey is read
 * by the query and consume calls.
 */
class CheckoutPageAJKMemberFragment : BaseCheckoutPaySubjectFragment() {

    /**
     * Holds decDeposit of the loaded card, or zero when no card is loaded; set in setEditValue.
     */
    private var cardBalance: BigDecimal = BigDecimal.ZERO

    /**
     * Holds the order's totalUnpaidAmount; onOrderChanged and setEditValue refresh it.
     */
    private var totalAmount: BigDecimal = BigDecimal.ZERO

    /**
     * The amount to charge. It starts as min(totalAmount, cardBalance) and textWatcher overwrites
     * it with the amount typed in the consume field.
     */
    private var unPaidPayment: BigDecimal = BigDecimal.ZERO

    /**
     * Null means search mode and non-null means consume mode; textWatcher and onConfirmed check it
     * before doing any work.
     */
    private var currentCardModel: AngJieCardModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_member_ajk, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before initView, whose isConfirm call returns early unless the fragment is added.
        bindOrder()

        bindModel()

        initView()

        initListener()
    }

    private fun initView() {
        // The card number field takes focus first, so the pad starts in the same raw mode that the
        // card-number focus listener sets.
        np_pad.mRaw = true

        et_card_number.requestFocus()

        np_pad.editText = et_card_number

        // Both fields share one watcher, and it acts only while the consume field has focus and a
        // card is loaded.
        et_card_consume_balance.addTextChangedListener(textWatcher)

        et_card_number.addTextChangedListener(textWatcher)

        // Hides the system keyboard so that input comes only from np_pad.
        disableShowSoftInput(et_card_number)

        disableShowSoftInput(et_card_consume_balance)

        np_pad.maxLength = 30

        isConfirm(false)
    }

    private fun bindModel() {
        view_scan?.memberScanResultEvent?.observe(this, MemberScanSuccessObserver())

        orderViewModel.orderChangedEvent.observe(this, OrderChangeObserver())
    }

    // Keeps only letters and digits of the card number
    private fun getCardNo(cardNo: String): String {
        val rep = "[^0-9a-zA-Z]".toRegex()
        return cardNo.replace(rep, "")
    }


    /**
     * The first callback returns the page to search mode. The second callback receives the
     * matching card records.
     */
    private fun queryCardEvent(strMId: String = "") {
        orderViewModel.queryAngJieCard(
            strMId,
            paySubject.subjectKey,
            { clearMemberInfo() },
            { records ->
                if (records.isEmpty()) {
                    // No match shows a toast and returns the page to search mode.
                    ToastUtil.showNegativeIconToast(activity, not(R.string.m_angjie_card_card_empty))
                    clearMemberInfo()
                    return@queryAngJieCard
                }

                // Only the first record is used. If two cards match, the second is ignored.
                currentCardModel = records.firstOrNull()

                setEditValue()
            }
        )
    }


    private fun initListener() {
        tv_search_card.setOnClickListener {
            // Sends the raw field text, without the getCardNo filtering that the Enter-key path
            // applies.
            queryCardEvent(et_card_number.text.toString())
        }

        btn_reset.setOnClickListener {
            resetEvent()
        }

        np_pad.onInputListener = object : MemberNumberPadContentPayModelView.OnInputListener {
            override fun onChanged(input: String, isAppend: Boolean) {
                // Pad input goes to whichever field has focus; if neither field has focus, the
                // input is dropped.
                if (et_card_number.isFocused) {
                    np_pad.joinEditValue(et_card_number, input, isAppend)
                }

                if (et_card_consume_balance.isFocused) {
                    np_pad.joinEditValue(et_card_consume_balance, input, isAppend)
                }
            }

            override fun onScanConfirmed() {
                view_scan?.startScan()
            }

            override fun onNfcConfirmed() {
                val intent = Intent(
                    activity,
                    NfcDialogActivity::class.java
                )
                // The result comes back in onActivityResult under REQUEST_NFC_CODE.
                startActivityForResult(intent, REQUEST_NFC_CODE)
            }

            override fun onConfirmed(value: BigDecimal) {

                // The same button either reads the card or charges it. The charge sends the
                // consume field's text rather than unPaidPayment, and does nothing when no card is
                // loaded.
                if (np_pad.isReadCardInfo()) {
                    queryCardEvent(et_card_number.text.toString())
                } else {
                    currentCardModel?.let {
                        orderViewModel.angJieCardConsume(it, et_card_consume_balance.text.toString(), paySubject.subjectKey)
                    }
                }
            }
        }

        // Moving focus retargets the pad: raw mode and an empty start for the card number, non-raw
        // mode and "0" for the amount.
        et_card_number.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                np_pad.editText = et_card_number
                np_pad.mRaw = true
                if (TextUtils.isEmpty(et_card_number.text)) {
                    np_pad.input = ""
                } else {
                    np_pad.input = et_card_number.text.toString()
                }
            }
        }

        et_card_consume_balance.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                np_pad.editText = et_card_consume_balance
                np_pad.mRaw = false
                if (TextUtils.isEmpty(et_card_consume_balance.text)) {
                    np_pad.input = "0"
                } else {
                    np_pad.input = et_card_consume_balance.text.toString()
                }
            }
        }

        et_card_number.setOnKeyListener { v, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                when {
                    // The card number is cleaned, written back, and queried, so the query reads
                    // only letters and digits. For example, "12-34 5" becomes "12345".
                    keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_ENTER || event.action == 3 -> {
                        val strCard = getCardNo(et_card_number.text.toString())
                        et_card_number.setText(strCard)
                        // Hides the scan view, as the scan observer also does, before the query
                        // runs.
                        view_scan?.visibility = View.GONE
                        queryCardEvent(et_card_number.text.toString())
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the scanner together with the fragment.
        view_scan?.scanPause()
    }

    private inner class OrderChangeObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) return

            // Only OrderPaySetEvent resets the page; every other event is ignored.
            when (t) {
                is OrderPaySetEvent -> {
                    resetEvent()
                }
                else -> {}
            }
        }
    }

    override fun onOrderChanged(order: OrderModel) {
        totalAmount = order.totalUnpaidAmount

        // With no card loaded there is no amount to recompute, so only totalAmount is updated.
        if (currentCardModel != null) {
            setEditValue()
        }
    }

    private fun resetEvent() {
        clearMemberInfo()
        // clearMemberInfo leaves the field's text in place, so the reset clears it here as well.
        et_card_number.setText("")
    }

    // 点击重新选择
    private fun clearMemberInfo() {
        isConfirm(false)
        np_pad.input = ""
        unPaidPayment = BigDecimal.ZERO
        fl_consume.visibility = View.GONE
        ll_balance.visibility = View.GONE
        search_mode_mark.visibility = View.VISIBLE
        currentCardModel = null
        // Requesting focus fires the card-number focus listener, which points np_pad back at this
        // field.
        et_card_number.requestFocus()
    }

    // between search and consume
    private fun isConfirm(isConfirm: Boolean) {

        // Calling resources on a fragment that is not attached throws an exception, so the method
        // returns early in that case.
        if (!isAdded) return

        if (isConfirm) {
            np_pad.setConfirmText(resources.getString(R.string.c_checkout_page_button_pad_confirm))
        } else if (!isConfirm) {
            np_pad.setConfirmText(resources.getString(R.string.c_checkout_page_button_pad_read))
        }
    }

    // set confirm
    private fun setEditValue() {
        val orderMode = orderViewModel.currentOrder
        // Reads the view model's current order instead of the cached total, so a card query that
        // finishes after the order changes still uses the latest amount.
        totalAmount = orderMode.totalUnpaidAmount

        cardBalance = currentCardModel?.decDeposit ?: BigDecimal.ZERO

        // Takes the smaller of the two amounts. Unpaid 80 with balance 50 gives 50; unpaid 30 with
        // balance 50 gives 30; equal amounts give totalAmount.
        unPaidPayment = (if (totalAmount.compareTo(cardBalance) == 1) cardBalance else totalAmount)

        ll_balance.visibility = View.VISIBLE
        fl_consume.visibility = View.VISIBLE
        search_mode_mark.visibility = View.GONE

        tv_balance.text = cardBalance.removeTrailingZeros()

        // This setText also fires textWatcher, which changes the amount only if the consume field
        // has focus.
        et_card_consume_balance.setText(stripTrailingZeros(unPaidPayment))

        et_card_consume_balance.run {
            // Puts the cursor at the end so that pad input appends.
            setSelection(et_card_consume_balance.text.toString().length)
        }

        isConfirm(true)

    }


    private inner class MemberScanSuccessObserver : Observer<MemberScanResultModel> {
        override fun onChanged(t: MemberScanResultModel?) {
            // A null event is ignored, and the scanned keyword is reduced to letters and digits.
            t ?: return
            val strCardNo = getCardNo(t.keyWord)
            view_scan?.visibility = View.GONE
            initScanSuccess(strCardNo)
        }
    }

    private fun initScanSuccess(keyWord: String) {
        // Focus comes first so the focus listener points np_pad at the card field before the join.
        et_card_number.requestFocus()
        // joinEditValue with isAppend true replaces the field's text, so the query reads only the
        // scanned number.
        np_pad.joinEditValue(et_card_number, keyWord, true)
        // Keeps the pad's own input in step with the field, so later keys continue from the
        // scanned number.
        np_pad.input = keyWord
        np_pad.mRaw = true
        queryCardEvent(et_card_number.text.toString())
    }

    /**
     * Fills the field only. onActivityResult runs the query right after this call.
     */
    private fun initNfcResult(cardSerialNumber: String) {
        np_pad.input = cardSerialNumber
        np_pad.mRaw = true
        et_card_number.requestFocus()
        np_pad.joinEditValue(et_card_number, cardSerialNumber, true)
    }

    /**
     * Falls back to zero on unparsable text; for example, "." gives 0.
     */
    private fun getBigDecimalValue(value: String): BigDecimal {
        return try {
            BigDecimal(value)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }


    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // In search mode, typing changes nothing.
            if (currentCardModel == null) return

            if (et_card_consume_balance?.isFocused == true) {
                val consumePayment = if (!s.isNullOrEmpty()) getBigDecimalValue(s.toString()) else BigDecimal.ZERO

                // Recomputes the cap from the current totals. With unpaid 80 and balance 50, the
                // cap is 50.
                unPaidPayment = if ((totalAmount.compareTo(cardBalance)) > 0) cardBalance else totalAmount

                // Input above the payable amount is capped to it
                if (consumePayment > unPaidPayment) {
                    // This setText re-enters afterTextChanged. The nested call sees the capped
                    // value, which is no longer above the cap, so the recursion stops after one
                    // level.
                    et_card_consume_balance?.setText(stripTrailingZeros(unPaidPayment))
                    et_card_consume_balance?.setSelection(et_card_consume_balance?.text?.toString()?.length ?: 0)
                    np_pad?.input = stripTrailingZeros(unPaidPayment)
                }

                // Re-reads the field, because it may have just been capped. Typing 70 with a cap
                // of 50 leaves 50 here; typing 20 leaves 20.
                val disCountResult = if (et_card_consume_balance?.text.toString().isEmpty()) BigDecimal.ZERO else getBigDecimalValue(et_card_consume_balance?.text.toString())

                unPaidPayment = if (unPaidPayment.compareTo(cardBalance) == 1) {
                    cardBalance
                } else {
                    disCountResult
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_NFC_CODE -> {
                // A missing extra becomes "", which cleans to an empty string, and nothing is
                // queried.
                val nfcCardNumber = data?.getStringExtra("card_number") ?: ""
                val numberCard = getCardNo(nfcCardNumber)
                if (numberCard.isNotEmpty()) {
                    initNfcResult(numberCard)
                    queryCardEvent(numberCard)
                }
            }
            else -> {

            }
        }
    }

    companion object {
        /**
         * Tags the NFC activity request so that onActivityResult can match its result.
         */
        private const val REQUEST_NFC_CODE = 0

        /**
         * putPaySubject runs inside apply, so the pay subject is stored before the fragment is
         * returned.
         */
        fun newInstance(paySubject: PaySubjectModel) = CheckoutPageAJKMemberFragment().apply {
            putPaySubject(paySubject)
        }
    }
}
