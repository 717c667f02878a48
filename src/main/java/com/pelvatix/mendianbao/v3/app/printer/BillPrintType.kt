package com.pelvatix.mendianbao.v3.app.printer

import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * 前台外设打印
 * **/
enum class BillPrintType(override val value: String) : HasValue<String> {
    BILL_PRINT_NO("0"),//不打印
    BILL_PRINT_SAME("1"),//相同配置
    BILL_PRINT_DIFFERENT("2"),//分别配置
    /**自制的两个key**/
    PRINT_NO("-1"),//不打印
    /**
     * Set on both keys when billPrintType is null or matches none of the codes above.
     */
    PRINT_DEFAULT("");//默认
}
