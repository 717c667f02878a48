/*
 * Builds Rx observables that emit table status lists, either from the remote mendian service or
 * from the local base-data repository. The cache-strategy variant passes an all-tables remote
 * request, a local query, the repository's replace function and a transform to
 * buildBaseDataObservable, which decides by the strategy how these are combined. The params-based
 * variants skip that helper: the remote one sends the params' online map, the local one filters
 * the stored list by area and table name, and both wrap the result in TableStatusBundle.
 */
package com.pelvatix.mendianbao.v3.core.service.table.status

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.transform
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.basedata.buildBaseDataObservable
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData

import io.reactivex.Observable

/**
 * 餐桌列表的基础数据 Observable：按缓存策略取云端全部餐桌或本地缓存，并转换为模型列表
 */
fun CoreContext.buildCloudGetTableStatusLstObservable(cacheStrategy: CacheStrategy?): Observable<List<TableStatusModel>> {
    return buildBaseDataObservable(cacheStrategy,
            mdRestClient.mendianService.getTableStatusLst(GetTableStatusLstParams.ALL_TABLE)
                    .map {
                        // A response that fails checkSuccess or carries null data ends the stream
                        // with an error, while null records become an empty list.
                        val data = it.checkSuccess().data
                                ?: throw NullDataException(BaseRecordsData::class)
                        data.records ?: listOf()
                    },
            localDataStore.mdBaseDataRepository.queryTableList(),
            localDataStore.mdBaseDataRepository::replaceTableList,
            { it.transform() })
}

fun CoreContext.buildLocalGetTableStatusLstObservable(): Observable<List<TableStatusModel>> {
    // Reuses the strategy builder with CACHE_ONLY rather than querying the repository directly, so
    // results pass through the same transform.
    return buildCloudGetTableStatusLstObservable(CacheStrategy.CACHE_ONLY)
}

/**
 * 获取餐桌状态列表
 */
fun CoreContext.buildCloudGetTableStatusLstObservable(params: GetTableStatusLstParams): Observable<TableStatusBundle> {
    // Unlike the strategy variant, this result is never written back to the local repository.
    return mdRestClient.mendianService.getTableStatusLst(params.buildOnlineParams(this))
            .map {
                val data = it.checkSuccess().data
                        ?: throw NullDataException(BaseRecordsData::class)
                data.records ?: listOf()
            }
            .map { TableStatusBundle(it) }
            .toObservable()
}

/**
 * 获取本地餐桌状态列表
 */
fun CoreContext.buildLocalGetTableStatusLstObservable(params: GetTableStatusLstParams): Observable<TableStatusBundle> {
    return localDataStore.mdBaseDataRepository
            .queryTableList()
            .map { list ->
                list.filter {
                    // An empty filter matches every entry, and both filters must match when given;
                    // with areaName "A" and tableName "", every table in area A is kept.
                    if (params.areaName.isNotEmpty() && it.areaName != params.areaName) {
                        return@filter false
                    }
                    if (params.tableName.isNotEmpty() && it.tableName != params.tableName) {
                        return@filter false
                    }
                    return@filter true
                }
            }
            .map { TableStatusBundle(it) }
            .toObservable()
}
