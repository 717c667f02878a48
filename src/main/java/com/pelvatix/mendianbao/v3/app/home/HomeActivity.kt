/*
 * Runs the point-of-sale home screen. A tab bar swaps fragments inside one container, and
 * broadcast receivers turn push messages and USB events into view-model updates, printing and
 * alerts. onCreate registers four receivers first. Only when basic data is initialized does it
 * fetch the view models and call init, which wires views, observers, printers, push services and
 * the face-scan callback; otherwise it logs out and the lateinit view models stay unset.
 * naviToFragment is the only method here that assigns currentFragment, and the receivers, key
 * handling, alerts and second-screen refresh all read that field to decide what to do. onDestroy
 * unregisters every receiver and stops what init started.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.app.Activity
import android.app.PendingIntent
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.alipay.zoloz.smile2pay.Zoloz
import com.alipay.zoloz.smile2pay.event.SmileEvent
import com.alipay.zoloz.smile2pay.event.SmileEventCallback
import com.pelvatix.md_log.Logger
import com.pelvatix.md_log.util.delTimeOutFile
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.shop.abcp_bind_service_box
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.viewmodel.DefaultViewModelObserver
import com.pelvatix.mendianbao.v3.app.bill.BillFragment
import com.pelvatix.mendianbao.v3.app.bill.BillViewModel
import com.pelvatix.mendianbao.v3.app.bill.clearLocalBill
import com.pelvatix.mendianbao.v3.app.bill.immediateSaveOrder
import com.pelvatix.mendianbao.v3.app.bill.isOnLine
import com.pelvatix.mendianbao.v3.app.bill.localBillConfig
import com.pelvatix.mendianbao.v3.app.bill.OnModifyOrderListener
import com.pelvatix.mendianbao.v3.app.chart.ChartFragment
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginViewModel
import com.pelvatix.mendianbao.v3.app.home.alert.OrderPlayAlert
import com.pelvatix.mendianbao.v3.app.home.user.UserInfoDialog
import com.pelvatix.mendianbao.v3.app.member.MemberManagerFragment
import com.pelvatix.mendianbao.v3.app.misc.FilterEnterKeyListener
import com.pelvatix.mendianbao.v3.app.misc.bus.LiveDataBus
import com.pelvatix.mendianbao.v3.app.misc.bus.PlaceOrderEventKey
import com.pelvatix.mendianbao.v3.app.misc.policy.BizPolicy
import com.pelvatix.mendianbao.v3.app.more.MoreFragment
import com.pelvatix.mendianbao.v3.app.more.pickup.TtsEngine
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.more.soldout.viewmodel.FlavorRecipeViewModel
import com.pelvatix.mendianbao.v3.app.more.uploadorder.SlienceOrderUploader
import com.pelvatix.mendianbao.v3.app.placeorder.PlaceOrderFragment
import com.pelvatix.mendianbao.v3.app.placeorder.TeaSecPlaceOrderFragment
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadView
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.abcp.isFacePayment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.abcp.smileEventCallback
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashCalculateorFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashSimpleFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice.checkoutFailedVoice
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice.checkoutSuccessVoice
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableFragment
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ABCPRefreshEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.printer.initCheckoutOrderPrinter
import com.pelvatix.mendianbao.v3.app.printer.initKitchenPrinterInfo
import com.pelvatix.mendianbao.v3.app.printer.ContentPrintResultBundle
import com.pelvatix.mendianbao.v3.app.printer.PrintFailedDialog
import com.pelvatix.mendianbao.v3.app.printer.PrintResultBundle
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.printer.TestPrintResultBundle
import com.pelvatix.mendianbao.v3.app.receiveorder.reserveOrderPrint
import com.pelvatix.mendianbao.v3.app.receiveorder.printOrderInfo
import com.pelvatix.mendianbao.v3.app.receiveorder.printRefundOrderInfo
import com.pelvatix.mendianbao.v3.app.receiveorder.printSelfOrderCheckOutBill
import com.pelvatix.mendianbao.v3.app.receiveorder.printSelfOrderInfo
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderFragment
import com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel.ReceiveOrderViewModel
import com.pelvatix.mendianbao.v3.app.util.BrandUtil
import com.pelvatix.mendianbao.v3.app.util.logout
import com.pelvatix.mendianbao.v3.app.util.hasRight
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.CheckoutType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.util.isSupportedUsbPrinter
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.LabelConverter
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.core.misc.DownloadFileUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime.pushTransform
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.pushTransform
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.UntreatedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.push.enableReceiveTablePushEvent
import com.pelvatix.mendianbao.v3.push.data.msg.DeliverStatusChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.FoodSaleTimePush
import com.pelvatix.mendianbao.v3.push.data.msg.LicensePush
import com.pelvatix.mendianbao.v3.push.data.msg.NewOrderPush
import com.pelvatix.mendianbao.v3.push.data.msg.OrderPaidPush
import com.pelvatix.mendianbao.v3.push.data.msg.OrderStatusChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.PromotionChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.RefreshPush
import com.pelvatix.mendianbao.v3.push.data.msg.SeparatePrintPush
import com.pelvatix.mendianbao.v3.push.data.msg.SoldOutPush
import com.pelvatix.mendianbao.v3.push.data.msg.TableStatusPush
import com.pelvatix.mendianbao.v3.push.data.msg.MitaVikPrintPush

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import timber.log.Timber

/**
 * Also serves as the order-modify listener (onModify, onDeleteOrder) and the settings watcher that
 * holds per-setting callbacks. It is the food-sale-time manager too, and its refreshFood only
 * flags the order view model.
 */
class HomeActivity : BaseActivity(), OnModifyOrderListener, SettingsWatcher, FoodSaleTimeManager {



    companion object {
        /**
         * The same string is put on the PendingIntent given to UsbManager.requestPermission and on
         * the receiver filter, so the permission result only arrives here while the two match.
         */
        private const val ACTION_USB_PERMISSION = "com.android.usb.USB_PERMISSION"
        /**
         * Compared with compareTo(...) == 0, so the detached device's manufacturer name must match
         * exactly, case included.
         */
        private const val TAG_WALK_POS_MANUFACTURERNAME = "WALKTECH"
        /**
         * A status-change push whose msgSubEvent equals this value plays the cancel sound and
         * prints the refund slip.
         */
        private const val MSG_SUB_EVENT = "PLAY_NOISE_CANCEL_MESSAGE"
        const val  RECEIVER_ACTION_FINISH_ACTIVITY = "receiver_action_finish_activity"

        /**
         * Fragment-manager tags that naviToFragment uses to find an existing instance. Each flash
         * mode has its own tag, so a fragment of one flash type is never reused for another.
         */
        private const val TAG_PLACE_ORDER = "tag_place_order"
        private const val TAG_FLASH = "tag_flash"
        private const val TAG_FLASH_SIMPLE = "tag_flash_simple"
        private const val TAG_FLASH_CALCULATOR = "tag_flash_calculator"
        private const val TAG_PLACE_TABLE = "tag_place_table"
        private const val TAG_RECEIVE_ORDER = "tag_receive_order"
        private const val TAG_MEMBER = "tag_member"
        private const val TAG_BILL = "tag_bill"
        private const val TAG_MORE = "tag_more"
        private const val TAG_CHART = "tag_chart"
        const val RC_CHECKOUT = 1_001
    }

