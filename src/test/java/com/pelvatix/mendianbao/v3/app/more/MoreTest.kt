package com.pelvatix.mendianbao.v3.app.more

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import com.pelvatix.md_log.view.ToolKitActivity
import com.pelvatix.md_log.view.debugwindow.LogService
import com.pelvatix.md_log.view.debugwindow.LogWindowManager
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.all
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.more.commonsettings.CommonSettingViewModel
import com.pelvatix.mendianbao.v3.app.more.endday.EndDayDialog
import com.pelvatix.mendianbao.v3.app.more.platform.view.PlatformBindDialog
import com.pelvatix.mendianbao.v3.app.more.shift.ShiftReportDialog
import com.pelvatix.mendianbao.v3.app.more.test.PingTestDialog
import com.pelvatix.mendianbao.v3.app.more.uploadorder.UploadOrderDialog
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.press
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.shownDialog
import com.pelvatix.mendianbao.v3.app.tab
import com.pelvatix.mendianbao.v3.app.toast
import com.pelvatix.mendianbao.v3.app.todaysOrders
import com.pelvatix.mendianbao.v3.app.tree
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.tillModel
import com.pelvatix.mendianbao.v3.app.says
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.payset.AddPaySubjectParams
import com.pelvatix.mendianbao.v3.core.service.upload.UploadOfflineOrderParams
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import standin.DeviceFiles

