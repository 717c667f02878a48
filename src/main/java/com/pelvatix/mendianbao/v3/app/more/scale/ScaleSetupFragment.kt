/*
 * Builds the scale settings screen. It loads the current values from ScaleManager and Config into
 * a switch, radio groups and port fields, then writes each user change back to them, passes it to
 * HomeViewModel and reports it to the hosting SettingsWatcher. init runs after the view exists, in
 * the order initView (listeners), bindModel (snapshot observer) and renderScale (initial values).
 * Because of that order, the checked states set by renderScale can fire the listeners that were
 * just attached. renderEnabled turns controls on or off and picks the brand radio button from
 * ScaleManager's flags; it runs on load, on the enable switch, and after each brand click. Brand
 * clicks and the port dialog connect through ScaleManager, and OnConnectListener turns the result
 * into a toast or an error dialog.
 */
package com.pelvatix.mendianbao.v3.app.more.scale

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.util.getScaleReadingErrorMessage
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.app.util.showError
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.pos.PosModel
import com.pelvatix.mendianbao.v3.scale.OnScaleConnectListener
import com.pelvatix.mendianbao.v3.scale.OperateType
import com.pelvatix.mendianbao.v3.scale.PeelStyle
import com.pelvatix.mendianbao.v3.scale.ScaleUnit

import kotlinx.android.synthetic.main.fragment_scale_setup.*

import ly.count.android.sdk.Countly

import timber.log.Timber

class ScaleSetupFragment : Fragment(), View.OnClickListener {
    /**
     * Taken from the host activity's ViewModelProviders scope, so fragments of the same activity
     * share this instance. It is lateinit and only set in onViewCreated, which is why
     * OnConnectListener checks isInitialized before using it.
     */
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Port names from R.array.scale_port, loaded in initView. onSetupClick dereferences it with
     * !!, so initView must have run before any setup button can open the dialog.
     */
    private var mComs: Array<String>? = null
    private var mLoading: LoadingDialog? = null
    /**
     * Set in onAttach only when the host context implements SettingsWatcher. Otherwise it stays
     * null and every notify call in this class is skipped through ?.
     */
    private var settingsWatcher: SettingsWatcher? = null
    /**
     * ScaleManager singleton. The switch, unit and port controls here read and write its state
     * directly, and it also opens and closes the scale connection.
     */
    private val mScaleManager = ScaleManager.getInstance()

