/*
 * Shows a popup for editing the flash checkout setting: the mode (manual, automatic or calculator)
 * and, for automatic mode, a preset pay amount and a pay subject (member or scan). On construction
 * it inflates the layout, fills the views from Config, starts observing the view model's
 * pay-subject list, then wires the listeners. Each non-empty list emission shows or hides the
 * member and scan options, records which exist, and picks a default through initData, which writes
 * into the shared flashPaySubject. Save checks the automatic-mode rules, writes the chosen mode
 * and flashPaySubject back to Config and dismisses; closing by the header's left button or an
 * outside touch leaves Config unchanged.
 */
package com.pelvatix.mendianbao.v3.app.more.commonsettings

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.keyboard.checkout.CustomPaySubjectViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_MEMBER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildMemberPaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildScanPaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.FlashCheckOutNumberPadView
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel

import java.math.BigDecimal

import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup

/**
 * mContext must be an AppCompatActivity, because bindModel casts it and uses it as the lifecycle
 * owner of the observer.
 */
class FlashSettingPopup(private val mContext: Context, private val customPaySubjectViewModel: CustomPaySubjectViewModel, width: Int, height: Int) : PopupWindow(mContext) {

    /**
     * Both flags are set only by PaySubjectLstObserver from a non-empty list; while both are
     * false, saving in automatic mode is refused.
     */
    private var hasScanPaySubject: Boolean = false
    private var hasMemberPaySubject: Boolean = false

    /**
     * One instance is shared: the pay group listener and initData set its paySubject, save sets
     * its payAmount and stores this same object in Config.
     */
    private val flashPaySubject by lazy { FlashPaySubject() }
    private val scanPaySubject by lazy { buildScanPaySubject() }
    private val memberPaySubject by lazy { buildMemberPaySubject() }

