package com.pelvatix.mendianbao.v3.data.faceapi.client.service

import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset.AddFaceResponse
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset.DeleteFaceResponse
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset.DeleteUserResponse
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset.GetGroupListResponse
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset.UpdateFaceResponse
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.search.SearchFaceResponse
import com.pelvatix.mendianbao.v3.data.faceapi.entity.token.GetTokenResponse

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Baidu face API (v3). Every call but getToken carries the access token, which FaceApiClient adds
 * as a query parameter; the face calls send their parameters as a JSON body.
 */
interface FaceApiService {

    /**
     * OAuth 2.0 client-credentials grant; the parameters go in the query.
     */
    @POST("oauth/2.0/token")
    fun getToken(@QueryMap params: Map<String, String>): Single<GetTokenResponse>

    @POST("rest/2.0/face/v3/faceset/user/add")
    fun addFace(@Body body: RequestBody): Single<AddFaceResponse>

    @POST("rest/2.0/face/v3/faceset/user/update")
    fun updateFace(@Body body: RequestBody): Single<UpdateFaceResponse>

    @POST("rest/2.0/face/v3/faceset/face/delete")
    fun deleteFace(@Body body: RequestBody): Single<DeleteFaceResponse>

    @POST("rest/2.0/face/v3/faceset/user/delete")
    fun deleteUser(@Body body: RequestBody): Single<DeleteUserResponse>

    @POST("rest/2.0/face/v3/faceset/group/getlist")
    fun getGroupList(@Body body: RequestBody): Single<GetGroupListResponse>

    @POST("rest/2.0/face/v3/search")
    fun searchFace(@Body body: RequestBody): Single<SearchFaceResponse>
}
