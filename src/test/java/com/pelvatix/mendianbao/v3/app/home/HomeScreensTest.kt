package com.pelvatix.mendianbao.v3.app.home

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.widget.DrawerLayout
import android.view.View
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.settle
import com.pelvatix.mendianbao.v3.app.tab
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel.ReceiveOrderViewModel
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's receive-order page, after a login against the stand-in shop server. */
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