    init {

        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_more_flash_setting, null)
        setWidth(width)
        setHeight(height)
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, R.color.white)))

        // If the list already holds a value, the observer can run during observe, before
        // initListener adds the pay group listener, so initData assigns paySubject itself instead
        // of relying on that listener.
        init()

    }

    private fun init() {
        initView()
        bindModel()
        initListener()
    }

    private fun bindModel() {

        customPaySubjectViewModel.paySubjects.observe(mContext as AppCompatActivity, PaySubjectLstObserver())
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // 1 = manual, 2 = automatic, 3 = calculator
        when (Config.flashModelType) {
            // If the stored type matches none of the three keys, no mode button is checked and
            // save then leaves Config.flashModelType as it was.
            Config.KEY_FLASH_MODE_TYPE_OF_MANUAL -> contentView.findViewById<RadioButton>(R.id.rb_manual_mode).isChecked = true
            Config.KEY_FLASH_MODE_TYPE_OF_AUTOMATIC -> contentView.findViewById<RadioButton>(R.id.rb_automatic_mode).isChecked = true
            Config.KEY_FLASH_MODE_TYPE_OF_CALCULATOR -> contentView.findViewById<RadioButton>(R.id.rb_calculator_mode).isChecked = true
        }

        // From here on, the rg_mode listener keeps this section visible only while automatic mode
        // is checked.
        contentView.findViewById<LinearLayout>(R.id.ll_auto).visibility = toShowOrGone(Config.flashModelType == Config.KEY_FLASH_MODE_TYPE_OF_AUTOMATIC)

        // With no saved model the pad and the display start at "0"; toPlainString keeps a value
        // such as 1E+2 shown as "100".
        val payAmount = Config.flashPaySubjectModel?.payAmount ?: BigDecimal.ZERO

        contentView.findViewById<FlashCheckOutNumberPadView>(R.id.npv_cpc_pad).input = (payAmount.toPlainString())
        contentView.findViewById<TextView>(R.id.tv_cpc_input).text = payAmount.toPlainString()

        contentView.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).visibility = View.VISIBLE
        contentView.findViewById<Button>(R.id.btn_partial_page_header_right).apply {
            visibility = View.VISIBLE
        }
        contentView.findViewById<TextView>(R.id.tv_partial_page_header_title).setText(R.string.c_more_common_setting_flash_set)
        contentView.findViewById<Button>(R.id.btn_partial_page_header_right).setText(R.string.c_common_save)

        // The pad's confirm key is labelled as clear, which matches onConfirmed resetting the
        // input to "0".
        contentView.findViewById<FlashCheckOutNumberPadView>(R.id.npv_cpc_pad).setConfirmText(not(R.string.caption_number_pad_clear))
        contentView.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).setOnClickListener { this.dismiss() }
        contentView.findViewById<Button>(R.id.btn_partial_page_header_right).setOnClickListener {

            val input = contentView.findViewById<TextView>(R.id.tv_cpc_input).text.toString()

            // This check applies only in automatic mode; compareTo ignores scale, so "0.00" is
            // rejected just like "0".
            if ((input.isEmpty() || BigDecimal(input).compareTo(BigDecimal.ZERO) == 0) && contentView.findViewById<RadioButton>(R.id.rb_automatic_mode).isChecked) {
                ToastUtil.showNegativeIconToast(mContext, not(R.string.msg_please_input_pay_amount))
                return@setOnClickListener
            }

            // Automatic mode also needs at least one of the two known pay subjects in the latest
            // non-empty list.
            if (!hasMemberPaySubject && !hasScanPaySubject && contentView.findViewById<RadioButton>(R.id.rb_automatic_mode).isChecked) {
                ToastUtil.showNegativeIconToast(mContext, not(R.string.c_member_store_custom_has_no_payment))
                return@setOnClickListener
            }

            // In manual or calculator mode an empty input is saved as zero rather than rejected.
            flashPaySubject.payAmount = if (input.isEmpty()) BigDecimal.ZERO else BigDecimal(input)

            when (contentView.findViewById<RadioGroup>(R.id.rg_mode).checkedRadioButtonId) {
                R.id.rb_manual_mode -> Config.flashModelType = Config.KEY_FLASH_MODE_TYPE_OF_MANUAL
                R.id.rb_automatic_mode -> Config.flashModelType = Config.KEY_FLASH_MODE_TYPE_OF_AUTOMATIC
                R.id.rb_calculator_mode -> Config.flashModelType = Config.KEY_FLASH_MODE_TYPE_OF_CALCULATOR
            }

            // Saved in every mode, carrying whichever paySubject initData or the pay group
            // listener set last.
            Config.flashPaySubjectModel = flashPaySubject

            this.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {

        contentView.findViewById<FlashCheckOutNumberPadView>(R.id.npv_cpc_pad).onInputListener = (object : FlashCheckOutNumberPadView.OnInputListener {
            override fun onConfirmed(value: BigDecimal) {
                // The confirmed value is ignored; the pad and the display are both reset to "0".
                contentView.findViewById<FlashCheckOutNumberPadView>(R.id.npv_cpc_pad).input = ("0")
                contentView.findViewById<TextView>(R.id.tv_cpc_input).text = "0"
            }

            override fun onChanged(input: String) {
                // The display mirrors the pad's raw string, and save parses this text, not the
                // pad.
                contentView.findViewById<TextView>(R.id.tv_cpc_input).text = input
            }

        })

        // Checking a radio button programmatically in initData also fires this listener, which
        // then assigns the same subject again.
        contentView.findViewById<SkinCompatRadioGroup>(R.id.group_pay).setOnCheckedChangeListener { _, checkedId ->

            when (checkedId) {

                R.id.radio_member -> flashPaySubject.paySubject = memberPaySubject
                R.id.radio_scan -> flashPaySubject.paySubject = scanPaySubject
            }
        }

        contentView.findViewById<RadioGroup>(R.id.rg_mode).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_automatic_mode -> contentView.findViewById<LinearLayout>(R.id.ll_auto).visibility = View.VISIBLE
                else -> contentView.findViewById<LinearLayout>(R.id.ll_auto).visibility = View.GONE
            }

        }
    }

    /**
     * Example: the saved key is DUMMY_KEY_MEMBER but the list holds only the scan key, so scan
     * gets checked.
     */
    private fun initData() {

        // Member is chosen only if it was saved and is still available. Otherwise scan is
        // preferred, falling back to member.
        val savedSubjectKey = Config.flashPaySubjectModel?.paySubject?.subjectKey

        if (savedSubjectKey == DUMMY_KEY_MEMBER) {
            if (hasMemberPaySubject) {
                contentView.findViewById<SkinCompatRadioButton>(R.id.radio_member).isChecked = true
            } else if (hasScanPaySubject)
                contentView.findViewById<SkinCompatRadioButton>(R.id.radio_scan).isChecked = true
        } else {
            if (hasScanPaySubject)
                contentView.findViewById<SkinCompatRadioButton>(R.id.radio_scan).isChecked = true
            else if (hasMemberPaySubject)
                contentView.findViewById<SkinCompatRadioButton>(R.id.radio_member).isChecked = true
        }

        // Reads the member button's state instead of the branch taken, so any case where member is
        // not checked, including a list with neither key, falls to scanPaySubject.
        flashPaySubject.paySubject = if (contentView.findViewById<SkinCompatRadioButton>(R.id.radio_member).isChecked) {
            memberPaySubject
        } else {
            scanPaySubject
        }

    }

    /**
     * Runs on each emission of customPaySubjectViewModel.paySubjects for as long as the activity's
     * lifecycle keeps the observer active.
     */
    private inner class PaySubjectLstObserver : Observer<List<PaySubjectModel>> {
        override fun onChanged(t: List<PaySubjectModel>?) {

            // A null or empty list hides the whole pay group and returns early, leaving the flags
            // and the current selection as they were.
            if (t.isNullOrEmpty()) {
                contentView.findViewById<SkinCompatRadioGroup>(R.id.group_pay).visibility = View.GONE
                return
            }

            contentView.findViewById<SkinCompatRadioGroup>(R.id.group_pay).visibility = View.VISIBLE

            // Only entries whose subjectKey exactly equals DUMMY_KEY_SCAN or DUMMY_KEY_MEMBER
            // count; any other entries are ignored.
            hasScanPaySubject = t.any { it.subjectKey == DUMMY_KEY_SCAN }
            contentView.findViewById<SkinCompatRadioButton>(R.id.radio_scan).visibility = toShowOrGone(hasScanPaySubject)

            hasMemberPaySubject = t.any { it.subjectKey == DUMMY_KEY_MEMBER }
            contentView.findViewById<SkinCompatRadioButton>(R.id.radio_member).visibility = toShowOrGone(hasMemberPaySubject)

            // Runs again on every non-empty emission, so a later list can override a choice the
            // user has already made in the pay group.
            initData()
        }
    }

}