    /**
     * Assigned in onCreate only when basic data is initialized. All are scoped to this activity,
     * so code that asks ViewModelProviders for the same type with this activity as owner gets the
     * same instance.
     */
    internal lateinit var orderViewModel: OrderViewModel
    internal lateinit var printerViewModel: PrinterViewModel
    internal lateinit var recvOrderViewModel: ReceiveOrderViewModel
    internal lateinit var homeViewModel: HomeViewModel
    internal lateinit var billViewModel: BillViewModel
    internal lateinit var walkPosViewModel: WalkPosViewModel
    internal lateinit var abcpViewModel: ABCPViewModel
    internal lateinit var loginViewModel: UserLoginViewModel
    internal lateinit var flavorRecipeViewModel: FlavorRecipeViewModel
    internal lateinit var tableViewModel: PlaceTableViewModel
    internal lateinit var buttonPadViewModel: ButtonPadViewModel




    /**
     * True only while onModify checks the place-order tab, so a listener fired synchronously by
     * that check change can tell a modify-driven switch from a user tap.
     */
    internal var modifyOrderFlag = false
    /**
     * Created by registerSmileEvent. The unregister task shuts it down and nulls it from its own
     * thread, so it is null when face events were never registered.
     */
    private var zolozExecute: ExecutorService? = null
    /**
     * Created on the first failed content print and then reused, so repeated failures show one
     * dialog rather than stacking new ones.
     */
    private var printFailedDialog: PrintFailedDialog? = null
    /**
     * Replaced with a new instance on each fetchNotUploadOrderSize call. onPause dismisses
     * whichever instance is current.
     */
    private var slienceOrderUploader: SlienceOrderUploader? = null
    /**
     * Time of the last back press that only showed the toast. Starting at 0 makes the first
     * interval huge, so the first press never exits.
     */
    private var backPressTimeStamp: Long = 0
    /**
     * Index into the printer manager's USB list, carried through the permission PendingIntent so
     * the receiver can move on to the next device. Without it, the result ends after one request.
     */
    private val EXTRA_USB_POSITION = "extra_usb_position"
    /**
     * Last fragment shown by naviToFragment; null until the first tab is selected.
     */
    var currentFragment: Fragment? = null
    private val mDownloadFileUseCase = DownloadFileUseCase()
    /**
     * Created when the activity is constructed, so its posts run on that thread's looper. It
     * carries the delayed modify hand-off and the delayed flash initData calls.
     */
    internal val postHandler = Handler()
    /**
     * Called by onNewIntent with each new intent; while it is null, new intents are ignored.
     */
    var onNfcListener: ((Intent) -> Unit)? = null

    internal val orderPlayAlert: OrderPlayAlert by lazy {
        OrderPlayAlert(this)
    }
    internal val mPolicy: BizPolicy by lazy { BizPolicy.instance }

    /**
     * Per-setting callback lists registered through SettingsWatcher; the map starts empty.
     */
    override val watchers: MutableMap<SettingsType, ArrayList<() -> Unit>> = mutableMapOf()
    /**
     * Receives every event that abcp_refresh_real passes on, after the event has been mapped to a
     * shop-info or order-info refresh.
     */
    private val abcpShowInfoManger = AbcpShowInfoManger()


    internal var needEnterTableFragment = false

    internal var showingTableUseDialog = false

    /**
     * Lazy holder of the sale-time timer. onCleared stops the timer and refreshFoodTimer starts it
     * again.
     */
    private val presenter: FoodSaleTimePresenter by lazy {
        FoodSaleTimePresenter(this)
    }

    /**
     * Ignores null events, and all events while isFacePayment is false. It forwards a status only
     * when it differs from currentStatus. Example: statuses A, A, B post A then B. Because
     * onResume and onPause reset currentStatus to "", an A seen before a pause is posted again
     * afterwards.
     */
    private val mSmileEventCallback = object : SmileEventCallback() {
        override fun onSmileEvent(smileEvent: SmileEvent?) {
            if (smileEvent == null) {
                return
            }
            Timber.i("===> smileEvent ${smileEvent} isFacePayment = ${isFacePayment} currentStatus = $currentStatus")
            if (!isFacePayment) {
                return
            }
            if (smileEvent.status != currentStatus) {
                Timber.i("===> smileEvent posEvent")
                // postValue rather than setValue, so this is valid whatever thread delivers the
                // callback.
                smileEventCallback.postValue(smileEvent.status)
                currentStatus = smileEvent.status
            }
        }
    }
    var currentStatus = ""

