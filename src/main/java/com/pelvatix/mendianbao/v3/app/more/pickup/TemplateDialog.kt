/*
 * Edits a text template in a dialog. The editor opens pre-filled with the given template, with the
 * caret at its end, and a handler message shows the keyboard after 200 ms. Each TemplateLabel's
 * value becomes a button that inserts that token at the caret or replaces the selection. Backspace
 * just after a '}' deletes back to the nearest '{'. Only the positive header button passes the
 * edited text to onEditFinished before dismissing; the negative one dismisses without calling it.
 */
package com.pelvatix.mendianbao.v3.app.more.pickup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DEL
import android.view.ViewGroup
import android.widget.Button
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import kotlinx.android.synthetic.main.dialog_more_pickup_template.*

class TemplateDialog(
        context: Context,
        private val template: String = "",
        private val labels: List<TemplateLabel>,
        private val onEditFinished: (String) -> Unit
) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_pickup_template)
        init()
    }

    private fun init() {
        // The keyboard request is posted as a delayed handler message rather than made directly
        // inside onCreate.
        ShowKeyboardHandler(et_template).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200L)
        btn_dialog_header_negative.setOnClickListener {
            dismiss()
        }
        btn_dialog_header_positive.setOnClickListener {
            onEditFinished(et_template.text.toString())
            dismiss()
        }
        et_template.setText(template)
        // Selecting at template.length puts the caret after the last character; with the default
        // empty template that is index 0.
        et_template.setSelection(template.length)

        // Backspace right after a closing brace removes the whole "{label}" at once
        et_template.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KEYCODE_DEL) {
                // Only a key-down with no selection is handled here; key-up events and deletes
                // over a selection return false, so the editor's normal handling applies.
                if (event.action == ACTION_DOWN && et_template.selectionStart == et_template.selectionEnd) {
                    // The chain yields the caret position only if the character before it is '}'
                    // and some '{' lies before that brace; otherwise it returns false and a normal
                    // one-character delete happens. For example, "ab{X}" with the caret at 5 gives
                    // endIndex 5.
                    val endIndex = et_template.text.length
                            .takeIf { it >= et_template.selectionEnd }
                            ?.run { et_template.selectionEnd - 1 + 1 }
                            ?.takeIf { it - 1 >= 0 }
                            ?.takeIf { et_template.text[it - 1] == '}' }
                            ?.takeIf { et_template.text.lastIndexOf('{', it - 1) >= 0 }
                            ?: return@setOnKeyListener false

                    // Deletes from the nearest '{' up to the caret: in "ab{X}" that is range 2 to
                    // 5, leaving "ab". Returning true consumes the key so no further character is
                    // removed.
                    et_template.text.delete(et_template.text.lastIndexOf('{', endIndex - 1), endIndex)
                    return@setOnKeyListener true
                }
            }

            return@setOnKeyListener false
        }

        // Each label value is both the button text and its tag; the click handler reads the tag
        // back.
        labels.map { it.value }
                .map {
                    Button(context).apply {
                        // Width wraps the label text, and height is fixed at 40 dp converted to
                        // pixels.
                        layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                dpToPx(context, 40)
                        )
                        text = it
                        setTextColor(ContextCompat.getColorStateList(context, R.color.theme_teasec_text_content))
                        background = ContextCompat.getDrawable(context, R.drawable.bg_operation_button)
                        tag = it
                    }
                }
                .forEach {
                    it.setOnClickListener {
                        // With a collapsed selection the token is inserted at the caret; otherwise
                        // it overwrites the selected range.
                        if (et_template.selectionStart == et_template.selectionEnd) {
                            et_template.text.insert(et_template.selectionStart, it.tag.toString())
                        } else {
                            et_template.text.replace(et_template.selectionStart, et_template.selectionEnd, it.tag.toString())
                        }
                    }
                    fl_template_label.addView(it)
                }
    }
}
