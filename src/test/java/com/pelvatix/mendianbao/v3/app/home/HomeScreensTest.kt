package com.pelvatix.mendianbao.v3.app.home

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.os.Looper
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.all
import com.pelvatix.mendianbao.v3.app.labelled
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.settle
import com.pelvatix.mendianbao.v3.app.tab
import com.pelvatix.mendianbao.v3.app.more.MoreFragment
import com.pelvatix.mendianbao.v3.app.more.dataversion.DataVersionFragment
import com.pelvatix.mendianbao.v3.app.more.printer.PrinterSetupFragment
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleSetupFragment
import com.pelvatix.mendianbao.v3.app.more.shop.SetUpShopFragment
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel.ReceiveOrderViewModel
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's More page and receive-order page, after a login against the stand-in shop server. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    private val server = ShopServer().start()
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        home = homeAfterLogin(server.port)
    }

    @After
    fun tearDown() {
        settle()
        server.shutdown()
    }

    @Test
    fun theMoreEntriesShowTheirLabelsAndOpenTheirPages() {
        home.tab("更多")
        val more = home.currentFragment as MoreFragment
        val entries = more.view!!.findViewById<RadioGroup>(R.id.rg_more_navi).all<RadioButton>().filter { it.isShown }
        assertTrue(entries.size >= 12)
        assertTrue(entries.all { it.text.isNotBlank() })
        val pages = mapOf("基础数据版本" to DataVersionFragment::class.java, "打印机设置" to PrinterSetupFragment::class.java,
            "门店设置" to SetUpShopFragment::class.java, "电子秤设置" to ScaleSetupFragment::class.java)
        for ((label, page) in pages) {
            more.view!!.labelled(label).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(label, page, more.childFragmentManager.findFragmentById(R.id.fl_more_container)!!.javaClass)
        }
    }

    @Test
    fun theReceiveOrderDrawerOfDeliveryPlatformsOpensAndCloses() {
        home.tab("接单")
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        val platforms = home.findViewById<View>(R.id.ll_drawer_content)
        val orders = ViewModelProviders.of(home, MdServiceViewModelFactory).get(ReceiveOrderViewModel::class.java)

        // The drawer slides as it is drawn; computeScroll is the drawing's step.
        orders.openDrawerEvent.value = true
        until { drawer.computeScroll(); drawer.isDrawerOpen(platforms) }
        orders.openDrawerEvent.value = false
        until { drawer.computeScroll(); !drawer.isDrawerOpen(platforms) }
    }
}
