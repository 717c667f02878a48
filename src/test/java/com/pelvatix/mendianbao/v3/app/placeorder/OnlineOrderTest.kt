package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.ViewModelProviders
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.orderPage
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.OrderStorageViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.detail.ModifyOrderHeaderDialog
import com.pelvatix.mendianbao.v3.app.placeorder.detail.OrderDetailView
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.FoodDiscountDialog
import com.pelvatix.mendianbao.v3.app.placeorder.navi.OrderNaviViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.member.MemberSearchDialog
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount.DiscountModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.laidOut
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.scan
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.cashCheckout
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.tapFood
import com.pelvatix.mendianbao.v3.app.shownDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.MemberQueryPromotionUseCase
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 22-41 and 126-127 online (fast-food mode): the order page after a login against the stand-in
 * shop server, which keeps the order; what the page shows is what the server computed.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineOrderTest {

    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }
    private lateinit var page: AppCompatActivity
    private lateinit var model: OrderViewModel

    @Before
    fun setUp() {
        loggedIn(server.port)
        page = orderPage()
        model = page.orderViewModel
        // The device's bill printer (deviceParams billPrintType 1), as HomeActivity sets it.
        App.service.printerManager.spotPrinterKey = App.service.basicData.deviceParam!!.printerKey
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
    }

    /** Runs the main thread until [done] holds; an error the page would show fails at once. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            model.error.value?.let { throw AssertionError("page error", it) }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The code of the error the page shows after [action]. */
    private fun refusal(action: () -> Unit): String? {
        action()
        val end = System.currentTimeMillis() + 15_000
        while (model.error.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return (model.error.value as? RequestFailedException)?.code.also { model.error.value = null }
    }

    /** The menu's food named [name] (of [unit], foods with several units are listed once a unit). */
    private fun menu(name: String, unit: String? = null) = App.service.mdService.getFoodLst(null).blockingFirst()
        .foodList.first { it.foodName == name && (unit == null || it.units[0].unit == unit) }

    private fun add(name: String, quantity: BigDecimal = BigDecimal.ONE, unit: String? = null) {
        val food = menu(name, unit)
        model.addFood(food, food.units[0], quantity)
    }

    /** Two foods sent to the kitchen: 宫保鸡丁 38 and two 米饭 at 2. */
    private fun submitted() {
        add("宫保鸡丁")
        add("米饭", BigDecimal(2))
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
    }

    private fun stored(): JsonObject = server.orders.find(model.orderValue.saasOrderKey)!!

    private fun food(name: String) = model.orderValue.foodLst.first { it.foodName == name }

    private fun storedFood(name: String) = server.orders.foods(stored()).first { it.get("foodName").asString == name }

    /** The page's order list (OrderDetailView), with the view models HomeActivity makes before it. */
    private fun orderDetail(): OrderDetailView {
        listOf(PrinterViewModel::class.java, WalkPosViewModel::class.java).forEach { ViewModelProviders.of(page, MdServiceViewModelFactory)[it] }
        return OrderDetailView(page).also { page.addContentView(it, ViewGroup.LayoutParams(-1, -1)) }
    }

    private fun assertAmount(expected: String, actual: Any?) =
        assertEquals(0, BigDecimal(expected).compareTo(BigDecimal(actual.toString())))

    @Test
    fun job35SendToKitchenThenAppendKeepsBothOnTheServerOrder() {
        submitted()
        assertAmount("42", stored().get("foodAmount").asString)

        add("可乐")
        model.appendOrder()
        until { model.orderValue.foodLst.all { it.orderStatus == OrderStatus.SUBMITTED } }
        assertEquals(3, server.orders.foods(stored()).count { it.get("orderStatus").asInt == 20 })
        assertAmount("48", model.orderValue.totalAmount)
    }

    @Test
    fun job126KitchenTicketOfTheSentFoodsReachesTheKitchenPrinter() {
        submitted()

        val ticket = printer.ticket("厨房单")
        assertTrue(ticket, "宫保鸡丁" in ticket && "米饭" in ticket && model.orderValue.saasOrderNo in ticket)
    }

    @Test
    fun job126OfflineTheAppFindsTheKitchenPrinterOfTheTablesAreaInTheServersPrintSet() {
        App.service.config.isOffline = true
        model.orderValue.tableName = "A01"
        model.orderValue.areaName = "大厅"
        submitted()

        assertTrue(printer.ticket("宫保鸡丁").contains("A01"))
    }

    @Test
    fun job30FreeThenCancelFreeAndNoMoreThanIsCharged() {
        val rows = orderDetail().findViewById<RecyclerView>(R.id.rv_pood_food_list)
        fun freeShown() = rows.rowWith(R.id.tv_poof_food_name) { it == "米饭" }.findViewById<TextView>(R.id.tv_poof_free_quantity).isShown
        submitted()
        model.freeFood(food("米饭"), BigDecimal.ONE, "老顾客")
        until { food("米饭").foodSendNumber.signum() > 0 }
        assertAmount("40", model.orderValue.totalAmount)
        assertAmount("1", storedFood("米饭").get("foodSendNumber").asString)
        assertTrue(freeShown())

        assertEquals("0102020002", refusal { model.freeFood(food("米饭"), BigDecimal(2), "老顾客") })
        model.cancelFree(food("米饭"))
        until { food("米饭").foodSendNumber.signum() == 0 }
        assertAmount("42", stored().get("foodAmount").asString)
        assertFalse(freeShown()) // the line no longer reads 赠1 老顾客
    }

    @Test
    fun job31ReturnPrintsAReturnTicketAndAFoodTheMenuKeepsCannotBeReturned() {
        submitted()
        model.rejectFood(food("米饭"), BigDecimal.ONE, "点错了")
        until { food("米饭").foodCancelNumber.signum() > 0 }
        assertAmount("40", stored().get("foodAmount").asString)
        printer.ticket("退菜单")

        add("鲜榨橙汁")
        model.submitOrder()
        until { food("鲜榨橙汁").orderStatus == OrderStatus.SUBMITTED }
        assertEquals("0102020002", refusal { model.rejectFood(food("鲜榨橙汁"), BigDecimal.ONE, "点错了") })
    }

    @Test
    fun job32PriceAndQuantityOfASentFoodAreRepricedByTheServer() {
        submitted()
        model.modifyFoodPrice(food("宫保鸡丁"), BigDecimal("30"), "会员特惠")
        until { food("宫保鸡丁").foodPayPrice.compareTo(BigDecimal("30")) == 0 }
        model.modifyFoodQuantity(food("米饭"), BigDecimal(3))
        until { food("米饭").foodNumber.compareTo(BigDecimal(3)) == 0 }

        assertAmount("36", model.orderValue.totalAmount)
        assertAmount("36", stored().get("foodAmount").asString)
    }

    @Test
    fun job33HeldFoodIsServedAndASentOneUrged() {
        add("宫保鸡丁")
        add("米饭", BigDecimal(2))
        model.holdFood(food("米饭"))
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
        assertEquals(0, storedFood("米饭").get("makeStatus").asInt)

        model.serveFood(food("米饭"))
        until { storedFood("米饭").get("makeStatus").asInt == 1 }
        model.urgingFood(food("宫保鸡丁"))
        until { storedFood("宫保鸡丁").get("makeStatus").asInt == 2 }
        until { printer.tickets.any { "催菜单" in it && "宫保鸡丁" in it } }
    }

    @Test
    fun job36ClearTakesTheSavedFoodsOffTheServerOrder() {
        add("宫保鸡丁")
        add("米饭")
        model.saveOrder(null)
        until { model.orderValue.foodLst.all { it.orderStatus == OrderStatus.SAVED } }
        assertEquals(2, server.orders.foods(stored()).size)

        model.clearFood()
        until { model.orderValue.foodLst.isEmpty() }
        until { server.orders.foods(stored()).isEmpty() }
    }
    /** Taps the food named [name] in the menu. */
    private fun tap(name: String) = page.findViewById<RecyclerView>(R.id.rv_pom_food)
        .rowWith(R.id.tv_ipom_name) { it == name }.findViewById<View>(R.id.vg_ipom_container).performClick()

    private fun dialog(): Dialog {
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }


    private fun saved() {
        model.saveOrder(null)
        until { model.orderValue.foodLst.all { it.orderStatus == OrderStatus.SAVED } }
    }

    @Test
    fun job22TappedFoodsAreSavedOnTheServer() {
        tap("宫保鸡丁")
        tap("可乐")
        until { model.orderValue.foodLst.size == 2 }
        saved()

        assertEquals(setOf("fk_1", "fk_5"), server.orders.foods(stored()).map { it.get("foodKey").asString }.toSet())
        assertAmount("44", stored().get("foodAmount").asString)
    }

    @Test
    fun job23WeighedFoodIsConfirmedOnTheServer() {
        add("称重虾")
        add("米饭")
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }

        model.modifyFoodQuantity(food("称重虾"), BigDecimal("1.5"))
        until { food("称重虾").foodNumber.compareTo(BigDecimal("1.5")) == 0 }
        assertEquals(2, storedFood("称重虾").get("isNeedConfirmFoodNumber").asInt)
        assertAmount("134", stored().get("foodAmount").asString)
    }

    @Test
    fun job24TemporaryFoodSideDishAndSecondUnitAreSent() {
        tap("临时菜")
        val temp = dialog()
        temp.findViewById<EditText>(R.id.et_potf_name).setText("")
        temp.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        assertTrue(temp.isShowing && model.orderValue.foodLst.isEmpty()) // no name, no food
        temp.findViewById<EditText>(R.id.et_potf_name).setText("蒜蓉青菜")
        temp.findViewById<EditText>(R.id.et_potf_price).setText("18")
        temp.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        tap("过桥米线")
        val garnish = dialog()
        val dishes = garnish.findViewById<RecyclerView>(R.id.rcv_garnishs)
        until { dishes.adapter!!.itemCount == 1 }
        dishes.row(0).findViewById<View>(R.id.btn_emenu_quantity_selector_add).performClick()
        garnish.findViewById<View>(R.id.btn_dialog_header_positive).performClick()
        add("红烧肉", unit = "小份")
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }

        assertTrue("LSC" in stored().get("foodAlert").asString)
        assertEquals(storedFood("过桥米线").get("itemKey"), storedFood("加蛋").get("parentFoodFromItemKey"))
        assertAmount("71", stored().get("foodAmount").asString) // 18 + 22 + 3 + 28
    }

    @Test
    fun job27SetFoodIsSentWithItsItemsAtTheSetPrice() {
        tap("双人套餐")
        dialog().findViewById<View>(R.id.btn_pofs_confirm).performClick()
        add("可乐")
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }

        val items = server.orders.foods(stored()).filter { it.get("isSFDetail")?.asInt == 1 }.map { it.get("foodName").asString }
        assertEquals(listOf("宫保鸡丁", "拍黄瓜", "米饭"), items.sorted())
        assertAmount("94", stored().get("foodAmount").asString)
        assertAmount("94", model.orderValue.totalAmount)
    }

    @Test
    fun job27PickingAnItemInACopiedSetLeavesTheMenuSetAsItWas() {
        val set = menu("双人套餐")
        set.deepCopy().setFoodDetailJson!!.foodLst[0].items[1].selected = true // as the set dialog's copy
        assertFalse(set.setFoodDetailJson!!.foodLst[0].items[1].selected)
    }

    @Test
    fun job28RecipeAndOrderRemarkAreSaved() {
        add("宫保鸡丁", BigDecimal(2))
        add("米饭")
        model.addRequirement(food("宫保鸡丁"), menu("宫保鸡丁").getRecipes().first { it.notesName == "加花生" })
        model.setAllFoodRemark("不要香菜")
        saved()

        assertEquals("不要香菜", stored().get("allFoodRemark").asString)
        assertAmount("82", stored().get("foodAmount").asString) // 76 + 2 + 2 for the peanuts by quantity
    }

    @Test
    fun job29HeaderChangesGuestsAndTableButNotToAnOccupiedTable() {
        submitted()
        fun header(table: String) = ModifyOrderHeaderDialog(page, model.orderValue).apply {
            onOrderUpdateListener = { model.setOrder(it, callback = { }) } // as OrderDetailView does
            show()
            findViewById<EditText>(R.id.et_pomoh_person).setText("4")
            findViewById<EditText>(R.id.et_pomoh_table).setText(table)
            findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        }

        val refused = header("A02") // the demo order sits there
        until { ShadowDialog.getLatestDialog() != refused }
        assertTrue(refused.isShowing)
        assertEquals("", stored().get("tableName").asString)
        refused.dismiss()
        val done = header("A03")
        until { !done.isShowing }
        assertEquals(4, model.orderValue.person)
        assertEquals(model.orderValue.saasOrderKey, server.orders.table("A03")!!.get("saasOrderKey").asString)
    }

    @Test
    fun job34CopiedAndPackedFoodsAreSavedInBulk() {
        add("红烧肉")
        add("米饭")
        model.copyFood(food("米饭"))
        model.addRequirement(food("红烧肉"), menu("红烧肉").getRecipes().first { it.notesName == "打包" })
        model.bulkSaveOrder()
        until { model.orderValue.foodLst.all { it.orderStatus == OrderStatus.SAVED } }

        assertEquals(4, server.orders.foods(stored()).size)
        assertAmount("54", stored().get("foodAmount").asString) // 48 + 2 + 2 + 2 for the pack
    }

    @Test
    fun job37ParkedOrderIsRecalledAndSent() {
        add("宫保鸡丁")
        add("米饭")
        saved()
        val storage = OrderStorageViewModel(RuntimeEnvironment.getApplication(), App.service)
        storage.saveOrder(model.orderValue)
        model.newOrder()

        model.setOrder(storage.loadOrder(0)!!.first)
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
        assertEquals(20, stored().get("orderStatus").asInt)
    }

    @Test
    fun job38PreviousOrderIsTheLastCheckedOutOneAndThereIsNoNext() {
        submitted()
        val done = model.cashCheckout()
        val navi = ViewModelProviders.of(page, MdServiceViewModelFactory).get(OrderNaviViewModel::class.java)
        until { navi.isPreviousEnable() }

        assertEquals(done.saasOrderKey, navi.getPreviousOrder()!!.saasOrderKey)
        assertEquals(null, navi.getNextOrder())
    }

    @Test
    fun job39TheMemberFoundByMobileGoesOnTheOrderHeadAndAnUnknownMobileFindsNone() {
        submitted()
        // The member search as the order page opens it, its choice becoming the page's member.
        val dialog = MemberSearchDialog(page, null) { model.setMember(it) }.apply { show() }
        fun search(key: String) {
            dialog.findViewById<EditText>(R.id.et_poms_key).setText(key)
            dialog.findViewById<View>(R.id.btn_poms_search).performClick()
        }
        search("13900000009")
        shownDialog("会员卡不存在").dismiss()
        search("13900000002")
        val cards = dialog.findViewById<RecyclerView>(R.id.rv_poms_card)
        until { cards.adapter!!.itemCount == 2 }
        val row = cards.row(0) // 8800002: 20.00 and 80 points, shown as such
        assertEquals(listOf("余额：20", "积分：80"), listOf(R.id.tv_poms_card_amount, R.id.tv_poms_card_point).map { row.findViewById<TextView>(it).text.toString() })
        row.performClick()
        assertEquals(listOf("余额：20", "积分：80"), listOf(R.id.tv_poms_member_amount, R.id.tv_poms_member_point).map { dialog.findViewById<TextView>(it).text.toString() })
        dialog.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()

        until { model.memberValue?.cardNO == "8800002" }
        assertEquals("8800002" to "mc_2", model.orderValue.cardNo to model.orderValue.cardKey)
        assertEquals("mc_2", stored().get("cardKey").asString)
    }

    @Test
    fun job40DiscountNeedsAReasonAndPricesTheFood() {
        submitted()
        var discount: DiscountModel? = null
        model.queryFoodDiscount(food("宫保鸡丁")) { discount = it.single() }
        until { discount != null }
        val dialog = FoodDiscountDialog(page, food("宫保鸡丁"), discount).apply { show() }
        dialog.findViewById<EditText>(R.id.et_pofd_rate).setText("85")
        dialog.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        assertTrue(dialog.isShowing) // no reason chosen
        val notes = dialog.findViewById<ViewGroup>(R.id.tg_pofd_notes)
        until { notes.childCount > 0 }
        (notes.getChildAt(0) as CheckBox).isChecked = true
        dialog.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()

        until { !dialog.isShowing }
        assertAmount("32.3", food("宫保鸡丁").foodPayPrice)
        assertAmount("36.3", stored().get("foodAmount").asString)
    }

    @Test
    fun job40ARateStartedWithADecimalPointLeavesTheDialogOpen() {
        submitted()
        val dialog = FoodDiscountDialog(page, food("宫保鸡丁")).apply { show() }
        dialog.findViewById<EditText>(R.id.et_pofd_rate).setText(".")
        assertTrue(dialog.isShowing)
    }

    @Test
    fun job41FoodPromotionGivesItsGiftAndIsTakenOffAgain() {
        Config.autoFoodPromotion = true
        // The home screen's order page: its promotion bar and the requirement panel's grid, both live.
        val home = homeAfterLogin(server.port)
        model = home.orderViewModel
        val orders = server.orders.all.size
        listOf("宫保鸡丁", "米饭", "米饭").forEach { home.tapFood(it) }
        val rows = home.findViewById<RecyclerView>(R.id.rv_pood_food_list)
        val tap = { rows.rowWith(R.id.tv_poof_food_name) { it == "宫保鸡丁" }.performClick() }
        repeat(2) { tap() } // before the order the first query saves is created
        until { model.orderValue.saasOrderKey.isNotEmpty() }
        tap()
        until { home.findViewById<RecyclerView>(R.id.rv_food_promotion_list)?.adapter?.itemCount == 1 }
        assertEquals(orders + 1, server.orders.all.size) // one order created
        home.findViewById<RecyclerView>(R.id.rv_food_promotion_list).row(0).performClick()

        until { model.orderValue.foodLst.size == 4 } // each tap its own line, and the gift
        assertEquals(listOf("p_2", "p_2"), server.orders.foods(stored()).mapNotNull { it.get("promotionIDLst")?.asString?.ifEmpty { null } })
        assertAmount("42", stored().get("foodAmount").asString) // the gift is free
        model.cancelFoodPromotion(food("宫保鸡丁"))
        until { model.orderValue.foodLst.size == 3 }
    }

    @Test
    fun job41BillPromotionOnlyFromItsThresholdThenReset() {
        submitted()
        model.executeV2()
        until { model.executeV2PromotionLstEvent.value?.isEmpty() == true } // 42 is below 100
        add("红烧肉", BigDecimal(2))
        model.autoExecuteV2()

        until { model.orderValue.payLst.any { it.promotionID == "p_1" } }
        assertAmount("10", stored().get("promotionAmount").asString)
        model.resetPromotion()
        until { model.orderValue.payLst.isEmpty() }
        assertAmount("0", stored().get("promotionAmount").asString)
    }

    @Test
    fun job41MemberBillPromotionAutoExecutesAfterSavingThePendingFood() {
        submitted()
        add("红烧肉", BigDecimal(2)) // pending, so the order is saved first
        MemberQueryPromotionUseCase(App.service).buildUseCaseObservable(
            MemberQueryPromotionUseCase.Params.forBillPromotion(model.orderValue, model.fjzValue, 1)).blockingFirst()
        assertAmount("10", stored().get("promotionAmount").asString)
    }

    @Test
    fun job127DetailBillOfTheOrderIsPrinted() {
        add("宫保鸡丁")
        add("米饭", BigDecimal(2)) // a new order, not yet sent
        model.printDetail()

        val bill = printer.ticket("消费清单")
        assertTrue(bill, "宫保鸡丁" in bill && "42" in bill)
    }
    @Test
    fun job25FoodsFoundByTheirMnemonicAreSaved() {
        val keyword = page.findViewById<EditText>(R.id.et_menu_search_keyword)
        val results = page.findViewById<RecyclerView>(R.id.rv_menu_search_result)
        for (mnemonic in listOf("gbjd", "kl")) {
            keyword.setText("")
            keyword.setText(mnemonic)
            until { results.adapter!!.itemCount == 1 }
            results.row(0).performClick()
        }
        until { model.orderValue.foodLst.size == 2 }
        saved()
        assertAmount("44", stored().get("foodAmount").asString)
    }

    @Test
    fun job25AMnemonicTypedInCapitalsFindsItsFood() {
        page.findViewById<EditText>(R.id.et_menu_search_keyword).setText("GBJD")
        until { page.findViewById<RecyclerView>(R.id.rv_menu_search_result).adapter!!.itemCount == 1 }
    }

    @Test
    fun job26ScannedFoodCodesAreAddedAndAnUnknownOneIsNot() {
        page = homeAfterLogin(server.port) // the order tab, whose page takes the scan gun's keys
        model = page.orderViewModel
        page.window.decorView.scan("101")
        until { model.orderValue.foodLst.size == 1 }
        for (code in listOf("999", "401")) page.window.decorView.scan(code) // after a food was added
        until { model.orderValue.foodLst.size == 2 }
        saved()
        assertEquals(setOf("101", "401"), server.orders.foods(stored()).map { it.get("foodCode").asString }.toSet())
    }

    @Test
    fun job47NumberPadSetsTheQuantityButNotBeyondWhatIsLeft() {
        val pad = ViewModelProviders.of(page, MdServiceViewModelFactory).get(ButtonPadViewModel::class.java)
        pad.onKeyClick(ButtonPadKey.BUTTON_MENU_6)
        tap("拍黄瓜")
        assertTrue(model.orderValue.foodLst.isEmpty()) // 5 left
        model.error.value = null
        pad.onKeyClick(ButtonPadKey.BUTTON_MENU_3)
        tap("米饭")
        pad.onKeyClick(ButtonPadKey.BUTTON_MENU_2)
        tap("可乐")
        until { model.orderValue.foodLst.size == 2 }
        saved()
        assertAmount("18", stored().get("foodAmount").asString) // 3 × 2 + 2 × 6
    }
}
