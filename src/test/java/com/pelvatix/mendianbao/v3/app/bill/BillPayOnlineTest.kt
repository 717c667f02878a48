package com.pelvatix.mendianbao.v3.app.bill

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.bill.BillOfflineTest.Host
import com.pelvatix.mendianbao.v3.app.bill.detail.BillDetailDialog
import com.pelvatix.mendianbao.v3.app.bill.detail.ModifyInvoiceDialog
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.toast
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.RefundReasonInBillDialog
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderCallScreenLstParams
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardDeductParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.BatchMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryFailedMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.invoice.RetryMakeInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.payset.AddPaySubjectParams
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 70, 71, 75 and 155 online: a bill of 宫保鸡丁 38 and two 米饭 at 2, paid 30 by gift card
 * 9100000001 and 12 in cash and checked out against the stand-in shop server, then refunded,
 * invoiced and called from the Bills tab (hosted as in BillOfflineTest) and its detail dialog.
 */
@RunWith(RobolectricTestRunner::class)
class BillPayOnlineTest {

    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }
    private lateinit var bill: OrderModel

    @Before
    fun setUp() {
        loggedIn(server.port)
        App.service.printerManager.spotPrinterKey = App.service.basicData.deviceParam!!.printerKey
        val service = App.service.mdService
        val order = service.submitOrder(SubmitOrderParams.forSubmit(OrderModel.create(App.service, ChannelKey.PAD_P_ORDER).apply {
            for ((key, name, number, price) in listOf(Food("fk_1", "宫保鸡丁", 1, 38), Food("fk_4", "米饭", 2, 2))) {
                foodLst.add(OrderFoodModel(itemKey = OrderFoodModel.generateItemKey(), foodKey = key, foodName = name,
                    foodNumber = number.toBigDecimal(), foodPayPrice = price.toBigDecimal(), foodProPrice = price.toBigDecimal()))
            }
        }, false)).blockingFirst()
        service.trdGiftCardDeduct(TrdGiftCardDeductParams(order.saasOrderKey, "gc_1", order.totalAmount, "9100000001", deductionAmount = BigDecimal("30"))).blockingFirst()
        val paid = service.orderPaySet(AddPaySubjectParams.addCash(order, BigDecimal("12"), false)).blockingFirst()
        bill = service.submitOrder(SubmitOrderParams.forCheckout(paid, null, false)).blockingFirst()
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
    }

    private data class Food(val key: String, val name: String, val number: Int, val price: Int)

    private fun stored() = server.orders.find(bill.saasOrderKey)!!

    /** The detail dialog of the checked-out bill, tapped in the completed list. */
    private fun detail(): BillDetailDialog {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The screen's first list (submitted bills: none) answers first, or it may land after the tap's.
        until { ViewModelProviders.of(host, MdServiceViewModelFactory)[BillViewModel::class.java].orderListChangedEvent.value != null }
        host.findViewById<RadioButton>(R.id.rb_bill_completed).performClick()
        until { host.listed() == listOf(bill.saasOrderKey) }
        host.row(0).performClick()
        until { (ShadowDialog.getLatestDialog() as? BillDetailDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as BillDetailDialog
    }


    @Test
    fun job70RefundNeedsAReasonGivesTheGiftCardItsMoneyBackAndPrintsTheSlip() {
        detail().findViewById<Button>(R.id.btn_bill_refund).performClick()
        val refund = ShadowDialog.getLatestDialog() as RefundReasonInBillDialog
        refund.findViewById<Button>(R.id.btn_dialog_header_positive).performClick()
        assertTrue(refund.isShowing) // no reason: nothing is sent

        refund.findViewById<EditText>(R.id.et_reason).setText("顾客要求退款")
        refund.findViewById<Button>(R.id.btn_dialog_header_positive).performClick()
        until { !refund.isShowing }
        assertEquals(1, stored().get("chargeBackFlag").asInt)
        assertEquals("50.00", server.state.getAsJsonArray("giftCards")[0].asJsonObject.let {
            (BigDecimal(it.get("moneyBalance").asString) + BigDecimal(it.get("giveBalance").asString)).toPlainString() })
        until { printer.tickets.any { "退款单" in it } }
        assertTrue(printer.tickets.first { "退款单" in it }.contains("顾客要求退款"))
    }

    @Test
    fun job71InvoiceOfTheBillIsKeptWithItsTaxButNotWithoutATitleNorOverTheBill() {
        val detail = detail()
        detail.findViewById<Button>(R.id.btn_bill_detail_modify_invoice).performClick()
        val invoice = ShadowDialog.getLatestDialog() as ModifyInvoiceDialog
        val rates = invoice.findViewById<RadioGroup>(R.id.rg_bmi_rates)
        (0 until rates.childCount).map { rates.getChildAt(it) as RadioButton }.first { it.text == "0.06" }.isChecked = true
        invoice.findViewById<EditText>(R.id.et_bmi_invoice_amount).setText("50")
        invoice.findViewById<EditText>(R.id.et_bmi_id_code).setText("91330100MA00000000")
        invoice.findViewById<Button>(R.id.btn_partial_dialog_header_right).performClick()
        assertEquals(invoice.context.getString(R.string.m_bill_detail_modify_invoice_empty_title), toast())

        invoice.findViewById<EditText>(R.id.et_bmi_invoice_title).setText("演示科技有限公司")
        invoice.findViewById<Button>(R.id.btn_partial_dialog_header_right).performClick()
        until { ShadowDialog.getLatestDialog() != invoice }
        assertEquals(null, stored().get("invoiceTitle"))
        ShadowDialog.getLatestDialog().dismiss()

        invoice.findViewById<EditText>(R.id.et_bmi_invoice_amount).setText("42")
        invoice.findViewById<Button>(R.id.btn_partial_dialog_header_right).performClick()
        until { !invoice.isShowing }
        assertEquals(listOf("演示科技有限公司", "42", "2.52"), listOf("invoiceTitle", "invoicedAmount", "invoiceTaxAmount").map { stored().get(it).asString })
        assertEquals(BigDecimal("42"), detail.order.invoicedAmount.stripTrailingZeros())
    }

    @Test
    fun job75TakenFoodLeavesTheWaitingListAndShowsOnTheCallScreenAsTaken() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.findViewById<RadioButton>(R.id.rb_filter_call).performClick()
        until { host.listed() == listOf(bill.saasOrderKey) }
        host.row(0).findViewById<View>(R.id.rl_take).performClick()

        until { host.listed().isEmpty() }
        assertEquals(1, stored().get("takeFood").asInt)
        host.findViewById<RadioButton>(R.id.rb_bill_call).performClick()
        until { host.listed() == listOf(bill.saasOrderKey) }
        val screen = App.service.mdService.getOrderCallScreen(GetLocalOrderCallScreenLstParams()).blockingFirst()
        assertEquals(listOf(bill.saasOrderKey to "2"), screen.map { it.saasOrderKey to it.takeFood }) // taken: called off the screen
    }

    @Test
    fun job155BatchInvoicesOfTheDayAllFailWithoutATaxServiceAndSoDoesTheRetry() {
        val service = App.service.mdService
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val refused = runCatching { service.batchMakeInvoice(BatchMakeInvoiceParams("2020-01-01", "2020-01-31", buyerTitle = "演示")).blockingFirst() }
        assertEquals("0102070002", (refused.exceptionOrNull() as RequestFailedException).code)

        val task = service.batchMakeInvoice(BatchMakeInvoiceParams(today, today, buyerTitle = "演示科技有限公司")).blockingFirst().taxNo
        val failed = service.queryFailedMakeInvoiceInfo(QueryFailedMakeInvoiceParams("1", "20", task)).blockingFirst().recordList.single()
        assertEquals(listOf(bill.saasOrderKey, "42"), listOf(failed.orderKey, failed.invoiceTotal))
        assertEquals(task, service.retryMakeInvoice(RetryMakeInvoiceParams(task)).blockingFirst().taskNo)
        val tasks = service.queryMakeInvoiceRecord(QueryMakeInvoiceParams(today, today)).blockingFirst().recordList
        assertEquals(listOf(Triple(task, 0, 1)), tasks.map { Triple(it.taskNo, it.successCount, it.failCount) })
    }
}
