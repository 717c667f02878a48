/*
 * Shows an end-of-shift report in a modal dialog, with markup tags stripped from the report text.
 * Tapping either of two table rows flips a switch, writes the new flag into the shared request
 * params and reloads the report through a use case. The observer then replaces the text or, on
 * failure, flips that switch back. Confirm passes both switch states to the optional callback, and
 * stopping the dialog disposes the use case.
 */
package com.pelvatix.mendianbao.v3.app.more.shift

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TableRow
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.CashBox
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.shift.GetShiftReportDataUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ShiftReportDataModel
import com.pelvatix.mendianbao.v3.core.service.shift.GetShiftReportDataParams
import com.pelvatix.mendianbao.v3.core.util.toInt

/**
 * The params object is changed in place by the switches, so the caller's instance ends up holding
 * the last chosen flags.
 */
class ShiftReportDialog(
    context: Context,
    private val report: ShiftReportDataModel,
    private val params: GetShiftReportDataParams,
    private var onConfirmListener: ((collectSelf: Int, includeSelf: Int) -> Unit)? = null
) : Dialog(context, R.style.common_dialog) {

    private val getShiftReportUseCase: GetShiftReportDataUseCase =
            App.service.create(::GetShiftReportDataUseCase)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_shift_report)
        setCanceledOnTouchOutside(false)

        // These run after setContentView because each one looks up its views with findViewById on
        // the dialog's layout.
        initView()
        renderReport()
        initListener()

    }

    override fun onStop() {
        // Releases the use case's work when the dialog stops, before the base class runs its own
        // stop handling.
        getShiftReportUseCase.dispose()
        super.onStop()
    }

    private fun initView() {
        findViewById<Button>(R.id.btn_partial_dialog_header_left).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btn_partial_dialog_header_right).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_more_shift_exit_report)

        findViewById<Button>(R.id.btn_dmsr_cancel).setOnClickListener { dismiss() }

        findViewById<Button>(R.id.btn_dmsr_open_cash_box).setOnClickListener {
            CashBox.open()
        }
        // The first argument comes from the notional pooling switch (collectSelf) and the second
        // from the have-self switch (includeSelf), matching the callback's parameter order.
        findViewById<Button>(R.id.btn_dmsr_confirm).setOnClickListener {
            onConfirmListener?.invoke(
                findViewById<SwitchCompat>(R.id.sw_notional_pooling_self_checkout_switch).isChecked.toInt(),
                findViewById<SwitchCompat>(R.id.sw_have_self_checkout_switch).isChecked.toInt()
            )
        }
    }

    /**
     * The non-greedy pattern removes each tag on its own. So "<b>Total</b> 5" becomes "Total 5",
     * instead of one match running from the first "<" to the last ">".
     */
    private fun renderReport() {
        findViewById<TextView>(R.id.tv_dmsr_report).text =
                report.printTxt.replace("<.*?>".toRegex(), "")
    }

    private fun initListener() {

        // The switches can't be tapped directly, so a user can only change them through the row
        // handlers, which also start a reload.
        findViewById<SwitchCompat>(R.id.sw_have_self_checkout_switch).isClickable = false
        findViewById<SwitchCompat>(R.id.sw_notional_pooling_self_checkout_switch).isClickable = false

        findViewById<TableRow>(R.id.tr_have_self).setOnClickListener {
            findViewById<SwitchCompat>(R.id.sw_have_self_checkout_switch).isChecked =
                    !(findViewById<SwitchCompat>(R.id.sw_have_self_checkout_switch).isChecked)
            params.includeSelf =
                    findViewById<SwitchCompat>(R.id.sw_have_self_checkout_switch).isChecked.toInt()
            // Passing true tells the observer to revert the have-self switch if the reload fails;
            // the notional row passes false.
            getShiftReportData(true)
        }

        findViewById<TableRow>(R.id.tr_notional).setOnClickListener {
            findViewById<SwitchCompat>(R.id.sw_notional_pooling_self_checkout_switch).isChecked =
                    !(findViewById<SwitchCompat>(R.id.sw_notional_pooling_self_checkout_switch).isChecked)
            params.collectSelf =
                    findViewById<SwitchCompat>(R.id.sw_notional_pooling_self_checkout_switch).isChecked.toInt()
            getShiftReportData(false)
        }

        // Setting isChecked from code also fires these listeners. So when onError flips a switch
        // back, the matching params field returns to its earlier value as well.
        findViewById<SwitchCompat>(R.id.sw_have_self_checkout_switch).setOnCheckedChangeListener { _, isChecked ->
            params.includeSelf = isChecked.toInt()
        }
        findViewById<SwitchCompat>(R.id.sw_notional_pooling_self_checkout_switch).setOnCheckedChangeListener { _, isChecked ->
            params.collectSelf = isChecked.toInt()
        }

    }

    private fun getShiftReportData(isIncludeSelf: Boolean) {
        getShiftReportUseCase.execute(GetShiftReportDateObserver(isIncludeSelf), params)
    }

    private inner class GetShiftReportDateObserver(
        val isIncludeSelf: Boolean
    ) : DefaultObserver<ShiftReportDataModel>() {
        override fun onStart() {
            super.onStart()
            findViewById<ProgressBar>(R.id.pb_dialog_more_shift_table_loading).visibility =
                    View.VISIBLE
        }

        override fun onNext(t: ShiftReportDataModel) {
            super.onNext(t)
            findViewById<ProgressBar>(R.id.pb_dialog_more_shift_table_loading).visibility =
                    View.GONE
            findViewById<TextView>(R.id.tv_dmsr_report).text =
                    t.printTxt.replace("<.*?>".toRegex(), "")
        }

        /**
         * Flipping the switch once more undoes the row tap, since the row handler toggled it
         * exactly once before starting the request.
         */
        override fun onError(ex: Throwable) {
            super.onError(ex)
            // Revert the switch that triggered the failed reload
            if (isIncludeSelf) {
                findViewById<SwitchCompat>(R.id.sw_have_self_checkout_switch).isChecked =
                        !(findViewById<SwitchCompat>(R.id.sw_have_self_checkout_switch).isChecked)
            } else {
                findViewById<SwitchCompat>(R.id.sw_notional_pooling_self_checkout_switch).isChecked =
                        !(findViewById<SwitchCompat>(R.id.sw_notional_pooling_self_checkout_switch).isChecked)
            }
            // The spinner is hidden on both success and failure, so a failed reload does not leave
            // it showing.
            findViewById<ProgressBar>(R.id.pb_dialog_more_shift_table_loading).visibility = View.GONE
            handleError(context, ex)
        }
    }
}
