/*
 * Two card update kinds whose string values match their own constant names exactly.
 */
package com.pelvatix.mendianbao.v3.app.member.operation

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class UpdateCardInfoType(override val value: String) : HasValue<String> {
    CHANGE_PWD("CHANGE_PWD"),RESET_PWD("RESET_PWD")
}
