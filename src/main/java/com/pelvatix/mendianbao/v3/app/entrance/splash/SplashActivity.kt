/*
 * Runs the launch screen: when it is the task root it shows a background image and welcome text,
 * binds to the migration service in the com.pelvatix.mendianbao.v2 package, makes sure runtime
 * permissions are granted, checks for a newer version, and then moves to service setup or login.
 * Control passes from onCreate to init, then through the permission step to checkNewVersion.
 * CheckVersionObserver then either shows UpdateDialog or calls initService, which posts a delayed
 * message that NaviHandler turns into a navigation call. Migration arrives separately through
 * MigarateConnection and writes the shared Config, App service and SpUtil settings. Nothing in
 * this class orders it against the version check or routing.
 */
package com.pelvatix.mendianbao.v3.app.entrance.splash

import android.Manifest
import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.mendianbao.v2.IMigrateService
import com.pelvatix.mendianbao.v2.MigrateConfig
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.entrance.login.ui.ShopInfoView
import com.pelvatix.mendianbao.v3.app.entrance.service.ServiceSetupActivity
import com.pelvatix.mendianbao.v3.app.entrance.upgrade.UpdateDialog
import com.pelvatix.mendianbao.v3.app.glide.GlideApp
import com.pelvatix.mendianbao.v3.app.more.printer.FrontPrinterEnabledStatus
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager.Companion.ACLAS_SCALE_BRAND
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager.Companion.DAHUA_SCALE_BRAND
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager.Companion.KEY_SCALE_BRAND
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager.Companion.KEY_SCALE_COM
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager.Companion.KEY_SCALE_ENABLED
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager.Companion.KEY_SCALE_UNIT_IS_KG
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager.Companion.SUNMI_SCALE_BRAND
import com.pelvatix.mendianbao.v3.app.printer.FrontBluetoothPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.FrontNetworkPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.FrontUSBPrinterConfig
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.interactor.api.shopapi.CheckVersionUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.misc.ClearDatabaseUseCase
import com.pelvatix.mendianbao.v3.core.model.shopapi.checkversion.CheckVersionModel
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays

import printer.PrinterType

import timber.log.Timber

class SplashActivity : BaseActivity() {

    companion object {
        /**
         * Delay in milliseconds between deciding the route and opening the next screen, so the
         * splash stays up at least one second after the version check settles.
         */
        private const val NAVI_DELAY = 1000L
        /**
         * Message codes posted by initService and dispatched by NaviHandler.
         */
        private const val EVENT_SHOW_SERVICE_SETUP = 1
        private const val EVENT_SHOW_LOGIN = 2

        /**
         * Only used to tag the permission request; onRequestPermissionsResult checks it for
         * logging only.
         */
        private const val REQUEST_PERMISSION = 1001
    }

    /**
     * Created on first access, so it is bound to the looper of whichever thread first touches it.
     */
    private val handler by lazy { NaviHandler(this) }

    private val checkVersionUseCase by lazy { CheckVersionUseCase() }

    /**
     * The same instance must be passed to unbindService as to bindService, so it is kept as a
     * field.
     */
    private val connection = MigarateConnection()

    // 迁移的 shopid 发生改变时，清空 sp 保存的店铺信息 model、清空数据库
    private var clearDatabaseUseCase: ClearDatabaseUseCase? = null

    /**
     * Stays false when onCreate finishes early, so onDestroy skips unbinding and disposal for work
     * that never started.
     */
    private var realLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When another activity already sits below this one in the task, the splash closes at once
        // and none of init runs.
        if (!isTaskRoot) {
            finish()
            return
        }

        realLoaded = true

        setContentView(R.layout.activity_splash)

