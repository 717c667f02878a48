/*
 * Response whose result holds a nullable list of group id strings.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset

import com.pelvatix.mendianbao.v3.data.faceapi.entity.BaseFaceApiResponse

class GetGroupListResponse : BaseFaceApiResponse<GetGroupListResponse.Data>() {

    class Data(
        var group_id_list: List<String>? = null
    )
}
