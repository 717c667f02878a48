/*
 * Collects a shop id and secret, plus a local IP and port, through an on-screen number pad, and
 * asks CloudBindViewModel to bind this device with them. The host activity gets onSetupCompleted
 * once the model's bindData emits a BindModel. A debug row of radio buttons sets the environment
 * sent with the request and can fill the id and secret from preset string arrays. onAttach stores
 * the listener, then onViewCreated fetches the model before init and initListener, which both
 * depend on it.
 */
package com.pelvatix.mendianbao.v3.app.entrance.service.bind

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.RadioGroup
import android.widget.TableRow

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.entrance.service.OnSetupCompleteListener
import com.pelvatix.mendianbao.v3.app.entrance.service.view.ServiceInputPadView
import com.pelvatix.mendianbao.v3.app.util.disableShowSoftInput
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.BuildConfig
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.BindModel

import timber.log.Timber

class CloudBindFragment : BaseFragment() {

    /**
     * Set in onViewCreated before init runs, so every later method can use it. Touching it earlier
     * throws because it is lateinit.
     */
    private lateinit var model: CloudBindViewModel
    /**
     * Stays null unless the host context implements OnSetupCompleteListener. onDetach clears it,
     * so the bind observer's safe call then does nothing.
     */
    private var listener: OnSetupCompleteListener? = null

    /**
     * Starts as PRODUCT and changes only through the debug radio group listener. registerEvent
     * reads the current value when it calls bind.
     */
    private var envType : EnvType = EnvType.PRODUCT
    /**
     * Taken from Build.MODEL when the fragment is created and sent as the device name on every
     * bind.
     */
    private val deviceName = Build.MODEL

