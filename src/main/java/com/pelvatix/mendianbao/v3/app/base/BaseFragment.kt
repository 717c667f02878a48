/*
 * Base fragment that reports page start and end to Umeng under the subclass's simple class name.
 * It offers a lazily created loading dialog that is shown and dismissed by hand or through the
 * observers wired up in bindRequestStatus, while errors go to an ErrorObserver. onDestroyView
 * dismisses the dialog if it is still showing.
 */
package com.pelvatix.mendianbao.v3.app.base

import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.view.View

import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.viewmodel.ErrorObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.LoadingObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestStatusSource
import com.umeng.analytics.MobclickAgent

open abstract class BaseFragment : Fragment() {
  /**
   * Created on first use with whatever context the fragment has at that moment.
   */
  val loadingDialog by lazy { LoadingDialog(context) }

  override fun onResume() {
    super.onResume()
    // The page key is the simple class name, so two instances of one fragment class report as the
    // same page.
    MobclickAgent.onPageStart(javaClass.simpleName)
  }

  override fun onPause() {
    super.onPause()
    MobclickAgent.onPageEnd(javaClass.simpleName)
  }

  @CallSuper
  open protected fun showLoading() {
    loadingDialog.show()
  }

  @CallSuper
  open fun hideLoading() {
    loadingDialog.dismiss()
  }

  /**
   * Renames the generated getter so it does not clash with the explicit getLoadingObserver below,
   * which would otherwise have the same JVM signature.
   */
  @get:JvmName("loadingObserver")
  protected val loadingObserver: LoadingObserver by lazy {
    // Unlike the activity version, this observer has no destroyed check before it touches the
    // dialog.
    LoadingObserver { isLoading ->
      if (isLoading) {
        loadingDialog.show()
      } else {
        loadingDialog.dismiss()
      }
    }
  }

  protected val errorObserver: ErrorObserver by lazy { ErrorObserver(context) }

  /** Getter-call form of loadingObserver, for the fragments that use it. */
  protected fun getLoadingObserver(): LoadingObserver = loadingObserver

  protected fun bindRequestStatus(source: RequestStatusSource) {
    source.loading.observe(this, loadingObserver)
    source.error.observe(this, errorObserver)
  }

  /**
   * The fragment's view, which must exist (between onCreateView and onDestroyView).
   */
  fun requireView(): View = view
      ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

  override fun onDestroyView() {
    super.onDestroyView()
    // Reading isShowing creates the lazy dialog here even if it was never used.
    if (loadingDialog.isShowing) {
      loadingDialog.dismiss()
    }
  }
}
