package com.pelvatix.mendianbao.v3.app.app

import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.base.consts.Const
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 1, app bootstrap: the manifest's App starts; without a saved config there is no service,
 * and updateService saves the config and starts the service from it.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun updateServiceSavesConfigAndStartsService() {
        // A fresh process: no service left over from an earlier test in this sandbox.
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        assertNull(Config.coreConfig)
        assertFalse(App.isServiceReady)

        val header = DeviceHeader("device-1", "3.2.36", DeviceInfoUtil.buildScreenInfo(App.context),
            deviceName = "POS 1")
        val config = CoreConfig(
            clientConfig = MenDianClient.Config(baseUrl = "http://localhost", port = null, deviceHeader = header,
                productCode = Const.PRODUCT_CODE_P_CLOUD, productVersion = "3.2.36", shopID = "shop-1"),
            serviceType = ServiceType.CLOUD,
            envType = EnvType.PRODUCT,
            appKey = "key",
            deviceId = "device-1",
            deviceName = "POS 1",
            deviceType = DeviceType.MENDIANBAO)
        App.updateService(config)

        assertTrue(App.isServiceReady)
        assertEquals(config, Config.coreConfig)
    }
}
