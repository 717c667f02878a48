/*
 * Sealed root holding a MemberCardOperationModel, so a when over its subclasses can be exhaustive.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel

sealed class MemberModifyInfoChangedEvent(
    val model: MemberCardOperationModel
)
