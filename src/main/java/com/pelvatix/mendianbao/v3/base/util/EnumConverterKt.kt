/*
 * Builds value-to-constant maps keyed by a selector or by each constant's value; associateBy keeps
 * the last constant on duplicate keys.
 */
package com.pelvatix.mendianbao.v3.base.util

private inline fun <T, reified R : Enum<R>> buildValueMap(keySelector: (R) -> T): Map<T, R> {
    return enumValues<R>().associateBy { keySelector(it) }
}

private inline fun <T, reified R> buildValueMap(): Map<T, R> where R : Enum<R>, R : HasValue<out T> {
        return enumValues<R>().associateBy { it.value }
    }
