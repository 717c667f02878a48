package com.pelvatix.mendianbao.v3.app.entrance.service.bind

import android.arch.lifecycle.MutableLiveData

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.base.consts.Const
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.shop.device.BindUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.shop.device.GetRegisterInfoUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.shop.device.GetRegisterQrCodeUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.BindModel
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.GetRegisterCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.RegisterModel
import com.pelvatix.mendianbao.v3.core.service.bind.BindParams
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterInfoParams
import com.pelvatix.mendianbao.v3.core.service.bind.GetRegisterQrCodeParams
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient

import timber.log.Timber

/**
 * Binds this device to a shop of the cloud service, either by shop ID and secret (bind) or by a QR
 * code scanned from the shop's back office (getRegisterQrCode, then getRegisterMessage polled until
 * the registration shows up, then updateService). Each request runs on a CoreService built for the
 * chosen environment; the service the app then keeps is set by App.updateService.
 */
class CloudBindViewModel : BaseRequestViewModel() {

    companion object {
        private const val APP_VERSION = "3.2.36"
        private const val APP_KEY = "YOUR_ASSOCIATE_ID"
    }

    val bindData = MutableLiveData<BindModel>()
    val registerQrCodeData = MutableLiveData<GetRegisterCodeModel>()
    val registerInfoData = MutableLiveData<RegisterModel>()
    val registerInfoError = MutableLiveData<Throwable>()

    private var bindUseCase: BindUseCase? = null
    private var qrCodeUseCase: GetRegisterQrCodeUseCase? = null
    private var registerInfoUseCase: GetRegisterInfoUseCase? = null

    /** The service of the last QR code asked for, and the key and salt it was asked with. */
    private var registerService: CoreService? = null
    private var registerDeviceKey = ""
    private var registerSalt = ""

    /**
     * Binds by shop ID and secret. An IP typed in the local fields replaces the environment's
     * server, with the port when one is typed.
     */
    fun bind(envType: EnvType, deviceName: String, shopId: String, shopSecret: String,
             localIp: String, localPort: String) {
        val deviceId = DeviceInfoUtil.getDeviceId(App.context, shopId)
        val service = buildService(envType, deviceName, deviceId, shopId, localIp, localPort)
        bindUseCase?.dispose()
        bindUseCase = service.create(::BindUseCase).apply {
            execute(BindObserver(service), BindParams(shopId, shopSecret, deviceName,
                runtimeEnvScreenSize = DeviceInfoUtil.buildScreenInfo(App.context),
                shellCurrVersionNo = APP_VERSION))
        }
    }

    /**
     * Asks for a new registration QR code; the polling that follows uses the same device key and
     * salt.
     */
    fun getRegisterQrCode(envType: EnvType, deviceModel: String) {
        val deviceKey = DeviceInfoUtil.getDeviceId(App.context)
        val service = buildService(envType, deviceModel, deviceKey)
        registerService = service
        registerDeviceKey = deviceKey
        registerSalt = System.currentTimeMillis().toString()
        registerInfoUseCase?.dispose()
        registerInfoUseCase = null
        qrCodeUseCase?.dispose()
        qrCodeUseCase = service.create(::GetRegisterQrCodeUseCase).apply {
            execute(RegisterQrCodeObserver(), GetRegisterQrCodeParams(
                registerDeviceKey, registerSalt,
                productVersion = APP_VERSION,
                productCode = Const.PRODUCT_CODE_P_CLOUD,
                deviceModel = deviceModel,
                devicePlatform = "Android",
                deviceScreen = DeviceInfoUtil.buildScreenInfo(App.context)))
        }
    }

    /**
     * Asks whether the shown QR code was registered yet. Does nothing before a code was asked for.
     */
    fun getRegisterMessage() {
        val service = registerService ?: return
        val useCase = registerInfoUseCase ?: service.create(::GetRegisterInfoUseCase)
        registerInfoUseCase = useCase
        useCase.execute(RegisterInfoObserver(), GetRegisterInfoParams(registerDeviceKey, registerSalt))
    }

