package com.pelvatix.mendianbao.v3.core.service.basedata

import io.reactivex.Observable

import timber.log.Timber

enum class CacheStrategy {
    /**
     * Data will always be fetched from cloud
     */
    CLOUD_ONLY,

    /**
     * Data will only be loaded from cache
     */
    CACHE_ONLY,

    /**
     * Data will be loaded from cache first, if the cache is empty, data will be fetched from cloud
     */
    CACHE_FIRST;

    /**
     * Chooses between cloud and local cache according to this strategy.
     *
     * @param fromCloud a function to fetch data from cloud
     * @param fromLocal a function to fetch data from local cache
     * @param updateLocal a function to update local cache with data fetched from cloud
     * @param transform a function to map the fetched data to the result
     * @return a flow emitting data according to [CacheStrategy]
     */
    fun <R, M> applyWith(
        fromCloud: () -> Observable<R>,
        fromLocal: () -> Observable<R>,
        updateLocal: (R) -> Unit,
        transform: (R) -> M
    ): Observable<M> = when (this) {
        // Each cloud item is written to the cache before transform runs.
        CLOUD_ONLY -> fromCloud().doOnNext(updateLocal)
        CACHE_ONLY -> fromLocal()
        // The cloud is used only when the cache completes with no items. A cache error propagates
        // without falling back. fromCloud() is called while building, but subscribed only on
        // empty.
        CACHE_FIRST -> fromLocal()
            .switchIfEmpty(
                fromCloud()
                    .doOnNext(updateLocal)
                    .doOnNext { Timber.v("Fetching from local failed, fetched from cloud") }
            )
    }.map(transform)
}