    companion object {
        private const val LOG_TAG = "ScaleSetupFragment"

        fun newInstance() = ScaleSetupFragment()
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is SettingsWatcher) {
            settingsWatcher = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! throws if the framework passes a null inflater.
        return inflater!!.inflate(R.layout.fragment_scale_setup, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! requires the fragment to be attached; the ViewModel is then keyed to the
        // activity rather than to this fragment.
        homeViewModel = ViewModelProviders.of(activity!!).get(HomeViewModel::class.java)
        init()
    }


    private fun init() {
        initView()
        bindModel()
        renderScale()
    }

    private fun initView() {

        tv_title.setText(R.string.c_more_scale_setup)
        // TextUtils.equals compares by content and tolerates null. The tr_sunmi row is shown only
        // when Build.MODEL equals one of these three strings exactly, and is hidden for every
        // other model.
        if (TextUtils.equals(Build.MODEL, "S2")
                || TextUtils.equals(Build.MODEL, "S2_CC")
                || TextUtils.equals(Build.MODEL, "S2_CC-Ant")) {
            tr_sunmi!!.visibility = View.VISIBLE
        } else {
            tr_sunmi!!.visibility = View.GONE
        }

        // The tr_hics row is visible only when Build.MODEL matches PosModel.HT616R.value; the
        // Boolean is turned into a visibility by toShowOrGone.
        tr_hics.visibility = (Build.MODEL == PosModel.HT616R.value).toShowOrGone()
        mLoading = LoadingDialog(requireContext(), getString(R.string.msg_reading_scale))
        mComs = resources.getStringArray(R.array.scale_port)

        // Both port fields start out read-only. Long-pressing the matching brand radio unlocks one
        // of them. Returning false leaves the long press unconsumed, so Android still delivers the
        // click on release; that runs onViewClicked and its renderEnabled pass, which sets the
        // field's enabled state again.
        et_aclas_scale_port!!.run {
            isEnabled = false
        }
        rb_aclas_scale_port_label!!.setOnLongClickListener {
            et_aclas_scale_port!!.run {
                isEnabled = true
            }
            false
        }
        et_dahua_scale_port!!.run {
            isEnabled = false
        }
        rb_dahua_scale_port_label!!.setOnLongClickListener {
            et_dahua_scale_port!!.run {
                isEnabled = true
            }
            false
        }
        //启用
        sw_scale_setup_switch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            mScaleManager.isEnabled = isChecked
            homeViewModel.scheduleScale(isChecked)
            settingsWatcher?.notify(SettingsType.SCALE_ENABLE)
            renderEnabled(isChecked)
        }
        // The checked radio id is mapped to a ScaleUnit on ScaleManager. Unknown ids leave the
        // unit unchanged, but the SCALE_UNIT notification is still sent.
        rg_scale_unit.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_scale_unit_g -> {
                    mScaleManager.scaleUnit = ScaleUnit.G
                }
                R.id.rb_scale_unit_kg -> {
                    mScaleManager.scaleUnit = ScaleUnit.KG
                }
                R.id.rb_scale_unit_jin -> {
                    mScaleManager.scaleUnit = ScaleUnit.JIN
                }
                R.id.rb_scale_unit_liang -> {
                    mScaleManager.scaleUnit = ScaleUnit.LIANG
                }
            }
            settingsWatcher?.notify(SettingsType.SCALE_UNIT)
        }
        // The operate type is stored in Config rather than in ScaleManager. Once the watcher is
        // notified, the new value is also recorded as a Countly event.
        rg_scale_button.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_scale_button_none -> {
                    Config.operateType = OperateType.NONE
                }
                R.id.rb_scale_button_peel -> {
                    Config.operateType = OperateType.PEEL
                }
                R.id.rb_scale_button_zero -> {
                    Config.operateType = OperateType.ZERO
                }
            }
            settingsWatcher?.notify(SettingsType.SCALE_OPERATE_TYPE)
            val segmentation: MutableMap<String, String> = HashMap()
            // orEmpty keeps the map free of nulls when any link of the coreConfig chain is null.
            segmentation["shopID"] = Config.coreConfig?.clientConfig?.shopID.orEmpty()
            segmentation["value"] = Config.operateType.value.toString()
            Countly.sharedInstance().recordEvent("scale_operate_type", segmentation, 1)
        }
        // Config.peelStyle is written before homeViewModel.swithcPeelStyle is called, so that call
        // runs after the new style is stored. The set-peel button is visible only while the fixed
        // style is checked.
        rg_scale_peel.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_scale_button_peel_fix -> {
                    Config.peelStyle = PeelStyle.FIX
                }
                R.id.rb_scale_button_peel_temp -> {
                    Config.peelStyle = PeelStyle.TEMP
                }
            }
            homeViewModel.swithcPeelStyle()
            btn_scale_set_peel.visibility = (checkedId == R.id.rb_scale_button_peel_fix).toShowOrGone()
            settingsWatcher?.notify(SettingsType.SCALE_PEEL_STYLE)
            val segmentation: MutableMap<String, String> = HashMap()
            segmentation["shopID"] = Config.coreConfig?.clientConfig?.shopID.orEmpty()
            segmentation["value"] = Config.peelStyle.value.toString()
            Countly.sharedInstance().recordEvent("scale_peel_style", segmentation, 1)
        }

        // Applies only in the fixed peel style, since the button is hidden otherwise.
        btn_scale_set_peel.setOnClickListener { homeViewModel.setFixPeelWeight() }
        // These views share this fragment as their click listener. The clicks arrive in onClick
        // and are dispatched by view id in onViewClicked.
        rb_aclas_scale_port_label.setOnClickListener(this)
        btn_aclas_scale_setup.setOnClickListener(this)
        btn_aclas_scale_reset.setOnClickListener(this)
        btn_hisc_scale_reset.setOnClickListener(this)
        rb_sunmi_scale_label.setOnClickListener(this)
        rb_dahua_scale_port_label.setOnClickListener(this)
        btn_dahua_scale_setup.setOnClickListener(this)
        rb_hics_scale_port_label.setOnClickListener(this)
    }

    private fun bindModel() {
        // The observer is tied to this fragment's lifecycle, and any earlier observer from this
        // fragment is removed first. The ?. calls skip the update when the views are gone. A null
        // snapshot is ignored.
        homeViewModel.getScaleSnapShot().removeObservers(this)
        homeViewModel.getScaleSnapShot().observe(this, Observer { snapshot ->
            snapshot ?: return@Observer
            // The visibility reads mScaleManager.isEnabled at the moment each snapshot arrives,
            // not the switch state. The message text is updated even when the view stays gone.
            tv_scale_test_reading_error?.visibility = (mScaleManager.isEnabled && snapshot.hasError).toShowOrGone()
            tv_scale_test_reading_error?.text = getScaleReadingErrorMessage(requireContext(), snapshot.throwable)
        })
    }

    private fun renderScale() {
        // Both port fields show the same single ScaleManager.com value, whichever brand is
        // selected.
        et_dahua_scale_port!!.setText(mScaleManager.com)
        et_aclas_scale_port!!.setText(mScaleManager.com)
        val enabled = mScaleManager.isEnabled
        sw_scale_setup_switch!!.isChecked = enabled
        when (mScaleManager.scaleUnit) {
            ScaleUnit.G -> rb_scale_unit_g.isChecked = true
            ScaleUnit.KG -> rb_scale_unit_kg.isChecked = true
            ScaleUnit.JIN -> rb_scale_unit_jin.isChecked = true
            ScaleUnit.LIANG -> rb_scale_unit_liang.isChecked = true
        }
        when (Config.operateType) {
            OperateType.NONE -> rb_scale_button_none.isChecked = true
            OperateType.ZERO -> rb_scale_button_zero.isChecked = true
            OperateType.PEEL -> rb_scale_button_peel.isChecked = true
        }
        when (Config.peelStyle) {
            PeelStyle.FIX -> rb_scale_button_peel_fix.isChecked = true
            PeelStyle.TEMP -> rb_scale_button_peel_temp.isChecked = true
        }
        // Derived from the radio state that was just set, so the button matches Config.peelStyle.
        // For example, PeelStyle.TEMP checks the temp radio and hides the button.
        btn_scale_set_peel.visibility = rb_scale_button_peel_fix.isChecked.toShowOrGone()
        // renderEnabled is passed the stored flag directly. If the switch was already in that
        // state, its listener does not fire, so the call is not repeated through it.
        renderEnabled(mScaleManager.isEnabled)
    }

    /**
     * Views reached through ?. are toggled directly from enabled. Brand radios, port fields and
     * setup or reset buttons are handled in the two branches below, because their state also
     * depends on which brand is selected.
     */
    private fun renderEnabled(enabled: Boolean) {
        tv_scale_preview_label?.visibility = enabled.toShowOrGone()
        vg_pood_scale_diaplay?.visibility = enabled.toShowOrGone()
        tv_scale_test_reading_error?.visibility = enabled.toShowOrGone()
        tv_scale_button_label?.isEnabled = enabled
        tv_scale_peel_label?.isEnabled = enabled
        tv_scale_unit_label?.isEnabled = enabled
        rb_scale_button_peel?.isEnabled = enabled
        rb_scale_button_zero?.isEnabled = enabled
        rb_scale_button_none?.isEnabled = enabled
        rb_scale_button_peel_fix?.isEnabled = enabled
        rb_scale_button_peel_temp?.isEnabled = enabled
        btn_scale_set_peel?.isEnabled = enabled
        if (enabled) {
            rb_scale_unit_g!!.isEnabled = enabled
            rb_scale_unit_kg!!.isEnabled = enabled
            rb_scale_unit_jin!!.isEnabled = enabled
            rb_scale_unit_liang!!.isEnabled = enabled
            rb_aclas_scale_port_label!!.isEnabled = enabled
            rb_dahua_scale_port_label!!.isEnabled = enabled
            rb_sunmi_scale_label!!.isEnabled = enabled
            rb_hics_scale_port_label.isEnabled = enabled

            // Only the first true flag is applied, in the order Aclas, Dahua, Sunmi, Hics. If two
            // flags were true, the earlier one wins. If none is true, all four radios keep their
            // current checked state.
            when {
                mScaleManager.isAclasScale -> {
                    rb_aclas_scale_port_label!!.isChecked = true
                    rb_dahua_scale_port_label!!.isChecked = false
                    rb_sunmi_scale_label!!.isChecked = false
                    rb_hics_scale_port_label.isChecked = false

                }
                mScaleManager.isDahuaScale -> {
                    rb_dahua_scale_port_label!!.isChecked = true
                    rb_aclas_scale_port_label!!.isChecked = false
                    rb_sunmi_scale_label!!.isChecked = false
                    rb_hics_scale_port_label.isChecked = false

                }
                mScaleManager.isSunmiS2Scale -> {
                    rb_sunmi_scale_label!!.isChecked = true
                    rb_dahua_scale_port_label!!.isChecked = false
                    rb_aclas_scale_port_label!!.isChecked = false
                    rb_hics_scale_port_label.isChecked = false

                }
                mScaleManager.isHicsScale -> {
                    rb_hics_scale_port_label.isChecked = true
                    rb_dahua_scale_port_label.isChecked = false
                    rb_aclas_scale_port_label.isChecked = false
                    rb_sunmi_scale_label.isChecked = false

                }
            }

            when {
                // Enablement follows the radio states set above, and Dahua is tested first. For
                // example, with rb_dahua checked, its field and setup button are enabled, while
                // the Aclas field, setup and reset buttons and the hisc reset button are disabled.
                rb_dahua_scale_port_label!!.isChecked -> {
                    et_dahua_scale_port!!.run {
                        isEnabled = rb_dahua_scale_port_label!!.isChecked

                    }
                    btn_dahua_scale_setup!!.run {
                        isEnabled = rb_dahua_scale_port_label!!.isChecked
                    }

                    et_aclas_scale_port!!.run {
                        isEnabled = false

                    }
                    btn_aclas_scale_setup!!.run {
                        isEnabled = false

                    }
                    btn_aclas_scale_reset!!.run {
                        isEnabled = false
                    }
                    btn_hisc_scale_reset?.run {
                        isEnabled = false
                    }
                }
                // Reached only when the Dahua radio is unchecked. The Aclas field, setup and reset
                // buttons follow the Aclas radio, and the Dahua controls and the hisc reset button
                // are disabled.
                rb_aclas_scale_port_label!!.isChecked -> {
                    et_aclas_scale_port!!.run {
                        isEnabled = rb_aclas_scale_port_label!!.isChecked


                    }
                    btn_aclas_scale_setup!!.run {
                        isEnabled = rb_aclas_scale_port_label!!.isChecked
                    }
                    btn_aclas_scale_reset!!.run {
                        isEnabled = rb_aclas_scale_port_label!!.isChecked
                    }
                    et_dahua_scale_port!!.run {
                        isEnabled = false

                    }
                    btn_dahua_scale_setup!!.run {
                        isEnabled = false
                    }
                    btn_hisc_scale_reset?.run {
                        isEnabled = false
                    }
                }

                (rb_sunmi_scale_label!!.isChecked || rb_hics_scale_port_label.isChecked) -> {
                    // Reached only when neither port radio is checked, so every port field and
                    // setup button ends disabled. btn_hisc_scale_reset is enabled only when the
                    // Hics radio is the checked one.
                    btn_hisc_scale_reset?.run {
                        isEnabled = rb_hics_scale_port_label.isChecked

                    }
                    et_dahua_scale_port!!.run {
                        isEnabled = rb_dahua_scale_port_label!!.isChecked

                    }
                    btn_dahua_scale_setup!!.run {
                        isEnabled = rb_dahua_scale_port_label!!.isChecked
                    }
                    et_aclas_scale_port!!.run {
                        isEnabled = false

                    }
                    btn_aclas_scale_setup!!.run {
                        isEnabled = false
                    }
                    et_aclas_scale_port!!.run {
                        isEnabled = rb_aclas_scale_port_label!!.isChecked

                    }
                    btn_aclas_scale_setup!!.run {
                        isEnabled = rb_aclas_scale_port_label!!.isChecked
                    }
                    btn_aclas_scale_reset!!.run {
                        isEnabled = rb_aclas_scale_port_label!!.isChecked
                    }
                    et_dahua_scale_port!!.run {
                        isEnabled = false

                    }
                    btn_dahua_scale_setup!!.run {
                        isEnabled = false
                    }
                }
            }
        }
        // When the scale is off, every brand radio, port field and reset or setup button is
        // disabled. The radios' checked states are left as they are, so re-enabling restores the
        // same visible selection.
        if (!enabled) {
            rb_scale_unit_g!!.isEnabled = enabled
            rb_scale_unit_kg!!.isEnabled = enabled
            rb_scale_unit_jin!!.isEnabled = enabled
            rb_scale_unit_liang!!.isEnabled = enabled
            rb_aclas_scale_port_label!!.isEnabled = enabled
            rb_dahua_scale_port_label!!.isEnabled = enabled
            rb_sunmi_scale_label!!.isEnabled = enabled
            rb_hics_scale_port_label.isEnabled = enabled
            et_aclas_scale_port!!.run {
                isEnabled = enabled

            }
            btn_aclas_scale_setup!!.run {
                isEnabled = enabled
            }
            btn_aclas_scale_reset!!.run {
                isEnabled = enabled
            }
            et_dahua_scale_port!!.run {
                isEnabled = enabled

            }
            btn_dahua_scale_setup!!.run {
                isEnabled = enabled
            }
            btn_hisc_scale_reset.run {
                isEnabled = enabled
            }
        }
    }

    /**
     * Opens a list dialog of mComs. Picking index i writes mComs[i] into the given field, then
     * disconnects and reconnects ScaleManager on that port. For example, tapping the second row (i
     * = 1) connects to mComs[1]. The field keeps the chosen value, and later brand clicks read
     * their port from it.
     */
    private fun onSetupClick(et: EditText?) {
        val dialog = AlertDialog.Builder(requireContext())
                .setAdapter(ArrayAdapter(requireContext(), R.layout.itemt_more_set_scale_port, R.id.tv_scale_port, mComs), DialogInterface.OnClickListener { di, i ->
                    val com = mComs!![i]
                    et!!.setText(com)
                    mScaleManager.disconnect()
                    mScaleManager.connect(com, OnConnectListener())
                })
                .create()
        // ColorDrawable(0) is a fully transparent ARGB color, so only the list items draw a
        // background.
        dialog.window.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
    }

    /**
     * An inner class, so each callback reaches the fragment's context and homeViewModel. onError
     * uses requireContext, which throws if the fragment is no longer attached when the result
     * arrives.
     */
    private inner class OnConnectListener : OnScaleConnectListener {
        override fun onSuccess() {
            ToastUtil.showPositiveIconToast(context, R.string.msg_more_scale_setup_success)
            // Prevents an UninitializedPropertyAccessException when the callback runs before
            // onViewCreated has assigned homeViewModel.
            if (this@ScaleSetupFragment::homeViewModel.isInitialized) {
                homeViewModel.updateOnReconnect()
            }
        }

        override fun onError(throwable: Throwable) {
            Timber.tag(LOG_TAG).e(throwable, "OnConnectListener: onError(): ")
            // The error is logged, then its type picks the message shown under a common failure
            // title. SecurityException gets the security text, UnsatisfiedLinkError gets the
            // not-supported text, and any other throwable asks the user to change the port.
            when (throwable) {
                is SecurityException -> showError(requireContext(),
                        R.string.msg_more_scale_setup_failed,
                        R.string.msg_more_scale_setup_failed_security_exception
                )
                is UnsatisfiedLinkError -> showError(requireContext(),
                        R.string.msg_more_scale_setup_failed,
                        R.string.msg_more_scale_setup_failed_not_supported
                )
                else -> showError(requireContext(),
                        R.string.msg_more_scale_setup_failed,
                        R.string.msg_more_scale_setup_failed_change_com
                )
            }
        }
    }

    /**
     * Asks for confirmation before mScaleManager.peel(). Only the positive button peels; cancel
     * just closes the dialog.
     */
    private fun onSunmiSetupPellClick() {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.caption_more_scale_sunmi_setup_peel)
                .setMessage(R.string.caption_more_scale_sunmi_setup_peel_message)
                .setPositiveButton(R.string.c_common_confirm) { di, i -> mScaleManager.peel() }
                .setNegativeButton(R.string.c_common_cancel) { _, _ ->
                }
                .create()
                .show()
    }

    /**
     * Each brand click first stores the brand under ScaleManager.KEY_SCALE_BRAND, then re-renders
     * and connects. For Aclas and Dahua, an empty port field shows a toast instead of connecting.
     * In every brand case the SCALE_SELECTED notification is still sent.
     */
    fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.rb_sunmi_scale_label -> {
                SpUtil.putString(ScaleManager.KEY_SCALE_BRAND, ScaleManager.SUNMI_SCALE_BRAND)
                renderEnabled(mScaleManager.isEnabled)
                // The port is read from et_dahua_scale_port, and no empty check is made here.
                mScaleManager.connect(et_dahua_scale_port!!.text.toString(), OnConnectListener())
                settingsWatcher?.notify(SettingsType.SCALE_SELECTED)

            }
            R.id.rb_aclas_scale_port_label -> {
                SpUtil.putString(ScaleManager.KEY_SCALE_BRAND, ScaleManager.ACLAS_SCALE_BRAND)
                renderEnabled(mScaleManager.isEnabled)
                if (!TextUtils.isEmpty(et_aclas_scale_port!!.text)) {
                    mScaleManager.connect(et_aclas_scale_port!!.text.toString(), OnConnectListener())
                } else {
                    Toast.makeText(App.context, R.string.msg_more_scale_port, Toast.LENGTH_SHORT).show()
                }
                settingsWatcher?.notify(SettingsType.SCALE_SELECTED)

            }
            R.id.rb_dahua_scale_port_label -> {
                SpUtil.putString(ScaleManager.KEY_SCALE_BRAND, ScaleManager.DAHUA_SCALE_BRAND)
                renderEnabled(mScaleManager.isEnabled)
                if (!TextUtils.isEmpty(et_dahua_scale_port!!.text)) {
                    mScaleManager.connect(et_dahua_scale_port!!.text.toString(), OnConnectListener())
                } else {
                    Toast.makeText(App.context, R.string.msg_more_scale_port, Toast.LENGTH_SHORT).show()
                }
                settingsWatcher?.notify(SettingsType.SCALE_SELECTED)

            }
            R.id.rb_hics_scale_port_label -> {
                SpUtil.putString(ScaleManager.KEY_SCALE_BRAND, ScaleManager.HICS_HT616_SCALE_BRAND)
                renderEnabled(mScaleManager.isEnabled)
                // No port field is read here; connect gets a literal argument.
                mScaleManager.connect("", OnConnectListener())
                settingsWatcher?.notify(SettingsType.SCALE_SELECTED)
            }
            R.id.btn_dahua_scale_setup -> {
                onSetupClick(et_dahua_scale_port)
            }
            // Both reset buttons call the same setZero on ScaleManager.
            R.id.btn_aclas_scale_reset -> mScaleManager.setZero()
            R.id.btn_hisc_scale_reset -> mScaleManager.setZero()
            R.id.btn_aclas_scale_setup -> onSetupClick(et_aclas_scale_port)
        }
    }

    /**
     * Every view registered with this fragment as its listener is dispatched through onViewClicked
     * by id. Ids that are not matched there are ignored.
     */
    override fun onClick(v: View?) {
        onViewClicked(v)
    }
}
