/*
 * Holds a mutable read rule that defaults to NO_ZEROIZE when no rule is passed.
 */
package com.pelvatix.mendianbao.v3.app.config

class NfcReadRule(var rule:Rule = Rule.NO_ZEROIZE)
