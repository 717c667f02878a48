/*
 * Builds the core runtime on top of CoreContext. It lazily creates the printer manager and the
 * online and offline order services, and on each access picks one of them by the offline flag in
 * config. It hands itself to use-case factories. It also starts and stops three push connections:
 * each resolves a socket address, packs device and shop identity into a PushConfig, and registers
 * a logging broadcast receiver on the application context. The normal and test push paths share
 * one receiver, so either stop call unregisters it.
 */
package com.pelvatix.mendianbao.v3.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.JobExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.interactor.order.SoldOutManager
import com.pelvatix.mendianbao.v3.core.interactor.sell_time.FoodSaleTimeManager
import com.pelvatix.mendianbao.v3.core.print.printer.PrinterManager
import com.pelvatix.mendianbao.v3.core.service.MdService
import com.pelvatix.mendianbao.v3.core.service.OfflineService
import com.pelvatix.mendianbao.v3.core.service.OnlineService
import com.pelvatix.mendianbao.v3.push.OrayPushService
import com.pelvatix.mendianbao.v3.push.PushConfig
import com.pelvatix.mendianbao.v3.push.PushService
import com.pelvatix.mendianbao.v3.push.PushServiceTest
import com.pelvatix.mendianbao.v3.push.util.PushAddressUtil

import java.util.concurrent.TimeUnit

import timber.log.Timber

