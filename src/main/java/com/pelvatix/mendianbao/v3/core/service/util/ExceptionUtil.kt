/*
 * Builds a throwable of the caller's chosen type from a message, given directly or looked up
 * through appContext.getString.
 */
package com.pelvatix.mendianbao.v3.core.service.util

import com.pelvatix.mendianbao.v3.core.CoreContext

fun <T : Throwable> CoreContext.buildException(messageResId: Int, builder: (String) -> T): T {
    return buildException(appContext.getString(messageResId), builder)
}

fun <T : Throwable> buildException(message: String, builder: (String) -> T): T {
    return builder(message)
}
