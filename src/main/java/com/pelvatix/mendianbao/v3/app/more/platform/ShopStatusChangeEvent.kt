package com.pelvatix.mendianbao.v3.app.more.platform

//门店状态变化事件
sealed class ShopStatusChangeEvent(open val changeSuccess: Boolean)
