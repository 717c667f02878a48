package com.pelvatix.mendianbao.v3.app.base.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R

/**
 * A title, a message and up to two buttons. The positive button is shown by default, the
 * negative one only when asked for or given an action. A button without an action only dismisses
 * the dialog.
 *
 * The first eleven parameters may be passed by position (ErrorDialog does). The callers name the
 * same settings in several ways, so each setting also takes the other names they use:
 * - context: activity; title: caption; message: content, msg
 * - positive text: positiveButtonText, confirm, leftText; negative text: cancel, rightText
 * - positive action: onPositiveClick, onPositiveClickListener, onPositive, onOKFunction, onConfirm,
 *   onConfirmed, onConfirmClickListener, confirmAction, confirmClickListener, confirmHandler, onSure,
 *   cbConfirm, clickListener, leftAction
 * - negative action: onNegativeClick, onCancel, onDismiss, cancelHandler, rightAction
 * - show the positive button: isSinglePositiveBtn
 * - show the negative button: showCancel, showCancelButton, hasCancel, isSingleNegativeBtn, and
 *   hideCancel for the reverse
 * - cancelable: backCancelable (the sixth by position), cancelAble, cancellable, and forbidKeyBack
 *   for the reverse
 * - closed by a touch outside: cancelOutside, enableCancelOnTouchOutside, hasCanceledOnTouchOutside
 */
