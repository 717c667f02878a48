/*
 * Three yes/no switches governing how newly received orders are inserted and printed.
 */
package com.pelvatix.mendianbao.v3.app.misc.policy

abstract class Policy {
    abstract fun recvOrderNewOrderAutoInsert(): Boolean

    abstract fun recvOrderNewOrderAutoPrint(): Boolean

    abstract fun recvOrderDisablePrintAfterSubmit(): Boolean
}
