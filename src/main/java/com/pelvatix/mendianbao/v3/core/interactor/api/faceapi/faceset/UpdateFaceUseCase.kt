/*
 * Keeps a member's stored face in step with a new image, either by updating it directly or, when
 * params.checkExist is set, by first searching the group for a matching face. A search hit whose
 * userId equals member.faceID updates that face, and a hit with another userId rebinds the member
 * to that id. No hit, or a search failure with the not-found code, adds the image under a fresh id
 * and binds the member to it. Both binding paths write the new id into params.member.faceID, so
 * callers see the change on the params object they passed in.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.interactor.exception.FaceApiRequestFailedException
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.AddFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.UpdateFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams
import com.pelvatix.mendianbao.v3.core.service.member.bindface.MemberBindFaceParams

import io.reactivex.Observable

import java.util.UUID

/**
 * 更新人脸
 */
class UpdateFaceUseCase(service: CoreService) : CoreUseCase<Boolean, UpdateFaceParams>(service) {

    override fun buildUseCaseObservable(params: UpdateFaceParams): Observable<Boolean> {
        return if (params.checkExist) {
            service.mdService
                .searchFace(SearchFaceParams(params.image, listOf(params.groupId)))
                .flatMap { model ->
                    model.findQualifiedFace()?.run {
                        when {
                            // The same id means the face already belongs to this member, so only
                            // its image is refreshed.
                            userId == params.member.faceID -> onFaceSame(params)
                            else -> onFaceDifferent(userId, params)
                        }
                    } ?: onFaceNotFound(generateRandomFaceId(), params)
                }
                .onErrorResumeNext { it: Throwable ->
                    when (it) {
                        is FaceApiRequestFailedException -> {
                            when (it.code) {
                                // A search failing with this code is treated like a search with no
                                // qualified face; every other error, of this type or not, is
                                // passed on unchanged.
                                MATCH_USER_NOT_FOUND_CODE -> {
                                    onFaceNotFound(generateRandomFaceId(), params)
                                }
                                else -> {
                                    Observable.error<Boolean>(it)
                                }
                            }
                        }
                        else -> {
                            Observable.error<Boolean>(it)
                        }
                    }
                }
        } else {
            service.mdService.updateFace(params)
        }
    }

    private fun generateRandomFaceId(): String {
        // A UUID such as 123e4567-e89b-12d3-a456-426614174000 loses its four hyphens and becomes a
        // 32-character hex id.
        return UUID.randomUUID().toString().replace("-", "")
    }

    private fun onFaceNotFound(faceId: String, params: UpdateFaceParams): Observable<Boolean> {
        return service.mdService
            .addFace(AddFaceParams(params.image, params.groupId, faceId))
            .flatMap {
                service.mdService
                    .memberBindFace(MemberBindFaceParams(faceId, params.member.customerID))
                    .doOnNext { params.member.faceID = faceId }
                    .map { true }
            }
    }

    private fun onFaceSame(params: UpdateFaceParams): Observable<Boolean> {
        return service.mdService.updateFace(params)
    }

    /**
     * Here faceId is the userId from the search hit, not a generated id, and nothing is added to
     * the group.
     */
    private fun onFaceDifferent(faceId: String, params: UpdateFaceParams): Observable<Boolean> {
        return service.mdService
            .memberBindFace(
                MemberBindFaceParams(faceId, params.member.customerID))
            .doOnNext { params.member.faceID = faceId }
            .map { true }
    }

    companion object {
        private const val MATCH_USER_NOT_FOUND_CODE = "222207"
    }

}
