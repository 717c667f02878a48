/*
 * Base activity that wraps its base context through DpiContextWrapper, supplies a skin-aware
 * AppCompat delegate, and reports lifecycle events to Umeng and Countly analytics. In onCreate it
 * registers a receiver for the "receiver_action_finish_activity" broadcast, and onDestroy
 * unregisters it, so these two steps must stay paired. When that broadcast arrives, the activity
 * sets changeOnLineOffline and finishes. Subclasses call bindRequestStatus to connect a
 * RequestStatusSource's loading and error streams to a lazily created loading dialog and error
 * observer. They call cancelRequestStatus to detach both streams.
 */
package com.pelvatix.mendianbao.v3.app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.app.SkinAppCompatDelegateImpl
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.viewmodel.ErrorObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.LoadingObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestStatusSource
import com.umeng.analytics.MobclickAgent

import ly.count.android.sdk.Countly

abstract class BaseActivity : AppCompatActivity() {
  private var appCompatDelegate: AppCompatDelegate? = null

  protected val loadingDialog by lazy { LoadingDialog(this) }
  private val finishActivityReceiver: BroadcastReceiver = FinishActivityReceiver()
  var changeOnLineOffline: Boolean = false

  /**
   * When the framework passes null there is nothing to wrap, so null goes to super unchanged.
   * Otherwise the wrapped context becomes the base for all later resource lookups.
   */
  override fun attachBaseContext(newBase: Context?) {
    if (newBase != null) {
      super.attachBaseContext(DpiContextWrapper.wrap(newBase))
    } else {
      super.attachBaseContext(newBase)
    }
  }

  /**
   * Starts true before the first resume, is set true in onResume and false in onPause.
   */
  var isShowing = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val intentFilter = IntentFilter()
    intentFilter.addAction("receiver_action_finish_activity")
    // A broadcast with this action finishes the activity through FinishActivityReceiver for as
    // long as the activity lives.
    registerReceiver(finishActivityReceiver, intentFilter)
  }

  override fun onStart() {
    super.onStart()
    Countly.sharedInstance().onStart(this)
  }

  override fun onResume() {
    super.onResume()
    isShowing = true
    MobclickAgent.onResume(this)
  }

  override fun onPause() {
    super.onPause()
    isShowing = false
    MobclickAgent.onPause(this)
    // Reading isShowing creates the lazy dialog even if it was never shown. The isDestroyed check
    // skips dismissing on a destroyed activity.
    if (!isDestroyed && loadingDialog.isShowing) {
      loadingDialog.dismiss()
    }
  }

  override fun onStop() {
    super.onStop()
    Countly.sharedInstance().onStop()
  }

  override fun onDestroy() {
    super.onDestroy()
    unregisterReceiver(finishActivityReceiver)
  }

  fun hideKeyboard() {
    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to a new, unattached View when nothing has focus, so the call always gets a view
    // to read a token from.
    imm.hideSoftInputFromWindow((currentFocus
        ?: View(this)).windowToken, 0)
  }

  protected val loadingObserver: LoadingObserver by lazy {
    LoadingObserver { isLoading ->
      if (!isDestroyed) {
        if (isLoading) {
          loadingDialog.show()
        } else {
          loadingDialog.dismiss()
        }
      }
    }
  }

  protected val errorObserver: ErrorObserver by lazy { ErrorObserver(this) }

  /**
   * Both observers are bound to this activity as lifecycle owner, so they follow its lifecycle
   * unless cancelRequestStatus removes them first.
   */
  protected fun bindRequestStatus(source: RequestStatusSource) {
    source.loading.observe(this, loadingObserver)
    source.error.observe(this, errorObserver)
  }

  protected fun cancelRequestStatus(source: RequestStatusSource) {
    // removeObservers(this) drops every observer this activity registered on the source, not only
    // the two added by bindRequestStatus.
    source.loading.removeObservers(this)
    source.error.removeObservers(this)
  }

  private inner class FinishActivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent != null && intent.action == "receiver_action_finish_activity") {
        // The flag is set even when the activity is already finishing. The isFinishing check only
        // avoids a second finish call.
        changeOnLineOffline = true
        if (!isFinishing) {
          finish()
        }
      }
    }
  }

  /**
   * Creates the skin delegate on the first call and caches it, so every later call returns the
   * same instance.
   */
  override fun getDelegate(): AppCompatDelegate {
    if (appCompatDelegate == null) {
      appCompatDelegate = SkinAppCompatDelegateImpl.get(this, this)
    }
    return appCompatDelegate!!
  }
}
