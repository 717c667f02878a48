/*
 * Returns the same three values as DefaultPolicy. BizPolicy picks it for the two test group IDs.
 */
package com.pelvatix.mendianbao.v3.app.misc.policy.grouppolicy

class TestGroupPolicy : DefaultPolicy() {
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
