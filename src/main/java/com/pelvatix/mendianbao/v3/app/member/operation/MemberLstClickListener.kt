/*
 * Callback interface; onItemClick receives the MemberCardLstModel behind the tapped list item.
 */
package com.pelvatix.mendianbao.v3.app.member.operation

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

interface MemberLstClickListener {
        fun onItemClick(model: MemberCardLstModel)
    }
