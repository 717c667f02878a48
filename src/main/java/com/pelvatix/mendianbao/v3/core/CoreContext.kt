/*
 * Gathers the dependencies shared by the core layer. It stores the configuration, the two
 * execution threads and the application context it is given, and creates the REST clients, the
 * local data store and the basic data itself. Since the base init block runs before any subclass
 * initialiser, subclasses find every property already set.
 */
package com.pelvatix.mendianbao.v3.core

import android.content.Context

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.core.basicdata.BasicData
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.data.faceapi.client.FaceApiClient
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.data.mendian.local.LocalDataStore
import com.pelvatix.mendianbao.v3.data.mendian.local.RealmDataStore
import com.pelvatix.mendianbao.v3.data.oray.client.OrayApiClient

abstract class CoreContext(
    appContext: Context,
    config: CoreConfig,
    threadExecutor: ThreadExecutor,
    postExecutionThread: ExecutionThread
) {
    val config: CoreConfig
    val threadExecutor: ThreadExecutor
    val postExecutionThread: ExecutionThread
    val appContext: Context
    val mdRestClient: MenDianClient
    val orayApiClient: OrayApiClient
    val faceApiClient: FaceApiClient
    val localDataStore: LocalDataStore
    /**
     * The only mutable property; it starts as a freshly constructed BasicData and can be replaced
     * later.
     */
    var basicData: BasicData

    init {
        this.config = config
        this.threadExecutor = threadExecutor
        this.postExecutionThread = postExecutionThread
        // Stores the application context rather than the one passed in, so keeping it for the
        // object's lifetime does not retain an Activity.
        this.appContext = appContext.applicationContext
        // Must follow the config assignment, because the client is built from config.clientConfig.
        this.mdRestClient = MenDianClient(this.config.clientConfig)
        this.orayApiClient = OrayApiClient()
        this.faceApiClient = FaceApiClient()
        this.localDataStore = RealmDataStore()
        this.basicData = BasicData()
    }
}
