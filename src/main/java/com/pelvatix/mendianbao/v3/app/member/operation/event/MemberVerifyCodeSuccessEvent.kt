/*
 * Subtype adding nothing beyond its class identity; trans is stored in the parent's model.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel

class MemberVerifyCodeSuccessEvent(
    trans: MemberVerifyCodeModel
) : MemberVerifyCodeChangedEvent(trans)
