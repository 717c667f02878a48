/*
 * Builds the settings screen for pickup voice announcements. The switches and the two spoken
 * templates read and write `Config`, and the main switch also notifies an optional
 * `SettingsWatcher` host. Edit buttons open `TemplateDialog`, and listen buttons preview a
 * template through `TtsEngine` with sample values. A seek bar maps 0–100 onto the music stream
 * volume. The download and setup buttons set `needCheckInit` before leaving the screen, so
 * `onResume` re-initialises `TtsEngine` once the user comes back.
 */
package com.pelvatix.mendianbao.v3.app.more.pickup

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.not

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import kotlin.math.roundToInt

import timber.log.Timber

class PickupFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): PickupFragment = PickupFragment()

    }


    /**
     * Set only when the host context implements `SettingsWatcher`. Otherwise it stays null and
     * change notifications are skipped.
     */
    private var settingsWatcher: SettingsWatcher? = null
    /**
     * Set by the download and setup buttons, and cleared in `onResume` after one
     * re-initialisation. This way the engine is rebuilt only after the user has possibly changed
     * it elsewhere.
     */
    private var needCheckInit = false


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is SettingsWatcher) settingsWatcher = context
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_more_pickup, container, false)
    }


    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun onResume() {
        super.onResume()
        // Cleared before `init`, so later resumes do not re-initialise again unless a button sets
        // the flag.
        if (needCheckInit) {
            needCheckInit = false
            TtsEngine.init(context)
        }
    }


    private fun initView() {

        // `initView` runs from `onViewCreated`, so `view` is already set here.
        view!!.apply {
            findViewById<TextView>(R.id.tv_partial_page_header_basic_title)
                .setText(R.string.c_more_voice_setup)

            findViewById<SwitchCompat>(R.id.sw_more_pickup).setOnCheckedChangeListener { _, checked ->
                Config.isPickupEnable = checked
                // Disabling the feature greys out every dependent row through `enableView`.
                enableView(checked)
                settingsWatcher?.notify(SettingsType.PICKUP_ENABLE)
            }

            findViewById<SwitchCompat>(R.id.sw_more_pickup_auto_load).setOnCheckedChangeListener { _, checked ->
                Config.isAutoLoadPickupPage = checked
            }

            findViewById<Button>(R.id.btn_ps_edit).setOnClickListener {

                // The callback receives the edited text. It persists the text to `Config` and
                // refreshes the visible copy.
                TemplateDialog(this@PickupFragment.context, Config.pickupSuccessTemplate, TemplateLabel.successLabels) {

                    Config.pickupSuccessTemplate = it
                    view!!.findViewById<TextView>(R.id.tv_pickup_success_template).setText(it)

                }.show()
            }
            // An empty template gets a toast instead of speech, so `TtsEngine` is never asked to
            // speak an empty string.
            findViewById<Button>(R.id.btn_ps_listen).setOnClickListener {
                if (Config.pickupSuccessTemplate.isEmpty()) {
                    ToastUtil.showNegativeIconToast(App.getContext(), R.string.m_more_pickup_engine_content_empty)
                } else {
                    // Preview the template with sample values
                    TtsEngine.speech(Config.pickupSuccessTemplate
                        .replace(TemplateLabel.SERIAL_NUMBER.value, "1")
                        .replace(TemplateLabel.SCAN_NUMBER.value, "2")
                        .replace(TemplateLabel.AMOUNT_RECEIVABLE.value, "10")
                        .replace(TemplateLabel.AMOUNT_NET.value, "8"))
                }
            }

            findViewById<Button>(R.id.btn_pf_edit).setOnClickListener {

                TemplateDialog(this@PickupFragment.context, Config.pickupFailedTemplate, TemplateLabel.failedLabels) {

                    Config.pickupFailedTemplate = it
                    view!!.findViewById<TextView>(R.id.tv_pickup_failed_template).setText(it)

                }.show()
            }
            findViewById<Button>(R.id.btn_pf_listen).setOnClickListener {
                if (Config.pickupFailedTemplate.isEmpty()) {
                    ToastUtil.showNegativeIconToast(App.getContext(), R.string.m_more_pickup_engine_content_empty)
                } else {
                    // Only the error-reason placeholder is replaced, using a fixed sample reason,
                    // since the failed template is edited with `failedLabels`.
                    TtsEngine.speech(Config.pickupFailedTemplate
                        .replace(TemplateLabel.ERROR_REASON.value, "订单已核销"))
                }
            }

            val manager = this@PickupFragment.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolumn = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            Timber.d("MaxVolume of STREAM_MUSIC is $maxVolumn")
            val currVolumn = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Converts the current volume to a 0–100 percentage with integer division, which
            // truncates. For example, with a maximum of 15 and a current volume of 7, 700 / 15
            // gives 46.
            val progress = currVolumn * 100 / maxVolumn
            findViewById<AppCompatSeekBar>(R.id.sb_pickup_volumn).progress = progress
            // The listener is attached after the initial progress is set, so restoring the
            // position does not write the volume back.
            findViewById<AppCompatSeekBar>(R.id.sb_pickup_volumn).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    // Maps the percentage back to a stream index with rounding. For example,
                    // progress 46 on a maximum of 15 gives 6.9, which rounds to 7. The flag value
                    // 0 changes the volume without showing the system volume UI.
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, (1F * maxVolumn * progress / 100).roundToInt(), 0)
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                override fun onStopTrackingTouch(p0: SeekBar?) {
                }

            })

            findViewById<Button>(R.id.btn_pe_download).setOnClickListener {
                // Flagged before the download starts, so `onResume` re-initialises the engine when
                // the user returns.
                needCheckInit = true
                TtsUtil.downloadEngineIfNecessary(this@PickupFragment.context)
            }

            findViewById<Button>(R.id.btn_pe_setup).setOnClickListener {
                try {
                    needCheckInit = true
                    val intent = Intent()
                    // Opens the system text-to-speech settings screen. If no activity handles it,
                    // the exception is caught and a reminder dialog is shown instead.
                    intent.action = "com.android.settings.TTS_SETTINGS"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: Exception) {
                    MessageDialog(this@PickupFragment.context, R.string.c_common_kindly_reminder.not(),
                        R.string.m_more_pickup_navi_engine_setup_failed.not()).show()
                }
            }

            Glide.with(this@PickupFragment)
                .load(R.drawable.ic_engine_setup_guide)
                .into(findViewById<ImageView>(R.id.iv_engine_setup_guide))

            // Stored values are applied after the listeners are attached. If a value differs from
            // the layout default, the listener runs and writes the same value back; for the main
            // switch, it also notifies the watcher.
            findViewById<SwitchCompat>(R.id.sw_more_pickup).isChecked = Config.isPickupEnable
            findViewById<SwitchCompat>(R.id.sw_more_pickup_auto_load).isChecked = Config.isAutoLoadPickupPage
            findViewById<TextView>(R.id.tv_pickup_success_template).text = Config.pickupSuccessTemplate
            findViewById<TextView>(R.id.tv_pickup_failed_template).text = Config.pickupFailedTemplate

            // Called explicitly because the main switch's listener does not run when the stored
            // value equals the layout default.
            enableView(Config.isPickupEnable)
            findViewById<SwitchCompat>(R.id.sw_more_play_voice).isChecked = Config.checkoutVoice
            findViewById<SwitchCompat>(R.id.sw_more_play_voice).setOnCheckedChangeListener { buttonView, isChecked ->
                run {
                    Config.checkoutVoice = isChecked
                }
            }
        }
    }

    /**
     * Enables or disables the auto-load row and both template rows with their edit and listen
     * buttons. The play-voice switch and the volume bar are not affected.
     */
    private fun enableView(enable: Boolean) {
        view!!.findViewById<TextView>(R.id.tv_pickup_auto_load_item).isEnabled = enable
        view!!.findViewById<SwitchCompat>(R.id.sw_more_pickup_auto_load).isEnabled = enable
        view!!.findViewById<TextView>(R.id.tv_pickup_success_item).isEnabled = enable
        view!!.findViewById<TextView>(R.id.tv_pickup_success_template).isEnabled = enable
        view!!.findViewById<Button>(R.id.btn_ps_edit).isEnabled = enable
        view!!.findViewById<Button>(R.id.btn_ps_listen).isEnabled = enable
        view!!.findViewById<TextView>(R.id.tv_pickup_failed_item).isEnabled = enable
        view!!.findViewById<TextView>(R.id.tv_pickup_failed_template).isEnabled = enable
        view!!.findViewById<Button>(R.id.btn_pf_edit).isEnabled = enable
        view!!.findViewById<Button>(R.id.btn_pf_listen).isEnabled = enable
    }

}
