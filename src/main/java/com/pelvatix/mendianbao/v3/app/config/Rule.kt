/*
 * Lists the two values a NfcReadRule can hold, where NO_ZEROIZE is the default.
 */
package com.pelvatix.mendianbao.v3.app.config

enum class Rule {
    ZEROIZE_30,
    NO_ZEROIZE
}
