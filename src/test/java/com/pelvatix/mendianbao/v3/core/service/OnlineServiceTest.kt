package com.pelvatix.mendianbao.v3.core.service

import android.app.Application
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.ChangeStatus
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.MdCore
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import com.pelvatix.mendianbao.v3.core.service.bind.BindParams
import com.pelvatix.mendianbao.v3.core.service.checkright.CheckRightParams
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams
import com.pelvatix.mendianbao.v3.core.service.modifypwd.ModifyPwdParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.CancelDeliveryParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.CookedParam
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The shop API as the online service calls it: what every request carries, and the login job
 * against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineServiceTest {

    private val closers = mutableListOf<() -> Unit>()

    @After
    fun tearDown() = closers.forEach { it() }

    private fun newService(clientConfig: MenDianClient.Config, shopToken: String = ""): CoreService {
        val app = RuntimeEnvironment.getApplication()
        MdCore.init(app)
        return CoreService(app, CoreConfig(clientConfig, ServiceType.SAAS, EnvType.LOCAL, "key", "device-1",
                "POS 1", DeviceType.values().first(), shopToken = shopToken))
    }

    private fun RecordedRequest.form(): Map<String, List<String>> = body.readUtf8().split("&")
            .filter { it.isNotEmpty() }
            .map { it.substringBefore("=") to it.substringAfter("=") }
            .groupBy({ it.first }, { it.second })

    /** The form fields of the one request [call] makes to a server that answers it with success. */
    private fun formSentBy(call: (MdService) -> Unit): Map<String, List<String>> {
        val server = MockWebServer().apply {
            enqueue(MockResponse().setBody("""{"code":"000","msg":"ok","success":true,"data":null}"""))
            start(InetAddress.getLoopbackAddress(), 0)
        }
        closers += { server.shutdown() }
        runCatching { call(newService(MenDianClient.Config(server.url("/").toString(), accessToken = "tok-1")).onlineService) }
        return server.takeRequest().form()
    }

    @Test
    fun everyRequestCarriesDeviceShopAndTraceAndTokenOnlyAfterLogin() {
        val server = MockWebServer().apply {
            repeat(3) { enqueue(MockResponse().setBody("""{"code":"000","msg":"ok","success":true,"data":null}""")) }
            start(InetAddress.getLoopbackAddress(), 0)
        }
        closers += { server.shutdown() }
        val device = DeviceHeader("uid-1", "3.0.1", "1920x1080", "收银台")
        val service = newService(MenDianClient.Config(server.url("/").toString(), deviceHeader = device,
                productCode = "mdb", productVersion = "3.0.1", accessToken = "tok-1", groupID = "g1", shopID = "s1"))
        val online = service.onlineService

        val before = System.currentTimeMillis()
        runCatching { online.bind(BindParams("s1", "secret", "POS 1")).blockingFirst() }
        runCatching { online.login(LoginParams("1001", "123456")).blockingFirst() }
        runCatching { online.getBaseDataVersionLst().blockingFirst() }
        val after = System.currentTimeMillis()

        val requests = List(3) { server.takeRequest() }
        assertEquals(listOf("/shop/device/bind", "/saas/emp/Login", "/saas/base/getBaseDataVersionLst"),
                requests.map { it.requestUrl.encodedPath() })
        for (request in requests) {
            assertEquals(device.json, request.getHeader("device"))
            assertFalse(request.getHeader("device")!!.contains("收"))
            assertEquals("g1", request.getHeader("groupID"))
            assertEquals("s1", request.getHeader("shopID"))
            assertEquals("mdb", request.getHeader("productCode"))
            assertEquals("3.0.1", request.getHeader("productVersion"))
            assertTrue(request.requestUrl.queryParameter("traceID")!!.toLong() in before..after)
        }
        assertNull(requests[0].requestUrl.queryParameter("accessToken"))
        assertNull(requests[1].requestUrl.queryParameter("accessToken"))
        assertEquals("tok-1", requests[2].requestUrl.queryParameter("accessToken"))
        assertEquals(listOf("1001"), requests[1].form()["empCode"])
    }

    @Test
    fun afterSupervisorAuthorisationLaterFormPostsCarryTheSupervisor() {
        val server = MockWebServer().apply {
            repeat(4) { enqueue(MockResponse().setBody("""{"code":"000","msg":"ok","success":true,"data":null}""")) }
            start(InetAddress.getLoopbackAddress(), 0)
        }
        closers += { server.shutdown() }
        val service = newService(MenDianClient.Config(server.url("/").toString(), accessToken = "tok-1"))
        val online = service.onlineService

        runCatching { online.modifyPwd(ModifyPwdParams("emp_1002", "111111", "222222")).blockingFirst() }
        // What the app does once the supervisor's code and password pass the check.
        service.config.clientConfig.tempEmp = MenDianClient.Config.TempEmp("1001", "123456")
        runCatching { online.checkRight(CheckRightParams("1002", "111111", listOf(RightType.MEMBER_QUERY))).blockingFirst() }
        runCatching { online.modifyPwd(ModifyPwdParams("emp_1002", "111111", "333333")).blockingFirst() }
        runCatching { online.getBaseDataVersionLst().blockingFirst() }

        val plain = server.takeRequest().form()
        val check = server.takeRequest().form()
        val authorised = server.takeRequest()
        val noForm = server.takeRequest()
        assertNull(plain["tempAllowEmpCode"])
        assertEquals(listOf("1002"), check["tempAllowEmpCode"])
        assertEquals(listOf("111111"), check["tempAllowEmpPWD"])
        assertEquals(listOf(RightType.MEMBER_QUERY.value), check["rightID"])
        assertEquals("/saas/emp/ModifyPWD", authorised.requestUrl.encodedPath())
        assertEquals("tok-1", authorised.requestUrl.queryParameter("accessToken"))
        val form = authorised.form()
        assertEquals(listOf("333333"), form["empNewPWD"])
        assertEquals(listOf("1001"), form["tempAllowEmpCode"])
        assertEquals(listOf("123456"), form["tempAllowEmpPWD"])
        assertEquals(0L, noForm.bodySize)
    }

    @Test
    fun loginAgainstTheShopFillsTheTokenAndUserAndAWrongPasswordFailsWithTheServerCode() {
        val shop = ShopServer().start()
        closers += { shop.shutdown() }
        val service = newService(MenDianClient.Config(shop.url), shopToken = "st-81001-demo")

        val user = service.onlineService.login(LoginParams("1001", "123456")).blockingFirst()

        val token = service.config.clientConfig.accessToken
        assertTrue(token.isNotEmpty())
        assertEquals(token, user.empToken)
        assertEquals("1001", user.empCode)
        assertEquals("emp_1001", user.empKey)
        assertEquals("81001", user.shopID)
        assertEquals("123456", service.localDataStore.mdUserRepository.queryUserById("1001").blockingGet()!!.mdEmpPwd)

        val wrong = service.onlineService.login(LoginParams("1001", "654321")).test().apply { awaitTerminalEvent() }
        wrong.assertError { it is RequestFailedException && it.code == ShopServer.CODE_WRONG_PASSWORD }
        assertEquals(token, service.config.clientConfig.accessToken)
    }

    @Test
    fun cancellingADeliveryNamesItsPlatform() {
        val form = formSentBy { it.cancelDelivery(CancelDeliveryParams("2", "ol_3", channelName = "ch_4", cancelReason = "late")).blockingFirst() }
        assertEquals(listOf("2"), form["shipPlatformCode"])
    }

    @Test
    fun markingFoodReadySendsItsRemark() {
        val form = formSentBy { it.cooked(CookedParam("ol_5", "spicy", ChangeStatus.FINISH)).blockingFirst() }
        assertEquals(listOf("spicy"), form["takeoutRemark"])
    }

    @Test
    fun cacheOnlyFoodListWithNothingStoredEndsEmpty() {
        val foods = newService(MenDianClient.Config("http://127.0.0.1:1/")).onlineService.getFoodLst(CacheStrategy.CACHE_ONLY)
            .test().apply { awaitTerminalEvent(5, TimeUnit.SECONDS) }
        foods.assertComplete()
        assertTrue(foods.values().single().foodList.isEmpty())
    }
}
