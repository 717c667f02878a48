/*
 * Adapts a Kotlin function into an RxJava Function that returns the function's result unchanged.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import io.reactivex.functions.Function

internal class MapperFromFunction(private val function: (Any) -> Any) : Function<Any, Any> {

    override fun apply(p0: Any) = function(p0)

}
