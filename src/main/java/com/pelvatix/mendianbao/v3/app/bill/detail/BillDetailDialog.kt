/*
 * Shows one order's full details in a dialog anchored to the right edge, and offers the actions on
 * that order: reprint the checkout bill, modify, edit the invoice, dispose, food operations and
 * refund. onCreate sets the layout, then init wires the buttons (initView) before filling every
 * text field from the current order (renderOrder). Three use cases run the network work. Their
 * observers share one loading dialog and report results through OnModifyOrderListener, then close
 * this dialog. The order field can be replaced by the invoice editor, which triggers a fresh
 * renderOrder. Button enabled states are computed only once, in initView, so a re-render does not
 * change them.
 */
package com.pelvatix.mendianbao.v3.app.bill.detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.bill.delUnCheckoutOrder
import com.pelvatix.mendianbao.v3.app.bill.immediateDelUnCheckoutOrder
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.RefundReasonInBillDialog
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.formatString
import com.pelvatix.mendianbao.v3.app.util.getElapseTime
import com.pelvatix.mendianbao.v3.app.util.getName
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.ChargeBackFlag
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.common.ui.util.getString
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.GetOrderByOrderKeyUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.SubmitOrderUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.printer.PrinterContentUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.printer.PrinterContentParams
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderUploadStatus
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

/**
 * The width becomes the window width and the height fills the screen. The order is a var because
 * an invoice update swaps it in. The class implements the refund-reason listener so that a
 * finished refund closes this dialog.
 */