    companion object {
        fun newInstance() = CloudBindFragment()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        (context as? OnSetupCompleteListener)?.let {
            listener = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? = inflater.inflate(R.layout.fragment_cloud_bind, container, false)

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to this fragment lets the model outlive configuration changes. It must be
        // assigned before init, because initView observes model.bindData.
        model = ViewModelProviders.of(this).get(CloudBindViewModel::class.java)
        init()
        initListener()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun init() {
        initView()
        initDebugUtil()
    }

    private fun initView() {
        // None of the four fields is meant to pop up the soft keyboard. Their text comes from
        // ServiceInputPadView, which writes into whichever EditText it was last given.
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id).disableShowSoftInput()
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_secret).disableShowSoftInput()
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_local_ip).disableShowSoftInput()
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_local_port).disableShowSoftInput()

        // The pad targets the shop id first, matching the focus requested on the next line.
        requireView().findViewById<ServiceInputPadView>(R.id.number_pad_view)
                .setEditText(requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id))
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id).requestFocus()
        bindRequestStatus(model)
        // The callback does not inspect the emitted BindModel. Any emission is logged and counted
        // as a finished setup.
        model.bindData.observe(this, Observer<BindModel> {
            Timber.v("observer: bindData data = $it")
            listener?.onSetupCompleted()
        })
        // The register button and the pad's input listener on the secret field both end in
        // registerEvent.
        requireView().findViewById<Button>(R.id.btn_cloud_bind_register).setOnClickListener {
            registerEvent()
        }
    }

    private fun initListener() {
        // Each of these four focus listeners points the pad at the field that just gained focus.
        // Losing focus changes nothing, so the pad keeps writing to its last target.
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<ServiceInputPadView>(R.id.number_pad_view)
                        .setEditText(requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id))
            }
        }
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_secret).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<ServiceInputPadView>(R.id.number_pad_view)
                        .setEditText(requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_secret))
            }
        }
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_local_ip).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<ServiceInputPadView>(R.id.number_pad_view)
                        .setEditText(requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_local_ip))
            }
        }
        requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_local_port).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<ServiceInputPadView>(R.id.number_pad_view)
                        .setEditText(requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_local_port))
            }
        }

        // When the pad reports input, focus on the id field moves to the secret field. Focus on
        // the secret field submits. Focus on the IP or port field does nothing.
        requireView().findViewById<ServiceInputPadView>(R.id.number_pad_view)?.setInputListener {
            if (requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id).hasFocus()) {
                requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id).clearFocus()
                requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_secret).requestFocus()
            } else if (requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_secret).hasFocus()) {
                registerEvent()
            }
        }
    }

    /**
     * All four fields are read as plain strings. The IP and port are sent even when empty or when
     * the local environment is not selected.
     */
    private fun registerEvent() {
        val shopId = requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id).text.toString()
        val shopSecret = requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_secret).text.toString()
        val localIp = requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_local_ip).text.toString()
        val localPort = requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_local_port).text.toString()

        // Example: an empty shop id shows the missing-id toast and returns false, so bind is never
        // called.
        if (validate(shopId, shopSecret, localIp, localPort)) {
            model.bind(envType, deviceName, shopId, shopSecret, localIp, localPort)
        }
    }

    private fun initDebugUtil() {
        requireView().findViewById<Button>(R.id.btn_cloud_bind_debug_select).visibility = BuildConfig.DEBUG.toShowOrGone()
        requireView().findViewById<Button>(R.id.btn_cloud_bind_debug_select).setOnClickListener {
            // Online, ali, bj and sh all load debug_online_shop, pre loads debug_pre_shop and
            // local loads debug_test_shop. Dohko, or no checked button at all (id -1), falls to
            // debug_dohko_shop. This list choice is separate from envType: checking ali sets
            // EnvType.ALI but still offers the online presets.
            val array = when {
                requireView().findViewById<RadioGroup>(R.id.rg_cloud_bind_debug_service_select).checkedRadioButtonId
                        == R.id.rb_cloud_bind_debug_service_online -> resources.getStringArray(R.array.debug_online_shop)
                requireView().findViewById<RadioGroup>(R.id.rg_cloud_bind_debug_service_select).checkedRadioButtonId
                        == R.id.rb_cloud_bind_debug_service_ali -> resources.getStringArray(R.array.debug_online_shop)
                requireView().findViewById<RadioGroup>(R.id.rg_cloud_bind_debug_service_select).checkedRadioButtonId
                        == R.id.rb_cloud_bind_debug_service_bj -> resources.getStringArray(R.array.debug_online_shop)
                requireView().findViewById<RadioGroup>(R.id.rg_cloud_bind_debug_service_select).checkedRadioButtonId
                        == R.id.rb_cloud_bind_debug_service_sh -> resources.getStringArray(R.array.debug_online_shop)
                requireView().findViewById<RadioGroup>(R.id.rg_cloud_bind_debug_service_select).checkedRadioButtonId
                        == R.id.rb_cloud_bind_debug_service_pre -> resources.getStringArray(R.array.debug_pre_shop)
                requireView().findViewById<RadioGroup>(R.id.rg_cloud_bind_debug_service_select).checkedRadioButtonId
                        == R.id.rb_cloud_bind_debug_service_local -> resources.getStringArray(R.array.debug_test_shop)
                else -> resources.getStringArray(R.array.debug_dohko_shop)
            }
            // Picking an item splits it at the space. For example, "A B" puts A in the shop id
            // field and B in the secret field.
            AlertDialog.Builder(context).setItems(array, DialogInterface.OnClickListener { _, index ->
                // Each entry holds the shop id and secret separated by a space
                val items = array[index].split(" ")
                requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_id).setText(items[0])
                requireView().findViewById<EditText>(R.id.et_cloud_bind_shop_secret).setText(items[1])
            }).create().show()
        }
        requireView().findViewById<HorizontalScrollView>(R.id.scroll_debug).visibility = View.VISIBLE
        // Choosing local shows the ip/port row and divider and hides the preset button. Every
        // other choice does the reverse, the preset button only in a debug build.
        requireView().findViewById<RadioGroup>(R.id.rg_cloud_bind_debug_service_select).setOnCheckedChangeListener { _, checkedId ->
            requireView().findViewById<TableRow>(R.id.table_local).visibility = (checkedId == R.id.rb_cloud_bind_debug_service_local).toShowOrGone()
            requireView().findViewById<View>(R.id.view_driver).visibility = (checkedId == R.id.rb_cloud_bind_debug_service_local).toShowOrGone()
            requireView().findViewById<Button>(R.id.btn_cloud_bind_debug_select).visibility = (BuildConfig.DEBUG && checkedId != R.id.rb_cloud_bind_debug_service_local).toShowOrGone()
            // Any id not listed maps to PRODUCT, the same as the initial value.
            envType = when (checkedId) {
                R.id.rb_cloud_bind_debug_service_dohko -> EnvType.DOHKO
                R.id.rb_cloud_bind_debug_service_local -> EnvType.LOCAL
                R.id.rb_cloud_bind_debug_service_online -> EnvType.PRODUCT
                R.id.rb_cloud_bind_debug_service_ali -> EnvType.ALI
                R.id.rb_cloud_bind_debug_service_bj -> EnvType.BJ
                R.id.rb_cloud_bind_debug_service_sh -> EnvType.SH
                R.id.rb_cloud_bind_debug_service_pre -> EnvType.PRE
                else -> EnvType.PRODUCT
            }
        }
    }

    /**
     * The checks run in order and only the first failure is toasted. localIp and port are accepted
     * but never checked, and a whitespace-only id or secret passes because isEmpty is used.
     */
    private fun validate(shopId: String, shopKey: String, localIp: String = "", port: String = ""): Boolean {
        return when {
            shopId.isEmpty() -> {
                ToastUtil.showNegativeIconToast(context, R.string.m_service_missing_shop_id) //门店ID为空
                false
            }
            shopKey.isEmpty() -> {
                ToastUtil.showNegativeIconToast(context, R.string.m_service_missing_shop_secret) //门店密钥为空
                false
            }
            else -> true
        }
    }
}
