/*
 * Hosts the service-binding setup screen, where a radio group swaps a cloud-bind or a code-bind
 * fragment into one container, with cloud selected first. onCreate gets the PicViewModel, then
 * bindModel reads the unbind flag and starts the background-image fetch, and then init wires the
 * views. ImagePathObserver later replaces the default background with the fetched path. When
 * onSetupCompleted is called, the service config is stored and the login screen replaces this one.
 * When launched with UNBIND_CLEAR true, the local database is cleared and that job is disposed in
 * onDestroy.
 */
package com.pelvatix.mendianbao.v3.app.entrance.service

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.abcp.face.popPage
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.entrance.service.bind.CloudBindFragment
import com.pelvatix.mendianbao.v3.app.entrance.service.bind.CodeBindFragment
import com.pelvatix.mendianbao.v3.app.glide.GlideApp
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.core.misc.ClearDatabaseUseCase

class ServiceSetupActivity : BaseActivity(), OnSetupCompleteListener {

    companion object {
        const val UNBIND_CLEAR = "unbind_clear"
    }

    /**
     * Comes from the UNBIND_CLEAR extra and is false when the extra is absent.
     */
    private var clearData = false

    /**
     * Stays null unless clearData and App.isServiceReady both held in bindModel, so the dispose in
     * onDestroy is a no-op otherwise.
     */
    private var clearDatabaseUseCase: ClearDatabaseUseCase? = null

    private lateinit var picViewModel: PicViewModel

    /**
     * Each fragment is built once, on first selection, and the same instance is reused when the
     * user switches back.
     */
    private val cloudBindFragment: CloudBindFragment by lazy { CloudBindFragment.newInstance() }
    private val codeBindFragment: CodeBindFragment by lazy { CodeBindFragment.newInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_servcie_steup)
        // The view model must exist before bindModel, which observes it.
        picViewModel = ViewModelProviders.of(this).get(PicViewModel::class.java)
        bindModel()
        init()
    }

    override fun onSetupCompleted() {
        Config.setCoreConfig(App.getService().config)
        // Reset before starting login so the login screen does not treat this as a code
        // registration.
        UserLoginActivity.isCodeRegister = false
        startActivity(Intent(this, UserLoginActivity::class.java))
        finish()
    }

    private fun init() {
        initView()
        val rbCloud = findViewById<RadioButton>(R.id.rb_service_cloud)
        // Checking this fires the listener set in initView, which shows the cloud fragment;
        // initView must run first or the container stays empty.
        rbCloud.isChecked = true
        val ivBg = findViewById<ImageView>(R.id.iv_bg)
        GlideApp.with(this).load(R.drawable.bg_service_set_up).into(ivBg)
        // Only on ABCP POS devices.
        if (ABCPProvider.isAbcpPos) {
            popPage(TemplatePosPage.all)
        }
    }

    private fun bindModel() {
        clearData = intent.getBooleanExtra(UNBIND_CLEAR, false)
        picViewModel.imagePath.observe(this, ImagePathObserver())
        picViewModel.fetchBgImagePath("yd-2.0P/self-image/default", false, false)

        // On unbind, wipe the local database
        if (clearData && App.isServiceReady) {
            // The use case comes from the running service, so without a ready service no clearing
            // happens.
            clearDatabaseUseCase = App.getService().create(::ClearDatabaseUseCase)
            clearDatabaseUseCase?.execute(DefaultObserver(), null)
        }
    }

    private fun initView() {
        val rgSelect = findViewById<RadioGroup>(R.id.rg_service_select)
        rgSelect.setOnCheckedChangeListener { group, checkedId ->
            val rbClicked = group.findViewById<RadioButton>(checkedId)
            // The lookup is null when checkedId is -1, for example after the group is cleared; ids
            // other than the two buttons fall through the when.
            if (rbClicked != null) {
                if (rbClicked.isChecked) {
                    when (checkedId) {
                        R.id.rb_service_code -> {
                            naviCodeServerSetup()
                        }

                        R.id.rb_service_cloud -> {
                            naviToCloudSetup()
                        }
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tv_agreement_privacy).setOnClickListener {
            val intent = Intent()
            // Privacy link sends type 1 and the server-agreement link sends type 0.
            intent.putExtra("agreement_type", 1)
            intent.setClass(this, AgreementActivity::class.java)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tv_agreement_server).setOnClickListener {
            val intent = Intent()
            intent.putExtra("agreement_type", 0)
            intent.setClass(this, AgreementActivity::class.java)
            startActivity(intent)
        }
    }

    private fun naviToCloudSetup() {
        hideKeyboard()
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes whichever fragment is in the container, so only one bind form is shown
        // at a time.
        transaction.replace(R.id.vg_service_setup_container, cloudBindFragment)
        transaction.commit()
    }

    private fun naviCodeServerSetup() {
        hideKeyboard()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.vg_service_setup_container, codeBindFragment)
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (clearData) {
            clearDatabaseUseCase?.dispose()
        }
    }

    private inner class ImagePathObserver : Observer<String> {

        override fun onChanged(path: String?) {
            val ivBg = findViewById<ImageView>(R.id.iv_bg)
            // The view lookup may be null, so the load is skipped in that case.
            ivBg?.let {
                GlideApp.with(this@ServiceSetupActivity)
                        .load(path)
                        .dontAnimate()
                        .error(R.drawable.bg_service_set_up)
                        .placeholder(R.drawable.bg_service_set_up)
                        .into(ivBg)
            }
        }
    }
}
