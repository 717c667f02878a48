/*
 * A stateless no-argument action whose invoke body is empty and simply returns Unit.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

internal object ResetMemberInfoByCardNoAction : () -> Unit {
    override fun invoke() {
    }
}
