/*
 * Same as DefaultPolicy except that printing is disabled after an order is submitted. All three
 * switches are overridden explicitly.
 */
package com.pelvatix.mendianbao.v3.app.misc.policy.grouppolicy

class MoTiGongFangPolicy : DefaultPolicy() {
    override fun recvOrderNewOrderAutoInsert(): Boolean {
        return true
    }

    override fun recvOrderNewOrderAutoPrint(): Boolean {
        return true
    }

    override fun recvOrderDisablePrintAfterSubmit(): Boolean {
        return true
    }
}
