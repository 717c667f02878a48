/*
 * Looks up enum constants by a stored value through a map given by subclasses, with an optional
 * default.
 */
package com.pelvatix.mendianbao.v3.base.util

abstract class EnumConverter<T, R : Enum<R>>(
        private val valueMap: Map<T, R>,
        private val defaultValue: R? = null
) {

    fun fromValue(value: T): R? = valueMap[value]

    /**
     * With no match and no defaultValue it throws IllegalArgumentException.
     */
    fun fromValueWithDefault(value: T?): R {
        return valueMap[value] ?: (defaultValue ?: throw IllegalArgumentException())
    }
    fun fromValue(value: T?, default: R): R = valueMap[value] ?: default

}
