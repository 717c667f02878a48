package com.pelvatix.mendianbao.v3.app.more.platform

//美团门店状态变化事件
data class MeituanChangeEvent(override val changeSuccess: Boolean) : ShopStatusChangeEvent(changeSuccess)
