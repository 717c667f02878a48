/*
 * Pairs cloud and local base-data version entries by message type for comparison. In offline mode
 * only the local list is read, and each entry is paired with a null remote side. Otherwise both
 * lists are fetched and combined by merge.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.basedata

import com.pelvatix.mendianbao.v3.base.consts.enums.BaseDataVersionMsgType
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModelPair
import com.pelvatix.mendianbao.v3.core.service.basedata.buildCloudGetBaseDataVersionLstObservable
import com.pelvatix.mendianbao.v3.core.service.basedata.buildLocalGetBaseDataVersionLstObservable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class GetBaseDataVersionPairUseCase(service: CoreService) : CoreUseCase<List<BaseDataVersionModelPair>, Any?>(service) {

    override fun buildUseCaseObservable(params: Any?): Observable<List<BaseDataVersionModelPair>> {
        return if (service.config.isOffline)
            service.buildLocalGetBaseDataVersionLstObservable()
                .map { it.map { localModel -> BaseDataVersionModelPair(null, localModel) } }
        else {
            // zip waits for one emission from each source before merging, and an error from either
            // fails the whole result.
            Observable.zip(service.buildCloudGetBaseDataVersionLstObservable(),
                service.buildLocalGetBaseDataVersionLstObservable(),
                BiFunction { remote: List<BaseDataVersionModel>, local: List<BaseDataVersionModel> -> merge(remote, local) })
        }
    }

    /**
     * Builds one pair per remote entry, keeping the cloud order. Its local side is the first local
     * entry with the same msgType, with UNKNOWN local entries skipped. Local entries without a
     * remote match are dropped. For remote [A, B] and local [B, C], the result is (A, null), (B,
     * B).
     */
    private fun merge(remoteList: List<BaseDataVersionModel>, localList: List<BaseDataVersionModel>): List<BaseDataVersionModelPair> {
        return remoteList.map { remoteModel ->
            localList
                .filter { localModel ->
                    localModel.msgType != BaseDataVersionMsgType.UNKNOWN
                }.firstOrNull {
                    localModel ->
                    localModel.msgType == remoteModel.msgType
                }.let {
                    BaseDataVersionModelPair(remoteModel, it)
                }
        }
    }
}
