/*
 * Builds the table-area list stream by handing buildBaseDataObservable a cache strategy, a remote
 * request, a local repository query, a replace function for the repository and a transform to
 * TableAreaModel. The local variant reuses the same builder with CACHE_ONLY.
 */
package com.pelvatix.mendianbao.v3.core.service.table.area

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.area.TableAreaModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.area.transform
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.basedata.buildBaseDataObservable
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData

import io.reactivex.Observable

fun CoreContext.buildCloudGetTableAreaObservable(
        cacheStrategy: CacheStrategy?
): Observable<List<TableAreaModel>> {
    // Arguments go in this order: strategy, remote observable, stored query, repository replace
    // function, model transform.
    return buildBaseDataObservable(
        cacheStrategy,
        mdRestClient
            .mendianService
            .getTableArea(
                GetTableAreaParams
                    .fromUser(basicData.user)
                    .buildOnlineParams(this)
            )
            .map {
                (it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class))
                    .records ?: emptyList()
            },
        localDataStore.mdBaseDataRepository.queryTableArea(),
        localDataStore.mdBaseDataRepository::replaceTableArea,
        { it.transform() }
    )
}

fun CoreContext.buildLocalGetTableAreaObservable(): Observable<List<TableAreaModel>> {
    // The remote observable is still built here, including params from basicData.user. Only the
    // strategy changes.
    return buildCloudGetTableAreaObservable(CacheStrategy.CACHE_ONLY)
}
