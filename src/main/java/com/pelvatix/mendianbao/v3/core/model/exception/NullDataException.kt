/*
 * Unchecked exception for missing data, whose message names the optional source class.
 */
package com.pelvatix.mendianbao.v3.core.model.exception

import kotlin.reflect.KClass

class NullDataException(
        val srcClass: KClass<*>? = null
) : RuntimeException("$srcClass is null")