/** Jobs on the More tab against the stand-in shop server, from the login screen. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }
    private val confirm = app.getString(R.string.c_common_confirm)
    /** The WalkPos pad's switch a test turned on. */
    private var walkPos: SwitchCompat? = null

    @Before
    fun setUp() {
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        server.todaysOrders()
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
        // The pad's manager and the till outlive the app: switched off and let go for the next tests.
        walkPos?.isChecked = false
        App.posManager.dispose(app)
        LogWindowManager.instance.enable = false // the log window's switch, kept with the singleton's context
    }

    /** The More tab of [home], opened. */
    private fun more(home: HomeActivity): MoreFragment {
        home.tab("更多")
        return home.currentFragment as MoreFragment
    }

    /** Opens the More tab of [home] and its entry [entry]; the page it shows. */
    private fun open(home: HomeActivity, entry: Int): Fragment {
        val more = more(home)
        more.view!!.findViewById<RadioButton>(entry).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        return more.childFragmentManager.findFragmentById(R.id.fl_more_container)!!
    }

    @Test
    fun job110ShiftHandsOverTheCashiersOrdersThenThereIsNothingLeft() {
        val page = open(homeAfterLogin(server.port), R.id.rb_more_shift).view!!
        page.findViewById<EditText>(R.id.et_fms_amount).setText("100")
        page.findViewById<View>(R.id.btn_fms_confirm).performClick()
        shownDialog("本班结账 2 单，实收 95.00 元").press(confirm)

        val report = shown<ShiftReportDialog>()
        val text = report.findViewById<TextView>(R.id.tv_dmsr_report)
        assertTrue(text.text.toString(), text.text.contains("钱箱应有现金：150.00"))
        report.findViewById<View>(R.id.tr_have_self).performClick()
        until { text.text.contains("自助结账：5 单 159.00") }
        report.findViewById<View>(R.id.btn_dmsr_confirm).performClick()

        assertEquals(UserLoginActivity::class.java.name, nextStarted().component!!.className)
        val slip = printer.ticket("交班报表") // as the checkout printer printed it: the title double and bold, the slip's cut and the printer's
        val cut = "\n\u001DVB\u0001"
        assertTrue(slip, "\u001D!\u0011\u001BE\u0001交班报表" in slip && "实收金额：95.00" in slip && "工作站：POS 1" in slip && slip.endsWith(cut + cut))

        val again = open(homeAfterLogin(server.port), R.id.rb_more_shift).view!!
        again.findViewById<EditText>(R.id.et_fms_amount).setText("100")
        again.findViewById<View>(R.id.btn_fms_confirm).performClick()
        shownDialog("没有结账信息，无需交班").press(confirm)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.state.getAsJsonArray("shifts").size())
        assertTrue(ShadowDialog.getShownDialogs().count { it is ShiftReportDialog } == 1)
    }

    @Test
    fun job111EndOfDayShowsWhatIsOpenThenClosesTheDayOnlyOnce() {
        val more = more(homeAfterLogin(server.port)).view!!
        more.findViewById<View>(R.id.btn_more_end_day).performClick()
        shownDialog(app.getString(R.string.m_more_end_day_confirm)).press(confirm)
        val check = shown<EndDayDialog> { it.says("未交班：张店长") }
        assertTrue(check.says("未处理线上订单：2 张"))

        check.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        until { check.says("实收金额：254.00") }
        assertEquals(1, server.state.getAsJsonArray("endDays").size())
        check.findViewById<View>(R.id.btn_partial_dialog_header_left).performClick()

        more.findViewById<View>(R.id.btn_more_end_day).performClick()
        shownDialog(app.getString(R.string.m_more_end_day_confirm)).press(confirm)
        shown<EndDayDialog> { it.says("未处理线上订单") }.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        shownDialog("今日已日结")
        assertEquals(1, server.state.getAsJsonArray("endDays").size())
    }

    @Test
    fun job117VerifiesAVoucherOfTheMembersCard() {
        val home = homeAfterLogin(server.port)
        val page = open(home, R.id.rb_more_voucher).view!!
        page.findViewById<RadioButton>(R.id.rb_member_tab).isChecked = true
        page.findViewById<EditText>(R.id.et_number).setText("13900000001")
        page.findViewById<View>(R.id.btn_search).performClick()
        page.findViewById<RecyclerView>(R.id.rv_member).rowWith(R.id.tv_card_no) { it.contains("8800001") }.performClick()
        val vouchers = Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views
            .mapNotNull { it.findViewById<RecyclerView>(R.id.rv_member_voucher) }.single()
        vouchers.rowWith(R.id.tv_voucher_name) { it == "5元代金券" }.findViewById<View>(R.id.btn_voucher_use).performClick()
        shownDialog(app.getString(R.string.c_more_voucher_verify_notice)).press(confirm)
        until { vouchers.adapter!!.itemCount == 1 } // 鲜榨橙汁兑换券 left
        assertTrue(server.state.getAsJsonArray("vouchers").map { it.asJsonObject }.first { it.get("voucherID").asString == "v_3" }.has("usedTime"))
    }

    @Test
    fun job114ServerSwitchesOfTheCommonSettingsChangeTheShopsLocalSettings() {
        val home = homeAfterLogin(server.port)
        val page = open(home, R.id.rb_more_common_settings).view!!
        // The page reloads the shop's settings as it opens: an answer that came after a switch's would undo it.
        until { ViewModelProviders.of(home, MdServiceViewModelFactory)[CommonSettingViewModel::class.java].getLocalSettingEvent.value != null }
        val settings = server.state.getAsJsonObject("localSettings")
        val autoEndDay = page.findViewById<SwitchCompat>(R.id.sw_more_auto_end_day)
        autoEndDay.performClick()
        until { settings.get("isAutoEndDay").asInt == 1 && App.service.basicData.localSetting!!.isAutoEndDay }
        page.findViewById<SwitchCompat>(R.id.sw_more_shop_aggregation_delivery).performClick()
        // The app's answer too: it carries the day switch as it was, and must not come after the next tap's.
        until { settings.get("isMixedDelivery").asInt == 1 && App.service.basicData.localSetting!!.isMixedDelivery }
        autoEndDay.performClick()
        until { settings.get("isAutoEndDay").asInt == 0 && !App.service.basicData.localSetting!!.isAutoEndDay }
        assertFalse(autoEndDay.isChecked)
        assertTrue(page.findViewById<SwitchCompat>(R.id.sw_more_shop_aggregation_delivery).isChecked)
    }

    @Test
    fun job115PlatformsAuthoriseOnThePlatformsPageThenOpenTheShopThere() {
        val page = open(homeAfterLogin(server.port), R.id.rb_more_platform_setting).view!!
        val platforms = server.state.getAsJsonObject("takeawayPlatforms")
        until { page.findViewById<View>(R.id.rl_status_elm).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_bind_meituan).visibility)
        val meituan = page.findViewById<SwitchCompat>(R.id.sw_more_shop_status_meituan)
        meituan.performClick()
        shownDialog("门店未绑定美团外卖").dismiss()
        assertFalse(meituan.isChecked)

        page.findViewById<View>(R.id.rl_bind_meituan).performClick()
        val bind = shown<PlatformBindDialog>()
        assertTrue(bind.url.startsWith(server.url))
        assertTrue(URL(bind.url).readText().contains("已授权美团外卖"))
        bind.findViewById<View>(R.id.btn_left).performClick()
        until { page.findViewById<View>(R.id.rl_status_meituan).visibility == View.VISIBLE }

        meituan.performClick()
        until { platforms.getAsJsonObject("meituan").get("status").asString == "open" }
        until { meituan.isChecked }
    }

    @Test
    fun job118OnAWalkPosTillThePadIsSwitchedOnAndShowsItsVersion() {
        // A WalkPos till: its print service binds at login and readies the printer.
        tillModel("WALKPOS-WH1")
        val page = open(homeAfterLogin(server.port), R.id.rb_more_walk_pos).view!!
        assertEquals("\u001B@", String(DeviceFiles.file(app, "walktech-printer.bin").readBytes()))

        walkPos = page.findViewById<SwitchCompat>(R.id.sw_walk_pos_enabled).apply { isChecked = true }
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.ll_pos_version).performClick()
        assertEquals("stand-in", page.findViewById<TextView>(R.id.tv_version).text.toString())
    }

    @Test
    fun job118ThePadSwitchedOffBeforeItConnectsIsUnbound() {
        tillModel("WALKPOS-WH1")
        val page = open(homeAfterLogin(server.port), R.id.rb_more_walk_pos).view!!
        val bound = shadowOf(app).boundServiceConnections.size
        walkPos = page.findViewById<SwitchCompat>(R.id.sw_walk_pos_enabled).apply { isChecked = true; isChecked = false }
        assertEquals(bound, shadowOf(app).boundServiceConnections.size)
    }

    @Test
    fun job123ConnectionTestPingsTheServerFiveTimes() {
        val page = open(homeAfterLogin(server.port), R.id.rb_more_test).view!!
        page.findViewById<View>(R.id.btn_more_test_connect).performClick()
        val result = shown<PingTestDialog>().findViewById<TextView>(R.id.tv_result)
        until { result.text.split("毫秒").size == 6 }
    }

    @Test
    fun job166TheLogWindowsCircleTappedOpensTheSmallWindowWithTheLog() {
        ShadowSettings.setCanDrawOverlays(true)
        open(homeAfterLogin(server.port), R.id.rb_more_test).view!!.findViewById<View>(R.id.btn_more_test_log).performClick()
        Robolectric.buildActivity(ToolKitActivity::class.java, nextStarted()).setup().get().window.decorView.all<Switch>().single().isChecked = true
        val started = shadowOf(app).allStartedServices.first { it.component!!.className == LogService::class.java.name } // the switch's own message
        val service = Robolectric.buildService(LogService::class.java, started).create().startCommand(0, 1).get()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
        val circle = windows.views.last()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        windows.views.last().findViewById<RecyclerView>(R.id.recycler_view).rowWith(R.id.tv_log_content) { it.endsWith(" log window on") }
    }

    @Test
    fun job105PrintFormatsAreFetched() {
        val page = open(homeAfterLogin(server.port), R.id.rb_more_base_data).view!!
        val fetch = page.findViewById<View>(R.id.btn_mdv_print_format)
        until { fetch.visibility == View.VISIBLE }
        fetch.performClick()
        until { toast() == app.getString(R.string.m_more_base_print_format_updated) }
    }

    @Test
    fun job150OfflineOrdersAreUploadedFromTheMorePage() {
        val home = homeAfterLogin(server.port)
        val offline = App.service.offlineService
        fun submitted(name: String) = offline.submitOrder(SubmitOrderParams.forSubmit(OrderModel.create(App.service, ChannelKey.PAD_ORDER).apply {
            foodLst.add(OrderFoodModel(itemKey = OrderFoodModel.generateItemKey(), foodKey = "f_1", foodName = name,
                foodNumber = BigDecimal(2), foodPayPrice = BigDecimal("10"), foodProPrice = BigDecimal("10"), foodPayPriceReal = BigDecimal("20")))
        }, false)).blockingFirst()
        fun checkedOut(name: String) = offline.submitOrder(SubmitOrderParams.forCheckout(
            offline.orderPaySet(AddPaySubjectParams.addCash(submitted(name), BigDecimal("20"), false)).blockingFirst(), null, false)).blockingFirst()
        // Two orders taken while the device was offline, and one left open.
        App.service.config.isOffline = true
        val keys = listOf(checkedOut("红烧肉").saasOrderKey, checkedOut("米饭").saasOrderKey)
        val open = App.service.localDataStore.mdOrderRepository.queryOrdersBySaasOrderKey(listOf(submitted("可乐").saasOrderKey)).blockingGet()
        App.service.config.isOffline = false

        val more = more(home).view!!
        val upload = more.findViewById<View>(R.id.btn_more_upload_order)
        val badge = home.findViewById<View>(R.id.tv_not_upload_mark) // the More page's count reaches home's badge
        assertFalse(badge in more.tree()) // home's own badge, not the More page's
        until { upload.visibility == View.VISIBLE && badge.visibility == View.VISIBLE }
        upload.performClick()
        assertFalse(shown<UploadOrderDialog>().findViewById<View>(R.id.btn_dmuo_confirm).isEnabled) // until the count is in
        val dialog = shown<UploadOrderDialog> { it.findViewById<TextView>(R.id.tv_dmuo_total).text == "2" }
        dialog.press(app.getString(R.string.c_more_upload_order_start))
        until { dialog.findViewById<TextView>(R.id.tv_dmuo_success).text == "2" }
        dialog.dismiss()
        until { badge.visibility == View.GONE }
        val stored = server.state.getAsJsonArray("orders").map { it.asJsonObject.get("saasOrderKey").asString }
        assertTrue(stored.containsAll(keys))

        // An order not yet checked out is refused, with the reason the app records.
        val result = App.service.mdService.uploadOfflineOrder(UploadOfflineOrderParams(open)).blockingFirst()
        assertEquals(listOf("订单未结账"), result.failedOrderKeys.map { it.reason })
    }
}
