/*
 * Provides an RxJava Consumer that ignores the FoodDataPair it receives and only writes a fixed
 * verbose Timber log line.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object FoodBaseDataLogConsumer : Consumer<FoodDataPair> {

    override fun accept(t: FoodDataPair) {
        Timber.v("Fetching from local failed, fetched from cloud")
    }

}
