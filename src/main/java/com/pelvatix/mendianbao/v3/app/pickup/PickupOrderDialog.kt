/*
 * Shows a full-screen, read-only dialog with the details of one received order, then closes itself
 * after a short countdown. Creating the dialog sets up the window and layout and runs init(),
 * which fills in each section in turn: header and countdown, type icon, customer and order fields,
 * status, elapsed time, then the food rows and payment lines. The countdown runs as an Rx interval
 * subscription, which is disposed when the dialog's window is detached. Every value shown comes
 * from the order passed to the constructor.
 */
package com.pelvatix.mendianbao.v3.app.pickup

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailFoodModel
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.getElapseTime
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class PickupOrderDialog(context: Context, private val order: RecvOrderDetailModel)
    : Dialog(context, R.style.common_dialog) {
    /**
     * The gender labels are read from resources once, when the dialog is constructed, and reused
     * by renderBasicInfo.
     */
    private val male = context.getString(R.string.c_recv_order_user_gender_male)
    private val female = context.getString(R.string.c_recv_order_user_gender_female)
    /**
     * Decremented before each tick is handled, so the header shows 20 down to 1, and the 21st tick
     * (about 20 seconds after opening) dismisses the dialog.
     */
    private var counterTimer: Int = 21
    private var counterDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor padding and using MATCH_PARENT for both sizes lets the layout fill
        // the whole window instead of the dialog style's default size.
        window?.decorView?.setPadding(0, 0, 0, 0)

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // The layout must be set before init(), because every render step looks its views up with
        // findViewById.
        setContentView(R.layout.dialog_pickup_order_detail)
        // Only touches outside the dialog are ignored; the dialog can still be closed by the
        // header buttons, by the countdown, or through the default cancel behaviour.
        setCanceledOnTouchOutside(false)
        init()
    }

    /**
     * Disposing here stops the interval, so no further ticks touch the views once the window is
     * gone.
     */
    override fun onDetachedFromWindow() {
        counterDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    private fun init() {
        renderTitle()
        renderIcon()
        renderBasicInfo()
        renderOrderTransStatus()
        renderElapseTime()
        renderOrderDetail()
    }

    private fun renderTitle() {
        // The negative and positive header buttons both simply dismiss the dialog.
        findViewById<Button>(R.id.btn_dialog_header_negative).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.btn_dialog_header_positive).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_dialog_header_title)
                .text = R.string.m_self_pickup_order_detail.not()
        findViewById<TextView>(R.id.tv_dialog_header_subtitle).setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_red))

        // Count down once per second and dismiss the dialog when the timer runs out
        counterDisposable = Observable.interval(50, 1000, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // This runs on the io scheduler, before the value is passed to the main
                    // thread, so onNext always sees the count that has already been lowered.
                    counterTimer--
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DefaultObserver<Long>() {
                    override fun onNext(data: Long) {
                        // The interval is not stopped when the count reaches zero; it is only
                        // disposed when the window detaches.
                        if (counterTimer <= 0) {
                            dismiss()
                        } else {
                            findViewById<TextView>(R.id.tv_dialog_header_subtitle)?.text = R.string.c_common_counter_time
                                    .not()
                                    .rem(counterTimer)
                        }
                    }
                })
    }

    private fun renderIcon() {
        val ost = order.orderSubtype

        // Each known order subtype maps to its own icon; any other value clears the image so no
        // earlier drawable is left showing.
        if (ost == OrderSubType.TAKE_AWAY.value) {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.mdui_ic_order_subtype_takeout)
        } else if (ost == OrderSubType.PICK_UP.value) {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.mdui_ic_order_subtype_pick_up)
        } else if (ost == OrderSubType.RESERVE.value) {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.mdui_ic_order_subtype_reserve)
        } else if (ost == OrderSubType.FLASH.value) {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.mdui_ic_order_subtype_flash)
        } else if (ost == OrderSubType.SELF_ORDER.value) {
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.mdui_ic_order_subtype_hall)
        } else {
            findViewById<ImageView>(R.id.iv_icon).setImageDrawable(null)
        }
    }

    private fun renderBasicInfo() {
        val buffer = StringBuffer()
        if (!TextUtils.isEmpty(order.userName)) {
            buffer.append(order.userName).append(" ")
        }

        // Any value other than MALE, including a missing or unknown one, shows the female label.
        if (order.userSex == Gender.MALE.value) {
            buffer.append(male)
        } else {
            buffer.append(female)
        }

        // A space is always added after the gender label, even when no mobile number follows.
        buffer.append(" ")

        if (!TextUtils.isEmpty(order.userMobile)) {
            buffer.append(order.userMobile)
        }

        findViewById<TextView>(R.id.tv_info).text = buffer.toString()
        // A null order time leaves the field empty, because run is only called on a non-null
        // string.
        findViewById<TextView>(R.id.tv_expected_time).text = order.orderTime?.run(this::formatExpectedTime)
        findViewById<TextView>(R.id.tv_address).text = order.takeoutAddress
        findViewById<TextView>(R.id.tv_order_number).text = order.orderId
        // Only the last four characters of the order key are shown; for example, "100523" becomes
        // "0523", and keys of four characters or fewer are shown unchanged.
        val serial = order.orderKey.run {
            if (length > 4) substring(length - 4) else this
        }
        findViewById<TextView>(R.id.tv_serial_number).text = serial
        findViewById<TextView>(R.id.tv_table_number).text = order.tableName
        findViewById<TextView>(R.id.tv_order_remark).text = order.orderRemark

        // Line breaks in the invoice title are turned into spaces so the title stays on one line.
        findViewById<TextView>(R.id.tv_invoice_title).text = order.invoiceTitle?.replace("\n", " ")
        findViewById<TextView>(R.id.tv_order_total).text = order.orderTotalAmount?.formatPrice()
        findViewById<TextView>(R.id.tv_pay_status).setText(getPayStatusResId(order.payStatus))
    }

    private fun renderOrderTransStatus() {
        // Always shows "submitted", whatever state the order is in.
        findViewById<TextView>(R.id.tv_order_status).setText(R.string.c_recv_order_trans_status_submitted)
    }

    private fun formatExpectedTime(time: String): String {
        // Strings longer than 11 characters are treated as a compact timestamp; for example,
        // "123456789012" becomes "1234/56/78  90:12". Everything from index 10 onward is kept
        // as-is, so a 14-character value also keeps its last four digits after the colon. Shorter
        // strings are returned unchanged.
        if (time.length > 11) {
            val sb = StringBuilder()
            sb.append(time.substring(0, 4)).append("/")
            sb.append(time.substring(4, 6)).append("/")
            sb.append(time.substring(6, 8)).append("  ")
            sb.append(time.substring(8, 10)).append(":")
            sb.append(time.substring(10))
            return sb.toString()
        }

        return time
    }

    /**
     * Pay status values that do not match a known status fall back to the generic unknown string.
     */
    private fun getPayStatusResId(payStatus: Int) = when (payStatus) {
        RecvPayStatus.PAID.value -> {
            R.string.c_recv_order_pay_status_paid
        }
        RecvPayStatus.UNPAID.value -> {
            R.string.c_recv_order_pay_status_unpaid
        }
        RecvPayStatus.REFUNDED.value -> {
            R.string.c_recv_order_pay_status_refunded
        }
        else -> {
            R.string.c_common_unknown
        }
    }

    private fun renderElapseTime() {
        try {
            // The create time must match the compact yyyyMMddHHmmss pattern; if it does not parse,
            // the elapsed-time field is left blank.
            val createDate = sCreateTimeDateFormat.parse(order.createTime)
            findViewById<TextView>(R.id.tv_elapse_time).text = getElapseTime(context, createDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            findViewById<TextView>(R.id.tv_elapse_time).text = ""
        }
    }

    private fun renderOrderDetail() {
        findViewById<LinearLayout>(R.id.ll_order_detail).visibility = View.VISIBLE
        // Existing rows are removed first, so running this again does not duplicate the food list.
        findViewById<LinearLayout>(R.id.ll_detail_food_list).removeAllViews()

        val inflater = LayoutInflater.from(context)
        // Each row is inflated against the list container so it gets that container's layout
        // params, but it is attached separately by addView.
        order.foodList.forEach { food ->
            val item = buildDetailFoodItem(food, inflater, findViewById<LinearLayout>(R.id.ll_detail_food_list))
            findViewById<LinearLayout>(R.id.ll_detail_food_list).addView(item)
        }

        findViewById<TextView>(R.id.tv_detail_total_price).text = order.foodAmount?.formatPrice()
        findViewById<TextView>(R.id.tv_detail_packing_charge).text = order.takeoutPackagingAmount?.formatPrice()
        findViewById<TextView>(R.id.tv_detail_delivery_charge).text = order.serviceAmount?.formatPrice()
        val paymentDetail = StringBuilder()

        // Each payment entry adds one formatted fragment built from its name, detail name, the
        // current currency symbol and its amount. The combined text is then parsed as HTML. An
        // empty pay list leaves the field blank.
        order.payList.forEach {
            paymentDetail.append(context.getString(R.string.msg_recv_order_payment_detail).format(
                    it.payName, it.payDetailName, App.getCurrentSymbol(), it.payAmount
            ))
        }

        // On Android N and later the flag-taking overload of Html.fromHtml is used; older versions
        // only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.tv_detail_payment_detail).text = Html.fromHtml(paymentDetail.toString(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewById<TextView>(R.id.tv_detail_payment_detail).text = Html.fromHtml(paymentDetail.toString())
        }
    }

    private fun buildDetailFoodItem(food: RecvOrderDetailFoodModel,
                                    inflater: LayoutInflater,
                                    parent: ViewGroup): View {
        // Passing false for attachToRoot leaves the attaching to the caller, which adds the row
        // itself.
        val item = inflater.inflate(R.layout.item_receive_order_detail, parent, false)

        item.findViewById<TextView>(R.id.tv_recv_order_detail_name).text = food.foodName
        // A null quantity or price leaves that field empty; a non-null price has its trailing
        // zeros stripped before it is formatted.
        item.findViewById<TextView>(R.id.tv_recv_order_detail_quantity).text = food.number?.removeTrailingZeros()
        item.findViewById<TextView>(R.id.tv_recv_order_detail_unit).text = food.unit
        item.findViewById<TextView>(R.id.tv_recv_order_detail_price).text = food.payPrice?.stripTrailingZeros()?.formatPrice()
        item.findViewById<TextView>(R.id.tv_recv_order_detail_remark).text = food.foodRemark

        return item
    }

    companion object {
        /**
         * One shared parser is kept for all dialogs. Its locale is fixed when the class is first
         * loaded, which is why that lint warning is suppressed.
         */
        @SuppressLint("ConstantLocale")
        private val sCreateTimeDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
    }
}
