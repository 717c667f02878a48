/*
 * Immutable value holding a data string and three Long time fields: ping, pong and receive.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.yuntest

data class YunTestModel(
    val data: String,
    val pingTime: Long,
    val pongTime: Long,
    val receiveTime: Long
)
