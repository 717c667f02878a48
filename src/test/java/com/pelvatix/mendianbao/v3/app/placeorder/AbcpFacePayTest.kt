package com.pelvatix.mendianbao.v3.app.placeorder

import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.iot.bpaas.api.ipc.impl.BPaaSServiceBinder
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.OperateType
import com.pelvatix.mendianbao.v3.abcp.face.ABCPParam
import com.pelvatix.mendianbao.v3.abcp.face.ABCPShowFaceVerifyUseCase
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.await
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.CheckoutPageActivity
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.tableName
import com.pelvatix.mendianbao.v3.app.tapFood
import com.pelvatix.mendianbao.v3.app.toast
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

/**
 * An Ant-edition Sunmi D2s (model "D2s-Ant") online: Alipay face pay from the checkout page (62),
 * as far as the Alipay IoT service's stand-in, which refuses every call.
 */
@RunWith(RobolectricTestRunner::class)
class AbcpFacePayTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val server = ShopServer().start()
    private val refused = BPaaSServiceBinder.SUB_CODE_UNAVAILABLE

    @Before
    fun setUp() {
        ShadowBuild.setModel("D2s-Ant")
        antEdition(true)
        App.posManager.dispose(app) // the login finds the D2s-Ant's own
        app.onCreate() // the app starting on it
    }

    @After
    fun tearDown() {
        antEdition(false)
        App.posManager.dispose(app)
        server.shutdown()
    }

    /** ABCPProvider looks at the model once per process (a device keeps its model): what it found from now on. */
    private fun antEdition(ant: Boolean) {
        val found = ABCPProvider::class.java.getDeclaredField("abcpPos\$delegate").apply { isAccessible = true }.get(null)
        found.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(found, ant)
    }

    @Test
    fun job62AlipayFacePayIsRefusedByTheIoTServiceAndTheOrderStaysUnpaid() {
        val home = homeAfterLogin(server.port)
        home.tapFood("宫保鸡丁")
        home.findViewById<View>(R.id.btn_pocb_checkout).performClick()
        tableName("A8")
        val page = Robolectric.buildActivity(CheckoutPageActivity::class.java, nextStarted()).setup().get()
        until { refused in toast().orEmpty() } // opened on cash, the page asks for the face page without an amount: refused too
        ShadowToast.reset()
        page.findViewById<RecyclerView>(R.id.rv_paysubject_group).rowWith(R.id.rb_paysubject_group) { it == "扫码支付" }
            .findViewById<View>(R.id.rb_paysubject_group).performClick()
        page.findViewById<RecyclerView>(R.id.rv_paysubject_detail).rowWith(R.id.tv_cpps_title) { it == "扫码/刷脸" }.performClick()

        // The face page with the amount is asked for; the service refuses, and the app says so.
        until { refused in toast().orEmpty() }
        val order = page.orderViewModel.orderValue
        assertTrue(server.orders.pays(server.orders.find(order.saasOrderKey)!!).isEmpty())
        assertEquals(0, BigDecimal("38").compareTo(order.totalUnpaidAmount))
    }

    @Test
    fun job62TheFacePageRefusedIsReportedToItsCaller() {
        homeAfterLogin(server.port)
        val verify = ABCPShowFaceVerifyUseCase(App.service)
            .await(ABCPParam(ABCPShowFaceVerifyUseCase.Param().showVerifyFace("t-1"), OperateType.verify))
        assertTrue(refused in verify.exceptionOrNull()?.message.orEmpty())
    }
}
