package com.pelvatix.mendianbao.v3.core.util

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.exception.OfflineException

/** An OfflineException with the code and the text of the given string resource. */
fun CoreContext.buildOfflineException(code: String, messageResId: Int): OfflineException =
    OfflineException(code, appContext.getString(messageResId))

@JvmName("buildOfflineExceptionOf")
fun buildOfflineException(context: CoreContext, code: String, messageResId: Int): OfflineException =
    context.buildOfflineException(code, messageResId)