        init()
    }

    override fun onDestroy() {
        if (realLoaded) {
            // unbindService throws if the bind never succeeded, for example when the v2 package is
            // not installed, so the failure is only logged.
            try {
                unbindService(connection)
            } catch (e: Exception) {
                Timber.e("unbind migrateService failed: ${e.localizedMessage}")
            }

            // Non-null only after migrateConfig detected a shop change and started clearing the
            // database.
            clearDatabaseUseCase?.dispose()

            checkVersionUseCase.dispose()

            // Drops any pending navigation message so a delayed EVENT_SHOW_* cannot start an
            // activity after destruction.
            handler.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION) {
            val p = Arrays.toString(permissions)
            val g = Arrays.toString(grantResults)
            Timber.i("onRequestPermissionsResult(): permissions = $p, grantResults = $g")
        }
        // Runs for any request code and whether or not the user granted anything, so startup
        // continues even after a denial.
        onPermissionGranted()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun init() {
        setupBackgroundImage()

        setupWelcomeMessage()

        bindMigrateService()

        // Before API 23, permissions are granted at install time, so the flow goes straight to the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission()
        } else {
            onPermissionGranted()
        }
    }

    private fun setupBackgroundImage() {
        try {
            // Any failure loading the image is swallowed; the splash still works without its
            // background.
            GlideApp.with(findViewById<ImageView>(R.id.iv_bg))
                .load(R.drawable.bg_splash)
                .into(findViewById<ImageView>(R.id.iv_bg))
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun setupWelcomeMessage() {
        findViewById<TextView>(R.id.tv_welcome_message).text =
            resources.getString(R.string.c_splash_welcome_message, not(R.string.app_name))
    }

    /**
     * Targets the other app's service by explicit package and action. startService keeps it
     * running apart from the binding, and BIND_AUTO_CREATE creates it if needed. Any failure is
     * only logged, and startup goes on without migration.
     */
    private fun bindMigrateService() {
        val intent = Intent()
        intent.`package` = "com.pelvatix.mendianbao.v2"
        intent.action = "com.pelvatix.mendianbao.v2.IMigarateService"
        try {
            startService(intent)
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Timber.e("start migrateService failed: ${e.localizedMessage}")
        }
    }

    private fun requestPermission() {
        val permissions = checkPermissions()
        // When something is missing, checkPermissions has already issued the request, and the flow
        // resumes in onRequestPermissionsResult.
        if (permissions) {
            onPermissionGranted()
        }
    }

    /**
     * TargetApi only silences the lint check; the caller guards the call with the SDK version
     * test.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun checkPermissions(): Boolean {
        val cameraPermission = checkSelfPermission(Manifest.permission.CAMERA)
        val coarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        val fineLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Timber.i(
            "checkAppPermission(): " +
                    "CAMERA = $cameraPermission" +
                    ", ACCESS_COARSE_LOCATION = $coarseLocationPermission" +
                    ", ACCESS_FINE_LOCATION = $fineLocationPermission"
        )

        // Collects only the permissions not yet granted, so the system dialog asks for just those.
        // For example, with CAMERA granted and the rest denied, four permissions are requested.
        val deniedPermissions = ArrayList<String>()
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.CAMERA)
        }
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // True means nothing is missing; false means a request is now in flight.
        return if (deniedPermissions.isEmpty()) {
            true
        } else {
            requestPermissions(deniedPermissions.toTypedArray(), REQUEST_PERMISSION)
            false
        }
    }

    private fun onPermissionGranted() {
        checkNewVersion()
    }

    private fun checkNewVersion() {
        // With the service ready, the current group and shop IDs go along with the version.
        // Otherwise only the version is sent. The literal "3.2.36" also appears in migrateConfig
        // and CheckVersionObserver.
        if (App.isServiceReady) {
            // 检查服务器上是否有新版本
            val shopID = App.service.config.clientConfig.shopID
            val groupID = App.service.config.clientConfig.groupID
            checkVersionUseCase.execute(
                CheckVersionObserver(),
                CheckVersionUseCase.Params.forMitaVikLiXian("3.2.36", groupID, shopID)
            )
        } else {
            checkVersionUseCase.execute(
                CheckVersionObserver(),
                CheckVersionUseCase.Params.forMitaVikLiXian("3.2.36")
            )
        }
    }

    /**
     * Routing rule: a CLOUD service with a non-empty device token, or a SAAS service with a
     * non-empty base URL, goes to login. Any other state, including no service, goes to setup. For
     * example, CLOUD with an empty token leads to setup.
     */
    private fun initService() {
        Timber.i("init(): App.isServiceReady = ${App.isServiceReady}")
        if (App.isServiceReady) {
            val config = App.service.config
            if (config.serviceType == ServiceType.CLOUD
                && config.deviceToken.isNotEmpty()
            ) {
                handler.sendEmptyMessageDelayed(EVENT_SHOW_LOGIN, NAVI_DELAY)
            } else if (config.serviceType == ServiceType.SAAS
                && config.clientConfig.baseUrl.isNotEmpty()
            ) {
                handler.sendEmptyMessageDelayed(EVENT_SHOW_LOGIN, NAVI_DELAY)
            } else {
                handler.sendEmptyMessageDelayed(EVENT_SHOW_SERVICE_SETUP, NAVI_DELAY)
            }
        } else {
            handler.sendEmptyMessageDelayed(EVENT_SHOW_SERVICE_SETUP, NAVI_DELAY)
        }
    }

    /**
     * Installing closes the splash without navigating. Cancelling falls back to the normal routing
     * in initService.
     */
    private fun showUpdateDialog(checkVersionModel: CheckVersionModel) {
        val updateDialog = UpdateDialog(this, checkVersionModel)
        updateDialog.updateListener = object : UpdateDialog.UpdateListener {
            override fun onInstall() {
                finish()
            }

            override fun onCancel() {
                initService()
            }
        }
        updateDialog.show()
    }

    /**
     * Converts the migrated settings into a new CoreConfig plus printer and scale preferences. It
     * aborts before touching any state if any of baseUrl, shopId, groupId, deviceToken or
     * shopToken is null.
     */
    private fun migrateConfig(config: MigrateConfig) {
        val deviceName: String = config.deviceName ?: Build.MODEL

        val migrateDeviceId = config.deviceId
        // Without a migrated ID, one is derived from the shop ID, which may still be null here
        // because the null checks come later.
        val deviceId = migrateDeviceId ?: DeviceInfoUtil.getDeviceId(App.context, config.shopId)

        val screenInfo = DeviceInfoUtil.buildScreenInfo(App.context)
        val version = "3.2.36"
        val header =
            DeviceHeader(deviceId, version, screenInfo, deviceName = deviceName)

        val deviceToken = config.deviceToken
        val shopToken = config.shopToken
        if (config.baseUrl == null
            || config.shopId == null
            || config.groupId == null
            || deviceToken == null
            || shopToken == null
        ) {
            return
        }

        // 判断迁移店铺和目标店铺是否一样
        val coreConfig = Config.coreConfig
        // Counts as a change only when a non-empty shop ID was already stored. For example, stored
        // "A" and migrated "B" gives true, while an empty stored ID leaves it false, as on a first
        // migration.
        var migrateShopIDChange = false // 标记 迁移的 shopid 是否发生改变
        val clientConfig = coreConfig?.clientConfig
        if (!TextUtils.isEmpty(clientConfig?.shopID)) {
            migrateShopIDChange = clientConfig?.shopID != config.shopId
        }

        // A port of 0 or less becomes null, for example 0 becomes null and 8080 stays 8080.
        val port = if (config.port > 0) config.port else null

        // paperSize is "58" only for exactly 58; any other value, including 0, becomes "80".
        val newClientConfig =
            MenDianClient.Config(
                baseUrl = config.baseUrl,
                port = port,
                deviceHeader = header,
                productVersion = version,
                groupID = config.groupId,
                shopID = config.shopId,
                paperSize = if (config.pageSize == 58) "58" else "80"
            )

        // Migrated configurations are always treated as CLOUD.
        val serviceType = ServiceType.CLOUD
        // Only 1 maps to DOHKO; 0 and unknown codes map to PRODUCT.
        val envType = when (config.envType) {
            1 -> EnvType.DOHKO
            0 -> EnvType.PRODUCT
            else -> EnvType.PRODUCT
        }
        val newCoreConfig = CoreConfig(
            clientConfig = newClientConfig,
            serviceType = serviceType,
            envType = envType,
            appKey = config.appkey ?: "",
            deviceId = deviceId,
            deviceName = deviceName,
            deviceType = DeviceType.MENDIANBAO,
            isOffline = Config.coreConfig?.isOffline ?: false,
            isTeaSec = Config.coreConfig?.isTeaSec ?: false,
            deviceToken = deviceToken,
            shopToken = shopToken
        )

        // 更新 Core 模块 配置
        App.updateService(newCoreConfig)

        val frontPrinterEnabled = if (config.isFrontPrinterEnable)
            FrontPrinterEnabledStatus.ENABLED
        else
            FrontPrinterEnabledStatus.DISABLED
        val recvOrderAutoPrintEnabled = config.isAutoPrintReceiveOrder
        // Codes 0 to 3 select POS, network, Bluetooth or USB; any unknown code falls back to POS.
        val frontPrinterType = when (config.frontPrinterType) {
            0 -> PrinterType.POS
            1 -> PrinterType.NETWORK
            2 -> PrinterType.BLUETOOTH
            3 -> PrinterType.USB
            else -> PrinterType.POS
        }

        val networkPrinterAddress = config.networkPrinterAddress
        val networkPrinterPageSize = if (config.networkPrinterPageSize == 58)
            PageSize.SIZE_58
        else
            PageSize.SIZE_80
        val frontNetworkPrinterConfig =
            FrontNetworkPrinterConfig(networkPrinterAddress ?: "", pageSize = networkPrinterPageSize)

        val bluetoothPrinterName = config.bluetoothPrinterName
        val bluetoothPrinterAddress = config.bluetoothPrinterAddress
        val bluetoothPrinterPageSize = if (config.bluetoothPrinterPageSize == 58)
            PageSize.SIZE_58
        else
            PageSize.SIZE_80
        val frontBluetoothPrinterConfig =
            FrontBluetoothPrinterConfig(
                bluetoothPrinterName ?: "",
                bluetoothPrinterAddress ?: "",
                bluetoothPrinterPageSize
            )

        val usbPrinterSerialNumber = config.usbPrinterSerialNumber
        val usbPrinterPageSize =
            if (config.usbPrinterPageSize == 58) PageSize.SIZE_58 else PageSize.SIZE_80
        val frontUSBPrinterConfig =
            FrontUSBPrinterConfig(portName = usbPrinterSerialNumber ?: "", pageSize = usbPrinterPageSize)

        // These assignments replace the global printer and UI settings whatever they held before.
        Config.autoSelfBoot = config.isAutoSelfBoot
        Config.dishCategoryShowDoubleEnabled = config.isFoodCategoryShowTwoLine
        Config.autoFoodPromotion = config.isFoodPromotionEnable
        Config.frontPrinterEnabled = frontPrinterEnabled
        SpUtil.putBoolean(PrinterViewModel.RECV_ORDER_AUTO_PRINT_ENABLED, recvOrderAutoPrintEnabled)
        Config.frontPrinterType = frontPrinterType
        Config.frontNetworkPrinterConfig = frontNetworkPrinterConfig
        Config.frontBluetoothPrinterConfig = frontBluetoothPrinterConfig
        Config.frontUSBPrinterConfig = frontUSBPrinterConfig

        SpUtil.putBoolean(KEY_SCALE_ENABLED, config.isScaleEnable)
        SpUtil.putBoolean(KEY_SCALE_UNIT_IS_KG, config.isKgScaleUnit)
        // The brand flags are applied in sequence, so when several are set Sunmi overrides Dahua,
        // which overrides Aclas. When none is set, the previously stored brand is kept.
        if (config.isAclasScale) {
            SpUtil.putString(KEY_SCALE_BRAND, ACLAS_SCALE_BRAND)
        }
        if (config.isDahuaScale) {
            SpUtil.putString(KEY_SCALE_BRAND, DAHUA_SCALE_BRAND)
        }
        if (config.isSunmiS2Scale) {
            SpUtil.putString(KEY_SCALE_BRAND, SUNMI_SCALE_BRAND)
        }
        // The serial port is written only when present; otherwise the old value stays.
        if (config.scaleCom != null) {
            SpUtil.putString(KEY_SCALE_COM, config.scaleCom)
        }
        Timber.e("migrateShopIDChange = " + migrateShopIDChange + "； isServiceReady = ShopIDChange " + App.isServiceReady)
        // shopid 发生改变时，清空店铺信息和数据库
        if (migrateShopIDChange && App.isServiceReady) {
            // 清空 sp 保存的店铺信息 model
            SpUtil.putObject(ShopInfoView.SHOP_INFO_MODEL, null)
            // 清空数据库
            clearDatabaseUseCase = App.service.create { ClearDatabaseUseCase(it) }
            // Kept in a field so onDestroy can dispose it; null is passed as the use case
            // parameter.
            clearDatabaseUseCase?.execute(DefaultObserver(), null)
        }
    }

    private fun naviToServiceSetup() {
        // Finishing removes the splash from the back stack, so Back does not return to it.
        startActivity(Intent(this@SplashActivity, ServiceSetupActivity::class.java))
        finish()
    }

    private fun naviToLogin() {
        startActivity(Intent(this@SplashActivity, UserLoginActivity::class.java))
        finish()
    }

    /**
     * The weak reference lets the activity be collected while a delayed message is pending; if it
     * is gone, the message is dropped.
     */
    private class NaviHandler(context: SplashActivity) : Handler() {
        private val ref = WeakReference<SplashActivity>(context)
        override fun handleMessage(msg: Message?) {
            ref.get()?.let {
                // Any other message code is ignored.
                when (msg?.what) {
                    EVENT_SHOW_SERVICE_SETUP -> it.naviToServiceSetup()
                    EVENT_SHOW_LOGIN -> it.naviToLogin()
                }
            }
        }
    }

    /**
     * A failed version check also leads to initService, so a network error never blocks startup.
     */
    private inner class CheckVersionObserver : DefaultObserver<CheckVersionModel>() {
        override fun onNext(data: CheckVersionModel) {
            super.onNext(data)
            // Compared against the same version literal sent in checkNewVersion.
            val needUpdate = data.needUpdate("3.2.36")
            Timber.v("onNext(): needUpdate = $needUpdate, data = $data")
            if (needUpdate) {
                showUpdateDialog(data)
            } else {
                initService()
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            initService()
        }
    }

    private inner class MigarateConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            try {
                // Wraps the binder for remote calls. createMigrateConfig runs in the other
                // process, and any exception from it is caught and logged, so migration is skipped
                // rather than crashing the splash.
                val migrateService = IMigrateService.Stub.asInterface(service)
                val migrateConfig = migrateService?.createMigrateConfig()
                // A null config means there is nothing to migrate, and the current settings stay
                // as they are.
                if (migrateConfig != null) {
                    Timber.d("migrate: $migrateConfig")
                    migrateConfig(migrateConfig)
                }
            } catch (e: Exception) {
                Timber.e("create migrateConfig failed: ${e.localizedMessage}")
            }
        }

        /**
         * Disconnection is ignored; whatever migration already ran keeps its effect.
         */
        override fun onServiceDisconnected(name: ComponentName) {
            // do nothing
        }
    }

}
