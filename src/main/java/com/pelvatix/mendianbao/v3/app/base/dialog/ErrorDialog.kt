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
                  negativeText: String = not(R.string.c_common_cancel),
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
)
