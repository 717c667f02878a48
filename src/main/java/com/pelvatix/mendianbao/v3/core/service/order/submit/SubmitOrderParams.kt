/*
 * Base parameters for order actions that send an order to the server. Each subclass supplies
 * buildOrderJson, and buildOnlineParams wraps that JSON with the action code, a fresh batch number
 * and the FJZ flag into the string map posted online. The companion factories are the entry points
 * that pick the subclass for each action.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.util.toJson
import java.util.UUID

sealed class SubmitOrderParams(
    order: OrderModel,
    val actionType: ActionType,
    isFjz: Boolean,
    var isPrintCheckoutOrder: IsPrint = IsPrint.YES
) : OrderParams(order, isFjz), BaseParams {
    /**
     * Each call creates a new random submitBatchNo, so building the map twice for one submission
     * yields two different batch numbers.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
            "actionType" to actionType.value,
            "submitBatchNo" to UUID.randomUUID().toString(),
            "orderJson" to buildOrderJson().toJson(),
            "FJZFlag" to if (isFjz) {
                "FJZ"
            } else {
                ""
            }
        )
    }

    /**
     * Returns the object that gets serialized into orderJson; for SubmitParams this is a
     * SubmitOrderOrderJsonParam.
     */
    abstract fun buildOrderJson(): Any

    /**
     * Short codes sent as actionType; for example, SubmitParams always sends SUBMIT, which goes
     * out as LD.
     */
    enum class ActionType(override val value: String) : HasValue<String> {
        SAVE("BC"),
        SUBMIT("LD"),
        CHECKOUT("JZ"),
        FLASHCHECKOUT("KSJZ"),
        APPEND("BD"),
        DISPOSE("ZF")
    }

    enum class PrintWay(override val value: String) : HasValue<String> {
        SERVER_PRINT("SERVER_PRINT"),
        LOCAL_PRINT("LOCAL_PRINT")
    }

    /**
     * The default is YES. Because isPrintCheckoutOrder is a var, callers can switch checkout
     * printing off after construction.
     */
    enum class IsPrint(override val value: Boolean) : HasValue<Boolean> {
        YES(true),
        NO(false)
    }

    companion object {
        fun forSave(order: OrderModel, isFjz: Boolean): SubmitOrderParams {
            return SaveParams(order, isFjz)
        }

        fun forSubmit(
            order: OrderModel,
            isFjz: Boolean,
            printInvoice: String = "0",
            isPrintCheckoutOrder: IsPrint = IsPrint.YES
        ): SubmitOrderParams {
            return SubmitParams(
                order,
                isFjz,
                printInvoice,
                isPrintCheckoutOrder
            )
        }

        fun forCheckout(
            order: OrderModel,
            pageSize: PageSize?,
            isFjz: Boolean,
            printInvoice: String = "0",
            isPrintCheckoutOrder: IsPrint = IsPrint.YES
        ): SubmitOrderParams {
            return CheckoutParams(order, pageSize, isFjz, printInvoice, isPrintCheckoutOrder)
        }

        fun forFlashCheckout(
            order: OrderModel,
            pageSize: PageSize?,
            isFjz: Boolean,
            printInvoice: String = "0",
            isPrintCheckoutOrder: IsPrint = IsPrint.YES
        ): SubmitOrderParams {
            return FlashCheckoutParams(order, pageSize, isFjz, printInvoice, isPrintCheckoutOrder)
        }

        fun forAppend(order: OrderModel, isFjz: Boolean): SubmitOrderParams {
            return AppendParams(order, isFjz)
        }

        /**
         * Dispose takes a reason instead of an FJZ flag, and the reason defaults to empty.
         */
        fun forDispose(order: OrderModel, reason: String = ""): SubmitOrderParams {
            return DisposeParams(order, reason)
        }
    }
}
