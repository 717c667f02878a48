package com.pelvatix.mendianbao.v3.app.entrance

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.os.Environment
import android.support.v4.app.FragmentActivity
import com.pelvatix.mendianbao.v3.app.boundToStandIn
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.entrance.service.PicViewModel
import com.pelvatix.mendianbao.v3.app.entrance.service.ServiceSetupActivity
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.stubserver.OutsideServices
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shop pictures of the setup and login pages and the receipt logo (job 19), from the OSS stand-in. */
@RunWith(RobolectricTestRunner::class)
class PictureTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun background(page: FragmentActivity): String {
        val pictures = ViewModelProviders.of(page)[PicViewModel::class.java]
        until { pictures.imagePath.value != null }
        return pictures.imagePath.value!!
    }

    @Test
    fun setupAndLoginPagesShowTheDefaultBackgroundTheyListOnOss() {
        val default = OutsideServices.oss.url(OutsideServices.url, "yd-2.0P/self-image/default/background.png")
        assertEquals(default, background(Robolectric.buildActivity(ServiceSetupActivity::class.java).setup().get()))
        // A bound device looks for its shop's picture, then its group's, then the default one.
        boundToStandIn(server.port)
        assertEquals(default, background(Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()))
    }

    @Test
    fun job19HomeDownloadsTheShopsReceiptLogo() {
        homeAfterLogin(server.port)
        val logo = File(Environment.getExternalStorageDirectory(), "checkoutLogo.bmp")
        until { logo.exists() }
        assertArrayEquals(File("stubs/server/oss/yd-2.0P/logo/81001.bmp").readBytes(), logo.readBytes())
    }
}
