package com.pelvatix.mendianbao.v3.app.more.endday

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.EndDayCheckUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.EndDayUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.EndDayCheckModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.EndDayModel

/**
 * End of day, once the user has confirmed it: the server's check runs first; a non-blank check
 * result (what is still open) is shown and the end of day waits for a second confirm. The end-day
 * report is then shown without its print tags.
 */
class EndDayDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    private val endDayCheckUseCase = App.service.create(::EndDayCheckUseCase)
    private val endDayUseCase = App.service.create(::EndDayUseCase)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = not(R.string.c_more_end_day)
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).apply {
            text = not(R.string.c_common_confirm)
            visibility = View.INVISIBLE
            setOnClickListener { endDay() }
        }
        endDayCheckUseCase.execute(EndDayCheckObserver(), null)
    }

    override fun dismiss() {
        endDayCheckUseCase.dispose()
        endDayUseCase.dispose()
        super.dismiss()
    }

    private fun endDay() {
        findViewById<Button>(R.id.btn_partial_dialog_header_right).visibility = View.INVISIBLE
        endDayUseCase.execute(EndDayObserver(), null)
    }

    private inner class EndDayCheckObserver : DefaultObserver<EndDayCheckModel>() {
        override fun onNext(data: EndDayCheckModel) {
            super.onNext(data)
            if (data.result.isBlank()) {
                endDay()
            } else {
                findViewById<TextView>(R.id.tv_message_dialog_message).text = data.result
                findViewById<Button>(R.id.btn_partial_dialog_header_right).visibility = View.VISIBLE
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            context.handleError(throwable)
            dismiss()
        }
    }

    private inner class EndDayObserver : DefaultObserver<EndDayModel>() {
        override fun onNext(data: EndDayModel) {
            super.onNext(data)
            findViewById<TextView>(R.id.tv_message_dialog_message).text =
                    data.reportPrnTxt.replace("<.*?>".toRegex(), "")
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            context.handleError(throwable)
            dismiss()
        }
    }
}
