/*
 * Wipes the local user, base-data and order stores, then emits a single true and completes.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.misc

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.data.mendian.local.BaseRealmDao

import io.reactivex.Observable

class ClearDatabaseUseCase constructor(service: CoreService) : CoreUseCase<Boolean, Any>(service) {

    override fun buildUseCaseObservable(params: Any?): Observable<Boolean> {

        return Observable.create { emiter ->
            val userRepo = service.localDataStore.mdUserRepository
            // Each store is cleared only if it is a BaseRealmDao; any other store is skipped
            // without error, and true is still emitted. An exception thrown by deleteAllInternal
            // reaches subscribers through onError instead of the true value.
            if (userRepo is BaseRealmDao) {
                userRepo.deleteAllInternal()
            }
            val baseDataRepo = service.localDataStore.mdBaseDataRepository
            if (baseDataRepo is BaseRealmDao) {
                baseDataRepo.deleteAllInternal()
            }
            val orderRepo = service.localDataStore.mdOrderRepository
            if (orderRepo is BaseRealmDao) {
                orderRepo.deleteAllInternal()
            }
            emiter.onNext(true)
            emiter.onComplete()
        }
    }
}
