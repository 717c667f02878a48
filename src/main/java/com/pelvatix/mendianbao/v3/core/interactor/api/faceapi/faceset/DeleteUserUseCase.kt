/*
 * Deletes a user by passing the params straight to mdService.deleteUser; the emitted Boolean comes
 * from that call, and threading comes from the UseCase base.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.faceset

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.facedetect.faceset.DeleteUserParams

import io.reactivex.Observable

class DeleteUserUseCase(service: CoreService)
    : CoreUseCase<Boolean, DeleteUserParams>(service) {

    override fun buildUseCaseObservable(params: DeleteUserParams): Observable<Boolean> {
        return service.mdService.deleteUser(params)
    }
}
