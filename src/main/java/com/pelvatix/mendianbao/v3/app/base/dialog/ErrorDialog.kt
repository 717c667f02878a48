package com.pelvatix.mendianbao.v3.app.base.dialog

import android.content.Context

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not

/**
 * Arguments pass to MessageDialog by position, so reordering either constructor shifts their
 * meaning. The negative button is hidden by default.
 */
class ErrorDialog(context: Context,
                  title: String = context.getString(R.string.c_common_error),
                  message: String,
                  positiveClickListener: ((MessageDialog) -> Unit)? = null,
                  onNegativeClickListener: ((MessageDialog) -> Unit)? = null,
                  negativeText: String = R.string.c_common_cancel.not(),
                  showNegativeButton: Boolean = false,
                  positiveText: String? = null
) : MessageDialog(context,
        title,
        message,
        positiveText,
        positiveClickListener,
        true,
        negativeText,
        onNegativeClickListener,
        showNegativeButton,
        null,
        false
) {
    /**
     * The form ErrorUtil uses: the confirm action and whether a touch outside closes the dialog
     * are given; a cancel button shows only with a cancelButtonText, and testTitle, when given,
     * is the title shown instead of title.
     */
    constructor(context: Context,
                title: String,
                message: String,
                onConfirmCallback: (MessageDialog) -> Unit,
                cancelButtonText: String? = null,
                hasCanceledOnTouchOutside: Boolean,
                testTitle: String? = null
    ) : this(context, testTitle ?: title, message,
            positiveClickListener = onConfirmCallback,
            negativeText = cancelButtonText ?: R.string.c_common_cancel.not(),
            showNegativeButton = cancelButtonText != null) {
        setCanceledOnTouchOutside(hasCanceledOnTouchOutside)
    }
}
