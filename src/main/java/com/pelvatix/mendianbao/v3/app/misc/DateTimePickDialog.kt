/*
 * Shows an alert dialog with a date picker and a 24-hour time picker. It starts from a yyyy/MM/dd
 * string, or from the current time when the string is null or does not parse. dateTimePicKDialog
 * inflates the layout, seeds both pickers from the shared calendar and shows the dialog. Each date
 * or time change copies both pickers into that calendar and retitles the dialog with the formatted
 * date. Confirm passes the calendar's time to the listener, and cancel calls canceled. setOnShow
 * and onDateChanged dereference the pickers and dialog with !!, so dateTimePicKDialog must run
 * first.
 */
package com.pelvatix.mendianbao.v3.app.misc

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import com.pelvatix.mendianbao.v3.app.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateTimePickDialog @JvmOverloads constructor(
    private val activity: Activity,
    date: String? = null
) : DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    internal var sdf = SimpleDateFormat("yyyy/MM/dd")
    private var calendar = Calendar.getInstance()
    private var ad: AlertDialog? = null
    private var datePicker: DatePicker? = null
    private var timePicker: TimePicker? = null

    init {
        calendar = getCalendar(date)
    }

    fun init(datePicker: DatePicker?, timePicker: TimePicker?) {
        // Registers this object as the date-change listener, so later date edits reach
        // onDateChanged.
        datePicker!!.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this
        )
        timePicker!!.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.currentMinute = calendar.get(Calendar.MINUTE)
    }

    fun dateTimePicKDialog(listener: Listener?): AlertDialog? {
        val dateTimeLayout = activity.layoutInflater
            .inflate(R.layout.view_date_time, null) as LinearLayout
        datePicker = dateTimeLayout
            .findViewById<View>(R.id.datepicker) as DatePicker
        timePicker = dateTimeLayout
            .findViewById<View>(R.id.timepicker) as TimePicker
        init(datePicker, timePicker)
        timePicker!!.setIs24HourView(true)
        timePicker!!.setOnTimeChangedListener(this)

        ad = AlertDialog.Builder(activity)
            .setTitle(sdf.format(calendar.time))
            .setView(dateTimeLayout)
            .setPositiveButton(R.string.c_common_confirm,
                DialogInterface.OnClickListener { _, _ ->
                    calendar.set(datePicker!!.year, datePicker!!.month,
                        datePicker!!.dayOfMonth, timePicker!!.currentHour, timePicker!!.currentMinute
                    )
                    listener?.onDateSet(calendar.time)
                })
            .setNegativeButton(R.string.c_common_cancel) { di, i ->
                listener?.canceled()
            }.show()
        // The listeners' shared retitling code is run once ad has been assigned the shown dialog.
        onDateChanged(null, 0, 0, 0)
        return ad
    }


    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        onDateChanged(null, 0, 0, 0)
    }

    /**
     * When both is true, both pickers stay visible. Otherwise first = true keeps only the date
     * picker and false keeps only the time picker.
     */
    fun setOnShow(both: Boolean, first: Boolean) {
        datePicker!!.visibility = View.VISIBLE
        timePicker!!.visibility = View.VISIBLE
        if (!both) {
            if (first)
                timePicker!!.visibility = View.GONE
            else
                datePicker!!.visibility = View.GONE
        }
    }

    /**
     * Ignores its arguments and reads the pickers directly, which is why onTimeChanged and
     * dateTimePicKDialog can call it with dummy zeros.
     */
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        calendar.set(
            datePicker!!.year, datePicker!!.month, datePicker!!.dayOfMonth,
            timePicker!!.currentHour, timePicker!!.currentMinute
        )
        ad!!.setTitle(sdf.format(calendar.time))
    }

    private fun getCalendar(time: String?): Calendar {
        val ca = Calendar.getInstance()
        try {
            if (time != null)
                ca.time = sdf.parse(time)
        } catch (e: ParseException) {
        }
        return ca
    }

    interface Listener {
        fun onDateSet(date: Date)
        fun canceled()
    }

}
