/*
 * These are the three states for whether the front printer is enabled.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

enum class FrontPrinterEnabledStatus{
    ENABLED,
    DISABLED,
    UNDEFINED
}
