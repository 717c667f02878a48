package com.pelvatix.mendianbao.v3.app.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.press
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.shownDialog
import com.pelvatix.mendianbao.v3.app.tab
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.push.PushService
import com.pelvatix.mendianbao.v3.push.data.msg.NewOrderPush
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Jobs 7, 9-12, 15 (and tea mode), 87 (the loop mode) and 112: the home screen after a login against
 * the stand-in shop server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RuntimeEnvironment.getApplication()
    // On a port of our choosing, so that job 12 can bring the server back at the same address.
    private var server = ShopServer().start(ServerSocket(0).use { it.localPort })

    @Before
    fun setUp() {
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Opens the user dialog, then the password dialog, and submits the change. */
    private fun changePassword(home: HomeActivity, old: String, new: String): Dialog {
        home.findViewById<View>(R.id.iv_home_user_avatar).performClick()
        shownDialog().findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        return shownDialog().apply {
            type(R.id.tv_modify_password_old, old)
            type(R.id.tv_modify_password_new, new)
            type(R.id.tv_modify_password_confirm, new)
            findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        }
    }

    private fun home(emp: String = "1001", password: String = "123456") = homeAfterLogin(server.port, emp, password)

    @Test
    fun job7And15LoginOpensHomeWithUserShopAndTabsEachTabOpensItsPageBackTwiceExits() {
        val home = home()
        assertEquals("张店长", home.findViewById<TextView>(R.id.tv_home_user_name).text.toString())
        assertEquals("81001", home.findViewById<TextView>(R.id.tv_home_info_shop).text.toString())
        assertEquals("tag_place_order", home.currentFragment!!.tag)
        val tabs = mapOf(R.id.rb_home_tab_receive_order to "tag_receive_order", R.id.rb_home_tab_member to "tag_member",
            R.id.rb_home_tab_bill to "tag_bill", R.id.rb_home_tab_chart to "tag_chart", R.id.rb_home_tab_more to "tag_more",
            R.id.rb_home_tab_place_order to "tag_place_order")
        for ((tab, tag) in tabs) {
            home.findViewById<RadioButton>(tab).isChecked = true
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tag, home.currentFragment!!.tag)
            assertTrue(tag, home.currentFragment!!.isVisible)
        }

        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun job9LogoutClearsTheAccessTokenAndReturnsToLogin() {
        val home = home()
        home.findViewById<View>(R.id.iv_home_user_avatar).performClick()
        assertFalse(shownDialog().findViewById<View>(R.id.btn_user_info_clear_data).isShown) // it has no action
        shownDialog().findViewById<View>(R.id.btn_user_info_logout).performClick()

        assertEquals(UserLoginActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("", Config.coreConfig!!.clientConfig.accessToken)
        assertEquals("dt-1", Config.coreConfig!!.deviceToken)
    }

    @Test
    fun job10ChangePasswordRefusesAWrongOldOneThenTheNewOneLogsIn() {
        val home = home()
        val form = changePassword(home, "000000", "654321")
        shownDialog("原密码错误").dismiss()

        form.type(R.id.tv_modify_password_old, "123456")
        form.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        until { !form.isShowing }
        home("1001", "654321")
        assertEquals("654321", Config.userAccount!!.empPWD)
    }

    @Test
    fun job11SupervisorWithTheRightAuthorisesTheWaiter() {
        val home = home("1003", "222222")
        assertEquals(View.GONE, home.findViewById<View>(R.id.rb_home_tab_chart).visibility)
        var allowed = false
        home.validateRight(RightType.CHART_CHECK) { allowed = true }
        shownDialog().press("权限授权")

        val verify = shownDialog()
        verify.type(R.id.et_dialog_login_username, "1002") // a cashier without the right
        verify.type(R.id.et_dialog_login_password, "111111")
        verify.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        shownDialog("该员工没有此权限").dismiss()
        assertFalse(allowed)

        verify.type(R.id.et_dialog_login_username, "1001")
        verify.type(R.id.et_dialog_login_password, "123456")
        verify.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        until { allowed }
        assertEquals("1001", App.service.config.clientConfig.tempEmp!!.code)
    }

    @Test
    fun job12NetworkErrorOffersOfflineModeAndHomeGoesBackOnline() {
        val home = home()
        assertFalse(home.findViewById<View>(R.id.btn_change_online).isShown) // online: nothing to switch back to
        val port = server.port
        server.shutdown()
        changePassword(home, "123456", "654321")
        shownDialog("切换离线模式").press(app.getString(R.string.c_common_confirm))
        shownDialog("是否切换到离线模式").press(app.getString(R.string.c_common_confirm))

        val offline = Robolectric.buildActivity(HomeActivity::class.java, nextStarted()).setup().get()
        assertTrue(home.isFinishing)
        assertTrue(Config.coreConfig!!.isOffline)
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.ll_change).visibility)
        assertEquals(View.GONE, offline.findViewById<View>(R.id.rb_home_tab_member).visibility)

        server = ShopServer().start(port)
        val employee = server.employee("empCode", "1001")!!.apply { addProperty("password", "000000") } // changed at the server meanwhile
        offline.findViewById<View>(R.id.btn_change_online).performClick()
        shownDialog("密码错误").dismiss()
        assertTrue(App.service.config.isOffline)
        assertEquals(UserLoginActivity::class.java.name, nextStarted().component!!.className)

        employee.addProperty("password", "123456")
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get() // the offline home the login opens
        again.findViewById<View>(R.id.btn_change_online).performClick()
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(again.isFinishing)
        assertFalse(Config.coreConfig!!.isOffline)
    }

    @Test
    fun job87InLoopModeTheNewOrderSoundStopsOnceTheReceiveOrderTabIsOpened() {
        server.state.getAsJsonObject("shopParams").addProperty("RevOrderAfterPlayVoiceType", 9) // until the tab is opened
        val home = home()
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        var plays = 0
        ShadowMediaPlayer.setMediaInfoProvider { plays++; ShadowMediaPlayer.MediaInfo(1000, 0) }
        try {
            app.sendBroadcast(Intent(PushService.PUSH_MSG_NEW_ORDER).putExtra(PushService.EXTRA_MSG, NewOrderPush(orderKey = "o-9")))
            shadowOf(Looper.getMainLooper()).idle()
            ticks.advanceTimeBy(30, TimeUnit.SECONDS)
            assertEquals(2, plays)

            home.findViewById<RadioButton>(R.id.rb_home_tab_receive_order).isChecked = true
            ticks.advanceTimeBy(60, TimeUnit.SECONDS)
            assertEquals(2, plays)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun job112TheSoldOutPageListsTheFoodsSoldOutAtTheServer() {
        val home = home()
        home.tab("更多")
        home.findViewById<RadioButton>(R.id.rb_more_sold_out_config).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()

        val soldOut = home.findViewById<RecyclerView>(R.id.rv_soldout_food)
        until { soldOut.adapter!!.itemCount == 1 }
        assertEquals("拍黄瓜", soldOut.row(0).findViewById<TextView>(R.id.tv_food_name).text.toString())
    }
}