class CoreService(appContext: Context,
    config: CoreConfig,
    threadExecutor: ThreadExecutor = JobExecutor(3, 5, 10L, TimeUnit.SECONDS),
    postExecutionThread: ExecutionThread = UiThread)
  : CoreContext(appContext, config, threadExecutor, postExecutionThread), UseCaseFactory {

  /**
   * Lazy, so each object is built on first access with this service as its context. Once mdService
   * has been read in both modes, both service instances stay alive.
   */
  val printerManager: PrinterManager by lazy { PrinterManager(this) }
  val onlineService: MdService by lazy { OnlineService(this) }
  val offlineService: MdService by lazy { OfflineService(this) }
  val soldOutManager = SoldOutManager()
  val foodSaleTimeManager = FoodSaleTimeManager()

  /**
   * @return 返回对应模式下对应的处理服务
   */
  val mdService: MdService
    get() = if (config.isOffline()) offlineService else onlineService

  /**
   * The factory lambda receives this instance and its result is returned unchanged, so a use case
   * reaches config, services and executors through the CoreService it is given.
   */
  override fun <T : CoreUseCase<*, *>> create(factory: (CoreService) -> T): T {
    return factory(this)
  }

  fun startPushService(context: Context) {
    Timber.i("startPushService()")
    // For CLOUD, the system property mendianbao.push.url wins when it is set. Otherwise the
    // environment picks the endpoint: envType DOHKO with no property gives the test endpoint. SAAS
    // and HPOS derive the address from the client's server URL instead.
    val address = when (config.serviceType) {
      ServiceType.CLOUD -> System.getProperty("mendianbao.push.url") ?: when (config.envType) {
        EnvType.PRODUCT, EnvType.ALI, EnvType.BJ, EnvType.SH -> "ws://push-prod.example:9007/handshake"
        EnvType.DOHKO, EnvType.LOCAL -> "ws://push-test.example:9009/handshake"
        EnvType.PRE -> "ws://172.20.79.151:19009/handshake"
      }
      ServiceType.SAAS, ServiceType.HPOS -> PushAddressUtil.parseUrl(config.clientConfig.serverUrl)
    }
    Timber.i("startPushService(): address = $address")
    // Device identity comes from config, and the shop and group IDs are read from basicData at
    // call time.
    val pushConfig = PushConfig(address,
        config.deviceId, config.deviceToken, config.deviceType,
        basicData.shopInfo.shopID, basicData.shopInfo.groupID)
    PushService.start(context, pushConfig)
    val filter = IntentFilter().apply {
      addAction("com.pelvatix.mendianbao.v3.push.status.connected")
      addAction("com.pelvatix.mendianbao.v3.push.msg.new_order")
    }
    // The receiver is registered on the application context, not on the passed context, so
    // stopPushService must unregister it from the same appContext.
    appContext.registerReceiver(pushReceiver, filter)
  }

  fun stopPushService(context: Context) {
    Timber.i("stopPushService(): Stopping WebSocket connection")
    PushService.stop(context)
    // unregisterReceiver throws IllegalArgumentException when the receiver is not registered, as
    // on a stop without a prior start or on a second stop. That case is only logged.
    try {
      appContext.unregisterReceiver(pushReceiver)
    } catch (ex: IllegalArgumentException) {
      Timber.w("stopPushService(): ${ex.message}")
    }
  }

  fun startOrayPushService(context: Context) {
    Timber.i("startOrayPushService()")
    // The health push address falls back to a default when the property is unset. The device type
    // is fixed to DeviceType.ORAY instead of config.deviceType.
    val address = System.getProperty("mendianbao.health.push.url", "ws://health-service.example/ws")
    Timber.i("startOrayPushService(): address = $address")
    val pushConfig = PushConfig(
        address,
        config.deviceId,
        config.deviceToken,
        DeviceType.ORAY,
        basicData.shopInfo.shopID,
        basicData.shopInfo.groupID)
    OrayPushService.start(context, pushConfig)
    val filter = IntentFilter().apply {
      addAction("com.pelvatix.mendianbao.v3.push.status.connected.oray")
    }
    // A separate receiver and action let this connection be registered and unregistered
    // independently of pushReceiver.
    appContext.registerReceiver(orayPushReceiver, filter)
  }

  fun stopOrayPushService(context: Context) {
    Timber.i("stopOrayPushService(): Stopping WebSocket connection")
    OrayPushService.stop(context)
    try {
      appContext.unregisterReceiver(orayPushReceiver)
    } catch (ex: IllegalArgumentException) {
      Timber.w("stopOrayPushService(): ${ex.message}")
    }
  }

  /**
   * Resolves the address and config the same way as startPushService, but starts PushServiceTest
   * and registers the shared pushReceiver.
   */
  fun startTestPushService(context: Context) {
    Timber.i("startPushService()")
    val address = when (config.serviceType) {
      ServiceType.CLOUD -> System.getProperty("mendianbao.push.url") ?: when (config.envType) {
        EnvType.PRODUCT, EnvType.ALI, EnvType.BJ, EnvType.SH -> "ws://push-prod.example:9007/handshake"
        EnvType.DOHKO, EnvType.LOCAL -> "ws://push-test.example:9009/handshake"
        EnvType.PRE -> "ws://172.20.79.151:19009/handshake"
      }
      ServiceType.SAAS, ServiceType.HPOS -> PushAddressUtil.parseUrl(config.clientConfig.serverUrl)
    }
    Timber.i("startPushService(): address = $address")
    val pushConfig = PushConfig(address,
        config.deviceId, config.deviceToken, config.deviceType,
        basicData.shopInfo.shopID, basicData.shopInfo.groupID)
    PushServiceTest.start(context, pushConfig)
    val filter = IntentFilter().apply {
      addAction("com.pelvatix.mendianbao.v3.push.status.connected")
      addAction("com.pelvatix.mendianbao.v3.push.msg.new_order")
    }
    appContext.registerReceiver(pushReceiver, filter)
  }

  /**
   * Unregisters the same pushReceiver that startPushService uses, so mixing the normal and test
   * start and stop calls removes whichever registration is active.
   */
  fun stopTestPushService(context: Context) {
    Timber.i("stopPushService(): Stopping WebSocket connection")
    PushServiceTest.stop(context)
    try {
      appContext.unregisterReceiver(pushReceiver)
    } catch (ex: IllegalArgumentException) {
      Timber.w("stopPushService(): ${ex.message}")
    }
  }

  /**
   * Kept as a single instance because unregisterReceiver must be given the same object that was
   * registered.
   */
  private val pushReceiver: BroadcastReceiver = PushReceiver()

  private inner class PushReceiver: BroadcastReceiver() {
    // Only logs the intent at verbose level. Connection-status and new-order broadcasts trigger
    // nothing further here.
    override fun onReceive(context: Context?, intent: Intent?) {
      Timber.v("PushReceiver-onReceive(): intent = $intent")
    }
  }

  private val orayPushReceiver: BroadcastReceiver = OrayPushReceiver()

  private inner class OrayPushReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      Timber.v("OrayPushReceiver-onReceive(): intent = $intent")
    }
  }
}
