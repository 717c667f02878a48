/*
 * Shows a dialog for changing one order food's price, with a reason picked from notes fetched from
 * the server. onCreate inflates the layout and then runs init, which sets up the views before
 * starting the asynchronous note fetch. The `reason` field is shared state. It is filled by
 * auto-selecting a lone note, by a fallback text when no notes come back, or by a note button
 * click. Confirming checks the input and the reason, parses the price, and requires it to differ
 * from the current pay price. It then passes food, price and reason to onConfirmListener and
 * dismisses.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.PriceDigitsInputFilter
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.app.util.buildNoteButton
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import kotlinx.android.synthetic.main.dialog_place_order_modify_food_price.*
import timber.log.Timber
import java.math.BigDecimal

class ModifyFoodPriceDialog(
        context: Context,
        val food: OrderFoodModel
) : Dialog(context, R.style.common_dialog) {


    private val getOrderNoteLstUseCase = App.service.create(::GetOrderNoteLstUseCase)
    private val onNoteClickListener = OnNoteClickListener()

    /**
     * Stays empty until a note sets it; confirm refuses to proceed while it is empty, so a failed
     * fetch blocks confirmation.
     */
    private var reason = ""

    /**
     * Assigned by the caller; if left null, a valid confirm still dismisses the dialog without
     * reporting the price.
     */
    var onConfirmListener: ((OrderFoodModel, BigDecimal, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_modify_food_price)
        setCanceledOnTouchOutside(false)

        init()
    }

    private fun init() {
        initView()
        fetchNotes()
    }

    private fun initView() {
        // Asks the handler to bring up the keyboard for the price field 200 ms after the dialog is
        // created.
        ShowKeyboardHandler(et_pomfp_price).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)

        tv_partial_dialog_header_title.setText(R.string.c_place_order_modify_food_price)

        btn_partial_dialog_header_left.setOnClickListener {
            dismiss()
        }

        btn_partial_dialog_header_right.setOnClickListener {
            val input = et_pomfp_price.text.toString().trim()
            // The empty-price check comes first, so with both missing only the price toast
            // appears.
            when {
                input.isEmpty() -> {
                    ToastUtil.showNegativeIconToast(context, R.string.m_place_order_modify_food_price_price_cannot_be_empty)
                    return@setOnClickListener
                }
                reason.isEmpty() -> {
                    ToastUtil.showNegativeIconToast(context, R.string.m_place_order_modify_food_price_reason_cannot_be_empty)
                    return@setOnClickListener
                }
            }


            try {
                val newPrice = BigDecimal(input)
                // compareTo ignores scale, so an input of "12.50" against a pay price of 12.5
                // counts as unchanged and keeps the dialog open.
                if (newPrice.compareTo(food.foodPayPrice) == 0) {
                    ToastUtil.showNegativeIconToast(context, R.string.m_place_order_modify_food_price_change_no)
                    return@setOnClickListener
                }

                val price = BigDecimal(input)
                onConfirmListener?.invoke(food, price, reason)
                dismiss()
            } catch (e: NumberFormatException) {
                Timber.e(e, "setOnClickListener(): Failed to parse input")
                ToastUtil.showNegativeIconToast(context, R.string.m_place_order_modify_food_price_invalid_price)
            }
        }

        tv_pomfp_name.text = food.foodName
        tv_pomfp_original_price.text = formatPrice(food.foodPayPrice)
        // Pre-fills the current pay price in short form, without trailing zeros after the point.
        et_pomfp_price.setText(food.foodPayPrice.removeTrailingZeros())
        et_pomfp_price.setSelection(et_pomfp_price.length())

        // Installed after setText, so the pre-filled value is not passed through this filter; only
        // later edits are.
        et_pomfp_price.filters = arrayOf(PriceDigitsInputFilter())


        // Runs after setSelection and replaces that cursor position, so the first keystroke
        // overwrites the whole pre-filled price.
        et_pomfp_price.selectAll()
    }

    private fun fetchNotes() {
        // Only notes of the modify-price-reason type are requested; the result arrives in
        // OrderNoteObserver.
        getOrderNoteLstUseCase.execute(OrderNoteObserver(),
                GetOrderNoteLstUseCase.Params(filter = setOf(OrderNoteType.MODIFY_PRICE_REASON)))
    }

    private fun renderNotes(notes: List<OrderNoteModel>) {
        // Each note name becomes a button added to vg_pomfp_notes, and all of them share one click
        // listener.
        notes.asSequence()
                .map { it.notesName }
                .map { buildNoteButton(context, it) }
                .forEach {
                    // A single available reason is selected automatically
                    if (notes.size == 1) {
                        it.isChecked = true
                        // The reason is the button's text, which is the note name.
                        reason = it.text.toString()
                    }
                    it.setOnClickListener(onNoteClickListener)
                    vg_pomfp_notes.addView(it)
                }
    }

    private inner class OrderNoteObserver : DefaultObserver<List<OrderNoteModel>>() {

        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            if (data.isEmpty()) {
                // With no notes on offer, a fixed no-reason text is used so confirmation is not
                // blocked by the empty-reason check.
                reason = !R.string.c_food_operation_no_reason
            }
            renderNotes(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // No buttons are added on failure and reason stays empty.
            handleError(context, throwable)
        }
    }

    private inner class OnNoteClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            if (v is Button) {
                // Views other than Button are ignored; the last clicked button's text wins.
                reason = v.text.toString()
            }
        }
    }

}
