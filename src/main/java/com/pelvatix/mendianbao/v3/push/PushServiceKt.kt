package com.pelvatix.mendianbao.v3.push

/** 桌态检测的开关 */
var enableReceiveTablePushEvent = false
