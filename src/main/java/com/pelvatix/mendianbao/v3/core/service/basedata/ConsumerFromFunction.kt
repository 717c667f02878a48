/*
 * Adapts a Kotlin function into an RxJava Consumer, calling it and discarding whatever it returns.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import io.reactivex.functions.Consumer

internal class ConsumerFromFunction(private val function: (Any) -> Any) : Consumer<Any> {

    override fun accept(p0: Any) {
        function(p0)
    }

}
