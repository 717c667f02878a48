/*
 * Lets a type expose one read-only value, covariant in T.
 */
package com.pelvatix.mendianbao.v3.base.util

interface HasValue<out T> {
    val value: T
}
