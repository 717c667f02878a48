/*
 * Fallback for unlisted groups: new orders are auto-inserted and auto-printed, and printing stays
 * enabled after submit. The class is open so that group policies can extend it.
 */
package com.pelvatix.mendianbao.v3.app.misc.policy.grouppolicy

import com.pelvatix.mendianbao.v3.app.misc.policy.Policy

open class DefaultPolicy : Policy() {
    override fun recvOrderNewOrderAutoInsert(): Boolean {
        return true
    }

    override fun recvOrderNewOrderAutoPrint(): Boolean {
        return true
    }

    override fun recvOrderDisablePrintAfterSubmit(): Boolean {
        return false
    }
}
