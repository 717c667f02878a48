/*
 * Collects a quantity and a reason for an operation on one ordered food, and leaves the operation
 * itself to subclasses through onConfirm. onCreate wires the header buttons, shows the food's name
 * and price, then fetches reason notes of the given noteType. If noteType is null, the reason and
 * notes rows are hidden instead. When notes arrive, OrderNoteObserver sets isMustInputReason from
 * whether any exist and renders them as single-select buttons that copy their label into the
 * reason field. The confirm handler checks the quantity, then the fraction rule, then the reason,
 * before calling onConfirm.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.misc.NumberInputView
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.isIntegerValue
import com.pelvatix.mendianbao.v3.app.util.buildNoteButton
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup
import java.math.BigDecimal

abstract class FoodOperationDialog(
    context: Context,
    protected val food: OrderFoodModel,
    private val noteType: OrderNoteType?
) : Dialog(context, R.style.common_dialog) {

    private val getOrderNoteLstUseCase = App.service.create(::GetOrderNoteLstUseCase)
    private val onNoteClickListener = OnNoteClickListener()

    /**
     * Looked up from the basic food data; it may be null, and then the fraction check on confirm
     * is skipped, because null == false is false.
     */
    private val originalFood: FoodModel? = App.service.basicData.foodInfo.getFoodByOrderFood(food)

    /**
     * Starts true and is reset only by OrderNoteObserver.onNext, so it stays true when noteType is
     * null or the fetch fails.
     */
    private var isMustInputReason: Boolean = true

    /*********************************************************************
    Lifecycle Methods
     *********************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_food_operation)
        setCanceledOnTouchOutside(false)
        init()
        renderFood()
        // fetchNotes runs last; when noteType is null it hides the rows at once, so they never
        // appear visible.
        fetchNotes()
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing here tears down the note request when the dialog closes, whether by the left
        // button or after a subclass confirms.
        getOrderNoteLstUseCase.dispose()
    }

    /*********************************************************************
    Initialization
     *********************************************************************/
    private fun init() {
        findViewById<Button>(R.id.btn_partial_dialog_header_left)
            .setOnClickListener {
                dismiss()
            }

        findViewById<Button>(R.id.btn_partial_dialog_header_right)
            .setOnClickListener {
                val quantity = findViewById<NumberInputView>(R.id.niv_pofo_input).value
                val reasonView = findViewById<EditText>(R.id.et_pofo_reason)
                var reason = reasonView.text.toString().trim()

                // The fallback reason from not(...) is used only after notes loaded and came back
                // empty; before the load finishes, or when noteType is null, the flag is still
                // true and the reason stays empty.
                if (reason.isEmpty() && !isMustInputReason) {
                    reason = not(R.string.c_food_operation_no_reason)
                }

                // Zero or a negative value, for example 0 or -1, shows a toast and leaves the
                // dialog open.
                if (quantity <= BigDecimal.ZERO) {
                    ToastUtil.showNegativeIconToast(
                        context,
                        R.string.m_place_order_food_operation_quantity_cannot_be_zero
                    )
                    return@setOnClickListener
                }

                // For example, 1.5 is rejected when the food has allowFractionQuantity false; 2
                // always passes this check.
                if (!quantity.isIntegerValue() && originalFood?.allowFractionQuantity == false) {
                    ToastUtil.showNegativeIconToast(
                        context,
                        R.string.m_place_order_food_operation_quantity_fraction_not_allowed
                    )
                    return@setOnClickListener
                }

                if (reason.isEmpty()) {
                    // A reason is demanded only while its row is visible and notes have not come
                    // back empty. With noteType null the row is gone, so onConfirm receives an
                    // empty reason.
                    if (findViewById<TableRow>(R.id.tr_pofo_reason).visibility == View.VISIBLE && isMustInputReason) {
                        ToastUtil.showNegativeIconToast(
                            context,
                            R.string.h_place_order_food_operation_reason
                        )
                        return@setOnClickListener
                    }
                }

                // Subclasses get a quantity above zero and a trimmed reason, which may be empty or
                // the fallback text.
                onConfirm(quantity, reason)
            }
    }

    /*********************************************************************
    Server Municating
     *********************************************************************/
    private fun fetchNotes() {
        if (noteType != null) {
            getOrderNoteLstUseCase.execute(
                OrderNoteObserver(),
                GetOrderNoteLstUseCase.Params(filter = setOf(noteType))
            )
        } else {
        // 无备注类型时不显示原因相关项
            findViewById<TableRow>(R.id.tr_pofo_reason).visibility = View.GONE
            findViewById<TableRow>(R.id.tr_pofo_notes).visibility = View.GONE
        }
    }

    /*********************************************************************
    UI Stuff
     *********************************************************************/
    private fun renderFood() {
        findViewById<TextView>(R.id.tv_pofo_name).text = food.foodName
        // The price shown is foodProPrice formatted with formatPrice.
        findViewById<TextView>(R.id.tv_pofo_price).text = food.foodProPrice.formatPrice()
    }

    private fun renderNotes(notes: List<OrderNoteModel>) {
        // Every note becomes a button with no extra filtering, unlike the flavor dialog. The
        // notes.size check sits inside the loop but depends only on the whole list.
        notes.map { it.notesName }
            .map { buildNoteButton(context, it) }
            .forEach {
                // When exactly one note exists, its button is pre-checked and its label pre-fills
                // the reason, so the user can confirm straight away.
                if (notes.size == 1) {
                    it.isChecked = true
                    val etReason = findViewById<EditText>(R.id.et_pofo_reason)
                    etReason.setText(it.text)
                }
                it.setOnClickListener(onNoteClickListener)
                findViewById<SingleSelectToggleGroup>(R.id.vg_pofo_notes).addView(it)
            }
    }

    /*********************************************************************
    Callbacks
     *********************************************************************/
    abstract fun onConfirm(quantity: BigDecimal, reason: String)

    /*********************************************************************
    Event Handlers
     *********************************************************************/
    private inner class OrderNoteObserver: DefaultObserver<List<OrderNoteModel>>() {
        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            // Any non-empty list makes a reason mandatory, while an empty list allows confirming
            // with the fallback text; this must run before renderNotes, which reads nothing from
            // it but shares the same state for confirm.
            this@FoodOperationDialog.isMustInputReason = data.isNotEmpty()
            renderNotes(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // After an error the flag stays true, so a visible reason row still requires typed
            // text.
            context.handleError(throwable)
        }
    }

    private inner class OnNoteClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v is Button) {
                val etReason = findViewById<EditText>(R.id.et_pofo_reason)
                // The reason field is overwritten with the tapped note's label, which replaces
                // anything typed before.
                etReason.setText(v.text)
            }
        }
    }
}
