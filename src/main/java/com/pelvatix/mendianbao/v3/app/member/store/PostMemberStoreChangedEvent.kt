package com.pelvatix.mendianbao.v3.app.member.store

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel

/**
 * Description:储值变更的事件
 */
sealed class PostMemberStoreChangedEvent(val model: PostStoreMoneyModel)
