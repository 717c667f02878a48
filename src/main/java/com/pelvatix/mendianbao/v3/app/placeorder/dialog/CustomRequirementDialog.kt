/*
 * Lets the user type a custom requirement or fill it in from a list of flavor notes fetched from
 * the server, then hands the trimmed text to the caller. After onCreate sets up the header
 * buttons, fetchNotes starts an asynchronous request. OrderNoteObserver receives the result and
 * passes it to renderNotes, which adds one toggle button per usable note to a single-select group.
 * Tapping a note button overwrites the requirement field through the shared OnNoteClickListener.
 * Confirm only closes the dialog when the field holds non-blank text.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.isFlavorCanUse
import com.pelvatix.mendianbao.v3.app.util.buildNoteButton
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetOrderNoteLstUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup

class CustomRequirementDialog(
    context: Context,
    private val onConfirmListener: (requirement: String) -> Unit
) : Dialog(context, R.style.common_dialog) {

    /**
     * fetchNotes runs this use case once per onCreate, asking only for notes of type FLAVOR.
     */
    private val getOrderNoteLstUseCase = App.service.create(::GetOrderNoteLstUseCase)

    /**
     * One listener instance is shared by every note button that renderNotes creates.
     */
    private val onNoteClickListener = OnNoteClickListener()

    /*********************************************************************
    Lifecycle Methods
     *********************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before init, because initView, renderNotes and the click
        // handlers all look up views with findViewById on it.
        setContentView(R.layout.dialog_place_order_custom_requirement)
        setCanceledOnTouchOutside(false)
        init()
    }


    /*********************************************************************
    Initialization
     *********************************************************************/
    private fun init() {
        initView()
        // The request is asynchronous, so the text field and the header buttons work before any
        // note buttons appear, and keep working if none ever do.
        fetchNotes()
    }

    /*********************************************************************
    UI Stuff
     *********************************************************************/
    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title)
            .setText(R.string.c_place_order_requirement_custom)

        findViewById<Button>(R.id.btn_partial_dialog_header_left)
            .setOnClickListener {
                dismiss()
            }

        findViewById<Button>(R.id.btn_partial_dialog_header_right)
            .setOnClickListener {
                onConfirm()
            }
    }

    /*********************************************************************
    Server Municating
     *********************************************************************/
    private fun fetchNotes() {
        getOrderNoteLstUseCase.execute(
            OrderNoteObserver(),
            GetOrderNoteLstUseCase.Params(filter = setOf(OrderNoteType.FLAVOR))
        )
    }

    /*********************************************************************
    Callback
     *********************************************************************/
    private fun onConfirm() {
        val etRequirement = findViewById<EditText>(R.id.et_dpocr_requirement)
        // Trimming comes before the empty check, so input made only of spaces counts as empty and
        // never reaches the listener.
        val requirement = etRequirement.text.toString().trim()
        if (requirement.isEmpty()) {
            // On empty input the toast is shown and the dialog stays open.
            ToastUtil.showNegativeIconToast(
                context,
                R.string.h_place_order_requirement_custom_dialog_requirement
            )
        } else {
            // The listener gets the trimmed text before the dialog closes; for example, "  no ice
            // " arrives as "no ice".
            onConfirmListener.invoke(requirement)
            dismiss()
        }
    }

    /*********************************************************************
    Helper
     *********************************************************************/
    private fun renderNotes(notes: List<OrderNoteModel>) {
        // Only notes for which isFlavorCanUse holds become buttons, each labelled with its
        // notesName; with three notes of which one fails the check, two buttons are added.
        notes
            .filter { it.isFlavorCanUse() }
            .map { it.notesName }
            .map { buildNoteButton(context, it) }
            .forEach {
                it.setOnClickListener(onNoteClickListener)
                // The group is looked up on each pass, and buttons are appended after whatever the
                // group already holds.
                findViewById<SingleSelectToggleGroup>(R.id.vg_dpocr_notes).addView(it)
            }
    }


    /*********************************************************************
    Event Handlers
     *********************************************************************/
    private inner class OrderNoteObserver : DefaultObserver<List<OrderNoteModel>>() {
        override fun onNext(data: List<OrderNoteModel>) {
            super.onNext(data)
            renderNotes(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // On failure no buttons are added, but free-text entry and confirm still work.
            context.handleError(throwable)
        }
    }

    private inner class OnNoteClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            // The Button check keeps the cast safe, since the listener's parameter is a nullable
            // View.
            if (v is Button) {
                val etRequirement = findViewById<EditText>(R.id.et_dpocr_requirement)
                // The whole field is replaced by the button's label, so any text the user typed
                // before is lost.
                etRequirement.setText(v.text)
            }
        }
    }
}
