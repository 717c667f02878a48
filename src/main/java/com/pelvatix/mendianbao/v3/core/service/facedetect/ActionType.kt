package com.pelvatix.mendianbao.v3.core.service.facedetect

import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * HasValue exposes the value string, not the ordinal; keep each string unchanged if a constant is
 * renamed.
 */
enum class ActionType(override val value: String):HasValue<String> {
    APPEND("APPEND"), REPLACE("REPLACE"), UPDATE("UPDATE")
}
//APPEND:当 user_id 在库中已经存在时，对此 user_id 重复注册时，新注册的图片默认会追加到该 user_id 下；
//REPLACE:当对此 user_id 重复注册时,则会用新图替换库中该 user_id 下所有图片；
//UPDATE:当对此 user_id 重复注册时,则会用新图替换库中该 user_id 下所有图片,当该 user_id 不存在时则报错；当此参数为空时,默认为 append；
