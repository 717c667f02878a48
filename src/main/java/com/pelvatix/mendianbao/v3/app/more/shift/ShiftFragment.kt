/*
 * Drives the shift handover screen, where a permission-gated confirm button starts a chain of
 * three server calls. The exit check runs first and its message is shown in a dialog. Only if that
 * result allows exit does confirming fetch the shift report, built from the amount and remark
 * saved when confirm was pressed. The report dialog hands back two integer choices for the save
 * call, whose returned text is printed, and the user is then logged out.
 */
package com.pelvatix.mendianbao.v3.app.more.shift

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.misc.CashBox
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.logout
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintListener
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.shift.ExitCheckUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.shift.GetShiftReportDataUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.shift.SaveShiftDataUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ExitCheckModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.SaveShiftDataModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ShiftReportDataModel
import com.pelvatix.mendianbao.v3.core.service.shift.GetShiftReportDataParams
import com.pelvatix.mendianbao.v3.core.service.shift.SaveShiftDataParams

import kotlinx.android.synthetic.main.fragment_more_shift.*

import java.math.BigDecimal

class ShiftFragment : BaseFragment() {

    /**
     * Held so onDestroyView can dismiss the report dialog if it is still showing.
     */
    private var dialog: ShiftReportDialog? = null
    /**
     * Kept after the report request is built so renderShiftReport can pass the same params into
     * the dialog; while null, no dialog is shown.
     */
    private var params: GetShiftReportDataParams? = null

    private val exitCheckUseCase = App.service.create(::ExitCheckUseCase)
    private val getShiftReportUseCase = App.service.create(::GetShiftReportDataUseCase)
    private val saveShiftDataUseCase = App.service.create(::SaveShiftDataUseCase)

    /**
     * Set only by exitCheck, and only when the amount field is non-empty; getShiftReportData and
     * saveShiftData later read these copies rather than the live fields.
     */
    private var amount = BigDecimal.ZERO
    private var remark = ""

