/*
 * Sealed print outcome that holds a success flag and the throwables that explain a failure.
 */
package com.pelvatix.mendianbao.v3.app.printer

sealed class PrintResultBundle(val success: Boolean, val throwables: List<Throwable>) {
    override fun toString(): String {
        return "PrintResultBundle(success=$success, throwables=$throwables)"
    }
}