class BillDetailDialog(
    context: Context,
    var order: OrderModel,
    val width: Int
) : Dialog(
    context, R.style.common_dialog
), RefundReasonInBillDialog.OnRefundReasonInBillListener {
    /**
     * Each use case is created through App.service. All three are disposed together in dismiss.
     */
    private val submitOrderUseCase: SubmitOrderUseCase =
        App.service.create(::SubmitOrderUseCase)
    private val getOrderByOrderKeyUseCase: GetOrderByOrderKeyUseCase =
        App.service.create(::GetOrderByOrderKeyUseCase)
    private val printerContentUseCase: PrinterContentUseCase =
        App.service.create(::PrinterContentUseCase)
    /**
     * One loading dialog is shared by the get, dispose and print observers. Each shows it in
     * onStart and hides it on either result or error.
     */
    private val loadingDialog: LoadingDialog = LoadingDialog(context)
    private val adapter: BillDetailFoodAdapter = BillDetailFoodAdapter()
    /**
     * This formatter is used only through formatDate. It renders year/month/day followed by
     * 24-hour time with seconds.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormatter: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    // "1" when the tax QR code should be printed on the checkout bill, otherwise "0"
    private var printInvoice = "0"

    /**
     * Every call on this listener goes through a safe call, so with no listener set, edits,
     * disposals and deletions notify no one.
     */
    var onModifyOrderListener: BillDetailDialog.OnModifyOrderListener? = null

    // A checked-out order may only be modified within the configured number of hours after checkout
    private val allowCheckoutOrderModify: Boolean
        get() {
            // The setting is read in hours: the code multiplies it by 60*60*1000 to get
            // milliseconds. For example, 24 gives 86,400,000 ms, so an order checked out 23 hours
            // ago can still be modified, but one checked out 25 hours ago cannot.
            val checkoutedOrderModifyRecentTime = App.service.basicData.shopParam.checkoutedOrderModifyRecentTime
            // A setting of zero means there is no time limit, so modification is always allowed.
            return if (checkoutedOrderModifyRecentTime != 0) {
                try {
                    // An order without a checkout time counts as modifiable.
                    val checkoutTime = order.checkoutTime ?: return true
                    val curTime = Date()
                    curTime.time - checkoutTime.time < checkoutedOrderModifyRecentTime * 60 * 60 * 1000
                } catch (e: ParseException) {
                    Timber.e("allowCheckoutOrderModify(): Error parsing time.", e)
                    false
                }

            } else {
                true
            }
        }

    /**
     * init must run after setContentView, because every findViewById call in initView and the
     * render methods needs the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bill_detail)
        window.setGravity(Gravity.RIGHT)
        // -1 is MATCH_PARENT. Together with the right gravity, this turns the dialog into a
        // full-height side panel of the requested width.
        window.setLayout(width, -1)
        setCanceledOnTouchOutside(true)
        init()
    }

    /**
     * Every way this dialog closes comes through here, including the header button, the observers'
     * success paths and the refund callback. So the three use cases are disposed before the window
     * goes away.
     */
    override fun dismiss() {
        submitOrderUseCase.dispose()
        getOrderByOrderKeyUseCase.dispose()
        printerContentUseCase.dispose()
        super.dismiss()
    }

    private fun init() {
        initView()
        renderOrder()
    }

    private fun initView() {
        (findViewById<View>(R.id.tv_partial_page_header_title) as TextView).setText(R.string.c_bill_detail_title)
        findViewById<View>(R.id.sw_print_tax_qrcode_enable).setVisibility(
            toShowOrGone(
                !App.service.config.isOffline
            )
        )
        findViewById<View>(R.id.btn_partial_dialog_header_left).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        // The time limit applies only to these four buttons. The modify-invoice button is affected
        // solely by the disposed/charge-back check below.
        findViewById<Button>(R.id.btn_bill_detail_dispose).setEnabled(allowCheckoutOrderModify)
        findViewById<Button>(R.id.btn_bill_refund).setEnabled(this.allowCheckoutOrderModify)
        findViewById<Button>(R.id.btn_bill_detail_modify_order).setEnabled(this.allowCheckoutOrderModify)
        findViewById<Button>(R.id.btn_bill_detail_food_operation).setEnabled(this.allowCheckoutOrderModify)
        findViewById<SwitchCompat>(R.id.sw_print_tax_qrcode_enable).setChecked(App.service.basicData.shopParam.printTaxQRcode)
        // printInvoice is read back from the switch after setChecked. Before the user toggles
        // anything, it therefore matches the shop's default for printing the tax QR code.
        printInvoice = if (findViewById<SwitchCompat>(R.id.sw_print_tax_qrcode_enable).isChecked) "1" else "0"
        if (SkinUtil.isNightTheme()) {
            findViewById<SwitchCompat>(R.id.sw_print_tax_qrcode_enable).setTextColor(ContextCompat.getColor(context, R.color.theme_text_title_night))
        } else {
            findViewById<SwitchCompat>(R.id.sw_print_tax_qrcode_enable).setTextColor(ContextCompat.getColor(context, R.color.theme_text_title))
        }
        // A disposed order, or any charge-back flag other than NONE, disables five actions. This
        // overrides whatever the time-limit check enabled above.
        if (order.orderStatus == OrderStatus.DISPOSED || order.chargeBackFlag != ChargeBackFlag.NONE.value.toInt()) {
            findViewById<Button>(R.id.btn_bill_refund).setEnabled(false)
            findViewById<Button>(R.id.btn_bill_detail_modify_order).setEnabled(false)
            findViewById<Button>(R.id.btn_bill_detail_modify_invoice).setEnabled(false)
            findViewById<Button>(R.id.btn_bill_detail_dispose).setEnabled(false)
            findViewById<Button>(R.id.btn_bill_detail_food_operation).setEnabled(false)
        }
        // Print availability is decided on its own terms. It needs the front printer enabled, and
        // it is blocked only for the CHARGE_AGAINST and PART_REFUND flags. A disposed order can
        // therefore still be reprinted.
        findViewById<Button>(R.id.btn_bill_detail_print).setEnabled(
            App.service.printerManager.isFrontPrinterEnabled &&
                    order.chargeBackFlag != ChargeBackFlag.CHARGE_AGAINST.value.toInt() &&
                    order.chargeBackFlag != ChargeBackFlag.PART_REFUND.value.toInt()
        )
        findViewById<Button>(R.id.btn_bill_detail_print).accessClick(
            RightType.PLACEORDER_REPRINT_CHECK_BILL, false
        ) { this@BillDetailDialog.printJzqd() }
        // The modify flow has three routes. It can fetch directly, delete the unchecked-out order
        // first (with or without a confirmation dialog), or skip deletion. Whichever route is
        // taken, it ends offline with onEdit on the local order, or online with a fresh fetch.
        findViewById<Button>(R.id.btn_bill_detail_modify_order).accessClick(
            RightType.PLACEORDER_FJZ
        ) {
            // A null core config counts as false. When the setting is on, the delete checks are
            // skipped entirely and the order is re-fetched for editing.
            if (Config.coreConfig?.isTableSec ?: false) {
                this@BillDetailDialog.fetchOrderForModify()
                return@accessClick
            }
            if (this@BillDetailDialog.order.delUnCheckoutOrder()) {
                if (!this@BillDetailDialog.order.immediateDelUnCheckoutOrder()) {
                    // When deletion is needed but not immediate, the confirm dialog's callback
                    // runs the same offline/online branch as below. The return then stops that
                    // branch from also running right away.
                    DeleteOrderDialog(this@BillDetailDialog.context) {
                        when {
                            App.service.config.isOffline -> {
                                onModifyOrderListener?.onEdit(order)
                                dismiss()
                            }
                            else -> fetchOrderForModify()
                        }
                    }.show()
                    return@accessClick
                }
                // When deletion is immediate, the listener hears onDeleteOrder first. Control then
                // falls through to the edit branch, so the listener is notified of the deletion
                // and then of the edit.
                this@BillDetailDialog.onModifyOrderListener?.onDeleteOrder()
            }

            when {
                // Offline, the order already held here is handed to the listener. Online,
                // fetchOrderForModify loads a current copy, and GetOrderObserver hands that copy
                // over and closes the dialog.
                App.service.config.isOffline -> {
                    onModifyOrderListener?.onEdit(order)
                    dismiss()
                }
                else -> fetchOrderForModify()
            }
        }
        // The invoice editor returns an updated order. That order replaces the field and all
        // sections are re-rendered, but button enabled states from initView stay as they were.
        findViewById<Button>(R.id.btn_bill_detail_modify_invoice).setOnClickListener {
            ModifyInvoiceDialog(this@BillDetailDialog.context, this@BillDetailDialog.order).apply {
                onInvoiceUpdateListener = { updatedOrder ->
                    this@BillDetailDialog.order = updatedOrder
                    this@BillDetailDialog.renderOrder()
                }
            }.show()
        }
        findViewById<Button>(R.id.btn_bill_detail_dispose).accessClick(
            RightType.BILL_ORDER_DISPOSE
        ) {
            // The confirmation's action lambda starts the disposal and closes only the message
            // dialog. The result arrives later in DisposeOrderObserver, which closes this dialog
            // on success.
            MessageDialog(
                this@BillDetailDialog.context,
                context.getString(R.string.c_bill_detail_dispose),
                context.getString(R.string.m_bill_detail_dispose_order_confirm),
                null,
                { messageDialog: MessageDialog ->
                    this@BillDetailDialog.disposeOrder(this@BillDetailDialog.order)
                    messageDialog.dismiss()
                },
                false,
                null,
                null,
                true
            ).show()
        }
        findViewById<Button>(R.id.btn_bill_detail_food_operation).setOnClickListener {
            FoodOperationDialog(this@BillDetailDialog.context, this@BillDetailDialog.order).show()
        }
        // Inside apply, the receiver is the RecyclerView. The dialog's adapter is therefore named
        // through this@BillDetailDialog to avoid assigning the view's own property to itself.
        findViewById<RecyclerView>(R.id.rv_bill_detail_food_list).apply {
            this.adapter = this@BillDetailDialog.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Refund is hidden while offline. The tax QR switch is hidden the same way.
        findViewById<Button>(R.id.btn_bill_refund).setVisibility(toShowOrGone(!App.service.config.isOffline))
        findViewById<Button>(R.id.btn_bill_refund).accessClick(
            RightType.BILL_ORDER_REJECT
        ) { this@BillDetailDialog.onRefundClick() }
        // Each toggle updates printInvoice, which printJzqd reads at the moment of printing.
        findViewById<SwitchCompat>(R.id.sw_print_tax_qrcode_enable).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked -> printInvoice = if (isChecked) "1" else "0" })
    }

    /**
     * The refund dialog receives the modify listener only if one is set. It also receives this
     * dialog as its refund listener, so onRefundReasonInBill can dismiss this one.
     */
    internal fun onRefundClick() {
        RefundReasonInBillDialog(context, order).apply {
            onModifyOrderListener?.let { setModifyOrderListener(it) }
            setRefundReasonInBillListener(this@BillDetailDialog)
        }.show()
    }

    /**
     * Every section reads the current order field. Running this again after the order is replaced
     * rewrites all text and the food list.
     */
    internal fun renderOrder() {
        renderBasicInfo(order)
        renderFoodList(order)
        renderOrderInfo(order)
        renderCheckoutInfo(order)
        renderMiscInfo(order)
        renderUploadInfo(order)
    }

    private fun renderBasicInfo(order: OrderModel) {
        findViewById<TextView>(R.id.tv_bd_basic_order_no).text = order.saasOrderNo
        val createTime = order.createTime
        // A missing create time shows an empty value instead of an elapsed time.
        findViewById<TextView>(R.id.tv_bd_basic_create_time).text = formatString(
            R.string.c_bill_detail_create_time,
            if (createTime != null) getElapseTime(context, createTime) else ""
        )
        findViewById<TextView>(R.id.tv_bd_basic_channel).text =
            formatString(R.string.c_bill_detail_channel, order.channelName)
        findViewById<TextView>(R.id.tv_bd_basic_person).text =
            formatString(R.string.c_bill_detail_person, order.person.toString())
        findViewById<TextView>(R.id.tv_bd_basic_table).text =
            formatString(R.string.c_bill_detail_table, order.tableName)
        findViewById<TextView>(R.id.tv_bd_basic_order_sub_type).text =
            formatString(R.string.c_bill_detail_order_sub_type, order.orderSubType.getString(context))
        findViewById<TextView>(R.id.tv_bd_basic_customer).text =
            formatString(R.string.c_bill_detail_customer, order.userName)
        findViewById<TextView>(R.id.tv_bd_basic_paid_amount).text = formatPrice(order.paidAmount)
    }

    /**
     * The fixed-height layout params are applied only when there are more than three dishes, and
     * never reset. A later render with fewer dishes keeps whatever size was set before.
     */
    private fun renderFoodList(order: OrderModel) {
        val foodList = order.foodLst
        // With more than three dishes, the scroll area gets a fixed 200dp height (width
        // WRAP_CONTENT) so the list scrolls inside the dialog.
        if (foodList.size > 3) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(
                    context, 200
                )
            )
            findViewById<HorizontalScrollView>(R.id.hsv_bill_detail_food_list).layoutParams = layoutParams
        }
        // Assigning the list hands it to the adapter, which backs the RecyclerView set up in
        // initView.
        adapter.foods = (foodList)
    }

    private fun renderOrderInfo(order: OrderModel) {
        findViewById<TextView>(R.id.tv_bill_detail_order_key).text =
            formatString(R.string.c_bill_detail_order_key, order.saasOrderKey)
        findViewById<TextView>(R.id.tv_bill_detail_serial_number).text =
            formatString(R.string.c_bill_detail_serial_number, order.saasOrderNo)
        findViewById<TextView>(R.id.tv_bill_detail_order_status).text =
            formatString(R.string.c_bill_detail_order_status, order.orderStatus.getName(context))
        findViewById<TextView>(R.id.tv_bill_detail_order_sub_type_2).text =
            formatString(R.string.c_bill_detail_order_sub_type_2, order.orderSubType.getName(context))
        findViewById<TextView>(R.id.tv_bill_detail_order_remark).text =
            formatString(R.string.c_bill_detail_order_remark, order.saasOrderRemark)
        findViewById<TextView>(R.id.tv_bill_detail_table_area).text =
            formatString(R.string.c_bill_detail_table_area, order.areaName)
        findViewById<TextView>(R.id.tv_bill_detail_table_name).text =
            formatString(R.string.c_bill_detail_table_name, order.tableName)
        // This counts dish lines. The total quantity below sums the quantity of each line instead.
        findViewById<TextView>(R.id.tv_bill_detail_food_item_number).text =
            formatString(R.string.c_bill_detail_food_item_number, order.foodLst.size.toString())
        findViewById<TextView>(R.id.tv_bill_detail_order_create_time).text =
            formatString(R.string.c_bill_detail_create_time_2, formatDate(order.createTime))
        findViewById<TextView>(R.id.tv_bill_detail_order_create_emp).text =
            formatString(R.string.c_bill_detail_create_emp, order.createBy)
        // The BigDecimal quantities are summed starting from ZERO, so an empty list gives zero.
        // For example, lines of 1.5 and 2 sum to 3.5 before trailing zeros are stripped.
        val foodTotalQuantity = order.foodLst.map { foodModel ->
            foodModel.foodNumber
        }.fold(
            BigDecimal.ZERO, BigDecimal::add
        )
        findViewById<TextView>(R.id.tv_bill_detail_food_total_number).text =
            formatString(R.string.c_bill_detail_food_total_number, foodTotalQuantity.removeTrailingZeros())
    }

    private fun renderCheckoutInfo(order: OrderModel) {
        // formatDate turns a missing checkout time into an empty string, so an order not yet
        // checked out shows a blank value.
        findViewById<TextView>(R.id.tv_bill_detail_checkout_time).text =
            formatString(R.string.c_bill_detail_checkout_time, formatDate(order.checkoutTime))
        findViewById<TextView>(R.id.tv_bill_detail_checkout_period).text =
            formatString(R.string.c_bill_detail_checkout_period, order.timeNameCheckout)
        findViewById<TextView>(R.id.tv_bill_detail_checkout_emp).text =
            formatString(R.string.c_bill_detail_checkout_emp, order.checkoutBy)
        findViewById<TextView>(R.id.tv_bill_detail_total_amount).text =
            formatString(R.string.c_bill_detail_order_total_amount, formatPrice(order.totalAmount))
        findViewById<TextView>(R.id.tv_bill_detail_paid_amount_2).text =
            formatString(R.string.c_bill_detail_paid_amount_2, formatPrice(order.paidAmount))
        findViewById<TextView>(R.id.tv_bill_detail_discount_amount).text =
            formatString(R.string.c_bill_detail_discount_amount, formatPrice(order.promotionAmount))
        findViewById<TextView>(R.id.tv_bill_detail_discount_range).text =
            formatString(R.string.c_bill_detail_discount_range, order.discountRange.getName(context))
        findViewById<TextView>(R.id.tv_bill_detail_discount_rate).text =
            formatString(R.string.c_bill_detail_discount_rate, order.discountRate.removeTrailingZeros())
        findViewById<TextView>(R.id.tv_bill_detail_food_free_total).text =
            formatString(R.string.c_bill_detail_food_free_total, formatPrice(order.sendFoodAmount))
        findViewById<TextView>(R.id.tv_bill_detail_member_card_number).text =
            formatString(R.string.c_bill_detail_member_card_number, order.cardNo)
        findViewById<TextView>(R.id.tv_bill_detail_member_transaction_id).text =
            formatString(R.string.c_bill_detail_member_transaction_id, order.cardTransID)
        findViewById<TextView>(R.id.tv_bill_detail_member_price).text =
            formatString(R.string.c_bill_detail_member_price, order.isVipPrice.getName(context))
        findViewById<TextView>(R.id.tv_bill_detail_invoice_title).text =
            formatString(R.string.c_bill_detail_invoice_header, order.invoiceTitle)
        findViewById<TextView>(R.id.tv_bill_detail_invoice_price).text =
            formatString(R.string.c_bill_detail_invoice_amount, formatPrice(order.invoiceAmount))
        findViewById<TextView>(R.id.tv_bill_detail_invoiced_price).text =
            formatString(R.string.c_bill_detail_invoiced_amount, formatPrice(order.invoicedAmount))
        findViewById<TextView>(R.id.tv_bill_detail_invoice_code).text =
            formatString(R.string.c_bill_detail_invoice_code, order.invoiceTaxpayerIdentCode)
        findViewById<TextView>(R.id.tv_bill_detail_invoice_tax_rate).text =
            formatString(R.string.c_bill_detail_invoice_tax_rate, order.invoiceTaxRate.removeTrailingZeros())
        findViewById<TextView>(R.id.tv_bill_detail_invoice_tax_amount).text =
            formatString(R.string.c_bill_detail_invoice_tax_amount, formatPrice(order.invoiceTaxAmount))
    }

    private fun renderMiscInfo(order: OrderModel) {
        findViewById<TextView>(R.id.tv_bill_detail_order_customer_name).text =
            formatString(R.string.c_bill_detail_customer_name, order.userName)
        findViewById<TextView>(R.id.tv_bill_detail_order_customer_gender).text =
            formatString(R.string.c_bill_detail_customer_gender, order.userSex.getName(context))
        findViewById<TextView>(R.id.tv_bill_detail_order_customer_phone).text =
            formatString(R.string.c_bill_detail_customer_phone, order.userMobile)
        findViewById<TextView>(R.id.tv_bill_detail_order_customer_address).text =
            formatString(R.string.c_bill_detail_customer_address, order.userAddress)
        findViewById<TextView>(R.id.tv_bill_detail_device_name).text =
            formatString(R.string.c_bill_detail_device_name, order.deviceName)
        findViewById<TextView>(R.id.tv_bill_detail_device_code).text =
            formatString(R.string.c_bill_detail_device_code, order.deviceCode)
        findViewById<TextView>(R.id.tv_bill_detail_yjz_count).text =
            formatString(R.string.c_bill_detail_yjz_count, order.yjzCount.toString())
        findViewById<TextView>(R.id.tv_bill_detail_fjz_count).text =
            formatString(R.string.c_bill_detail_fjz_count, order.fjzCount.toString())
        findViewById<TextView>(R.id.tv_bill_detail_order_alert).text =
            formatString(R.string.c_bill_detail_order_alert, order.alertFlagLst)
        findViewById<TextView>(R.id.tv_bill_detail_modify_time).text =
            formatString(R.string.c_bill_detail_record_modify_time, formatDate(order.actionTime))
        findViewById<TextView>(R.id.tv_bill_detail_modify_log).text =
            formatString(R.string.c_bill_detail_modify_log, order.modifyOrderLog)
    }

    /**
     * The upload status rows appear only in offline mode, though the status text is always filled
     * in. The failed-reason row is shown only when the status is FAILED and hidden otherwise.
     */
    private fun renderUploadInfo(order: OrderModel) {
        val isOfflineMode = App.service.config.isOffline
        findViewById<TableRow>(R.id.vg_bill_detail_upload_status).visibility =
            toShowOrGone(isOfflineMode)
        findViewById<View>(R.id.view_bill_detail_upload_split).visibility =
            toShowOrGone(isOfflineMode)
        findViewById<TextView>(R.id.tv_bill_detail_upload_status).text = formatString(
            R.string.c_bill_detail_order_upload_status,
            order.uploadStatus.getName(
                context
            )
        )
        if (order.uploadStatus === OrderUploadStatus.FAILED) {
            findViewById<TableRow>(R.id.vg_bill_detail_upload_failed_reason).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_bill_detail_upload_failed_reason).text =
                formatString(R.string.c_bill_detail_order_upload_failed_reason, order.uploadFailedReason)
        } else {
            findViewById<TableRow>(R.id.vg_bill_detail_upload_failed_reason).visibility = View.GONE
        }
    }

    /**
     * A null date yields an empty string, and the dateFormatter pattern is used otherwise.
     */
    private fun formatDate(date: Date?) = date?.let { dateFormatter.format(date) } ?: ""

    /**
     * This takes the order as a parameter instead of reading the field. The dispose confirmation
     * passes the current field at click time.
     */
    internal fun disposeOrder(order: OrderModel) {
        submitOrderUseCase.execute(
            DisposeOrderObserver(), SubmitOrderParams.forDispose(
                order
            )
        )
    }

    /**
     * The request is keyed by the current order's saasOrderKey. The returned copy, not the local
     * one, is what the listener receives.
     */
    internal fun fetchOrderForModify() {
        getOrderByOrderKeyUseCase.execute(
            GetOrderObserver(), GetOrderByOrderKeyParams(
                order.saasOrderKey, null, null, false, true
            )
        )
    }

    /**
     * The page size depends on the order's sub type. The request is always marked as a reprint,
     * and it carries whatever tax QR flag the switch currently holds.
     */
    private fun printJzqd() {
        val printerManager = App.service.printerManager
        val pageSize = printerManager.getPrinterPageSize(order.orderSubType)
        printerContentUseCase.execute(
            PrinterContentObserver(), PrinterContentParams(
                order, PrinterContentParams.Type.JZQD, pageSize, isReprint = "1", printInvoice = printInvoice
            )
        )
    }

    /**
     * Called once the refund dialog completes its work, so the detail panel closes.
     */
    override fun onRefundReasonInBill() {
        dismiss()
    }

    /**
     * onEdit is called with the order to edit, either local when offline or freshly fetched when
     * online. onDisposed is called after a successful dispose, and onDeleteOrder after an
     * immediate delete before editing.
     */
    interface OnModifyOrderListener {
        fun onEdit(order: OrderModel)

        fun onDisposed()

        fun onDeleteOrder()
    }

    /**
     * This handles the fetch for modification. Success closes both the loading dialog and this
     * dialog.
     */
    private inner class GetOrderObserver internal constructor() :
        DefaultObserver<OrderModel>() {

        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(order: OrderModel) {
            super.onNext(order)
            loadingDialog.dismiss()
            // The listener receives the order the fetch returned.
            onModifyOrderListener?.onEdit(order)
            dismiss()
        }

        /**
         * On failure the detail dialog stays open, and handleError reports the problem.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            loadingDialog.dismiss()
            handleError(context, e)
        }
    }

    /**
     * This handles the dispose request. On success it shows a toast, notifies the listener and
     * closes the dialog.
     */
    private inner class DisposeOrderObserver internal constructor() :
        DefaultObserver<OrderModel>() {

        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: OrderModel) {
            super.onNext(data)
            loadingDialog.dismiss()
            ToastUtil.showPositiveIconToast(
                context, R.string.m_bill_detail_dispose_success
            )
            onModifyOrderListener?.onDisposed()
            dismiss()
        }

        /**
         * On failure the dialog stays open so the user can retry or back out.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            handleError(context, throwable)
        }
    }

    /**
     * This handles the reprint request.
     */
    private inner class PrinterContentObserver : DefaultObserver<List<PrintContentModel>>() {

        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        /**
         * The returned print content is not used here. Success only hides the loading dialog, and
         * this dialog remains open.
         */
        override fun onNext(data: List<PrintContentModel>) {
            super.onNext(data)
            loadingDialog.dismiss()
        }

        /**
         * On failure the loading dialog is hidden and the error is reported through handleError.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            handleError(context, throwable)
        }
    }
}
