/*
 * Subtype of sealed MemberModifyInfoChangedEvent that passes its operation model up to be stored
 * as model.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel

class MemberCardModifyCustomerInfoSuccessEvent(
    trans: MemberCardOperationModel, mobile: String? = null
) : MemberModifyInfoChangedEvent(trans)
