/*
 * Lists member card states, each exposing its integer code through HasValue's value.
 */
package com.pelvatix.mendianbao.v3.app.member.operation

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class CardStatus constructor(override val value: Int) : HasValue<Int> {
    NORMAL(10),//正常
    LOSE(20),
    FREEZE(30),
    LOGOUT(40),//注销
}
