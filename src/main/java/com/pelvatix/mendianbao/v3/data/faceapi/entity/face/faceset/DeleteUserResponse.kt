/*
 * Delete-user response typed with Unit, carrying only the envelope fields.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset

import com.pelvatix.mendianbao.v3.data.faceapi.entity.BaseFaceApiResponse

import kotlin.Unit

class DeleteUserResponse : BaseFaceApiResponse<Unit>()
