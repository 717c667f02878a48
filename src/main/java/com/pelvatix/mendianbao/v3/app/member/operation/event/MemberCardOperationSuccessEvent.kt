/*
 * Sealed MemberModifyInfoChangedEvent subtype; its trans argument becomes the parent's read-only
 * model property.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel

class MemberCardOperationSuccessEvent(
    trans: MemberCardOperationModel
) : MemberModifyInfoChangedEvent(trans)
