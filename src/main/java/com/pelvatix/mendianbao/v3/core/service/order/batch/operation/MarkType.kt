/*
 * Each constant carries the string that it exposes through HasValue.
 */
package com.pelvatix.mendianbao.v3.core.service.order.batch.operation

import com.pelvatix.mendianbao.v3.base.util.HasValue

// 标记类型
// 测试账单、撤消测试账单
enum class MarkType(override val value: String) : HasValue<String> {
    TEST("test"),
    CANCEL_TEST("cancelTest")
}