    companion object {
        @JvmStatic
        fun newInstance(): ShiftFragment =
            ShiftFragment()

    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_more_shift, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        tv_partial_page_header_basic_title.setText(R.string.c_more_shift)

        btn_fms_open_cash_box.run {
            accessClick(RightType.PLACEORDER_OPEN_CASHBOX) {
                CashBox.open()
            }
        }


        // accessClick runs exitCheck only for users holding the SETUP_SHIFT right.
        btn_fms_confirm.run { accessClick(RightType.SETUP_SHIFT) { exitCheck() } }

        et_fms_amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handleAmountChange(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        })
    }

    private fun exitCheck() {
        val amountString = et_fms_amount.text.toString().trim()
        val remarkStr = et_fms_remark.text.toString().trim()
        if (amountString.isNotEmpty()) {
            // The trimmed text is parsed as a decimal; text the BigDecimal constructor cannot
            // parse makes it throw before any request starts.
            amount = BigDecimal(amountString)
            remark = remarkStr
            exitCheckUseCase.execute(ExitCheckObserver(), null)
        } else {
            ToastUtil.showNegativeIconToast(context, R.string.m_more_shift_amount_is_empty)
        }
    }


    /**
     * 处理数字变化
     */
    private fun handleAmountChange(s: CharSequence?) {
        // Only user edits in the focused field are cleaned up. Because setText below fires this
        // watcher again, leading zeros are stripped one per pass: "007" becomes "07", then "7".
        // "0.5" is left alone, since its second character is '.'.
        if (et_fms_amount.isFocused) {
            val headString = s.toString()
            val builder = StringBuilder(headString)
            val count = s.toString().length

            if (count > 1 && headString.startsWith("0") && headString[1] != '.') {
                builder.replace(0, 1, "")
                et_fms_amount.setText(builder.toString())
                // After the text is replaced, the cursor is moved to the end so typing continues
                // after the last digit.
                et_fms_amount.setSelection(et_fms_amount.text.toString().trim().length)
            }

            // A lone "." as the whole input is cleared, so the amount cannot start with a point.
            if (count == 1 && headString[0] == '.') {
                et_fms_amount.setText("")
            }
        }
    }


    /**
     * Reached only from the exit-check dialog's confirm, so amount and remark already hold the
     * values captured in exitCheck.
     */
    fun getShiftReportData() {

        val remark = this.remark
        // toPlainString avoids exponent notation, e.g. a value held as 1E+3 is sent as "1000".
        val wxfinishedamount = this.amount.toPlainString()
        val updateid = App.service.basicData.user.checkoutBy
        val devicename = Build.DEVICE
        // Falls back to 80 mm paper when the printer manager reports no page size.
        val pageSize = App.service.printerManager.getPrinterPageSize() ?: PageSize.SIZE_80
        params = GetShiftReportDataParams(devicename,
            updateid, remark,
            wxfinishedamount,
            pageSize = pageSize)
        val subscriber = GetShiftReportDateObserver()
        getShiftReportUseCase.execute(subscriber, params!!)
    }

    private fun renderShiftReport(report: ShiftReportDataModel) {
        val params = this.params
        val context = context
        if (params != null && context != null) {
            // The dialog's callback passes the user's two choices straight into saveShiftData.
            dialog = ShiftReportDialog(context, report, params) { collectSelf, includeSelf ->
                saveShiftData(collectSelf, includeSelf)
            }
            dialog?.show()

        }
    }


    inner class ExitCheckObserver : DefaultObserver<ExitCheckModel>() {
        override fun onStart() {
            super.onStart()
            showLoading()
        }

        override fun onNext(data: ExitCheckModel) {
            super.onNext(data)

            hideLoading()
            context?.let {
                MessageDialog(it
                    , title = it.getString(R.string.c_more_shift)
                    , content = data.result.replace("<br>", "")
                    , hasCancel = true,
                    onConfirm = {
                        if (data.allowExit) {
                            // Confirming a result that does not allow exit only closes the dialog.
                            getShiftReportData()
                        }

                        it.dismiss()
                    }).show()
            }

        }


        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            hideLoading()
            handleError(context, throwable)
        }

    }


    private inner class GetShiftReportDateObserver : DefaultObserver<ShiftReportDataModel>() {
        override fun onStart() {
            super.onStart()
            showLoading()
        }

        override fun onNext(data: ShiftReportDataModel) {
            super.onNext(data)
            hideLoading()
            renderShiftReport(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            hideLoading()
            handleError(context, throwable)
        }

    }


    private fun saveShiftData(collectSelf: Int, includeSelf: Int) {
        val subscriber = SaveShiftDataObserver()
        val pageSize = App.service.printerManager.getPrinterPageSize() ?: PageSize.SIZE_80
        // Unlike the report params, the amount goes here as a BigDecimal, not a string. The second
        // argument is always an empty string.
        val params = SaveShiftDataParams(remark, "", amount,
            collectSelf, includeSelf, pageSize)
        saveShiftDataUseCase.execute(subscriber, params)
    }


    inner class SaveShiftDataObserver : DefaultObserver<SaveShiftDataModel>() {
        override fun onStart() {
            super.onStart()
            showLoading()
        }

        override fun onNext(data: SaveShiftDataModel) {
            super.onNext(data)
            // Loading is not hidden in this onNext. It stays visible until the print listener
            // reports a result or an error, and either outcome logs the user out.
            App.service.printerManager.frontPrint(data.printTxt, isShift = true, listener = object : PrintListener {
                override fun onError(throwable: Throwable) {
                    hideLoading()
                    context?.let {
                        logout(it)
                    }
                }

                // Completion does nothing, since onNext and onError already handle logout.
                override fun onComplete() {
                }

                override fun onNext(t: PrintResult) {
                    hideLoading()
                    context?.let {
                        logout(it)
                    }
                }

            })

        }


        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            hideLoading()
            handleError(context, throwable)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a report dialog left open so it does not outlive the fragment's view.
        dialog?.let { if (it.isShowing) it.dismiss() }
    }


}
