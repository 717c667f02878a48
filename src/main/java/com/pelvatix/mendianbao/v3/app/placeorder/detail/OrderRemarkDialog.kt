/*
 * Shows a dialog for editing an order's remark, pre-filled from the order, with tappable note
 * buttons loaded from the order-remark note list. The note fetch runs through an observer kept in
 * noteObserver: onStop disposes it, a finished fetch clears it, and onStart fetches again only
 * when a disposed observer is still held. Tapping a note button appends its text to the input. The
 * right header button hands the input text to onConfirmListener and closes the dialog, while the
 * left one just closes it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.buildNoteButton
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup

class OrderRemarkDialog(
        context: Context,
        private val order: OrderModel,
        private val onConfirmListener: (String) -> Unit
) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_order_remark)
        setCanceledOnTouchOutside(false)
        init()
    }

    override fun onStart() {
        super.onStart()
        // A held, disposed observer means onStop cut off a fetch before onNext or onError ran, so
        // the fetch is restarted; at first start the observer from init is live and nothing is
        // repeated.
        if (noteObserver?.isDisposed == true) {
            fetchNotes()
        }
    }

    override fun onStop() {
        // Stops delivery to a hidden dialog; the reference is kept so onStart can detect the
        // interrupted fetch.
        noteObserver?.dispose()
        super.onStop()
    }

    private var noteObserver: OrderNoteObserver? = null

    private fun init() {
        initView()
        renderOrder()
        fetchNotes()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_place_order_navi_order_note)
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            // The text is read before dismiss, so the callback gets the input exactly as edited.
            onConfirmListener(findViewById<EditText>(R.id.et_dpoor_input).text.toString())
            dismiss()
        }
    }

    private fun renderOrder() {
        findViewById<EditText>(R.id.et_dpoor_input).setText(order.allFoodRemark)
    }

    /**
     * Created once per dialog and reused by every fetch.
     */
    private val getOrderNoteLstUseCase: GetOrderNoteLstUseCase = App.service.create { GetOrderNoteLstUseCase(it) }

    private fun fetchNotes() {
        val useCase = getOrderNoteLstUseCase
        val params = GetOrderNoteLstUseCase.Params(filter = setOf(OrderNoteType.ORDER_REMARK))
        val observer = OrderNoteObserver()
        noteObserver = observer
        useCase.execute(observer, params)
    }

    private fun renderNotes(notes: List<OrderNoteModel>) {
        // Each note's name becomes one button, appended to the group in list order.
        notes.map(OrderNoteModel::notesName)
                .map { buildNoteButton(context, it) }
                .forEach {
                    it.setOnClickListener(onNoteClickListener)
                    findViewById<SingleSelectToggleGroup>(R.id.vg_dpoor_note).addView(it)
                }
    }

    private val onNoteClickListener: OnNoteClickListener = OnNoteClickListener()

    // Appends the tapped note to the remark, separated by a full-width comma
    private inner class OnNoteClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v is Button) {
                // The separator goes only between entries: with an empty input, tapping "A" gives
                // "A", and then tapping "B" gives "A，B".
                if (findViewById<EditText>(R.id.et_dpoor_input).getText().isNotEmpty()) {
                    findViewById<EditText>(R.id.et_dpoor_input).append("，")
                }
                findViewById<EditText>(R.id.et_dpoor_input).append(v.text)
            }
        }
    }

    private inner class OrderNoteObserver : DefaultObserver<List<OrderNoteModel>>() {

        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            // Clearing the reference marks the fetch as complete, so a later onStart does not add
            // the buttons again.
            noteObserver = null
            renderNotes(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // Cleared here as well, so a failed fetch is reported once and not retried on the next
            // onStart.
            noteObserver = null
            context.handleError(throwable)
        }

    }

}
