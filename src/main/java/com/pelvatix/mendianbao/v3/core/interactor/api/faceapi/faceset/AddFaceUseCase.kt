/*
 * Adds a face to a group, and can first look for an existing match. With checkExist, it searches
 * the image in params.groupId. A qualified match emits that user's id without adding anything. No
 * qualified face, or a face API error with MATCH_USER_NOT_FOUND_CODE, falls through to addFace.
 * Other errors are passed on. Without checkExist it adds directly.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.interactor.exception.FaceApiRequestFailedException
import com.pelvatix.mendianbao.v3.core.model.faceapi.AddFaceModel
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.AddFaceParams
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class AddFaceUseCase(service: CoreService)
    : CoreUseCase<AddFaceModel, AddFaceParams>(service) {

    override fun buildUseCaseObservable(params: AddFaceParams): Observable<AddFaceModel> {
        return when(params.checkExist) {
            true -> {
                service.mdService.searchFace(SearchFaceParams(params.image, listOf(params.groupId)))
                    .flatMap {
                        // When findQualifiedFace returns null, the elvis operator falls through to
                        // addFace.
                        it.findQualifiedFace()?.let {
                            Observable.just(AddFaceModel(userId = it.userId))
                        } ?: service.mdService.addFace(params)
                    }
                    .onErrorResumeNext(Function<Throwable, ObservableSource<out AddFaceModel>> {
                        when {
                            it is FaceApiRequestFailedException
                                && it.code == MATCH_USER_NOT_FOUND_CODE -> {
                                service.mdService.addFace(params)
                            }
                            else -> {
                                Observable.error(it)
                            }
                        }
                    })
            }
            else -> service.mdService.addFace(params)
        }
    }

    companion object {
        private const val MATCH_USER_NOT_FOUND_CODE = "222207"
    }
}
