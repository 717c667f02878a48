/*
 * Holds one taste or making-method entry whose name may encode "method@" followed by one type
 * character and an add price. The derived properties split the name on the first "@" and recompute
 * on every read. The position of "@" is taken once, from the name given at construction.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood

import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams
import com.pelvatix.mendianbao.v3.core.util.roundingMode

import java.math.BigDecimal

data class TasteAndMakingMethodModel(
    var name: String = "",
    var isUse: Boolean = false,
    var type: TasteAndMakingMethodParams.Classify
) {
    /**
     * name 中 "@" 之前为做法名称, 之后依次为一个类型字符和加价
     */
    private val addPriceIndicatorPos = name.indexOf("@")
    /**
     * Builds a normalized form: "Fry@A2" yields "Fry@A" followed by 2 passed through roundingMode.
     * An unparsable price falls back to a rounded zero. A trailing "@" makes substring throw, so
     * the name is returned unchanged.
     */
    val key: String
        get() = try {
            if (addPriceIndicatorPos != -1) {
                val methodName = name.substring(0, addPriceIndicatorPos)
                val methodType = name.substring(addPriceIndicatorPos + 1, addPriceIndicatorPos + 2)
                val addPriceStr = name.substring(addPriceIndicatorPos + 2)
                //对addPriceStr小数位处理为规范数据
                var addPrice = BigDecimal.ZERO.roundingMode()
                try {
                    addPrice = BigDecimal(addPriceStr).roundingMode()
                } catch (e: NumberFormatException) {
                }
                "$methodName@$methodType$addPrice"
            } else {
                name
            }
        } catch (e: Exception) {
            name
        }
    /**
     * Text before the first "@", or the whole name when there is none.
     */
    val makeMethodName: String
        get() = try {
            if (addPriceIndicatorPos != -1) name.substring(0, addPriceIndicatorPos) else name
        } catch (e: Exception) {
            name
        }
    /**
     * The single character after "@". Gives "" without "@", and "error" when "@" ends the name.
     */
    val makeMethodType: String
        get() = try {
            if (addPriceIndicatorPos != -1) name.substring(addPriceIndicatorPos + 1, addPriceIndicatorPos + 2) else ""
        } catch (e: Exception) {
            "error"
        }
    val addPrice: BigDecimal
        get() = try {
            if (addPriceIndicatorPos != -1) {
                name.substring(addPriceIndicatorPos + 2).toBigDecimal()
            } else BigDecimal.ZERO
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
}
