/*
 * Handles the create-member button by running form validation first, then the MEMBER_OPEN_ACCOUNT
 * right check.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import android.view.View

import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType

class CreateMemberClickListener(
        private val activity: CreateMemberActivity
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (activity.createMemberCardValidate()) {
            activity.validateRight(RightType.MEMBER_OPEN_ACCOUNT) {
                // With a phone number entered, cardExist checks it first; otherwise the member is
                // created straight away.
                if (activity.isInputPhone()) activity.cardExist(activity.getPhone()) else activity.createMember()
            }
        }
    }
}
