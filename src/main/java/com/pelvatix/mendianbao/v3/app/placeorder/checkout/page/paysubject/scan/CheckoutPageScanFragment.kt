/*
 * Collects a payment code from three sources (the camera scanner view, a hardware scan gun fed by
 * the root view's key events, and the walk-POS view model's pay event) and sends each one through
 * onScanSuccess to submitQrCode, which submits it and opens a result dialog. Face payment arrives
 * separately: FaceVerifySuccessObserver stores the code and token, then calls submitFaceQrCode,
 * while SmileEventObserver opens the face result dialog on capture. The camera decoder fires only
 * once per arming, so every dialog close or error path posts a delayed message to redecodeHandler,
 * which calls decodeNext again. Order changes refresh the unpaid amount, re-send the amount to the
 * walk-POS device and prompt face verification.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.abcp.face.popPage
import com.pelvatix.mendianbao.v3.abcp.face.SmileEvent
import com.pelvatix.mendianbao.v3.abcp.face.payresult.AbcpShowFaceVerifyModel
import com.pelvatix.mendianbao.v3.abcp.face.payresult.PayType
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.abcp.smileEventCallback
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryFacePayResultDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryPayResultDialog
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CancelPromotionEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ExcuteByPromotionV2Event
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.GetOrderByOrderKeyEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderPaySetEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.RoundOrderPaySetKeyEvent
import com.pelvatix.mendianbao.v3.app.util.CameraUtil
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.TradeSouceType
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import kotlinx.android.synthetic.main.fragment_checkout_page_scan.*

import java.lang.ref.WeakReference
import java.math.BigDecimal

import timber.log.Timber

class CheckoutPageScanFragment : BaseCheckoutPaySubjectFragment() {

  /**
   * Factory that attaches the pay subject through the base class before the fragment is shown.
   */
  companion object {
    @JvmStatic
    fun newInstance(paySubject: PaySubjectModel): CheckoutPageScanFragment = CheckoutPageScanFragment().apply {
      this.putPaySubject(paySubject)
    }
  }

  /**
   * Both dialogs are kept as fields so that onStop can dismiss whichever one is showing, and so
   * the face path can reuse an existing dialog.
   */
  var queryPayResultDialog: QueryPayResultDialog? = null
  var queryFacePayResultDialog: QueryFacePayResultDialog? = null
  private lateinit var abcpViewModel: ABCPViewModel
  private val smileEventObserver = SmileEventObserver()


  /**
   * Receives raw key events from the focused root view and reports a complete code through the
   * listener set in initScanGun.
   */
  private val mScanGun = ScanGun()
  private lateinit var walkPosViewModel: WalkPosViewModel
  private var mCameraExistence: Boolean = false//判断是否有摄像头
  private var mCameraPermissionGranted: Boolean = false//判断是否有摄像头权限


  /**
   * 处理输入完毕后再次解码
   */
  val redecodeHandler: Handler by lazy {
    RedecodeHandler(this)
  }


  override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_checkout_page_scan, container, false)

  override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both view models are scoped to this fragment, so each new instance of the fragment gets its
    // own.
    walkPosViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
    abcpViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(ABCPViewModel::class.java)


    bindOrder()
    // Arms the first single-shot camera decode; later decodes are re-armed through
    // redecodeHandler.
    decodeNext()
    // Turned on here and turned off again in onDetach.
    orderViewModel.listenOrderPaidMessage = true
    // The root view must be focusable and focused, or the key listener never sees the scan gun's
    // keystrokes.
    this.view?.apply {
      isFocusableInTouchMode = true
      requestFocus()
      setOnKeyListener { _, _, event ->
        mScanGun.dispatchKeyEvent(event)
      }
    }
    // On an ABCP POS the camera is always treated as absent, so initView shows the camera-error
    // layout there.
    mCameraExistence = if (ABCPProvider.isAbcpPos()) false else CameraUtil.hasCamera()
    mCameraPermissionGranted = CameraUtil.checkCameraPermission(activity)

    init()
    bindModel()
    walkPosScan(true)
  }

  override fun onOrderChanged(order: OrderModel) {
    tv_fcps_unpaid.text = formatPrice(order.totalUnpaidAmount)
  }

  override fun onResume() {
    super.onResume()
    dbv_pocs_scanner.resume()
  }

  override fun onPause() {
    super.onPause()
    dbv_pocs_scanner.pause()
  }

  override fun onDetach() {
    super.onDetach()
    orderViewModel.listenOrderPaidMessage = false
  }


  private fun init() {
    initView()
    initScanGun()
  }

  private fun initScanGun() {
    mScanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
      override fun onSuccess(result: String) {
        onScanSuccess(result)
      }
    })
  }

  private fun initView() {
    // Normal layout only with both a camera and permission; a camera without permission also shows
    // the permission hint; with no camera the hint is hidden.
    if (mCameraExistence && mCameraPermissionGranted) {
      lin_normal.visibility = View.VISIBLE
      lin_camera_error.visibility = View.GONE
    } else if (mCameraExistence && !mCameraPermissionGranted) {
      lin_camera_error.visibility = View.VISIBLE
      lin_normal.visibility = View.GONE
      tv_permission_no.visibility  = View.VISIBLE
    } else {
      lin_camera_error.visibility = View.VISIBLE
      tv_permission_no.visibility  = View.GONE
      lin_normal.visibility = View.GONE
    }

    dbv_pocs_scanner.setStatusText("")
    initState()
  }

  private fun initState() {
    if (ABCPProvider.isAbcpPos()) {
      tv_or.visibility = View.VISIBLE
      ll_abcp_face.visibility = View.VISIBLE
      ll_show_qr_code.visibility = View.VISIBLE
    } else {
      ll_abcp_face.visibility = View.GONE
      tv_or.visibility = View.GONE
    }
  }


  /**
   * 是否想要通过微信支付授权 查找会员
   */
  private fun isGetByWeChatPayCode(): Boolean {
    // True only when the shop parameter is enabled and the order has no card number yet.
    return App.service.basicData.shopParam.paymentCodeQueryVip && orderViewModel.orderValue.cardNo.isNullOrEmpty()
  }


  private var payAmount: BigDecimal = BigDecimal.ZERO
  /**
   * Also read by submitFaceQrCode, which passes it to the face dialog together with ftoken.
   */
  var barCode: String = ""
  private fun submitQrCode(code: String) {
    // Returns without submitting when the view model is not ready to accept a code.
    if (!orderViewModel.canSubmitQrCode) {
      return
    }
    Timber.i("===> 开始扫码支付")
    payAmount = orderViewModel.orderValue.totalUnpaidAmount
    barCode = code
    // Errors go to initScanErrorEvent; on success the dialog's close callback re-arms the camera
    // decode after 500 ms.
    orderViewModel.submitQrAuthCode(code, TradeSouceType.SCAN, { initScanErrorEvent(it) }) { qrCodeModel ->
      context?.let {
        queryPayResultDialog = QueryPayResultDialog(it, orderViewModel, qrCodeModel.QRCodeType, false, payType = PayType.bar_code, barCode = code, abcpViewModel = abcpViewModel) {
          redecodeHandler.sendMessageDelayed(Message.obtain(), 500)

        }
        queryPayResultDialog?.show()

      }
    }
  }
  var ftoken: String = ""
  private fun submitFaceQrCode(code: String) {
    if (!orderViewModel.canSubmitQrCode) {
      return
    }
    payAmount = orderViewModel.orderValue.totalUnpaidAmount

    orderViewModel.submitQrAuthCode(code, TradeSouceType.FACE, { initScanErrorEvent(it) }) {
      Timber.i("===> 人脸支付 成功 开始查询结果 ${queryFacePayResultDialog?.isShowing}")
      // A new dialog is built only when an earlier one exists and is not showing; when the field
      // is still null, the safe calls below do nothing.
      if (queryFacePayResultDialog != null && queryFacePayResultDialog?.isShowing == false) {
        context?.let { it ->
          queryFacePayResultDialog = QueryFacePayResultDialog(it, orderViewModel, abcpViewModel) {
            redecodeHandler.sendMessageDelayed(Message.obtain(), 500)
          }

          queryFacePayResultDialog?.show()
        }
      }
      // Uses the barCode and ftoken stored by FaceVerifySuccessObserver just before this call.
      queryFacePayResultDialog?.initAbcpData(barCode, ftoken)

      queryFacePayResultDialog?.queryPayResult()
    }
  }

  private fun decodeNext() {
    dbv_pocs_scanner?.apply {
      // decodeSingle reports one result and then stops, which is why every finished payment or
      // error must call decodeNext again.
      decodeSingle(object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
          onScanSuccess(result.text)
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

        }
      })
    }
  }

  /**
   * Shared entry point for the camera, the scan gun and the walk-POS scan event.
   */
  private fun onScanSuccess(result: String) {
    //调用面板切换
    popPage(TemplatePosPage.faceVerify)
    // 收银扫码支付提示
    abcpViewModel.showToast(not(R.string.m_place_order_checkout_scan_paying), 3000)

    if (!isGetByWeChatPayCode()) {
      submitQrCode(result)
      return
    }
    // Looks up the member by the payment code first, and submits the payment only from that call's
    // completion callback.
    orderViewModel.getByWeChatPayCode(result) { submitQrCode(result) }
  }

  /**
   * A null throwable re-arms decoding after 500 ms; otherwise decoding is re-armed only once the
   * error dialog is dismissed. Without a context, nothing re-arms.
   */
  private fun initScanErrorEvent(it: Throwable?) {
    context?.let { ctx ->
      if (it == null) {
        redecodeHandler.sendMessageDelayed(Message.obtain(), 500)
      } else {
        ctx.handleError(it, DialogInterface.OnDismissListener {
          redecodeHandler.sendMessageDelayed(Message.obtain(), 500)
        })
      }
    }
  }


  private fun bindModel() {
    // Null values are skipped, so resetting the event to null does not start a payment.
    walkPosViewModel.payForScanEvent.observe(this, Observer {
      it ?: return@Observer
      onScanSuccess(it)
    })
    orderViewModel.orderChangedEvent.observe(this, OrderChangedObserver())

    abcpViewModel.showFaceVerifyWithAmountSuccessEvent.observe(this, FaceVerifySuccessObserver())

    // This observer is registered against the activity lifecycle and is removed in onDestroyView. It
    // skips null values, and onDestroy resets the value to null so a new observer does not receive
    // the last event again.
    smileEventCallback.observe(activity as LifecycleOwner, smileEventObserver)

  }

  override fun onDestroyView() {
    super.onDestroyView()
    smileEventCallback.removeObserver(smileEventObserver)
  }

  override fun onDestroy() {
    super.onDestroy()
    mScanGun.setOnScanSuccessListener(null)
    // Clears the last smile event so that an observer registered later does not replay it.
    smileEventCallback.value = null
  }

  override fun onStop() {
    super.onStop()
    // Dismisses any showing result dialog when the fragment stops.
    if (queryPayResultDialog != null && queryPayResultDialog?.isShowing == true) {
      queryPayResultDialog?.dismiss()
    }
    if (queryFacePayResultDialog != null && queryFacePayResultDialog?.isShowing == true) {
      queryFacePayResultDialog?.dismiss()
    }
  }




  /**
   * 订单变化
   */
  inner class OrderChangedObserver : Observer<OrderChangedEvent> {
    override fun onChanged(it: OrderChangedEvent?) {
      it?.let {
        // Every order change re-sends the unpaid amount to the walk-POS device, without the voice
        // notice.
        walkPosScan(false)

        if (it is OrderPaySetEvent || it is CancelPromotionEvent || it is ExcuteByPromotionV2Event || it is RoundOrderPaySetKeyEvent || it is GetOrderByOrderKeyEvent) {
          // For these event types, a non-zero unpaid amount is checked again after 1 s against the
          // current order. For example, if 12.50 is still unpaid, face verification is shown with
          // 12.50; if the amount has meanwhile become 0, nothing is shown. A zero amount shows
          // plain face verification.
          if (it.order.totalUnpaidAmount.compareTo(BigDecimal.ZERO) != 0) {
            Handler().postDelayed({
              if (orderViewModel.orderValue.totalUnpaidAmount.compareTo(BigDecimal.ZERO) != 0) {
                Timber.i("===>测试 order  金额 ${orderViewModel.orderValue.totalUnpaidAmount}")
                abcpViewModel.showFaceVerifyWithAmount(orderViewModel.orderValue.totalUnpaidAmount, orderViewModel.orderValue.saasOrderKey)
              }
            }, 1000)

          } else {
            Timber.i("===>测试 order 金额为0")

            abcpViewModel.showVerifyFace(it.order.saasOrderKey)
          }
        }
      }
    }
  }

  private inner class FaceVerifySuccessObserver : Observer<AbcpShowFaceVerifyModel> {
    override fun onChanged(t: AbcpShowFaceVerifyModel?) {
      t?.let { faceModel ->
        faceModel.apply {
          // Inside apply, bar_code is the model's field, and it is copied into the fragment's
          // barCode for submitFaceQrCode to read.
          barCode = bar_code
          this@CheckoutPageScanFragment.ftoken = faceModel.ftoken
          submitFaceQrCode(bar_code)
        }
      }
    }
  }

  inner class SmileEventObserver : Observer<String> {
    override fun onChanged(t: String?) {
      if (t == null) {
        return
      }


      activity?.let {
        // Reacts only to the capture status, and only while the fragment is visible; every other
        // value is ignored.
        if (t == SmileEvent.STATUS_CAPTURE.value) {
          Timber.i("===> 人脸支付 isHIdden = $isHidden")
          if (!isHidden) {
            queryFacePayResultDialog = QueryFacePayResultDialog(it, orderViewModel, abcpViewModel) {
              redecodeHandler.sendMessageDelayed(Message.obtain(), 500)
            }
            queryFacePayResultDialog?.show()
          }

        }
      }

    }

  }


  /**
   * Static nested class holding a weak reference, so queued messages do not keep the fragment
   * alive.
   */
  private class RedecodeHandler constructor(context: CheckoutPageScanFragment) : Handler() {
    private val ref: WeakReference<CheckoutPageScanFragment> = WeakReference(context)
    override fun handleMessage(msg: Message?) {
      ref.get()?.decodeNext()
    }
  }

  private fun walkPosScan(isVoiceNotice: Boolean = true) {
    // Aborts any pending walk-POS payment before sending the new amount. toPlainString keeps the
    // amount in plain notation, e.g. 1E+2 becomes "100".
    walkPosViewModel.abortPayment()
    walkPosViewModel.payForScanQrCodeEvent(amount = orderViewModel.currentOrder.totalUnpaidAmount.toPlainString(), isVoiceNotice = isVoiceNotice)
  }
}
