package com.pelvatix.mendianbao.v3.app.member.store

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel

/**
 * 储值查询状态检查时候 返回的事件
 */
class MemberCheckPayResultEvent(members: PostStoreMoneyModel) :
	PostMemberStoreChangedEvent(members)
