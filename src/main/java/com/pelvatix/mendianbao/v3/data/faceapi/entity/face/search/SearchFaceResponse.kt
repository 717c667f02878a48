/*
 * Models a face search reply whose data payload carries a nullable face token and a nullable list
 * of users.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.face.search

import com.pelvatix.mendianbao.v3.data.faceapi.entity.BaseFaceApiResponse
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.User

class SearchFaceResponse : BaseFaceApiResponse<SearchFaceResponse.Data>() {

    class Data(
        var face_token: String? = null,
        var user_list: List<User>? = null
    )
}
