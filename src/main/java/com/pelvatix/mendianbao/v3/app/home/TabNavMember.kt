/*
 * Factory handed to naviToFragment that builds a new MemberManagerFragment through its companion
 * object whenever it is invoked.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.member.MemberManagerFragment

internal class TabNavMember(private val companion: MemberManagerFragment.Companion): () -> MemberManagerFragment {
    override fun invoke(): MemberManagerFragment {
        return companion.newInstance()
    }
}
