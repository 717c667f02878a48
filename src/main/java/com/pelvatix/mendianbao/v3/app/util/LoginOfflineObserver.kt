/*
 * Observes an offline login. It shows loadingDialog on subscribe. When a user model arrives, it
 * disposes loginUseCase, copies App.service.config into Config.coreConfig, opens HomeActivity and
 * broadcasts a finish request.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.content.Context
import android.content.Intent
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import io.reactivex.observers.DisposableObserver

/**
 * <p>login observer</p>
 */

class LoginOfflineObserver(val context: Context) : DisposableObserver<UserModel>() {
  override fun onStart() {
    super.onStart()
    loadingDialog?.show()
  }

  override fun onNext(data: UserModel) {
    loginUseCase?.dispose()
    Config.coreConfig = App.service.config
    val mainActivity = Intent(this@LoginOfflineObserver.context, HomeActivity::class.java)
    context.startActivity(mainActivity)

    sendFinishActivityBroadcast(context)
    loadingDialog?.dismiss()
    loadingDialog = null
  }

  override fun onError(throwable: Throwable) {
    loginUseCase?.dispose()
    loadingDialog?.dismiss()
    loadingDialog = null
    // A failed login turns offline mode off, and the change is copied into Config.coreConfig so
    // both configs agree.
    App.service.config.isOffline = false
    Config.coreConfig = App.service.config
  }

  override fun onComplete() {

  }
}
