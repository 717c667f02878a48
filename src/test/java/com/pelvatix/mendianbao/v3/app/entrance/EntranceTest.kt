package com.pelvatix.mendianbao.v3.app.entrance

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.all
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.ErrorDialog
import com.pelvatix.mendianbao.v3.app.boundToStandIn
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.entrance.service.AgreementActivity
import com.pelvatix.mendianbao.v3.app.entrance.service.ServiceSetupActivity
import com.pelvatix.mendianbao.v3.app.entrance.service.bind.CloudBindViewModel
import com.pelvatix.mendianbao.v3.app.entrance.splash.SplashActivity
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord
import com.pelvatix.mendianbao.v3.data.mendian.local.basedata.RealmMenDianBaseDataRepository
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 2-8, 12 and 13 (start-up, setup, login), each through its screen, against the stand-in
 * shop server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class EntranceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()

    @Before
    fun setUp() {
        // App keeps its service in a static field; each test starts as a fresh install.
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        System.setProperty("mendianbao.shopapi.url", server.url)
        System.setProperty("mendianbao.local.url", server.url.removeSuffix("/"))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The old v2 app, whose settings the splash would migrate, is not installed here.
        shadowOf(app).declareActionUnbindable("com.pelvatix.mendianbao.v2.IMigarateService")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The texts of the error dialog once it shows. */
    private fun errorText(): String = shown<ErrorDialog>().window!!.decorView.all<TextView>().joinToString("\n") { it.text }

    /** The device as binding leaves it: the stand-in's address, its tokens. */
    private fun bound(shopToken: String = "st-81001-demo") = boundToStandIn(server.port, shopToken)

    private fun login(password: String = "123456") = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get().apply {
        type(R.id.et_user_login_username, "1001")
        type(R.id.et_user_login_password, password)
        click(R.id.btn_user_login)
    }

    @Test
    fun job2SplashOffersTheNewerVersionThenOpensServiceSetup() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_update_version).text.contains("3.2.37"))

        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_dialog_update_later).performClick()
        assertEquals(ServiceSetupActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun job2BackOnTheSplashOpensNoScreenAfterwards() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_dialog_update_later).performClick()
        splash.get().onBackPressed()
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true) // as the platform does: the bind never took
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun job3UpgradeDownloadsTheApkAndHandsItToTheInstaller() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_dialog_update_now).performClick()

        val install = nextStarted()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yundianlixian.apk")
        assertArrayEquals(File("stubs/server/app-update.bin").readBytes(), apk.readBytes())
    }

    @Test
    fun job4BindByShopIdAndSecretStoresTheConfigAndOpensLogin() {
        val setup = Robolectric.buildActivity(ServiceSetupActivity::class.java).setup().get()
        setup.type(R.id.et_cloud_bind_shop_id, "81001") // the demo shop's ID and secret
        setup.type(R.id.et_cloud_bind_shop_secret, "246810")
        setup.type(R.id.et_cloud_bind_shop_local_ip, "127.0.0.1")
        setup.type(R.id.et_cloud_bind_shop_local_port, server.port.toString())
        setup.findViewById<RadioButton>(R.id.rb_cloud_bind_debug_service_local).isChecked = true
        setup.click(R.id.btn_cloud_bind_register)

        assertEquals(UserLoginActivity::class.java.name, nextStarted().component!!.className)
        val config = Config.coreConfig!!
        assertEquals(EnvType.LOCAL, config.envType)
        assertEquals("st-81001-demo", config.shopToken)
        assertTrue(config.deviceToken.isNotEmpty())
        assertEquals("http://127.0.0.1:${server.port}", config.clientConfig.serverUrl)
        assertTrue(App.isServiceReady)
    }

    @Test
    fun job4ReleaseBuildShowsNoShopPresets() {
        val setup = Robolectric.buildActivity(ServiceSetupActivity::class.java).setup().get()
        setup.findViewById<RadioButton>(R.id.rb_cloud_bind_debug_service_online).isChecked = true
        assertEquals(View.GONE, setup.findViewById<View>(R.id.btn_cloud_bind_debug_select).visibility)
    }

    @Test
    fun job5QrCodeRegistrationPollsUntilTheShopRegistersThenOpensLogin() {
        val setup = Robolectric.buildActivity(ServiceSetupActivity::class.java).setup().get()
        setup.findViewById<RadioButton>(R.id.rb_service_code).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        setup.findViewById<RadioButton>(R.id.rb_cloud_bind_debug_service_local).isChecked = true
        val fragment = setup.supportFragmentManager.findFragmentById(R.id.vg_service_setup_container)!!
        val model = ViewModelProviders.of(fragment).get(CloudBindViewModel::class.java)
        until { model.registerQrCodeData.value?.data?.startsWith(server.url) == true }

        // The shop owner opens the QR code's link with the shop's ID and secret.
        URL(model.registerQrCodeData.value!!.data + "&shopID=81001&shopSecret=246810").readText()
        assertEquals(UserLoginActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("st-81001-demo", Config.coreConfig!!.shopToken)
        assertEquals(EnvType.LOCAL, Config.coreConfig!!.envType)
    }

    @Test
    fun job6AgreementPageLoadsTheBundledPrivacyText() {
        val setup = Robolectric.buildActivity(ServiceSetupActivity::class.java).setup().get()
        setup.click(R.id.tv_agreement_privacy)
        val page = Robolectric.buildActivity(AgreementActivity::class.java, nextStarted()).setup().get()

        val web = page.findViewById<android.webkit.WebView>(R.id.web_agreement)
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).lastLoadedUrl)
        assertTrue(app.assets.open("privacy.html").reader().readText().isNotBlank())
    }

    @Test
    fun job7LoginLoadsBaseDataAndOpensHomeWrongPasswordShowsTheError() {
        bound()
        login("000000")
        assertTrue(errorText().contains("密码错误"))

        login()
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(RealmMenDianBaseDataRepository().queryPaySubjectList().blockingGet().isEmpty())
        assertEquals("1001", Config.userAccount!!.empCode)
    }

    @Test
    fun job8BackupAndRestoreTheOrderDatabaseFile() {
        bound()
        app.openFileOutput("realm_order", 0).use { it.write("orders-1".toByteArray()) }
        val screen = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        // With no backup yet, loading shows an error and leaves the database as it is.
        screen.click(R.id.btn_load_data)
        shown<ErrorDialog>()
        assertEquals("orders-1", File(app.filesDir, "realm_order").readText())
        screen.click(R.id.btn_back_up)

        app.openFileOutput("realm_order", 0).use { it.write("orders-2".toByteArray()) }
        screen.click(R.id.btn_load_data)
        assertEquals("orders-1", File(app.filesDir, "realm_order").readText())
    }

    @Test
    fun job12OfflineChoiceLogsInFromTheLocalData() {
        bound()
        login()
        nextStarted()

        val screen = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        screen.findViewById<CompoundButton>(R.id.sw_offline_switch).isChecked = true
        assertTrue(Config.coreConfig!!.isOffline)
        server.shutdown()
        screen.type(R.id.et_user_login_username, "1001")
        screen.type(R.id.et_user_login_password, "123456")
        screen.click(R.id.btn_user_login)
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun job13ShopTokenRefusedUnbindsWipesAndOpensSetup() {
        bound(shopToken = "st-old")
        RealmMenDianBaseDataRepository().replacePaySubjectList(listOf(PaySubjectRecord(subjectKey = "a")))
        login()
        assertTrue(errorText().contains("0101010004"))
        ShadowDialog.getLatestDialog().dismiss()

        val setup = nextStarted()
        assertEquals(ServiceSetupActivity::class.java.name, setup.component!!.className)
        assertTrue(setup.getBooleanExtra(ServiceSetupActivity.UNBIND_CLEAR, false))
        val config = App.service.config
        assertEquals("", config.shopToken + config.deviceToken + config.clientConfig.accessToken)
        Robolectric.buildActivity(ServiceSetupActivity::class.java, setup).setup()
        until { RealmMenDianBaseDataRepository().queryPaySubjectList().isEmpty.blockingGet() }
    }

}
