/*
 * Gets the list of group ids as strings by passing the params unchanged to mdService.getGroupList;
 * no filtering or checks are applied here.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.GetGroupListParams

import io.reactivex.Observable

class GetGroupListUseCase(service: CoreService)
    : CoreUseCase<List<String>, GetGroupListParams>(service) {

    override fun buildUseCaseObservable(params: GetGroupListParams): Observable<List<String>> {
        return service.mdService.getGroupList(params = params)
    }
}