open class MessageDialog(
    context: Context? = null,
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    positiveClickListener: ((MessageDialog) -> Unit)? = null,
    backCancelable: Boolean? = null,
    negativeText: String? = null,
    negativeClickListener: ((MessageDialog) -> Unit)? = null,
    showNegativeButton: Boolean? = null,
    dismissListener: ((MessageDialog) -> Unit)? = null,
    canceledOnTouchOutside: Boolean? = null,
    cancelable: Boolean? = null,
    activity: Context? = null,
    caption: String? = null,
    content: String? = null,
    msg: String? = null,
    positiveButtonText: String? = null,
    confirm: String? = null,
    leftText: String? = null,
    cancel: String? = null,
    rightText: String? = null,
    onPositiveClick: ((MessageDialog) -> Unit)? = null,
    onPositiveClickListener: ((MessageDialog) -> Unit)? = null,
    onPositive: ((MessageDialog) -> Unit)? = null,
    onOKFunction: ((MessageDialog) -> Unit)? = null,
    onConfirm: ((MessageDialog) -> Unit)? = null,
    onConfirmed: ((MessageDialog) -> Unit)? = null,
    onConfirmClickListener: ((MessageDialog) -> Unit)? = null,
    confirmAction: ((MessageDialog) -> Unit)? = null,
    confirmClickListener: ((MessageDialog) -> Unit)? = null,
    confirmHandler: ((MessageDialog) -> Unit)? = null,
    onSure: ((MessageDialog) -> Unit)? = null,
    cbConfirm: ((MessageDialog) -> Unit)? = null,
    clickListener: ((MessageDialog) -> Unit)? = null,
    leftAction: ((MessageDialog) -> Unit)? = null,
    onNegativeClick: ((MessageDialog) -> Unit)? = null,
    onCancel: ((MessageDialog) -> Unit)? = null,
    onDismiss: ((MessageDialog) -> Unit)? = null,
    cancelHandler: ((MessageDialog) -> Unit)? = null,
    rightAction: ((MessageDialog) -> Unit)? = null,
    isSinglePositiveBtn: Boolean? = null,
    showCancel: Boolean? = null,
    showCancelButton: Boolean? = null,
    hasCancel: Boolean? = null,
    isSingleNegativeBtn: Boolean? = null,
    hideCancel: Boolean? = null,
    cancelAble: Boolean? = null,
    cancellable: Boolean? = null,
    forbidKeyBack: Boolean? = null,
    cancelOutside: Boolean? = null,
    enableCancelOnTouchOutside: Boolean? = null,
    hasCanceledOnTouchOutside: Boolean? = null,
    /** false hides the message line. */
    messageVisible: Boolean = true,
    /** Puts the negative button first and the positive one last. */
    isReverse: Boolean = false,
    /** Centres the message text. */
    isTextCenter: Boolean = false,
    /** A reminder: one button only, and it must be pressed. */
    isKindlyRemind: Boolean = false,
    /** Closes the dialog by itself after COUNT_DOWN_SECONDS, counting down on the negative button. */
    isCountDownDismiss: Boolean = false
) : BaseLifeCycleAwareDialog((context ?: activity)!!) {

    companion object {
        const val COUNT_DOWN_SECONDS = 10
    }

    private val titleText: String = title ?: caption ?: ""
    private val messageText: String = message ?: content ?: msg ?: ""
    private val positiveLabel: String =
        positiveText ?: positiveButtonText ?: confirm ?: leftText
        ?: this.context.getString(R.string.c_common_confirm)
    private val negativeLabel: String =
        negativeText ?: cancel ?: rightText ?: this.context.getString(R.string.c_common_cancel)
    private val positiveAction: ((MessageDialog) -> Unit)? = positiveClickListener ?: onPositiveClick
        ?: onPositiveClickListener ?: onPositive ?: onOKFunction ?: onConfirm ?: onConfirmed
        ?: onConfirmClickListener ?: confirmAction ?: confirmClickListener ?: confirmHandler ?: onSure
        ?: cbConfirm ?: clickListener ?: leftAction
    private val negativeAction: ((MessageDialog) -> Unit)? = negativeClickListener ?: onNegativeClick
        ?: onCancel ?: onDismiss ?: cancelHandler ?: rightAction
    private val showPositive: Boolean = isSinglePositiveBtn ?: true
    private val showNegative: Boolean = !isKindlyRemind && (showNegativeButton ?: showCancel
        ?: showCancelButton ?: hasCancel ?: isSingleNegativeBtn ?: hideCancel?.not()
        ?: (negativeAction != null))
    private val onDismissed = dismissListener
    private val showMessage = messageVisible
    private val reverse = isReverse
    private val centerText = isTextCenter
    private val countDown = isCountDownDismiss
    private var timer: CountDownTimer? = null
    private var negativeButton: Button? = null

    init {
        val isCancelable = !isKindlyRemind && (cancelable ?: backCancelable ?: cancelAble ?: cancellable
            ?: forbidKeyBack?.not() ?: true)
        setCancelable(isCancelable)
        setCanceledOnTouchOutside(isCancelable && (canceledOnTouchOutside ?: cancelOutside
            ?: enableCancelOnTouchOutside ?: hasCanceledOnTouchOutside ?: false))
        setOnDismissListener {
            timer?.cancel()
            onDismissed?.invoke(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(buildContentView())
        if (countDown) startCountDown()
    }

    private fun buildContentView(): LinearLayout {
        val density = context.resources.displayMetrics.density
        val padding = (24 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding / 2)
            minimumWidth = (400 * density).toInt()
        }
        root.addView(TextView(context).apply {
            text = titleText
            textSize = 20f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
        }, matchWidth())
        if (showMessage) {
            root.addView(TextView(context).apply {
                text = messageText
                textSize = 16f
                setTextColor(Color.DKGRAY)
                gravity = if (centerText) Gravity.CENTER else Gravity.START
                setPadding(0, padding / 2, 0, padding / 2)
            }, matchWidth())
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        val positive = if (showPositive) button(positiveLabel, positiveAction) else null
        val negative = if (showNegative) button(negativeLabel, negativeAction) else null
        negativeButton = negative
        val ordered = if (reverse) listOf(negative, positive) else listOf(positive, negative)
        ordered.filterNotNull().forEach { buttons.addView(it) }
        root.addView(buttons, matchWidth())
        return root
    }

    private fun button(label: String, action: ((MessageDialog) -> Unit)?) =
        Button(context).apply {
            text = label
            setOnClickListener {
                if (action != null) action(this@MessageDialog) else dismiss()
            }
        }

    private fun startCountDown() {
        val label = negativeButton?.text ?: ""
        timer = object : CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                negativeButton?.text = "$label (${(millisUntilFinished + 999) / 1000})"
            }

            override fun onFinish() {
                if (isShowing) dismiss()
            }
        }.start()
    }

    private fun matchWidth() = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
