/*
 * Lets a Kotlin lambda stand in wherever RxJava expects a Function<Any, Any>.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import io.reactivex.functions.Function

internal class FunctionAdapter(private val function: (first: Any) -> Any) : Function<Any, Any> {
    override fun apply(o: Any): Any = function.invoke(o)
}
