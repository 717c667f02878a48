/*
 * Update-face response. Its result has the same shape as the add-face data, a face_token and a
 * Location.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset

import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.Location

import com.pelvatix.mendianbao.v3.data.faceapi.entity.BaseFaceApiResponse

class UpdateFaceResponse : BaseFaceApiResponse<UpdateFaceResponse.Data>() {

    class Data(
        var face_token: String? = null,
        var location: Location? = null
    )
}
