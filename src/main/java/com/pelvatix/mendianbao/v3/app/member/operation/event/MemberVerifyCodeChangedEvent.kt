/*
 * Sealed root for verify-code events, exposing the MemberVerifyCodeModel each was built with.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel

sealed class MemberVerifyCodeChangedEvent(
    val model: MemberVerifyCodeModel
)
