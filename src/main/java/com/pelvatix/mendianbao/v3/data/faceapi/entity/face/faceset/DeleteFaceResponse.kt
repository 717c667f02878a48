/*
 * Delete-face response typed with Unit, so only the envelope fields matter.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset

import com.pelvatix.mendianbao.v3.data.faceapi.entity.BaseFaceApiResponse

import kotlin.Unit

class DeleteFaceResponse : BaseFaceApiResponse<Unit>()
