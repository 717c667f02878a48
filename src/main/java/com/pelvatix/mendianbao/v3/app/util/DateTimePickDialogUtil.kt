/*
 * Shows an alert dialog with a date picker and a 24-hour time picker, both seeded from one
 * Calendar. Every picker change and the initial display copy both pickers into that Calendar and
 * put it, formatted as yyyy/MM/dd, in the dialog title; the confirm button copies them again and
 * hands the resulting Date to the Listener. dateTimePicKDialog must run before setOnShow or the
 * change callbacks, which dereference the pickers and dialog it creates.
 */
package com.pelvatix.mendianbao.v3.app.util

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

class DateTimePickDialogUtil
/**
 * 日期时间弹出选择框构造函数
 *
 * @param activity ：调用的父activity
 * @param date：初始日期，作为字符串(格式为 yyyy/MM/dd)
 */
@JvmOverloads constructor(private val activity: Activity, date: String? = null) : DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private var datePicker: DatePicker? = null
    private var timePicker: TimePicker? = null
    private var ad: AlertDialog? = null

    private var calendar = Calendar.getInstance()
    internal var sdf = SimpleDateFormat("yyyy/MM/dd")

    // onDateSet receives the picked date and time on confirm; canceled runs on the cancel button.
    interface Listener {
        fun onDateSet(date: Date)
        fun canceled()
    }

    // Runs after sdf is initialised, since initialisers run in declaration order; moving it above
    // sdf would leave sdf null here. A parsed date has hour and minute 0, and a null or unparsable
    // string keeps the current time.
    init {
        calendar = getCalendar(date)
    }

    fun init(datePicker: DatePicker?, timePicker: TimePicker?) {
        // Calendar.MONTH is zero-based, as DatePicker expects, so no adjustment is made.
        datePicker!!.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                this)
        timePicker!!.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.currentMinute = calendar.get(Calendar.MINUTE)

    }

    /**
     * 弹出日期时间选择框方法
     *
     * @param listener：确定或取消时的回调
     *
     * @return 弹出的对话框
     */
    fun dateTimePicKDialog(listener: Listener?): AlertDialog? {
        val dateTimeLayout = activity.layoutInflater.inflate(R.layout.view_date_time, null) as LinearLayout
        datePicker = dateTimeLayout.findViewById(R.id.datepicker) as DatePicker
        timePicker = dateTimeLayout.findViewById(R.id.timepicker) as TimePicker

        init(datePicker, timePicker)
        timePicker!!.setIs24HourView(true)
        timePicker!!.setOnTimeChangedListener(this)
        ad = AlertDialog.Builder(activity)
                .setTitle(sdf.format(calendar.time))
                .setView(dateTimeLayout)
                .setPositiveButton("确定",
                        DialogInterface.OnClickListener { dialog, whichButton ->
                            calendar.set(datePicker!!.year, datePicker!!.month, datePicker!!.dayOfMonth,
                                    timePicker!!.currentHour, timePicker!!.currentMinute);

                            listener?.onDateSet(calendar.time)
                        }).setNegativeButton("取消",
                        DialogInterface.OnClickListener { dialog, whichButton -> listener?.canceled() }).show()

        // Sets the title from the pickers; this has to follow show() because onDateChanged
        // dereferences ad.
        onDateChanged(null, 0, 0, 0)
        return ad
    }


    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        onDateChanged(null, 0, 0, 0)
    }

    fun setOnShow(both: Boolean, first: Boolean) {
        datePicker!!.visibility = View.VISIBLE
        timePicker!!.visibility = View.VISIBLE
        // When both is true, both pickers stay visible; otherwise first true hides the time picker
        // and first false hides the date picker.
        if (!both)
            if (first)
                timePicker!!.visibility = View.GONE
            else
                datePicker!!.visibility = View.GONE
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Ignores its arguments, which are null or zero from the internal calls, and reads the
        // current values straight from both pickers.
        calendar.set(datePicker!!.year, datePicker!!.month, datePicker!!.dayOfMonth,
                timePicker!!.currentHour, timePicker!!.currentMinute)
        ad!!.setTitle(sdf.format(calendar.time))
    }

    private fun getCalendar(time: String?): Calendar {
        val cal = Calendar.getInstance()
        if (time != null) {
            try {
                cal.time = sdf.parse(time)
            } catch (e: ParseException) {
            }

        }
        return cal
    }
}