    /**
     * Each push action carries its payload as a Parcelable under "extra_msg". Each branch routes
     * it to the receive-order, bill, table or order view model. Only the actions added in onCreate
     * arrive here, and table_status arrives only in table-sec mode.
     */
    private val mRecvOrderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.pelvatix.mendianbao.v3.push.msg.order_status_change" -> {
                    val message = intent?.getParcelableExtra<OrderStatusChangePush>("extra_msg")
                    savePushData(message, intent, message?.orderKey)
                    // Set even when the payload is missing, so observers of orderStatusChange must
                    // handle a null value.
                    recvOrderViewModel.orderStatusChange.value = message
                    // A cancellation both plays the cancel sound and prints the refund slip. Any
                    // other non-null change only refreshes kds below.
                    if (message != null && message.msgSubEvent == MSG_SUB_EVENT) {
                        playCancelOrder()
                        printRefundOrderInfo(message)
                    }
                    if (message != null) {
                        billViewModel.kds()
                    }
                }
                "com.pelvatix.mendianbao.v3.push.msg.new_order" -> {
                    val message = intent?.getParcelableExtra<NewOrderPush>("extra_msg")
                    if (message != null) {
                        printOrderInfo(message)
                        recvOrderViewModel.newOrderEvent.value = message
                        // The pushed orderStatus is a string, so it is compared with the string
                        // form of COMPLETED's value. Only completed new orders refresh kds.
                        if (message.orderStatus == OrderStatus.COMPLETED.value.toString()) {
                            billViewModel.kds()
                        }
                    }
                    // The unhandled count is refetched and the new-order alert plays even when the
                    // payload is missing.
                    recvOrderViewModel.fetchUnhandledCount()
                    playNewOrderAlert()
                    savePushData(message, intent, message?.orderKey)
                }
                "com.pelvatix.mendianbao.v3.push.msg.add_food" -> {
                    val message = intent?.getParcelableExtra<SeparatePrintPush>("extra_msg")
                    if (message != null) {
                        printSelfOrderInfo(message)
                    }
                    savePushData(message, intent, message?.orderKey)
                }
                "com.pelvatix.mendianbao.v3.push.msg.refresh_list" -> {
                    val message = intent?.getParcelableExtra<RefreshPush>("extra_msg")
                    if (message != null) {
                        printSelfOrderCheckOutBill(message)
                        // The two transform calls turn the pushed order detail into an order. Its
                        // key, subtype, transform status and pay status are then repackaged as a
                        // status-change push, so the receive-order list updates through the same
                        // LiveData as a real status change.
                        val order = message.orderDetail?.transform()?.transform()
                        if (order != null) {
                            recvOrderViewModel.orderStatusChange.value = OrderStatusChangePush(
                                    order.orderKey,
                                    order.orderSubtype,
                                    orderTransformStatus = order.orderTransformStatus,
                                    payStatus = order.payStatus
                            )
                        }
                    }
                    savePushData(message, intent, message?.orderKey)
                }
                "com.pelvatix.mendianbao.v3.push.msg.order_paid" -> {
                    val message = intent?.getParcelableExtra<OrderPaidPush>("extra_msg")
                    // Acts only when the paid order is the one in progress and the calculator
                    // flash page is showing; it then asks the order view model to query the QR
                    // code pay result. Every other paid push is ignored, and this branch does not
                    // log the push.
                    if (message != null && message.orderKey == orderViewModel.orderValue.saasOrderKey
                            && message.isPaid && currentFragment is CheckoutPageFlashCalculateorFragment) {
                        orderViewModel.queryQrCodePayResult()
                    }
                }
                "com.pelvatix.mendianbao.v3.push.msg.license" -> {
                    val message = intent?.getParcelableExtra<LicensePush>("extra_msg")
                    val productCode = message!!.productCode
                    val warningInfo = message.warningInfo
                    // Only a push whose productCode equals this exact code and carries a non-empty
                    // warning shows the dialog. Other licence pushes are dropped.
                    if (!productCode.isNullOrEmpty() && productCode == "102002") {
                        if (!warningInfo.isNullOrEmpty()) {
                            showWarningInfoDialog(warningInfo!!)
                        }
                    }
                }
                "com.pelvatix.mendianbao.v3.push.msg.delivery" -> {
                    // The delivery payload is only logged; the whole receive-order list is
                    // refreshed instead.
                    Timber.e("======> Delivery status changed " + intent?.getParcelableExtra<DeliverStatusChangePush>("extra_msg"))
                    recvOrderViewModel.refresh()
                }
                "com.pelvatix.mendianbao.v3.push.msg.mitavik_push" -> {
                    val message = intent?.getParcelableExtra<MitaVikPrintPush>("extra_msg")
                    reserveOrderPrint(message!!, mPolicy)
                    savePushData(message, intent, message.orderKey)
                }
                "com.pelvatix.mendianbao.v3.push.msg.promotion_change" -> {
                    Timber.v("====>promotionChange = ${intent?.getParcelableExtra<PromotionChangePush>("extra_msg")}")
                    val message = intent?.getParcelableExtra<PromotionChangePush>("extra_msg")
                    if (message != null) {
                        // hasPromotion follows the pushed count: 0 gives false, 2 gives true.
                        App.service.basicData.hasPromotion = message.orderCount > 0
                    }
                }
                "com.pelvatix.mendianbao.v3.push.msg.table_status" -> {
                    // The table list is refreshed before the single pushed table is applied.
                    tableViewModel.refresh()
                    val table = intent?.getParcelableExtra<TableStatusPush>("extra_msg")
                    tableViewModel.tableUpdate(table!!)
                }
                "com.pelvatix.mendianbao.v3.push.msg.sold_out" -> {
                    // The safe call skips a missing payload; otherwise the pushed foods are
                    // converted with pushTransform before the view model sees them.
                    intent?.getParcelableExtra<SoldOutPush>("extra_msg")?.let {
                        orderViewModel.onSoldoutChanged(it.soldOutFoods.pushTransform())
                    }
                }
                "com.pelvatix.mendianbao.v3.push.msg.food_sell_time" -> {
                    val message = intent?.getParcelableExtra<FoodSaleTimePush>("extra_msg")
                    if (message != null) {
                        // filterNotNull drops null entries before conversion, so the bundle holds
                        // only real foods.
                        val bundle = message.saleTimeFood.filterNotNull().pushTransform()
                        App.service.foodSaleTimeManager.setFoodTimeOut(bundle)
                        Timber.i("===> 推送是否设置了售卖时间  ${!App.service.foodSaleTimeManager.foodSaleTimeBundle.foodSaleTimeMap.isEmpty()}")
                        // The running timer is stopped first. An empty map notifies the order view
                        // model once with no timer; a non-empty map restarts the timer instead.
                        presenter.onCleared()
                        if (bundle.foodSaleTimeMap.isEmpty()) {
                            orderViewModel.foodSaleTimeChangedEvent.value = true
                        } else {
                            presenter.refreshFoodTimer()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the result of requestPermission. When permission is granted it rebuilds the USB map
     * and sets up the front USB printer. Whether or not it was granted, a result carrying a
     * position continues with the next index. Example: with three devices, the result for 0
     * requests 1, and the result for 2 calls tryRequestUsbPermission(3), which is out of range and
     * stops.
     */
    private val mUsbPermissionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Log.w(TableStatusBundle.LOG_TAG, "Receiver Action: " + action!!)
            if (ACTION_USB_PERMISSION == action) {
                if (intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE) != null) {
                    val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                    Timber.i("===>hasPermission = $granted")
                    Log.w(TableStatusBundle.LOG_TAG, "UsbDevice Request Permission: $granted")
                    if (granted) {
                        App.service.printerManager.initUsbMap()
                        printerViewModel.initFrontUsbPrinter()
                    }
                }
                val position = intent.getIntExtra(EXTRA_USB_POSITION, -1)
                if (position >= 0) {
                    // 继续请求下一个 USB 设备的权限
                    tryRequestUsbPermission(position + 1)
                }
            }
        }
    }

    /**
     * On the health-control broadcast it reports first, then passes the intent to a new
     * OrayReceiver bound to this activity, only when context and intent are both non-null.
     */
    private val mOrayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            homeViewModel.reportOraytMsg()
            if (context != null && intent != null) OrayReceiver(this@HomeActivity).onReceive(context, intent)
        }
    }

    /**
     * An attach event requests permission for the new device unless the intent already says it is
     * granted. A detach event clears the walk POS state when the manufacturer matches, and removes
     * the printer registered under the device's serial number.
     */
    private val mUsbAttachReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            Log.w(TableStatusBundle.LOG_TAG, "Receiver Action: $action")
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action) {
                val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                if (device != null) {
                    Log.w(TableStatusBundle.LOG_TAG, "UsbDevice Attached: ${device.deviceName}")
                    if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        // Uses the overload without a position, so the permission result
                        // initializes the printer but starts no walk through the USB list.
                        requestUsbPermission(device)
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
                val device: UsbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                val manufacturerName = device.manufacturerName
                if (manufacturerName != null && manufacturerName.compareTo(TAG_WALK_POS_MANUFACTURERNAME) == 0) {
                    walkPosViewModel.setClearState(true)
                }
                val serialNumber = device.serialNumber
                if (serialNumber != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    App.service.printerManager.removeUSBDevice(serialNumber)
                }
            }
        }
    }


    /**
     * Passing null to super.onCreate means no saved fragment state is restored, so after
     * recreation the tabs start empty and naviToFragment builds fresh fragments. Receivers are
     * registered before the initialized check, so they exist even on the logout path, and
     * onDestroy always unregisters them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        registerReceiver(mUsbPermissionReceiver, IntentFilter().apply {
            addAction(ACTION_USB_PERMISSION)
        })

        //  推送
        registerReceiver(mRecvOrderReceiver, IntentFilter().apply {
            addAction("com.pelvatix.mendianbao.v3.push.msg.new_order")
            addAction("com.pelvatix.mendianbao.v3.push.msg.order_status_change")
            // This global flag is reset on every creation and set to true only together with the
            // table_status action, so the flag and the filter agree.
            enableReceiveTablePushEvent = false
            if (Config.coreConfig?.isTableSec == true) {
                enableReceiveTablePushEvent = true
                addAction("com.pelvatix.mendianbao.v3.push.msg.table_status")
            }
            addAction("com.pelvatix.mendianbao.v3.push.msg.order_paid")
            addAction("com.pelvatix.mendianbao.v3.push.msg.add_food")
            addAction("com.pelvatix.mendianbao.v3.push.msg.refresh_list")
            addAction("com.pelvatix.mendianbao.v3.push.msg.license")
            addAction("com.pelvatix.mendianbao.v3.push.msg.delivery")
            addAction("com.pelvatix.mendianbao.v3.push.msg.mitavik_push")
            addAction("com.pelvatix.mendianbao.v3.push.msg.promotion_change")
            addAction("com.pelvatix.mendianbao.v3.push.msg.food_sell_time")
            addAction("com.pelvatix.mendianbao.v3.push.msg.sold_out")
        })

        //  USB
        registerReceiver(mUsbAttachReceiver, IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        })

        // Oray
        registerReceiver(mOrayReceiver, IntentFilter().apply {
            addAction("com.pelvatix.mendianbao.v3.push.msg.health.control")
        })

        // Without initialized basic data the layout is never set and the view models stay
        // unassigned, so only code that checks isInitialized may touch them afterwards.
        if (App.service.basicData.isInitialized()) {
            setContentView(R.layout.activity_home)

            orderViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(OrderViewModel::class.java)
            printerViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(PrinterViewModel::class.java)
            recvOrderViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(ReceiveOrderViewModel::class.java)
            homeViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(HomeViewModel::class.java)
            billViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(BillViewModel::class.java)
            walkPosViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
            abcpViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(ABCPViewModel::class.java)
            // Unlike the others, this view model and the button-pad one use the default factory.
            loginViewModel = ViewModelProviders.of(this).get(UserLoginViewModel::class.java)
            flavorRecipeViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(FlavorRecipeViewModel::class.java)
            tableViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(PlaceTableViewModel::class.java)
            buttonPadViewModel = ViewModelProviders.of(this).get(ButtonPadViewModel::class.java)

            // Must run after every view model above is assigned, since init binds observers to
            // them.
            init()
        } else {
            Timber.i("onCreate(): data not initialized, logging out")
            logout(this)
        }
    }

    /**
     * Exits only when the press comes within 2000 ms of the last toast. Example: a toast at T and
     * a press at T+1500 exits; a press at T+2500 shows the toast again and resets the time.
     */
    override fun onBackPressed() {
        val interval = System.currentTimeMillis() - backPressTimeStamp

        if (interval <= DateUtils.SECOND_IN_MILLIS * 2) {
            super.onBackPressed()
        } else {
            Toast.makeText(this, R.string.m_press_back_again_to_exit, Toast.LENGTH_SHORT).show()
            backPressTimeStamp = System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Push and Oray services are stopped only when online, which matches init starting them
        // only when online.
        clear()
        orderPlayAlert.release()
        if (!App.service.config.isOffline) {
            App.service.stopPushService(this)
            App.service.stopOrayPushService(this)
        }
        unregisterReceiver(mUsbPermissionReceiver)
        unregisterReceiver(mUsbAttachReceiver)
        unregisterReceiver(mRecvOrderReceiver)
        unregisterReceiver(mOrayReceiver)
        mDownloadFileUseCase.dispose()
        // Guarded because onCreate may have logged out before the view models were assigned.
        if (::walkPosViewModel.isInitialized) {
            walkPosViewModel.walkPosPayEnd()
        }
        TtsEngine.stop()
        // Skipped when changeOnLineOffline is true. LoginOnLineObserver sets it just before
        // starting a new HomeActivity and finishing this one.
        if(!changeOnLineOffline && ::printerViewModel.isInitialized) {
            printerViewModel.clearData()
        }
        stopCount()
        unregisterSmileEvent(applicationContext)

    }

    /**
     * Clears the current table and checks the place-order tab while modifyOrderFlag is raised,
     * then lowers it. The order itself is handed to ModifyOrderRunnable 200 ms later on
     * postHandler, after the tab change has been processed on the main thread. The order is then
     * saved at once, passing whether it is already checked out.
     */
    override fun onModify(order: OrderModel) {
        Timber.v("onModify(): order = ${order.saasOrderKey}, orderStatus = ${order.orderStatus}")
        modifyOrderFlag = true
        orderViewModel.currentTable = null
        findViewById<RadioButton>(R.id.rb_home_tab_place_order).isChecked = true
        modifyOrderFlag = false
        postHandler.postDelayed(ModifyOrderRunnable(this, order), 200)
        order.immediateSaveOrder(order.isCheckouted)
    }

    override fun onDeleteOrder() {
        billViewModel.deleteOrder()
    }

    private fun stopCount() {
      presenter.onCleared()
    }

    /**
     * Starts the sale-time timer only when coreConfig exists, the shop is online and at least one
     * food has a sale time. Offline shops never run it.
     */
    private fun initFoodSaleTime() {
        if(Config.coreConfig == null) return
        if (!Config.coreConfig!!.isOffline) {
            Timber.i("===> 是否设置了售卖时间  ${!App.service.foodSaleTimeManager.foodSaleTimeBundle.foodSaleTimeMap.isEmpty()}")
            if (!App.service.foodSaleTimeManager.foodSaleTimeBundle.foodSaleTimeMap.isEmpty()) {
                presenter.refreshFoodTimer()
            }

        }
    }


    /**
     * Order matters here. The skin is applied before the views are built. initView selects the
     * first tab before bindModel, and bindModel needs the view models. The USB permission walk
     * starts at index 0, and push services start only when online.
     */
    private fun init() {
        SecScreenController.renderSecWakeUp()
        SecScreenController.renderShopInfo()
        initSkin()
        initView()
        renderUser()
        renderInfo()
        bindModel()
        initLiveEvent()
        initCheckoutOrderPrinter()
        initKitchenPrinterInfo()
        registerSmileEvent(applicationContext)
        orderViewModel.abcp_render_info()
        // 初始化副屏品牌数据
        SecScreenController.brandValues = BrandUtil.logoBitmap?.run { BrandUtil.brandName.orEmpty() to this }
        val isOnline = !App.service.config.isOffline

        val changeTv = findViewById<LinearLayout>(R.id.ll_change)
        changeTv.visibility = (!isOnline).toShowOrGone()
        if (isOnline) {
            initOray()
            App.service.startPushService(this)
            App.service.startOrayPushService(this)
        }
        tryRequestUsbPermission(0)
        downloadCheckoutLogo()
        if (isOnline) {
            slienceOrderUploader = SlienceOrderUploader(this@HomeActivity)
                    .apply {
                        setOnDismissListener {
                            fetchNotUploadOrderSize()
                        }
                    }
            slienceOrderUploader?.show()
        }
        // Reduces to "offline, or not in automatic flash mode". Example: online with automatic
        // mode skips the fetch, while offline with automatic mode fetches, unless the shop is
        // table-sec.
        if (!isOnline || (isOnline && Config.flashModelType != Config.KEY_FLASH_MODE_TYPE_OF_AUTOMATIC)) {
            if (!App.service.config.isTableSec) {
                billViewModel.fetchOrderDetail()
            }
        }
        TtsEngine.init(this)
        initFoodSaleTime()

    }

    override fun onResume() {
        super.onResume()
        abcp_bind_service_box()
        // Cleared so that the first face event after resuming is forwarded even if it repeats the
        // last status.
        currentStatus = ""
    }


    /**
     * Forwards every key to the receive-order page, but always returns the super result, so that
     * page cannot consume the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(currentFragment is ReceiveOrderFragment ){
            (currentFragment as ReceiveOrderFragment).onKeyDown(keyCode, event)
        }
        Timber.d("keyCode->${keyCode}event=>${event}")
         return super.onKeyDown(keyCode, event)
    }

    private fun initOray() {
        homeViewModel.reportOraytMsg()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_home_user_avatar).setOnClickListener {
            UserInfoDialog(this).show()
        }
        initTabNavigation()
        orderViewModel.currentTable = null
        // The flash tab is the default only in automatic flash mode, when not fjz, online, not
        // table-sec and with flashPayCanUse exactly true. Any other case opens place order.
        if(Config.flashModelType == Config.KEY_FLASH_MODE_TYPE_OF_AUTOMATIC && !orderViewModel.fjzValue && !App.service.config.isOffline && !App.service.config.isTableSec && App.service.basicData.shopParam.flashPayCanUse == true ){
            // Checking a tab fires the RadioGroup listener installed in initTabNavigation, which
            // is why that method runs first.
            findViewById<RadioButton>(R.id.rb_home_tab_flash).isChecked = true
            return
        }
        findViewById<RadioButton>(R.id.rb_home_tab_place_order).isChecked = true
    }

    private fun initSkin() {
        // The night theme needs both the night setting and tea-sec mode; anything else falls back
        // to the day theme.
        if (SkinUtil.isNightTheme() && Config.coreConfig?.isTeaSec == true) {
            SkinUtil.showNightTheme()
        } else {
            SkinUtil.showDayTheme()
        }
    }

    /**
     * Receive-order, member, chart and the connection view appear only online. Flash also needs
     * coreConfig, no table-sec and flash pay being usable. Bill follows the bill-check right, and
     * online chart also follows the chart right.
     */
    private fun initTabNavigation() {
        val isOnline = !App.service.config.isOffline
        val isFlash = Config.coreConfig != null && !Config.coreConfig!!.isTableSec && isOnline && App.service.basicData.shopParam.flashPayCanUse
        findViewById<RadioButton>(R.id.rb_home_tab_receive_order).visibility =
            isOnline.toShowOrGone()
        findViewById<RadioButton>(R.id.rb_home_tab_flash).visibility =
                isFlash.toShowOrGone()
        // 脱机版不显示会员页签
        if(isOnline) {
            findViewById<RadioButton>(R.id.rb_home_tab_member).visibility = View.VISIBLE
        }else {
            findViewById<RadioButton>(R.id.rb_home_tab_member).visibility = View.GONE
        }
        findViewById<RadioButton>(R.id.rb_home_tab_chart).visibility =
            isOnline.toShowOrGone()
        findViewById<ConnectionStatusView>(R.id.csv_home_connection).visibility =
            isOnline.toShowOrGone()
        // Both connection flags start as connected.
        findViewById<ConnectionStatusView>(R.id.csv_home_connection).isCloudConnected = true
        findViewById<ConnectionStatusView>(R.id.csv_home_connection).isServiceConnected = true

        val billOrderCheck = hasRight(RightType.BILL_ORDER_CHECK)
        val chartViewCheck = hasRight(RightType.CHART_CHECK)

        findViewById<RadioButton>(R.id.rb_home_tab_bill).visibility =
            billOrderCheck.toShowOrGone()

        if (isOnline) {
            findViewById<RadioButton>(R.id.rb_home_tab_chart).visibility =
                chartViewCheck.toShowOrGone()
        }

        // Each of these tabs gets FilterEnterKeyListener; the place-order tab is not given one
        // here.
        findViewById<RadioButton>(R.id.rb_home_tab_receive_order).setOnKeyListener(
                FilterEnterKeyListener()
        )
        findViewById<RadioButton>(R.id.rb_home_tab_member).setOnKeyListener(
                FilterEnterKeyListener()
        )
        findViewById<RadioButton>(R.id.rb_home_tab_bill).setOnKeyListener(FilterEnterKeyListener())
        findViewById<RadioButton>(R.id.rb_home_tab_chart).setOnKeyListener(FilterEnterKeyListener())
        findViewById<RadioButton>(R.id.rb_home_tab_more).setOnKeyListener(FilterEnterKeyListener())
        findViewById<RadioButton>(R.id.rb_home_tab_flash).setOnKeyListener(FilterEnterKeyListener())
        findViewById<RadioGroup>(R.id.rg_home_tab).setOnCheckedChangeListener(TabNavigationListener(this))
        findViewById<TextView>(R.id.btn_change_online).setOnClickListener {
            changeToOnline()
        }
    }

    /**
     * Maps the configured flash mode to a tag and a factory. An unknown mode yields a null
     * factory, so nothing happens and the current page stays.
     */
    internal fun naviToFlashPay() {
        var fragmentTag = TAG_FLASH
        val fragmentFactory: (() -> Fragment)? = when (Config.flashModelType) {
            Config.KEY_FLASH_MODE_TYPE_OF_MANUAL -> {
                fragmentTag = TAG_FLASH
                { CheckoutPageFlashFragment.newInstance() }
            }
            Config.KEY_FLASH_MODE_TYPE_OF_AUTOMATIC -> {
                fragmentTag = TAG_FLASH_SIMPLE
                { CheckoutPageFlashSimpleFragment.newInstance() }
            }
            Config.KEY_FLASH_MODE_TYPE_OF_CALCULATOR -> {
                fragmentTag = TAG_FLASH_CALCULATOR
                { CheckoutPageFlashCalculateorFragment.newInstance() }
            }
            else -> {
                null
            }
        }
        fragmentFactory?.also { factory ->
            naviToFragment(fragmentTag, factory)
        }
    }

    // 根据当前页面重新选中对应的页签
    internal fun clearState() {
        // Flash pages are not listed, so when one of them is current the tab selection is left
        // unchanged.
        when (currentFragment) {
            is ReceiveOrderFragment -> {
                findViewById<RadioButton>(R.id.rb_home_tab_receive_order).isChecked = true
            }
            is PlaceOrderFragment, is PlaceTableFragment,  is TeaSecPlaceOrderFragment-> {
                findViewById<RadioButton>(R.id.rb_home_tab_place_order).isChecked = true
            }
            is MemberManagerFragment -> {
                findViewById<RadioButton>(R.id.rb_home_tab_member).isChecked = true
            }
            is BillFragment -> {
                findViewById<RadioButton>(R.id.rb_home_tab_bill).isChecked = true
            }
            is ChartFragment -> {
                findViewById<RadioButton>(R.id.rb_home_tab_chart).isChecked = true
            }
            is MoreFragment -> {
                findViewById<RadioButton>(R.id.rb_home_tab_more).isChecked = true
            }
        }

    }

    /**
     * With a stored employee code and password, it marks the config online and logs in. Failures
     * go to ChangeToOnlineErrorHandler, and success reaches LoginOnLineObserver, which restarts
     * this activity. If either value is empty it opens the login screen.
     */
    private fun changeToOnline() {
        val userAccount = Config.userAccount
        val code = userAccount?.empCode ?: ""
        val pass = userAccount?.empPWD ?: ""
        if (code.isNotEmpty() && pass.isNotEmpty()) {
            App.service.config.isOffline = false
            loginViewModel.login(code, pass, loginErrorEvent = ChangeToOnlineErrorHandler(this))
        } else {
            jumpLogin()
        }
    }


    /**
     * Copies the live config into Config.coreConfig and clears isCodeRegister before starting
     * login. finish() keeps back from returning here.
     */
    internal fun jumpLogin() {
        Config.coreConfig = App.service.config
        UserLoginActivity.isCodeRegister = false
        startActivity(Intent(this, UserLoginActivity::class.java))
        finish()
    }

    private fun renderUser() {
        findViewById<TextView>(R.id.tv_home_user_name).text =
                App.service.basicData.user.empName
    }

    private fun renderInfo() {
        findViewById<TextView>(R.id.tv_home_info_device).text =
                App.service.config.deviceName
        findViewById<TextView>(R.id.tv_home_info_shop).text =
                App.service.basicData.shopInfo.shopID
        // Besides the labels, this copies printer settings from Config into static converter
        // fields, which then apply to every later print.
        EscConverter.QRCODE_IS_BIG_SIZE = Config.qrCodeIsBigSize
        LabelConverter.labelOriginX = Config.labelOriginX
        LabelConverter.labelOriginY = Config.labelOriginY
        LabelConverter.labelGap = Config.labelGap
        EscConverter.isBuzzing = Config.printerBuzzing
    }

    /**
     * A count of zero or less hides the badge with INVISIBLE, which keeps its layout space.
     */
    private fun renderRecvOrderNumber(number: Int) {
        if (number > 0) {
            findViewById<TextView>(R.id.tv_home_recv_order_number).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_home_recv_order_number).text = number.toString()
        } else {
            findViewById<TextView>(R.id.tv_home_recv_order_number).visibility = View.INVISIBLE
        }
    }

    private fun bindModel() {

        bindRequestStatus(billViewModel)
        bindRequestStatus(loginViewModel)
        bindRequestStatus(flavorRecipeViewModel)

        // In fjz mode the avatar and tab bar turn invisible and the fjz label shows. Table-sec
        // mode also jumps straight to place order.
        orderViewModel.isFjz().observe(this, DefaultViewModelObserver<Boolean> { isFjz->
            findViewById<ImageView>(R.id.iv_home_user_avatar).visibility =
                (!isFjz).toShowOrInvisible()
            findViewById<RadioGroup>(R.id.rg_home_tab).visibility =
                (!isFjz).toShowOrInvisible()
            findViewById<TextView>(R.id.tv_home_fjz).visibility =
                isFjz.toShowOrInvisible()
            if (Config.coreConfig?.isTableSec == true && isFjz) {
                naviToFragment(TAG_PLACE_ORDER) { PlaceOrderFragment.newInstance() }
            }
        })

        orderViewModel.refresh_abcp_info.observe(this, DefaultViewModelObserver<ABCPRefreshEvent> {
            abcp_refresh_real(it!!)
        })

        // Only checkout events play the success voice and refresh kds. Every non-null change
        // resets pending sold-out quantities for its order.
        orderViewModel.orderChangedEvent.observe(this, DefaultViewModelObserver<OrderChangedEvent?>{orderChanged->
            if (orderChanged != null) {
                if ((orderChanged as? CheckoutOrderEvent) != null) {
                    checkoutSuccessVoice(orderChanged.order)
                    billViewModel.kds()
                }
                App.service.soldOutManager.resetPendingFoodQuantity(orderChanged.order)
            }

        })

        // 结账失败时播放语音
        orderViewModel.checkoutFailedEvent.observe(this,ScanPayFailedObserver())
        printerViewModel.printResultBundle.observe(this, PrintResultObserver())
        // The count in the pair's second value drives the badge; the list is not used here.
        recvOrderViewModel.unhandledCountChange.observe(this, Observer<Pair<List<UntreatedModel>, Int>> {
            if(it != null)  renderRecvOrderNumber(it.second)
        })

        //默认刷下未处理的数量
        recvOrderViewModel.fetchUnhandledCount()
        billViewModel.getOrderDetail.observe(this, FetchOrderDetailObserver())
        loginViewModel.user.observe(this, LoginOnLineObserver(this))
        // Handled only in table-sec mode. A true value opens place order with the cancel-table
        // button enabled; false or null returns to the table page, clears the current table and
        // refreshes the tables.
        tableViewModel.focusTableAndEnterPlaceFood.observe(this, Observer<Boolean> {
            if (Config.coreConfig?.isTableSec == true) {
                // 仅桌码版处理桌台切换
                if(it == true){
                    ButtonPadView.showCancel_cut_table = true
                    naviToFragment(TAG_PLACE_ORDER) { PlaceOrderFragment.newInstance() }
                }else{
                    orderViewModel.currentTable = null
                    naviToFragment(TAG_PLACE_TABLE) { PlaceTableFragment.newInstance() }
                    tableViewModel.refresh()
                }
            }

        })
        // Any non-null locked table sends the user back to a refreshed table page and drops the
        // current table.
        tableViewModel.lockedByOtherPerson.observe(this, Observer<TableStatusPush.Table> {
            if (it != null) {
                orderViewModel.currentTable = null
                naviToFragment(TAG_PLACE_TABLE) { PlaceTableFragment.newInstance() }
                tableViewModel.refresh()
            }
        })
    }

    private fun initLiveEvent() {
        // Two observers are bound to the same key, so each event both checks the place-order tab
        // and runs ReturnPlaceOrderPageObserver.
        LiveDataBus.with(PlaceOrderEventKey.RETURN_PLACEORDER_PAGE).observe(this, Observer<Any> {
            findViewById<RadioButton>(R.id.rb_home_tab_place_order).isChecked = true
        })
        LiveDataBus.with(PlaceOrderEventKey.RETURN_PLACEORDER_PAGE).observe(this, ReturnPlaceOrderPageObserver(this))
        LiveDataBus.with(PlaceOrderEventKey.REFRESH_UNSYNCED_CHECKED_ORDER).observe(this, Observer<Any> {
            fetchNotUploadOrderSize()
        })
    }

    /**
     * Hides the previous page, but removes the calculator flash page and the chart page, so those
     * are rebuilt on the next visit. An existing fragment for the tag is shown and its flash data
     * refreshed at once; otherwise the factory builds one, which is added under the tag.
     * commitAllowingStateLoss avoids the exception a plain commit throws after state is saved.
     * Afterwards the method records currentFragment, refreshes ABCP info and schedules the scale
     * for place-order, tea-sec and more pages.
     */
    internal fun naviToFragment(tag: String, factory: () -> Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.also {
            if(it is CheckoutPageFlashCalculateorFragment|| it is ChartFragment){
                transaction.remove(it)
            }else{
                transaction.hide(it)
            }
        }
        var fragment =
        supportFragmentManager.findFragmentByTag(tag)
        Timber.v("naviToFragment(): tag = $tag, fragment = $fragment")
        if (fragment != null) {
            transaction.show(fragment)
            flushFlashFragmentSecondScreen(fragment, false)
        } else {
            fragment = factory().apply {
                if (this is MoreFragment) {
                    // Only new MoreFragment instances get this listener, so the unsynced-order
                    // mark refreshes when their count changes.
                    onNotUploadSizeChangeListener = { _ -> this@HomeActivity.fetchNotUploadOrderSize() }
                }
                // 新建的闪付页面延迟刷新副屏数据
                flushFlashFragmentSecondScreen(this, true)
                transaction.add(R.id.vg_home_container, this, tag)
            }
        }
        transaction.commitAllowingStateLoss()

        currentFragment = fragment
        abcp_refresh_real(ABCPRefreshEvent.ABCPOrderInfoRefreshEvent())
        homeViewModel.scheduleScale(currentFragment is PlaceOrderFragment || currentFragment is TeaSecPlaceOrderFragment||currentFragment is MoreFragment)
        // Only PlaceOrderFragment triggers the button-pad modify event; the tea-sec page does not.
        if (currentFragment is PlaceOrderFragment) {
            buttonPadViewModel.modifyEvent.value = true
        }
    }

    /**
     * Covers only the simple and manual flash pages, not the calculator page. New fragments get
     * initData 500 ms later, because a committed transaction has not yet attached them; fragments
     * that already exist refresh at once.
     */
    private fun flushFlashFragmentSecondScreen(fragment: Fragment,delay: Boolean) {
        if (!delay) {
            if (fragment is CheckoutPageFlashSimpleFragment) {
                fragment.initData()
            }

            if (fragment is CheckoutPageFlashFragment) {
                fragment.initData()
            }
        } else {
            if (fragment is CheckoutPageFlashSimpleFragment) {
                postHandler.postDelayed({ fragment.initData() }, 500)
            }
            if (fragment is CheckoutPageFlashFragment) {
                postHandler.postDelayed({ fragment.initData() }, 500)
            }
        }

    }

    /**
     * Offline or dying activities do nothing. Otherwise a new uploader reports the unsynced count,
     * and the mark shows for a count above zero: 3 shows it, 0 hides it.
     */
    private fun fetchNotUploadOrderSize() {
        if (App.service.config.isOffline) {
            return
        }
        if (isFinishing || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed)) {
            return
        }
        slienceOrderUploader = SlienceOrderUploader(this, {
            findViewById<TextView>(R.id.tv_not_upload_mark)
                    .run { visibility = (it > 0).toShowOrGone() }
        })
        slienceOrderUploader?.show()
    }

    /**
     * Only on an ABCP POS that is online. Registration runs on a new single-thread executor rather
     * than the main thread.
     */
    private fun registerSmileEvent(context: Context) {
        // 扫脸事件监听
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            zolozExecute = Executors.newSingleThreadExecutor()
            zolozExecute?.execute {
                Zoloz.getInstance(context).register(mSmileEventCallback)
            }
        }
    }

    /**
     * The unregister task is queued on the same single thread, so it runs after registration. That
     * thread then shuts its own executor down. When nothing was registered the executor is null
     * and nothing runs.
     */
    private fun unregisterSmileEvent(context: Context) {
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            zolozExecute?.execute {
                Zoloz.getInstance(context).unregister(mSmileEventCallback)
                zolozExecute?.shutdown()
                zolozExecute = null
            }
        }
    }

    /**
     * Closes any showing uploader dialog and clears the face status, as onResume does.
     */
    override fun onPause() {
        super.onPause()
        if (slienceOrderUploader?.isShowing == true) {
            slienceOrderUploader?.dismiss()
        }
        currentStatus = ""
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
           intent?.let { onNfcListener?.invoke(it) }
    }

    /**
     * Passes -1, so this request does not continue the USB list walk.
     */
    fun requestUsbPermission(usbDevice: UsbDevice) {
        requestUsbPermission(usbDevice, -1)
    }

    /**
     * Returns early for a null device, a device that is not a supported printer, or a missing
     * UsbManager. Without permission it sends a broadcast request, with the position attached only
     * when it is zero or more. With permission inside a walk it skips to the next index; outside a
     * walk it sets up the printer right away.
     */
    private fun requestUsbPermission(usbDevice: UsbDevice?, position: Int) {
        val usbManager = getSystemService(Context.USB_SERVICE) as? UsbManager
        if (usbDevice == null || !usbDevice.isSupportedUsbPrinter || usbManager == null) {
            return
        }
        Timber.i("===>hasPermission = ${usbManager.hasPermission(usbDevice)} number = ${usbDevice.serialNumber} position = $position")
        if (!usbManager.hasPermission(usbDevice)) {
            val intent = Intent(ACTION_USB_PERMISSION)

            if (position >= 0) {
                intent.putExtra(EXTRA_USB_POSITION, position)
            }

            // Request code 0 with FLAG_UPDATE_CURRENT means every request shares one
            // PendingIntent, whose extras are replaced by the latest request.
            val pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            try {
                usbManager.requestPermission(usbDevice, pi)
            } catch (e: IllegalArgumentException) {
                // 请求权限失败时忽略
            }

        } else if (position >= 0) {
            tryRequestUsbPermission(position + 1)
        } else if (usbManager.hasPermission(usbDevice)) {
            App.service.printerManager.initUsbMap()
            printerViewModel.initFrontUsbPrinter()
        }
    }

    /**
     * Silent when offline or when the policy is 0. The flag passed is true only for policy 9 while
     * a page other than receive order is showing. Example: policy 9 on the bill tab gives true,
     * policy 9 on the receive tab gives false, and any other non-zero policy gives false.
     */
    private fun playNewOrderAlert() {
        if (App.service.config.isOffline) {
            Timber.d("Offline doesn's play any newRecvOrderAlert")
            return
        }

        val policy = App.service.basicData.shopParam.revOrderAfterPlayVoiceType

        if (policy != 0) {
            orderPlayAlert.playNewOrder(policy == 9 && (currentFragment != null
                            && currentFragment !is ReceiveOrderFragment))
        }
    }

    private fun playCancelOrder() {
        if (App.service.config.isOffline) { return }
        orderPlayAlert.playCancelOrder()
    }

    /**
     * An index outside 0 until size, or a device below Lollipop, ends the walk silently. Example:
     * with two devices, index 2 does nothing.
     */
    private fun tryRequestUsbPermission(position: Int) {
        printerViewModel.printManager.getUsbList().also { usbList ->
            if (position in 0 until usbList.size && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestUsbPermission(usbList[position], position)
            }
        }
    }

    /**
     * Skipped while finishing. The dialog cannot be cancelled by back or outside taps, only by its
     * confirm button.
     */
    private fun showWarningInfoDialog(warningInfo: String) {
        if (isFinishing) {
            return
        }
        MessageDialog(
                this,
                getString(R.string.c_home_auth_time_out_info),
                warningInfo,
                cbConfirm = { it.dismiss() },
                cancelable = false
        )
                .show()
    }

    /**
     * Downloads the bill logo only when the URL is non-empty and no file exists at the
     * storage-root path. An existing file is never downloaded again, even if the URL changes. The
     * data goes to a ".temp" path that DownloadObserver renames on completion, so an unfinished
     * download never occupies the final path.
     */
    private fun downloadCheckoutLogo() {
        App.service.basicData.shopParam?.also { shopParam ->
            shopParam.checkoutBillPrnLogoPath?.let { url ->
                if (!TextUtils.isEmpty(url)) {
                    val folderPath = Environment.getExternalStorageDirectory().absolutePath +"/checkoutLogo.bmp"
                    val file = File(folderPath)
                    if (!file.exists()) {
                        mDownloadFileUseCase.execute(
                                DownloadObserver(folderPath, file)
                                , DownloadFileUseCase.Params.forFile(url, "$folderPath.temp")
                        )
                    }
                }
            }
        }

    }

    /**
     * Restores a local bill. A null order clears it. An order counts as fjz from its flag or the
     * local bill config. Fjz orders restore when COMPLETED or when matching the local config
     * status; others restore when SAVED or SUBMITTED. Example: a SUBMITTED order with foods goes
     * to onModify, a SAVED order with no foods or payments is deleted, and a non-fjz COMPLETED
     * order is cleared.
     */
    private inner class FetchOrderDetailObserver : Observer<OrderModel> {
        override fun onChanged(order: OrderModel?) {
            if (order == null) {
                clearLocalBill()
            }
            order?.also {
                val fjz = it.fjzFlag == "FJZ" || (localBillConfig != null && localBillConfig!!.isFjz)
                val needSetBill =
                        if (fjz) {
                            it.orderStatus == OrderStatus.COMPLETED ||
                                    it.orderStatus == localBillConfig?.orderStatus
                        } else {
                            it.orderStatus == OrderStatus.SAVED ||
                            it.orderStatus == OrderStatus.SUBMITTED
                        }
                // The cancel-table button stays enabled for every status except COMPLETED.
                ButtonPadView.showCancel_cut_table = it.orderStatus != OrderStatus.COMPLETED

                if (needSetBill) {
                    if (it.foodLst.isEmpty() && it.payLst.isEmpty()) {
                        billViewModel.deleteOrder()
                    } else {
                        onModify(it)
                    }
                } else {
                    clearLocalBill()
                }
            }
        }
    }

    /**
     * Runs when the login user LiveData changes. It initializes the POS managers and keys the log
     * disk cache by shop ID, using "default" without one. It deletes expired logs, ignoring any
     * failure. Finally it sets changeOnLineOffline so onDestroy keeps printer data, starts a new
     * HomeActivity and finishes this one.
     */
    inner class LoginOnLineObserver(val context: Activity) : Observer<UserModel> {
        override fun onChanged(data: UserModel?) {
            Timber.v("observer: login empName = ${data?.empName}")
            App.initMdbPos(applicationContext)
            App.initWalkPosManager(applicationContext)
            val appName = R.string.app_name.not()
            val cacheId = data?.shopID ?: "default"
            Logger.configDiskCacheId(context, appName, cacheId)
            try {
                // 删除过期的日志文件
                val diskDir = Logger.getDiskDir()
                if (diskDir != null) {
                    delTimeOutFile(diskDir, -10)
                }
            } catch (e: Exception) {
            }
            changeOnLineOffline = true
            val intent = Intent(context, HomeActivity::class.java)
            startActivity(intent)
            if(!isFinishing) {
                finish()
            }
        }
    }
    inner class ScanPayFailedObserver: Observer<CheckoutType> {
        override fun onChanged(checkoutType: CheckoutType?) {
            // Passes the checkout type on as given, null included, to pick the failure voice.
            checkoutFailedVoice(this@HomeActivity,checkoutType)
        }
    }
    /**
     * Test prints show a toast for success or failure. Failed content prints show the shared
     * failure dialog if it is not already showing; successful content prints and other bundle
     * types do nothing.
     */
    inner class PrintResultObserver : Observer<PrintResultBundle> {
        val homeActivity: HomeActivity get() = this@HomeActivity
        override fun onChanged(t: PrintResultBundle?) {
            Timber.v("PrintResultObserver: onChanged(): $t")
            if (t == null) {
                return
            }
            if (t is TestPrintResultBundle){
                if (t.success) {
                    ToastUtil.showPositiveIconToast(this@HomeActivity, R.string.m_more_printer_setup_test_success)
                } else {
                    ToastUtil.showNegativeIconToast(this@HomeActivity, R.string.m_more_printer_setup_test_failed)
                }
            }else if(t is ContentPrintResultBundle){
                if(!t.success){
                    if (printFailedDialog == null) {
                        printFailedDialog = PrintFailedDialog(this@HomeActivity)
                    }
                    // The listener is reassigned on every failure, so it always refers to this
                    // observer.
                    printFailedDialog?.onButtonClickListener = PrintFailedDialogListener(this)
                    if(printFailedDialog?.isShowing != true ){
                        // A finishing or destroyed activity has no usable window, and showing a
                        // dialog on it would throw.
                        if (isFinishing || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed)) {
                            return
                        }
                        printFailedDialog?.show()
                    }
                }
            }

        }
    }

    private inner class DownloadObserver(private val path: String, private val logoFile: File) : DefaultObserver<Int>() {
        override fun onComplete() {
            super.onComplete()
            // logoFile prints as its path, so this is the same temp path that was passed to the
            // download use case.
            val temp = File("$logoFile.temp")
            if (temp.exists()) {
                temp.renameTo(File(path))
            }
        }
    }
    /**
     * Logs the action and order key only for a non-null payload. Any exception from logging is
     * swallowed, so push handling continues.
     */
    private fun <T> savePushData(data: T?, intent: Intent?,orderKey:String?){
        try {
          data?.let {
              Logger.dd("action = ${intent?.action} orderKey = $orderKey}")
          }
        }catch (e:Exception){

        }
    }



    /**
     * Shop-info events pass through unchanged. Order-info events stay order-info only on the
     * place-order or tea-sec pages; elsewhere they become shop-info. Flash order events become
     * order-info, and any other event type is dropped.
     */
    fun abcp_refresh_real(event: ABCPRefreshEvent) {
        when (event) {
            is ABCPRefreshEvent.ABCPShopInfoRefreshEvent -> {
                // 如果是店信息的变更，可以直接调用
                abcpShowInfoManger.addShowEvent(orderViewModel, event)
            }
            is ABCPRefreshEvent.ABCPOrderInfoRefreshEvent -> {
                if (currentFragment is PlaceOrderFragment || currentFragment is TeaSecPlaceOrderFragment) {
                    abcpShowInfoManger.addShowEvent(orderViewModel, ABCPRefreshEvent.ABCPOrderInfoRefreshEvent())
                } else {
                    abcpShowInfoManger.addShowEvent(orderViewModel, ABCPRefreshEvent.ABCPShopInfoRefreshEvent())
                }
            }
            is ABCPRefreshEvent.ABCPFlashOrderInfoRefreshEvent -> {
                abcpShowInfoManger.addShowEvent(orderViewModel, ABCPRefreshEvent.ABCPOrderInfoRefreshEvent())
            }
            else -> {
            }
        }
    }

    /**
     * Tells the order view model that food sale times changed by setting its event to true.
     */
    override fun refreshFood(){
        orderViewModel.foodSaleTimeChangedEvent.value = true
    }
}
