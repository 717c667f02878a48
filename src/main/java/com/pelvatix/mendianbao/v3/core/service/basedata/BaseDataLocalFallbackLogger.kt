/*
 * RxJava consumer that ignores the value it is given and logs one fixed verbose line through
 * Timber.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import io.reactivex.functions.Consumer
import timber.log.Timber

private object BaseDataLocalFallbackLogger : Consumer<Any> {
    override fun accept(t: Any) {
        Timber.v("Fetching from local failed, fetched from cloud")
    }
}
