/*
 * Lets the user apply a percentage discount to one ordered food item with one or more chosen
 * reasons, or remove a discount already on it. On creation it binds the activity's OrderViewModel,
 * sets up the header buttons, price labels and rate field, and then fetches modify-price reason
 * notes, which become checkable buttons. Confirming reads the rate and the checked notes and sends
 * a DiscountParams through CompositeDiscountUseCase. DiscountObserver then writes the returned
 * order into the view model, saves it and closes the dialog. Both use cases are disposed when the
 * dialog leaves the window.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.bill.saveUnCheckOutOrder
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SaveOrderEvent
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.buildTeaSecNoteCheckableButton
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.CompositeDiscountUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount.DiscountModel
import com.pelvatix.mendianbao.v3.core.service.order.discount.DiscountParams

import kotlinx.android.synthetic.main.dialog_place_order_food_discount.*

import java.math.BigDecimal

/**
 * baseContext must be an AppCompatActivity, because onCreate casts it to obtain the view model.
 * When discount is given, its price becomes the base that the rate applies to.
 */
class FoodDiscountDialog(private val baseContext: Context,
                         private val food: OrderFoodModel,
                         private val discount: DiscountModel? = null) : Dialog(baseContext, R.style.common_dialog) {

    private val discountUseCase = App.service.create { CompositeDiscountUseCase(it) }
    private val getOrderNoteLstUseCase = App.service.create { GetOrderNoteLstUseCase(it) }
    private val loading by lazy {
        LoadingDialog(baseContext)
    }
    private lateinit var orderViewModel: OrderViewModel

    /**
     * Falls back to the food's foodPayPriceReal when there is no existing discount or it has no
     * price.
     */
    private fun getPrice(): BigDecimal = discount?.price ?: food.foodPayPriceReal

    private fun getDiscountRate(): BigDecimal? {
        return try {
            // Turns the typed percentage into a factor, for example "85" times 0.01 gives 0.85.
            // Empty or unparsable text throws NumberFormatException, which becomes null, and
            // setDiscount reports that as a missing rate.
            BigDecimal(et_pofd_rate.text.toString()).multiply(BigDecimal.valueOf(0.01))
        } catch (ex: NumberFormatException) {
            null
        }
    }

    /**
     * Reads back the OrderNoteModel tags that renderNotes put on the buttons, keeping only checked
     * CheckBox children. It returns an empty string when nothing is checked, which setDiscount
     * treats as a missing reason.
     */
    private fun getNotesRemark(): String {
        val res: ArrayList<OrderNoteModel> = arrayListOf()
        repeat(tg_pofd_notes.childCount) { index ->
            val currentView = tg_pofd_notes.getChildAt(index)
            if (currentView is CheckBox) {
                if (currentView.isChecked) {
                    run {
                        val noteModel = currentView.tag
                        if (noteModel is OrderNoteModel) {
                            res.add(noteModel)
                        }
                    }
                }
            }
        }
        // joinToString uses its default ", " separator, so two reasons come out as one
        // comma-separated remark.
        return res.asSequence().map { it.notesName }.joinToString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_food_discount)
        // Scoped to the activity, so the order read and written here is the one the ordering
        // screen holds. A non-AppCompatActivity context fails at this cast.
        orderViewModel = ViewModelProviders
                .of(baseContext as AppCompatActivity, MdServiceViewModelFactory)
                .get(OrderViewModel::class.java)
        init()
    }

    override fun onDetachedFromWindow() {
        // Disposes both use cases when the dialog leaves the window, so their work ends with the
        // dialog.
        discountUseCase.dispose()
        getOrderNoteLstUseCase.dispose()
        super.onDetachedFromWindow()
    }

    private fun init() {
        // Views are set up before the fetch because renderNotes adds buttons into tg_pofd_notes.
        initView()
        fetchNotes()
    }

    private fun initView() {
        ShowKeyboardHandler(et_pofd_rate).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200)
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { this@FoodDiscountDialog.dismiss() }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener { setDiscount() }
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = !R.string.c_place_order_food_discount

        tv_pofd_name.text = food.foodName
        tv_pofd_price.text = (!R.string.c_place_order_food_discount_current_price)
            .rem(getPrice().formatPrice())
        tv_pofd_original_price.text = food.foodPayPriceReal.formatPrice()
        // The original price is struck through only when an existing discount with a reason exists
        // and the food is flagged as discounted. Otherwise the current-price line and the reset
        // link are hidden, so no removal is offered.
        if (discount != null && discount.discountReason.isNotEmpty() && food.hasFoodDiscount) {
            tv_pofd_original_price.paint.flags = tv_pofd_original_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            tv_pofd_price.visibility = View.GONE
            tv_pofd_reset_price.visibility = View.GONE
        }
        // Starts at the undiscounted base. The watcher below updates it as the rate changes.
        tv_pofd_amount.text = getPrice().formatPrice()
        tv_pofd_reset_price.setOnClickListener { delDiscount() }
        // The default rate is filled in before the watcher is attached, so it does not trigger a
        // recalculation, and the amount keeps showing the base price until the user edits. A
        // negative default leaves the field empty. selectAll makes the first keystroke replace it.
        et_pofd_rate.setText(if (Config.defaultDiscountRate >= 0) "${Config.defaultDiscountRate}" else "")
        et_pofd_rate.setSelection(et_pofd_rate.length())
        et_pofd_rate.selectAll()
        et_pofd_rate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An empty field counts as 100, meaning no discount. Unparsable text leaves the
                // amount unchanged. For example, a price of 20.00 at rate "85" gives 20.00 × 85 ×
                // 0.01 = 17.00, rounded half up to two decimals.
                val value = try { if (s.isEmpty()) BigDecimal.valueOf(100) else BigDecimal(s.toString()) } catch (ex: NumberFormatException) { return }
                tv_pofd_amount.text = getPrice().multiply(value).multiply(BigDecimal.valueOf(0.01)).setScale(2, BigDecimal.ROUND_HALF_UP).formatPrice()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Drops a leading zero and rejects the last typed character once the rate reaches 100
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val input = et_pofd_rate.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(input)) {
                    var value = try { BigDecimal(input) } catch (ex: NumberFormatException) { return }
                    // For example, "05" becomes "5". Editing here fires this watcher again with
                    // the shortened text.
                    if (input.length > 1 && input.indexOf('0') == 0) {
                        et_pofd_rate.text.delete(0, 1)
                    }
                    // toInt truncates, so 99.9 is kept while anything from 100 upward removes the
                    // character just before the cursor.
                    if (value.toInt() >= 100) {
                        val pos = et_pofd_rate.selectionStart
                        et_pofd_rate.text.delete(pos - 1, pos)
                        ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_discount_input_price_rate)
                        return
                    }
                }
            }
        })
    }

    private fun fetchNotes() {
        // Only reasons of type MODIFY_PRICE_REASON are requested. The result arrives in
        // OrderNoteObserver.
        getOrderNoteLstUseCase.execute(OrderNoteObserver(), GetOrderNoteLstUseCase.Params(
                filter = setOf(OrderNoteType.MODIFY_PRICE_REASON)
        ))
    }

    private fun renderNotes(notes: List<OrderNoteModel>) {
        notes.map { note ->
            buildTeaSecNoteCheckableButton(context, note.notesName, dpToPx(context, 16), dpToPx(context, 8))
                .apply {
                    // The tag carries the note model that getNotesRemark later collects.
                    tag = note
                }
        }.forEach { view ->
            tg_pofd_notes.addView(view)
        }
    }

    private fun setDiscount() {
        val discountRate = getDiscountRate()
        val notesRemark = getNotesRemark()
        // The rate is checked before the reason, so an empty rate is the first error shown. The
        // request is sent only when both are present.
        when {
            discountRate == null -> ToastUtil.showNegativeIconToast(baseContext, !R.string.m_place_order_food_pls_input_price_rate)
            notesRemark.isEmpty() -> ToastUtil.showNegativeIconToast(baseContext, !R.string.m_place_order_food_pls_choose_reason)
            else -> {
                discountUseCase.execute(DiscountObserver(), DiscountParams(
                        order = orderViewModel.getOrderValue(),
                        food = food,
                        price = getPrice(),
                        discountRate = discountRate,
                        reason = notesRemark,
                        isFjz = orderViewModel.getFjzValue(),
                        isDelete = false
                ))
            }
        }
    }

    private fun delDiscount() {
        // Removal skips validation and sends foodPayPrice with a factor of one, an empty reason
        // and isDelete set to true.
        discountUseCase.execute(DiscountObserver(), DiscountParams(
                order = orderViewModel.getOrderValue(),
                food = food,
                price = food.foodPayPrice,
                discountRate = BigDecimal.ONE,
                reason = "",
                isFjz = orderViewModel.getFjzValue(),
                isDelete = true
        ))
    }

    /**
     * On success the notes are turned into buttons. Errors go to handleError, and the list is left
     * empty.
     */
    private inner class OrderNoteObserver : DefaultObserver<List<OrderNoteModel>>() {
        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            renderNotes(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            handleError(context, throwable)
        }

    }

    /**
     * Both setDiscount and delDiscount use this observer. The loading dialog is created lazily on
     * the first request.
     */
    private inner class DiscountObserver : DefaultObserver<OrderModel>() {
        override fun onStart() {
            super.onStart()
            loading.show()
        }

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            loading.dismiss()
            orderViewModel.setOrder(data)
            // The updated order is stored in the view model and then saved as an unchecked-out
            // order, using the same fjz flag that went into the request.
            data.saveUnCheckOutOrder(SaveOrderEvent(data), orderViewModel.getFjzValue())
            this@FoodDiscountDialog.dismiss()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // The dialog stays open after an error, so the user can change the input and try
            // again.
            loading.dismiss()
            handleError(context, throwable)
        }
    }

}
