/*
 * Lists the two print routes as string codes; unlike its sibling enums, it has no companion
 * converter.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.print

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class PrintWay(
    override val value: String
) : HasValue<String> {
    SERVER_PRINT("SERVER_PRINT"),
    LOCAL_PRINT("LOCAL_PRINT");
}
