/*
 * Lists base-data versions and lets the user update base data or refresh print formats. After the
 * view is created, the version-pair use case fills the adapter, toggling the list spinner and the
 * header button. The header button starts a base-data update; only when it succeeds is a
 * cloud-only channel list fetched, and only when that succeeds does a dialog without a cancel
 * button appear. The four use cases are created with the fragment and disposed in onDestroy, and
 * every observer hides its own loading indicator and passes errors to handleError.
 */
package com.pelvatix.mendianbao.v3.app.more.dataversion

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.util.buildDividerItemDecoration
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.logout
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base.GetChannelLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.print.PrintFormatUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.basedata.GetBaseDataVersionPairUseCase
import com.pelvatix.mendianbao.v3.core.interactor.core.basedata.UpdateBaseDataUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModelPair
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ChannelModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy
import skin.support.widget.SkinCompatFrameLayout

class DataVersionFragment : BaseFragment() {
  /**
   * Created once per fragment instance and used by the observers below, so each must be disposed
   * in onDestroy.
   */
  private val getBaseDataVersionPairUseCase = App.service.create(::GetBaseDataVersionPairUseCase)
  private val updateBaseDataUseCase = App.service.create(::UpdateBaseDataUseCase)
  private val printFormatUseCase = App.service.create(::PrintFormatUseCase)
  private val getChannelLstUseCase = App.service.create(::GetChannelLstUseCase)

  private val adapter = DataVersionAdapter()

  override fun onCreateView(
      inflater: LayoutInflater?,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // A null inflater yields a null view, and init would then fail on the missing view.
    return inflater?.inflate(R.layout.fragment_more_data_version, container, false)
  }

  override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs here and not in onCreateView because initView and fetchData read the fragment's view,
    // which exists only after onCreateView has returned.
    init()
  }

  override fun onDestroy() {
    // Releases each of the four use cases created as fields, before the base class tears down.
    getBaseDataVersionPairUseCase.dispose()
    updateBaseDataUseCase.dispose()
    printFormatUseCase.dispose()
    getChannelLstUseCase.dispose()
    super.onDestroy()
  }

  companion object {

    @JvmStatic
    fun newInstance() = DataVersionFragment()
  }

  private fun init() {
    initView()
    fetchData()
  }

  private fun initView() {
    val frame = view.findViewById<SkinCompatFrameLayout>(R.id.vg_mdv_frame)

    view.findViewById<TextView>(R.id.tv_partial_page_header_title)
        .setText(R.string.c_more_base_data_version)
    view.findViewById<Button>(R.id.btn_partial_page_header_right).apply {
      // Whether the update button shows depends on the config's offline flag.
      visibility = toShowOrGone(!App.service.config.isOffline)
    }
    view.findViewById<Button>(R.id.btn_partial_page_header_right).apply {
      setText(R.string.c_more_base_data_update)
    }
    view.findViewById<Button>(R.id.btn_partial_page_header_right).apply {
      setOnClickListener {
        // Takes no parameters; success is handled by UpdateDataObserver, which chains into the
        // channel list fetch.
        updateBaseDataUseCase.execute(UpdateDataObserver(), null)
      }
    }
    view.findViewById<RecyclerView>(R.id.rv_mdv_version_list).apply {
      adapter = this@DataVersionFragment.adapter
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      addItemDecoration(buildDividerItemDecoration(context))
      // Lets an enclosing scroll container handle scrolling instead of the list.
      isNestedScrollingEnabled = false
    }
    view.findViewById<Button>(R.id.btn_mdv_print_format).setOnClickListener {
      printFormatUseCase.execute(PrintFormatObserver(), null)
    }
  }

  private fun fetchData() {
    getBaseDataVersionPairUseCase.execute(DataVersionObserver(), null)
  }

  /**
   * Disabling the header button keeps an update from starting while the version list is still
   * loading; hideListLoading re-enables it.
   */
  private fun showListLoading() {
    view.findViewById<ProgressBar>(R.id.pb_mdv_loading).visibility = View.VISIBLE
    view.findViewById<Button>(R.id.btn_partial_page_header_right).isEnabled = false
  }

  private fun hideListLoading() {
    view.findViewById<ProgressBar>(R.id.pb_mdv_loading).visibility = View.GONE
    view.findViewById<Button>(R.id.btn_partial_page_header_right).isEnabled = true
  }

  private fun getChannelLst() {
    // CLOUD_ONLY makes this fetch use the cloud source instead of a cache.
    getChannelLstUseCase.execute(
        GetChannelLstObserver(),
        CacheStrategy.CLOUD_ONLY
    )
  }

  /**
   * Drives the list: the list spinner shows on start, and on success the pairs go to the adapter.
   */
  private inner class DataVersionObserver : DefaultObserver<List<BaseDataVersionModelPair>>() {
    override fun onStart() {
      super.onStart()
      showListLoading()
    }

    override fun onNext(data: List<BaseDataVersionModelPair>) {
      super.onNext(data)
      hideListLoading()
      adapter.setVersions(data)
      // The print-format button is made visible only after the version list has loaded.
      view.findViewById<Button>(R.id.btn_mdv_print_format).apply {
        visibility = View.VISIBLE
      }
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      hideListLoading()
      handleError(context, throwable)
    }
  }

  /**
   * Uses the base fragment's showLoading instead of the list spinner. The success toast is shown
   * whatever Boolean arrives.
   */
  private inner class PrintFormatObserver : DefaultObserver<Boolean>() {
    override fun onStart() {
      super.onStart()
      showLoading()
    }

    override fun onNext(data: Boolean) {
      super.onNext(data)
      hideLoading()
      ToastUtil.showPositiveIconToast(context, R.string.m_more_base_print_format_updated.not())
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      hideLoading()
      handleError(context, throwable)
    }
  }

  /**
   * The returned version list is not used. onNext leaves the loading indicator up, so it stays
   * shown until GetChannelLstObserver hides it.
   */
  private inner class UpdateDataObserver : DefaultObserver<List<BaseDataVersionModel>>() {
    override fun onStart() {
      super.onStart()
      showLoading()
    }

    override fun onNext(data: List<BaseDataVersionModel>) {
      super.onNext(data)
      getChannelLst()
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      hideLoading()
      handleError(context, throwable)
    }
  }

  /**
   * Has no onStart of its own and relies on the loading indicator already shown by
   * UpdateDataObserver.
   */
  internal inner class GetChannelLstObserver : DefaultObserver<List<ChannelModel>>() {
    override fun onNext(data: List<ChannelModel>) {
      super.onNext(data)
      hideLoading()

      // Confirming the dialog logs the user out
      MessageDialog(
          context,
          context.getString(R.string.c_more_base_data_update),
          context.getString(R.string.m_more_base_data_update),
          onConfirm = {
            logout(context)
            it.dismiss()
          },
          hideCancel = true
      ).show()
    }

    /**
     * Hides that shared loading indicator, so a failed channel fetch ends the update flow without
     * the dialog.
     */
    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      hideLoading()
      handleError(context, throwable)
    }
  }
}
