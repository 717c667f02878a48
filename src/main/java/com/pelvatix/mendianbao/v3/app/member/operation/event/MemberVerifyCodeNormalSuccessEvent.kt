/*
 * MemberVerifyCodeChangedEvent subtype with no extra state; receivers read the parent's model
 * field.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel

class MemberVerifyCodeNormalSuccessEvent(
    trans: MemberVerifyCodeModel) : MemberVerifyCodeChangedEvent(trans)
