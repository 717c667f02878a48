package com.pelvatix.mendianbao.v3.core.print

import android.app.Application
import android.os.Looper
import com.histonepos.npsdk.printer.IPrinterService
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintListener
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.impl.network.NetworkPrinter
import com.pelvatix.mendianbao.v3.common.printer.job.BarCode
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopParamModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.generateCheckoutPrint
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.buildTablePrint
import com.pelvatix.mendianbao.v3.data.MdData
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.pos.vendor.ht.HtPrinter
import com.pelvatix.mendianbao.v3.pos.vendor.landi.LandiPrinter
import com.pelvatix.mendianbao.v3.pos.vendor.summi.SummiPrinter
import com.pelvatix.mendianbao.v3.pos.vendor.walkpos.WalkPosPrinter
import com.szsicod.print.escpos.PrinterAPI
import com.szsicod.print.io.SerialAPI
import com.walktech.hardware.aidl.AidlWalktechPrint
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import printer.serial.SerialPrinter
import woyou.aidlservice.jiuiv5.WoyouService

/**
 * A kitchen ticket and a receipt built from one order, printed through a network printer (a
 * local ServerSocket) and through the Sunmi built-in printer's stand-in, and read back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketPrintTest {

    private lateinit var app: Application
    private lateinit var context: CoreContext
    private lateinit var order: OrderModel

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MdData.init(app)
        val config = CoreConfig(
            MenDianClient.Config(baseUrl = "http://localhost/"),
            ServiceType.SAAS, EnvType.LOCAL, "appKey", "device-1", "POS 1", DeviceType.MENDIANBAO
        )
        context = object : CoreContext(app, config, SingleThreadExecutor(), UiThread) {}
        context.basicData.user = UserModel(checkoutBy = "Lin")
        context.basicData.shopInfo = ShopInfoModel(shopName = "Tea House", tel = "020-1234")
        context.basicData.shopParam = ShopParamModel(currencySymbol = "¥", checkPhone = false)
        order = OrderModel(
            saasOrderNo = "2024120100056",
            saasOrderKey = "OK-1",
            tableName = "A8",
            person = 2,
            startTime = Date(),
            checkoutTime = Date(),
            foodAmount = BigDecimal("36.00"),
            paidAmount = BigDecimal("36.00"),
            foodLst = mutableListOf(
                OrderFoodModel(foodName = "Milk Tea", unit = "cup", foodNumber = BigDecimal(2),
                    foodPayPriceReal = BigDecimal("24.00"), foodRemark = "less ice"),
                OrderFoodModel(foodName = "Egg Tart", unit = "pc", foodNumber = BigDecimal(1),
                    foodPayPriceReal = BigDecimal("12.00"))
            )
        )
    }

    private fun kitchenTicket(): PrintJob =
        buildTablePrint(context, order, order.foodLst, "kitchen-1", PageSize.SIZE_80).printJob

    private fun receipt(): PrintJob = generateCheckoutPrint(context, order, PageSize.SIZE_80).printJob

    /**
     * Runs the main looper (where printers report) until the listener completes, or, when [failing],
     * until it completes or reports its error.
     */
    private fun printAndWait(failing: Boolean = false, print: (PrintListener) -> Unit) {
        val done = CountDownLatch(1)
        print(object : PrintListener {
            override fun onNext(result: PrintResult) {}
            override fun onComplete() = done.countDown()
            override fun onError(throwable: Throwable) =
                if (failing) done.countDown() else throw AssertionError("print failed", throwable)
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the print did not complete", done.count == 0L)
    }

    private fun ByteArray.text() = String(this, Charset.forName("GB2312"))

    @Test
    fun kitchenTicketAndReceiptPrintOverTheNetwork() {
        val loopback = InetAddress.getLoopbackAddress()
        ServerSocket(0, 1, loopback).use { server ->
            val received = Executors.newSingleThreadExecutor().submit<ByteArray> {
                val out = ByteArrayOutputStream()
                repeat(2) { server.accept().use { it.getInputStream().copyTo(out) } }
                out.toByteArray()
            }
            val printer = NetworkPrinter(loopback.hostAddress, server.localPort)
            printAndWait { printer.print(kitchenTicket(), it) }
            printAndWait { printer.print(receipt(), it) }

            val text = received.get(10, TimeUnit.SECONDS).text()
            assertTrue(text, text.contains("A8"))
            assertTrue(text, text.contains("Milk Tea/cup"))
            assertTrue(text, text.contains("less ice"))
            assertTrue(text, text.contains("Tea House"))
            assertTrue(text, text.contains("24.00"))
        }
    }

    @Test
    fun kitchenTicketAndReceiptPrintOnTheSunmiPrinter() {
        val service = WoyouService(app)
        service.printerFile.delete()
        val printer = SummiPrinter(service)
        printAndWait { printer.print(kitchenTicket(), it) }
        printAndWait { printer.print(receipt(), it) }

        val text = service.printerFile.readBytes().text()
        assertTrue(text, text.contains("Milk Tea/cup"))
        assertTrue(text, text.contains("Egg Tart"))
        assertTrue(text, text.contains("Tea House"))
        assertTrue(text, text.contains("36.00"))
    }

    @Test
    fun aBarCodePrintsAsOneCode128CommandOverTheNetwork() {
        val loopback = InetAddress.getLoopbackAddress()
        ServerSocket(0, 1, loopback).use { server ->
            val received = Executors.newSingleThreadExecutor().submit<ByteArray> {
                server.accept().use { it.getInputStream().readBytes() }
            }
            val printer = NetworkPrinter(loopback.hostAddress, server.localPort)
            printAndWait { printer.print(PrintJob(listOf(BarCode("AB12")), 1), it) }

            val text = received.get(10, TimeUnit.SECONDS).text()
            assertTrue(text, text.contains("\u001DkI\u0004AB12"))
        }
    }

    @Test
    fun twoCopiesOfAReceiptPrintTwiceOnTheHiStonePrinter() {
        val service = IPrinterService.Printer(app)
        service.file.delete()
        printAndWait { HtPrinter(service).print(receipt().apply { copies = 2 }, it) }

        val text = service.file.readText()
        assertEquals(text, 2, Regex("收银员：Lin").findAll(text).count())
    }

    @Test
    fun aQueuedJobAndANewOneBothReportOnTheWalkPosPrinter() {
        val printer = WalkPosPrinter(AidlWalktechPrint.Service(app))
        printer.addFailedJobs(listOf(kitchenTicket()))
        val results = mutableListOf<PrintResult>()
        printAndWait { done ->
            printer.print(receipt(), object : PrintListener by done {
                override fun onNext(result: PrintResult) { results.add(result) }
            })
        }
        assertEquals(2, results.size)
    }

    @Test
    fun aReceiptPrintsAndCompletesOnTheLandiPrinter() {
        val service = com.landi.print.service.LandiPrinter.Service(app)
        service.file.delete()
        printAndWait { LandiPrinter(service).print(receipt(), it) }

        assertTrue(service.file.readText().contains("Tea House"))
    }

    @Test
    fun aBatchFailingAtItsSecondJobQueuesOnlyThatJobOnTheSerialPrinter() {
        PrinterAPI.getInstance().connect(SerialAPI(File.createTempFile("serial", ".out").apply { deleteOnExit() }, 9600, 0))
        try {
            val printer = SerialPrinter(app)
            val badBarcode = PrintJob(listOf(BarCode("AB12")), 1)
            printer.addFailedJobs(listOf(receipt(), badBarcode))
            printAndWait(failing = true) { printer.printFailedTasks(it) }
            // The printed receipt must not be queued again for a retry.
            assertEquals(listOf(badBarcode), printer.failedJobs)
        } finally {
            PrinterAPI.getInstance().disconnect()
        }
    }
}
