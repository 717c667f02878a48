/*
 * Nullable user match fields: group id, user id, score and extra info.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.face

class User(
    var group_id: String? = null,
    var score: Float? = null,
    var user_id: String? = null,
    var user_info: String? = null
)
