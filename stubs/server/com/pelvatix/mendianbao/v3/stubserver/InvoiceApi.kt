// Stand-in for the shop backend's invoices: a bill's invoice details (/saas/order/updateOrderInvoice)
// and batch electronic invoices (/saas/invoice/batch/add, query, fail, retry), kept in the demo
// shop's orders (OrderStore) and invoiceTasks. No tax-invoice service stands behind it: every
// electronic invoice of a batch fails, and so does every retry.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.COMPLETED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.now
import okhttp3.mockwebserver.MockResponse

internal class InvoiceApi(private val server: ShopServer, private val orderApi: OrderApi) {

    private val store get() = server.orders

    fun answer(path: String, form: Map<String, String>): MockResponse? = server.refusing {
        when (path) {
            "saas/order/updateOrderInvoice" -> orderApi.changeOrder(form["saasOrderKey"], true) { order -> updateInvoice(order, form) }
            "saas/invoice/batch/add" -> {
                val keys = form["saasOrderKeys"].orEmpty().split(",").filter { it.isNotEmpty() }
                val orders = if (keys.isNotEmpty()) keys.map { store.find(it) ?: refuse(ShopServer.CODE_NO_ORDER, "订单不存在：$it") }
                    else store.all.filter { it.str("reportDate").orEmpty() in day(form["beginDate"], "0")..day(form["endDate"], "9") }
                val invoiced = orders.filter { it.int("orderStatus") == COMPLETED && (it.int("chargeBackFlag") ?: 0) == 0 }
                if (invoiced.isEmpty()) refuse(CODE_NO_INVOICE_ORDER, "没有可开票的已结账订单")
                val task = JsonObject().apply {
                    addProperty("taskNo", "inv_${tasks().size() + 1}")
                    addProperty("createDate", now().take(8))
                    addProperty("buyerTitle", form["buyerTitle"])
                    add("orderKeys", JsonArray().apply { invoiced.forEach { add(it.str("saasOrderKey")) } })
                }
                tasks().add(task)
                server.ok(JsonObject().apply { addProperty("taskNo", task.str("taskNo")) })
            }
            "saas/invoice/batch/query" -> server.ok(page(form, tasks().map { it.asJsonObject }
                .filter { it.str("createDate").orEmpty() in day(form["beginDate"], "0")..day(form["endDate"], "9") }.map { task ->
                    JsonObject().apply {
                        addProperty("taskNo", task.str("taskNo"))
                        addProperty("successCount", 0)
                        addProperty("failCount", task.getAsJsonArray("orderKeys").size())
                        addProperty("failMessage", FAILED)
                    }
                }))
            "saas/invoice/batch/fail" -> server.ok(page(form, task(form["taskNo"]).getAsJsonArray("orderKeys").mapNotNull { store.find(it.asString) }.map { order ->
                JsonObject().apply {
                    addProperty("taxOrderNo", "")
                    addProperty("orderKey", order.str("saasOrderKey"))
                    addProperty("shopOrderKey", order.str("saasOrderNo"))
                    addProperty("groupID", server.obj("shopInfo").str("groupID"))
                    addProperty("taxShopID", server.obj("shopInfo").str("shopID"))
                    addProperty("taxShopName", server.obj("shopInfo").str("shopName"))
                    addProperty("invoiceTotal", order.str("invoiceAmount") ?: order.str("foodAmount"))
                    addProperty("responseReturnMsg", FAILED)
                }
            }))
            "saas/invoice/batch/retry" -> server.ok(JsonObject().apply { addProperty("taskNo", task(form["taskNo"]).str("taskNo")) })
            else -> null
        }
    }

    /**
     * updateOrderInvoice: the title, tax number and rate of a bill's invoice and the amount to
     * invoice, no more than what the bill came to less its promotions; the tax is amount × rate,
     * the invoiceable amount the bill's foods.
     */
    private fun updateInvoice(order: JsonObject, form: Map<String, String>): MockResponse {
        val amount = form["invoicedAmount"]?.toBigDecimalOrNull() ?: refuse(ShopServer.CODE_BAD_PARAMS, "缺少开票金额")
        val rate = form["invoiceTaxRate"]?.toBigDecimalOrNull() ?: refuse(ShopServer.CODE_BAD_PARAMS, "缺少税率")
        val most = order.dec("foodAmount") - order.dec("promotionAmount")
        if (amount.signum() < 0 || amount > most) refuse(CODE_INVOICE_AMOUNT, "开票金额不能超过 ${most.plain()}")
        order.addProperty("invoiceTitle", form["invoiceTitle"].orEmpty())
        order.addProperty("invoiceTaxpayerIdentCode", form["invoiceTaxpayerIdentCode"].orEmpty())
        order.addProperty("invoiceTaxRate", rate.plain())
        order.setDec("invoicedAmount", amount)
        order.setDec("invoiceTaxAmount", amount * rate)
        order.addProperty("invoiceAmount", order.str("foodAmount"))
        store.save(order)
        return server.ok(JsonObject())
    }

    private fun tasks() = server.array("invoiceTasks")

    private fun task(taskNo: String?) =
        tasks().map { it.asJsonObject }.firstOrNull { it.str("taskNo") == taskNo } ?: refuse(CODE_NO_TASK, "开票任务不存在")

    /** yyyyMMdd of a date in any form with separators; [fill] stands for the open end of a missing one. */
    private fun day(date: String?, fill: String) = date.orEmpty().filter(Char::isDigit).take(8).ifEmpty { fill.repeat(8) }

    /** One page (pageNo, pageSize) of [records], as the invoice lists are answered. */
    private fun page(form: Map<String, String>, records: List<JsonObject>) = JsonObject().apply {
        val pageSize = form["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val pageNo = form["pageNo"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        addProperty("total", records.size)
        addProperty("pages", (records.size + pageSize - 1) / pageSize)
        addProperty("pageNo", pageNo)
        addProperty("pageSize", pageSize)
        add("recordList", JsonArray().apply { records.drop((pageNo - 1) * pageSize).take(pageSize).forEach { add(it) } })
    }

    companion object {
        const val CODE_INVOICE_AMOUNT = "0102070001"
        const val CODE_NO_INVOICE_ORDER = "0102070002"
        const val CODE_NO_TASK = "0102070003"

        private const val FAILED = "电子发票服务未开通，未能开票"
    }
}
