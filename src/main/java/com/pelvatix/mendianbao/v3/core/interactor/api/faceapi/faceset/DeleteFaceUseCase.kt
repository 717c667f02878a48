/*
 * Deletes a face by passing the params straight to mdService.deleteFace; the emitted Boolean comes
 * from that call, and threading comes from the UseCase base.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteFaceParams

import io.reactivex.Observable

class DeleteFaceUseCase(service: CoreService)
    : CoreUseCase<Boolean, DeleteFaceParams>(service) {

    override fun buildUseCaseObservable(params: DeleteFaceParams): Observable<Boolean> {
        return service.mdService.deleteFace(params)
    }
}
