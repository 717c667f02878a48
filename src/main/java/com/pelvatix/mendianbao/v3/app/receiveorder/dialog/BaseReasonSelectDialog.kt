/*
 * Base reason-entry dialog for a received order: onCreate inflates the shared reason layout and
 * puts the order key in the header subtitle. It also links a single-select group of reason buttons
 * to the reason text box, so picking a button copies its label into the editable field. The
 * header's negative button dismisses, while the positive button hands off to the subclass's
 * onConfirmClick, which decides how to read and check the text. Subclasses fill the group through
 * renderReasons, and can preset text with setReason or change the header with setTitle.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.BaseRequestDialog
import com.pelvatix.mendianbao.v3.app.util.buildNoteButton
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup

abstract class BaseReasonSelectDialog(context: Context, private val orderKey: String?) : BaseRequestDialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_recv_order_reason)

        findViewById<TextView>(R.id.tv_dialog_header_subtitle).text = orderKey

        // The checked button's label overwrites whatever was typed, so the user can pick a preset
        // and then edit it. The cast requires every child added to the group to be a RadioButton.
        findViewById<SingleSelectToggleGroup>(R.id.single_reason).setOnCheckedChangeListener { group, checkedId ->
            val button = group.findViewById<View>(checkedId) as RadioButton
            findViewById<EditText>(R.id.et_reason).setText(button.text)
        }

        findViewById<Button>(R.id.btn_dialog_header_negative).let {
            it.setOnClickListener { onNegativeClick() }
        }

        findViewById<Button>(R.id.btn_dialog_header_positive).let {
            it.setOnClickListener { onPositiveClick() }
        }
    }

    internal fun onNegativeClick() {
        dismiss()
    }

    internal fun onPositiveClick() {
        onConfirmClick()
    }

    protected abstract fun onConfirmClick()

    /**
     * Like setTitle(Int) and setReason, this looks up views in the content view set in onCreate,
     * so it only works after the dialog has been created.
     */
    fun setTitle(title: String) {
        val subtitle = findViewById<TextView>(R.id.tv_dialog_header_title)
        subtitle.text = title
    }

    override fun setTitle(titleId: Int) {
        findViewById<TextView>(R.id.tv_dialog_header_title).setText(titleId)
    }

    fun setReason(reason: String) {
        findViewById<EditText>(R.id.et_reason).setText(reason)
    }

    /**
     * Each note contributes its fourth component to a new button appended to the group, so calling
     * this twice adds duplicate buttons rather than replacing them.
     */
    protected fun renderReasons(notes: List<OrderNoteModel>) {
        notes.forEach { (_, _, _, note) ->
            val itemView = buildNoteButton(context, note)
            findViewById<SingleSelectToggleGroup>(R.id.single_reason).addView(itemView)
        }
    }

    /**
     * Uses the app-wide context's display metrics, not the dialog's. For example, 8 dp on a screen
     * with density 2 gives 16 px.
     */
    fun dpToPx(dp: Float): Float {
        val resources = App.context.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

}
