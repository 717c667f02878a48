/*
 * Supplies BizPolicy.instance through a zero-argument function, reading it afresh on each call.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.misc.policy.BizPolicy

internal object BizPolicyProvider : () -> BizPolicy {
    override fun invoke(): BizPolicy = BizPolicy.instance
}
