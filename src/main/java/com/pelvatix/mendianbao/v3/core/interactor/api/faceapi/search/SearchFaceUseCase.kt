/*
 * Searches for faces by passing the params straight to mdService.searchFace and emitting its
 * SearchFaceModel results unchanged, with no extra error handling.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.search

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.faceapi.SearchFaceModel
import com.pelvatix.mendianbao.v3.core.service.facedetect.search.SearchFaceParams

import io.reactivex.Observable

/**
 * 人脸检索
 */
class SearchFaceUseCase(service: CoreService) : CoreUseCase<SearchFaceModel, SearchFaceParams>(service) {
    override fun buildUseCaseObservable(params: SearchFaceParams): Observable<SearchFaceModel> {
        return service.mdService.searchFace(params)
    }
}
