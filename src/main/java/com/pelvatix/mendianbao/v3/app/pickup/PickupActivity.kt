/*
 * Runs a self-pickup screen where a code from either a hardware scan gun or the camera scanner is
 * handed to PickupViewModel.selfPickUp. Key events feed ScanGun, and the camera view decodes
 * continuously; both paths drop empty codes. The view model's LiveData drives the screen: the
 * order opens a PickupOrderDialog, an error goes to handleError, and dismissing either one calls
 * resetQuerying. The background image comes from a per-shop path, and a tap near the top-left
 * corner closes the screen.
 */
package com.pelvatix.mendianbao.v3.app.pickup

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.google.zxing.ResultPoint
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.glide.GlideApp
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import android.content.DialogInterface
import kotlinx.android.synthetic.main.activity_pickup.*

class PickupActivity : BaseActivity() {

    // Receives every non-null key event of the activity; its success listener, set in initView,
    // forwards non-empty results.
    private val scanGun = ScanGun()
    private lateinit var pickupViewModel: PickupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pickup)
        pickupViewModel = ViewModelProviders.of(this).get(PickupViewModel::class.java)
        // Must follow setContentView, since the synthetic view references used in init need the
        // inflated layout.
        init()
    }

    override fun onResume() {
        super.onResume()
        // The camera scanner is resumed and paused with the activity, so it only decodes while the
        // screen is in the foreground.
        dbv_t2_scanner.resume()
    }

    override fun onPause() {
        super.onPause()
        dbv_t2_scanner.pause()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            scanGun.dispatchKeyEvent(event)
        }
        // Enter returns false without calling super, so it is not dispatched further; ScanGun has
        // already seen it above.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    //-----------------------------------------------------------------------------
    // init
    //-----------------------------------------------------------------------------
    private fun init() {
        this.initView()
        this.bindModel()
    }

    private fun initView() {
        scanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                // Both scan sources call the same selfPickUp, so a code is handled identically
                // whichever way it arrives.
                if (result.isNotEmpty()) {
                    pickupViewModel.selfPickUp(result)
                }
            }
        })
        dbv_t2_scanner.setStatusText("")
        dbv_t2_scanner.decodeContinuous(object : BarcodeCallback {
            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
                // do nothing
            }

            override fun barcodeResult(result: BarcodeResult) {
                if (result.text.isNotEmpty()) {
                    pickupViewModel.selfPickUp(result.text)
                }
            }
        })
        iv_bg.setOnTouchListener(BackTouchListener())
        // Shows the bundled drawable at once, until ImagePathObserver loads the fetched image.
        GlideApp.with(this).load(R.drawable.ic_bg_self_pickup).into(iv_bg)
    }

    private fun bindModel() {
        bindRequestStatus(pickupViewModel)
        pickupViewModel.imagePath.observe(this, ImagePathObserver())
        // The path ends with the shop ID, so the background can differ per shop.
        pickupViewModel.fetchBgImagePath(
                "yd-2.0P/recv/pickup/${App.service.basicData.shopInfo.shopID}")
        pickupViewModel.order.observe(this, object : Observer<RecvOrderDetailModel> {
            override fun onChanged(t: RecvOrderDetailModel?) {
                if (t == null) return
                val dialog = PickupOrderDialog(this@PickupActivity, t)
                // Dismissing the order dialog resets the querying state.
                dialog.setOnDismissListener {
                    pickupViewModel.resetQuerying()
                }
                dialog.show()
            }
        })
        pickupViewModel.err.observe(this, object : Observer<Throwable> {
            override fun onChanged(t: Throwable?) {
                if (t == null) return
                // An error dismissal resets querying in the same way as the order dialog does.
                handleError(this@PickupActivity, t, DialogInterface.OnDismissListener {
                    pickupViewModel.resetQuerying()
                })
            }
        })
    }

    private inner class ImagePathObserver : Observer<String> {
        override fun onChanged(t: String?) {
            // Error and placeholder fall back to the bundled drawable, so a null or failing path
            // still shows the default background.
            iv_bg?.apply {
                GlideApp.with(iv_bg)
                        .load(t)
                        .error(R.drawable.ic_bg_self_pickup)
                        .placeholder(R.drawable.ic_bg_self_pickup)
                        .into(iv_bg)
            }
        }
    }

    // Releasing a touch in the top-left sixth of the background closes the screen
    private inner class BackTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // For a 600x1200 view, an ACTION_UP at x below 100 and y below 200 finishes the
            // activity; the listener returns false, so it never consumes the event.
            if (event.x.toInt() < v.width / 6 && event.y.toInt() < v.height / 6 && event.action == MotionEvent.ACTION_UP) {
                finish()
            }
            return false
        }
    }
}
