/*
 * Provides a base dialog for bulk dish operations. It fetches preset order notes of the given type
 * and shows each one as a button; tapping a note copies its text into the reason field. On
 * confirm, a non-empty reason is required only while the reason row is visible, and the trimmed
 * text is then passed to the subclass's onConfirm. With a null note type nothing is fetched and
 * the reason and notes rows are hidden. The note request is disposed when the dialog is dismissed.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TableRow
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.buildNoteButton
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup

/**
 * 批量菜品操作对话框
 */
abstract class BulkFoodOperationDialog(context: Context, private val noteType: OrderNoteType?) : Dialog(context, R.style.common_dialog) {

    /**
     * Shared by fetchNotes, which starts the request, and dismiss, which ends it.
     */
    private val getOrderNoteLstUseCase = App.service.create(::GetOrderNoteLstUseCase)

    /**
     * A single listener instance serves every note button, so it reads the tapped button from the
     * click argument.
     */
    private val onNoteClickListener = OnNoteClickListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_food_bulk_operation)
        setCanceledOnTouchOutside(false)
        init()
        // Both init and fetchNotes look up views, so they must run after setContentView.
        fetchNotes()
    }

    override fun dismiss() {
        super.dismiss()
        // Ends the note request started in fetchNotes.
        getOrderNoteLstUseCase.dispose()
    }

    private fun init() {
        findViewById<Button>(R.id.btn_partial_dialog_header_left)
                .setOnClickListener {
                    dismiss()
                }
        findViewById<Button>(R.id.btn_partial_dialog_header_right)
                .setOnClickListener {
                    val reason = findViewById<EditText>(R.id.et_pofo_reason).text.toString().trim()
                    // The check applies only when the reason row is shown. For example, input "
                    // " trims to "" and shows the toast if the row is visible. With a null note
                    // type the row is gone, so onConfirm("") proceeds.
                    if (reason.isEmpty() && findViewById<TableRow>(R.id.tr_pofo_reason).visibility == View.VISIBLE) {
                        ToastUtil.showNegativeIconToast(context, R.string.h_place_order_food_operation_reason)
                    } else {
                        // This handler does not close the dialog; dismissing is left to the
                        // onConfirm implementation.
                        onConfirm(reason)
                    }
                }
    }

    private fun fetchNotes() {
        if (noteType != null) {
            // The filter holds only the dialog's note type, so only notes of that type come back.
            getOrderNoteLstUseCase.execute(OrderNoteObserver(), GetOrderNoteLstUseCase.Params(filter = setOf(noteType)))
        } else {
            findViewById<TableRow>(R.id.tr_pofo_reason).visibility = View.GONE
            findViewById<TableRow>(R.id.tr_pofo_notes).visibility = View.GONE
        }
    }

    private fun renderNotes(notes: List<OrderNoteModel>) {
        // The mapped list is discarded. Each button is added to the toggle group in list order.
        notes.map {
            buildNoteButton(context, it.notesName).apply {
                setOnClickListener(onNoteClickListener)
                findViewById<SingleSelectToggleGroup>(R.id.vg_pofo_notes).addView(this)
            }
        }

    }

    abstract fun onConfirm(reason: String)

    /**
     * 点击备注后，备注内容设置回备注输入框
     */
    private inner class OnNoteClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v is Button) {
                // Replaces any typed text rather than appending to it.
                findViewById<EditText>(R.id.et_pofo_reason).setText(v.text)
            }
        }
    }

    private inner class OrderNoteObserver : DefaultObserver<List<OrderNoteModel>>() {
        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            renderNotes(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // On failure the notes group stays empty, but a reason can still be typed by hand.
            handleError(context, throwable)
        }
    }
}
