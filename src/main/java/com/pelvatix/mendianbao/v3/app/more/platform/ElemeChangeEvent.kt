package com.pelvatix.mendianbao.v3.app.more.platform

//饿了么门店状态变化事件
data class ElemeChangeEvent(override val changeSuccess: Boolean) : ShopStatusChangeEvent(changeSuccess)
