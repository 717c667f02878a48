/*
 * Takes payment for a flash order by reading the customer's payment code, either from the camera
 * (a one-shot decode on DecoratedBarcodeView) or from a hardware scan gun fed by the view's key
 * events. Both sources lead to onScanSuccess, which makes sure an order exists and passes its
 * checks, pushes it to the server and only then submits the code. On failure it raises
 * checkoutFailedEvent and error; on success it opens QueryPayResultDialog. OrderViewModel and
 * ABCPViewModel are scoped to the activity, so their state is shared with the other checkout
 * pages.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryPayResultDialog
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderAllowAddPaySet
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasFood
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.order.CheckoutType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.base.util.getQrCodeType
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.TradeSouceType
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import java.math.BigDecimal

import timber.log.Timber

class CheckoutPageFlashScanFragment : BaseFragment() {

    /**
     * Set in onViewCreated; it is forced to false on an ABCP POS whatever the hardware, so that
     * device only shows the scan gun layout.
     */
    private var mCameraExistence: Boolean = false
    private lateinit var orderViewModel: OrderViewModel
    private var mCameraPermissionGranted: Boolean = false

    private lateinit var abcpViewModel: ABCPViewModel

    /**
     * Turns key events into scanned strings; its listener is attached in initScanGun and removed
     * in onDestroy.
     */
    private val mScanGun = ScanGun()
    /**
     * Copied from Config.flashPaySubjectModel in initData; it stays zero when that model is null.
     */
    private var payAmount: BigDecimal = BigDecimal.ZERO

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_flash_scan, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the activity as scope hands this fragment the same view model instances as its
        // sibling pages.
        this.orderViewModel = ViewModelProviders.of(this.activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        this.abcpViewModel = ViewModelProviders.of(this.activity, MdServiceViewModelFactory).get(ABCPViewModel::class.java)
        // Arms one camera decode only; after a result, decoding stays off until startScan calls
        // decodeNext again.
        decodeNext()
        orderViewModel.setListenOrderPaidMessage(true)
        //控制扫码枪
        this.view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            // The listener returns what dispatchKeyEvent returns, which tells Android whether the
            // key was consumed.
            setOnKeyListener { _, _, event ->
                mScanGun.dispatchKeyEvent(event)
            }
        }
        mCameraExistence = if (ABCPProvider.isAbcpPos()) false else CameraUtil.hasCamera()
        mCameraPermissionGranted = CameraUtil.checkCameraPermission(this.activity as Context)
        init()
    }

    /**
     * Kept so that startScan and onStop can check whether a result dialog is still on screen.
     */
    private var queryPayResultDialog: QueryPayResultDialog? = null

    fun stopScan() {
        view!!.findViewById<DecoratedBarcodeView>(R.id.dbv_fcps_scanner).pause()
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<DecoratedBarcodeView>(R.id.dbv_fcps_scanner).resume()
    }

    override fun onPause() {
        super.onPause()
        stopScan()
    }

    /**
     * Only pauses when hidden; showing the fragment again does not resume the camera here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isHidden) {
            stopScan()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the true set in onViewCreated, so paid-order messages stop once the fragment
        // leaves its activity.
        orderViewModel.setListenOrderPaidMessage(false)
    }

    private fun bindModel() {

    }

    /**
     * initData comes last because it may build an order, which needs the view and the scan gun
     * listener in place first.
     */
    private fun init() {
        bindModel()
        initView()
        initScanGun()
        initData()
    }

    private fun initScanGun() {
        mScanGun.apply {
            setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
                override fun onSuccess(result: String) {
                    onScanSuccess(result)
                }
            })
        }
    }

    private fun initView() {
        // Camera plus permission shows the scanner; camera without permission shows the permission
        // panel with its message; no camera shows that panel without the message.
        if (mCameraExistence && mCameraPermissionGranted) {
            view!!.findViewById<LinearLayout>(R.id.lin_normal).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_permission).visibility = View.GONE

        } else if (mCameraExistence && !mCameraPermissionGranted) {
            view!!.findViewById<LinearLayout>(R.id.ll_permission).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.lin_normal).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_no_permission).visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_permission).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_no_permission).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.lin_normal).visibility = View.GONE
        }
        view!!.findViewById<DecoratedBarcodeView>(R.id.dbv_fcps_scanner).setStatusText("")
    }


    private fun initData() {
        // When no flash pay model is configured, no order is prepared here, and a later scan
        // creates one with a zero amount.
        Config.flashPaySubjectModel?.let {
            payAmount = it.payAmount
            prepareNextOrder()
        }

    }

    fun prepareNextOrder() {
        createFlashOrder(
            orderViewModel = orderViewModel,
            context = this.activity as Context,
            payAmount = this.payAmount
        )

        // Mirrors the freshly built order on the secondary screen so the customer sees the amount.
        SecScreenController.renderFlashOrder(this.orderViewModel.currentOrder)
    }

    private fun submitQrCode(code: String) {
        orderViewModel.submitQrAuthCode(
            code,
            TradeSouceType.SCAN,
            {
                //达不到扫码要求
                val qrCodeType = getQrCodeType(code)
                // The failure callback maps the code's QR type to a checkout type so the failing
                // channel is reported; any other type only sets error.
                if (QrCodeType.ALIPAY == qrCodeType) {
                    orderViewModel?.checkoutFailedEvent?.value = CheckoutType.ALIPAY
                } else if (QrCodeType.WECHAT == qrCodeType) {
                    orderViewModel?.checkoutFailedEvent?.value = CheckoutType.WECHAT
                } else if (QrCodeType.UNIONPAY == qrCodeType) {
                    orderViewModel?.checkoutFailedEvent?.value = CheckoutType.UNIONPAY
                }

                initScanErrorEvent(it)
            },
            {
                // The success callback opens the result dialog, and the dialog's callback redraws
                // the flash order on the secondary screen.
                context?.let { ctx ->
                    queryPayResultDialog = QueryPayResultDialog(
                        context = ctx,
                        orderViewModel = orderViewModel,
                        qrCodeType = it.QRCodeType,
                        showManualRecord = false,
                        autoCheckoutOnManualRecord = false,
                        abcpViewModel = abcpViewModel
                    ) {
                        SecScreenController.renderFlashOrder(this.orderViewModel.currentOrder)
                    }
                    queryPayResultDialog?.show()
                }
            }
        )
    }

    private fun decodeNext() {
        // A single decode means one camera read per arming; the result goes through the same path
        // as the scan gun.
        view!!.findViewById<DecoratedBarcodeView>(R.id.dbv_fcps_scanner)?.decodeSingle(object : BarcodeCallback {
            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            }

            override fun barcodeResult(result: BarcodeResult) {
                onScanSuccess(result.text)
            }

        })
    }

    private fun onScanSuccess(result: String) {
        Timber.i("===> canPay = ${canPay()}")

        // When payment is not allowed, the scan is dropped without any message.
        if (!canPay()) return

        // An empty food list means no order is in progress, so one is built from payAmount before
        // the checks below.
        if (orderViewModel.orderValue.foodLst.isEmpty()) {
            //如果订单没有数据要先创建订单
            createFlashOrder(
                orderViewModel = orderViewModel,
                context = this.activity as Context,
                payAmount = this.payAmount
            )
        }

        // Both checks must pass; if either fails, the scanned code is silently discarded.
        if (orderViewModel.checkOrderAllowAddPaySet() && orderViewModel.checkOrderHasFood()) {
            // The paid flag is cleared before the server update, and the code is submitted only
            // inside its action, once that update has run.
            setPaidFinish(false)
            orderViewModel.updateFlashOrderToServer(action = {
                SecScreenController.renderFlashMessage(not(R.string.m_flash_sec_checkout_scan_paying), "")
                submitQrCode(result)
            })
        }
    }

    private fun initScanErrorEvent(throwable: Throwable?) {
        // Publishes the failure on the shared error LiveData for whoever observes it.
        this.orderViewModel.error.value = throwable
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so the scan gun can no longer call back into a destroyed fragment.
        mScanGun.setOnScanSuccessListener(null)
    }

    /**
     * 开始扫描之前判断是否有支付结果弹窗正在显示，如果有则在弹窗关闭后重新开启扫描
     */
    fun startScan() {
        // This is true only when a dialog exists and is showing; in that case scanning restarts
        // from the dialog's dismiss listener instead of right away.
        if (queryPayResultDialog != null && (queryPayResultDialog == null || queryPayResultDialog?.isShowing!!)) {
            queryPayResultDialog?.setOnDismissListener {
                decodeNext()
            }
            return
        }
        decodeNext()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here also fires any dismiss listener that startScan set, which re-arms
        // decodeNext.
        if (queryPayResultDialog != null && queryPayResultDialog?.isShowing!!){
            queryPayResultDialog?.dismiss()
        }
    }

    companion object {

        /**
         * Takes no arguments; the fragment reads its amount from Config when its view is created.
         */
        @JvmStatic
        fun newInstance(): CheckoutPageFlashScanFragment =
            CheckoutPageFlashScanFragment()
    }
}
