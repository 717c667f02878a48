/*
 * Verify-code event variant whose only data is the inherited model from trans.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel

class MemberVerifyCodeOldSuccessEvent(
    trans: MemberVerifyCodeModel
) : MemberVerifyCodeChangedEvent(trans)
