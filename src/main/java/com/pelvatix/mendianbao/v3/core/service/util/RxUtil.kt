/*
 * Builds a Maybe that logs a warning on each subscription, then emits the value.
 */
package com.pelvatix.mendianbao.v3.core.service.util

import io.reactivex.Maybe

import timber.log.Timber

fun <T> deferToMaybe(other: T): Maybe<T> {
    return Maybe.defer {
        Timber.w("deferToMaybe(): Deferring to $other")

        Maybe.just(other)
    }
}