    /**
     * Makes the registered shop the app's service: the config of the QR code's service (which the
     * registration filled with tokens and IDs), under the device key the shop registered.
     */
    fun updateService(envType: EnvType, deviceName: String, deviceKey: String, registerModel: RegisterModel?) {
        val base = registerService?.config
            ?: buildConfig(envType, deviceName, deviceKey, registerModel?.shopID ?: "")
        val config = base.copy(envType = envType, deviceId = deviceKey, deviceName = deviceName)
        if (registerModel != null) {
            config.deviceToken = registerModel.deviceToken
            config.shopToken = registerModel.shopToken
            config.clientConfig.shopID = registerModel.shopID
            config.clientConfig.groupID = registerModel.groupID
        }
        App.updateService(config)
    }

    override fun onCleared() {
        super.onCleared()
        bindUseCase?.dispose()
        qrCodeUseCase?.dispose()
        registerInfoUseCase?.dispose()
    }

    private fun buildService(envType: EnvType, deviceName: String, deviceId: String,
                             shopId: String = "", localIp: String = "", localPort: String = "") =
        CoreService(App.context, buildConfig(envType, deviceName, deviceId, shopId, localIp, localPort))

    private fun buildConfig(envType: EnvType, deviceName: String, deviceId: String, shopId: String,
                            localIp: String = "", localPort: String = ""): CoreConfig {
        val baseUrl = if (localIp.isNotBlank()) {
            if (localIp.startsWith("http")) localIp.trim() else "http://${localIp.trim()}"
        } else {
            serviceUrl(envType)
        }
        val port = if (localIp.isNotBlank()) localPort.trim().toIntOrNull() else null
        val header = DeviceHeader(deviceId, APP_VERSION, DeviceInfoUtil.buildScreenInfo(App.context),
            deviceName = deviceName)
        val clientConfig = MenDianClient.Config(
            baseUrl = baseUrl,
            port = port,
            deviceHeader = header,
            productCode = Const.PRODUCT_CODE_P_CLOUD,
            productVersion = APP_VERSION,
            shopID = shopId)
        return CoreConfig(
            clientConfig = clientConfig,
            serviceType = ServiceType.CLOUD,
            envType = envType,
            appKey = APP_KEY,
            deviceId = deviceId,
            deviceName = deviceName,
            deviceType = DeviceType.MENDIANBAO)
    }

    private fun serviceUrl(envType: EnvType): String = when (envType) {
        EnvType.PRODUCT -> Const.MENDIAN_SERVICE_PRODUCT
        EnvType.DOHKO -> Const.MENDIAN_SERVICE_DOHKO
        EnvType.ALI -> Const.MENDIAN_SERVICE_ALI
        EnvType.PRE -> Const.MENDIAN_SERVICE_PRE
        EnvType.BJ -> Const.MENDIAN_SERVICE_BJ
        EnvType.SH -> Const.MENDIAN_SERVICE_SH
        EnvType.LOCAL -> System.getProperty("mendianbao.local.url", Const.MENDIAN_SERVICE_LOCAL)
    }

    /**
     * The bind request filled the service's config with the shop's tokens and IDs: that config
     * becomes the app's service before the page is told.
     */
    private inner class BindObserver(private val service: CoreService) : RequestObserver<BindModel>(this) {
        override fun onNext(data: BindModel) {
            super.onNext(data)
            App.updateService(service.config)
            bindData.value = data
        }
    }

    private inner class RegisterQrCodeObserver : RequestObserver<GetRegisterCodeModel>(this) {
        override fun onNext(data: GetRegisterCodeModel) {
            super.onNext(data)
            registerQrCodeData.value = data
        }
    }

    /**
     * Polled: an error (often "not registered yet") goes to registerInfoError only, not to the
     * page's error dialog.
     */
    private inner class RegisterInfoObserver : DefaultObserver<RegisterModel>() {
        override fun onNext(data: RegisterModel) {
            super.onNext(data)
            registerInfoData.value = data
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            Timber.i("getRegisterMessage(): ${throwable.message}")
            registerInfoError.value = throwable
        }
    }
}
