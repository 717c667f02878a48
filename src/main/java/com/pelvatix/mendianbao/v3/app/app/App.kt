package com.pelvatix.mendianbao.v3.app.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.MdCore
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.pos.PosManager
import com.pelvatix.mendianbao.v3.walk.pos.WalkPosManager

import skin.support.SkinCompatManager
import timber.log.Timber

/**
 * Starts the program: logging, Realm, the skin manager and, when a CoreConfig was saved by an
 * earlier run, the CoreService built from it. Holds what the rest of the app reads through
 * App.context, App.service and the POS managers.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext

        Timber.plant(Timber.DebugTree())

        // Realm must be initialised before any Realm instance is opened.
        MdCore.init(this)

        SkinCompatManager.withoutActivity(this)

        // An Ant-edition terminal's template pages (face pay, member login, order display) go
        // through its Alipay IoT service, linked once here before any page asks for them.
        if (ABCPProvider.isAbcpPos()) ABCPProvider.init(this)

        // Without a saved config the service stays unset, and the splash page sends the user to
        // service setup.
        Config.coreConfig?.let { startService(it) }
        Timber.i("onCreate(): isServiceReady = $isServiceReady")
    }

    companion object {
        lateinit var instance: App
            private set

        @SuppressLint("StaticFieldLeak")
        @get:JvmName("context")
        lateinit var context: Context
            private set

        @get:JvmName("service")
        lateinit var service: CoreService
            private set

        /**
         * True once a CoreService exists, that is after a saved config was loaded at start or
         * updateService was called.
         */
        @get:JvmName("serviceReady")
        val isServiceReady: Boolean
            get() = ::service.isInitialized

        /**
         * The shop's currency symbol once its parameters are loaded, else the default "¥".
         */
        @get:JvmName("currentSymbol")
        val currentSymbol: String
            get() = if (isServiceReady && service.basicData.isShopParamInit()) {
                service.basicData.shopParam.currencySymbol
            } else {
                "¥"
            }

        val posManager: PosManager
            get() = PosManager.instance

        /**
         * Null until initWalkPosManager runs.
         */
        var walkPosManager: WalkPosManager? = null
            private set

        fun getContext(): Context = context

        fun getService(): CoreService = service

        fun isServiceReady(): Boolean = isServiceReady

        fun getCurrentSymbol(): String = currentSymbol

        /**
         * Saves the new config, so the next start uses it, and replaces the running service.
         */
        fun updateService(config: CoreConfig) {
            Config.coreConfig = config
            startService(config)
        }

        /**
         * Detects the POS model and opens its devices; a second call keeps the POS already found.
         */
        fun initMdbPos(context: Context) {
            posManager.init(context.applicationContext)
        }

        fun initWalkPosManager(context: Context) {
            walkPosManager = WalkPosManager.instance.apply { init(context.applicationContext) }
        }

        private fun startService(config: CoreConfig) {
            service = CoreService(context, config)
        }
    }
}
