/*
 * Another MemberModifyInfoChangedEvent subtype, carrying only the MemberCardOperationModel passed
 * in as trans.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.event

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel

class MemberModifyInfoSuccessEvent(
    trans: MemberCardOperationModel ) :
    MemberModifyInfoChangedEvent(trans)
