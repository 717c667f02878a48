/*
 * Defines the style, button type and state options for message dialogs.
 */
package com.pelvatix.mendianbao.v3.app.base.dialog

/**
 *  Enum
 */
enum class MessageStyle {
    CUSTOM,
    OK_CANCEL_STYLE,
    CANCEL_STYLE,
    OK_STYLE,
}

enum class MessageButtonType {
    OK,
    CANCEL
}

enum class MessageState {
    NORMAL,
    DISABLE
}
