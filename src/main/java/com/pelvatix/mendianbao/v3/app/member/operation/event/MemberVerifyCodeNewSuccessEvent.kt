/*
 * Verify-code event told apart only by its class; trans is kept as model.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel

class MemberVerifyCodeNewSuccessEvent(
    trans: MemberVerifyCodeModel
) : MemberVerifyCodeChangedEvent(trans)
