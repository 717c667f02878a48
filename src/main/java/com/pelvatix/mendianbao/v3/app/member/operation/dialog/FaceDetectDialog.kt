/*
 * Shows a full-screen camera screen on a given display that steers a person into position and,
 * once the face tracker accepts a face, saves a crop to a temporary JPEG and passes its path to
 * the success callback. onCreate binds the views and calls init, which wires the camera source,
 * crop processor, detect listener, track listener and two layout listeners, then schedules two
 * handler messages. The round view's first layout calls start, which sets the crop region and
 * starts the detect manager. The detect listener sets goodDetect and the tips, the track listener
 * consumes goodDetect to save and dismiss, and view changes are posted through innerHandler.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.dialog

import android.annotation.SuppressLint
import android.app.Presentation
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.aip.FaceSDKManager
import com.baidu.aip.ImageFrame
import com.baidu.aip.face.CameraImageSource
import com.baidu.aip.face.DetectRegionProcessor
import com.baidu.aip.face.FaceDetectManager
import com.baidu.aip.face.FaceFilter
import com.baidu.aip.face.PreviewView
import com.baidu.aip.face.camera.Camera1Control
import com.baidu.aip.ui.FaceRoundView
import com.baidu.aip.ui.WaveHelper
import com.baidu.aip.ui.WaveView
import com.baidu.aip.util.ImageUtil
import com.baidu.idl.facesdk.FaceInfo
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.toShowOrInvisible

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * displayRotation is passed to the camera as its display orientation, and onDetectSuccessListener
 * receives the saved face image path just after the dialog is dismissed.
 */
class FaceDetectDialog(
    context: Context,
    display: Display,
    private val displayRotation: Int,
    private val onDetectSuccessListener: (String) -> Unit
) : Presentation(context, display, R.style.loading_dialog) {

    /**
     * Started by start() after the first layout, stopped in onStop and restarted in onStart.
     */
    private var faceManager = FaceDetectManager(context)

    /** Called when the camera asks for a permission it does not have. */
    var onStartFailedListener: (() -> Unit)? = null

    /**
     * Its detect rectangle is set in start() before the manager starts, so frames are cropped from
     * the first one.
     */
    private val cropProcessor = DetectRegionProcessor()
    private var rlRootView: RelativeLayout? = null
    private var previewView: PreviewView? = null
    private var rectView: FaceRoundView? = null
    private var nameTextView: TextView? = null
    private var successView: ImageView? = null

    /**
     * Created lazily on first use in init, which runs from onCreate, so the no-argument Handler
     * binds to that thread's looper and every post runs there.
     */
    private val innerHandler: InnerHandler by lazy { InnerHandler(this) }
    private var initView: View? = null
    /**
     * Set by onStop so that onStart restarts detection only after a stop, never on the first
     * start.
     */
    private var detectStoped: Boolean = false
    private var waveview: WaveView? = null
    private var waveHelper: WaveHelper? = null
    /**
     * lastTipsTime and curTips throttle the tip text to at most one change per second.
     */
    private var lastTipsTime: Long = 0
    private var curTips = ""
    /**
     * Starts at -1, so the first tracked face differs from it unless the SDK reports id -1.
     */
    private var curFaceId = -1

    /**
     * goodDetect is written by the detect listener and cleared by the track listener, beginDetect
     * turns true 500 ms after init, and savedBmp stops a second save once one succeeds.
     */
    private var goodDetect: Boolean = false
    private var beginDetect: Boolean = false
    private var savedBmp: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog can't be dismissed by back or outside touch, and the window fills the display
        // with no padding.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.decorView?.setPadding(0, 0, 0, 0)

        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        setContentView(R.layout.dialog_member_face_detect)
        rlRootView = findViewById(R.id.rl_root_view)
        initView = findViewById(R.id.camera_layout)
        previewView = findViewById<View>(R.id.preview_view) as? PreviewView
        rectView = findViewById<View>(R.id.rect_view) as? FaceRoundView
        nameTextView = findViewById<View>(R.id.name_text_view) as? TextView
        successView = findViewById<View>(R.id.success_image) as? ImageView

        // Runs after the views are bound, because initView reads them.
        init()
    }

    override fun onStart() {
        super.onStart()
        // Skipped on the first start, since the initial start comes from start() once the round
        // view has been laid out.
        if (detectStoped) {
            faceManager.start()
            detectStoped = false
        }
    }

    override fun onStop() {
        super.onStop()
        faceManager.stop()
        detectStoped = true

        // Hides the success mark and the wave so nothing stale shows when the dialog comes back.
        onRefreshSuccessView(false)
        waveview?.visibility = View.GONE
        waveHelper?.cancel()
    }

    private fun init() {
        initView()
        initFaceSdk()
        // Both messages fire 500 ms later: one hides camera_layout and one allows the track
        // listener to save.
        innerHandler.sendEmptyMessageDelayed(MSG_INITVIEW, 500L)
        innerHandler.sendEmptyMessageDelayed(MSG_BEGIN_DETECT, 500L)
    }

    @SuppressLint("WrongConstant")
    private fun initView() {
        // Portrait fits the preview to the width, any other orientation fits it to the height.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            previewView?.setScaleType(PreviewView.ScaleType.FIT_WIDTH)
        } else {
            previewView?.setScaleType(PreviewView.ScaleType.FIT_HEIGHT)
        }

        val cameraImageSource = CameraImageSource(context)
        cameraImageSource.setPreviewView(previewView)
        cameraImageSource.cameraControl.setDisplayOrientation(displayRotation)

        (cameraImageSource.cameraControl as? Camera1Control)?.setPermissionCallback {
            onStartFailedListener?.invoke()
            true
        }

        faceManager.setImageSource(cameraImageSource)
        faceManager.addPreProcessor(cropProcessor)

        faceManager.setOnFaceDetectListener(object : FaceDetectManager.OnFaceDetectListener {
            override fun onDetectFace(errorCode: Int, infos: Array<FaceInfo?>?, imageFrame: ImageFrame?) {
                var err = ""

                when (errorCode) {
                    0 -> {
                        // Only the first face in the array is checked.
                        val isValidFace = infos != null && infos[0] != null

                        if (isValidFace) {
                            val info = infos?.get(0)
                            val distance: Boolean
                            val headUpDown: Boolean
                            val headLeftRight: Boolean
                            if (info != null && imageFrame != null) {
                                when {
                                    // The face must take up between 20% and 90% of the frame
                                    // width: for a 640-pixel frame, a width of 576 or more asks to
                                    // move back and 128 or less asks to come closer.
                                    info.mWidth >= 0.9 * imageFrame.width -> {
                                        distance = false
                                        err = resources.getString(R.string.detect_zoom_out)
                                    }
                                    info.mWidth <= 0.2 * imageFrame.width -> {
                                        distance = false
                                        err = resources.getString(R.string.detect_zoom_in)
                                    }
                                    else -> {
                                        distance = true
                                        err = ""
                                    }
                                }
                            } else {
                                // Without frame data the distance check fails but err stays as it
                                // was.
                                distance = false
                            }
                            // Each pose component must lie strictly between -15 and 15 degrees.
                            // Later checks overwrite err, so when several fail the left/right tip
                            // wins over the up/down and distance tips.
                            if (info != null) {
                                when {
                                    info.headPose[0] >= ANGLE -> {
                                        headUpDown = false
                                        err = resources.getString(R.string.detect_head_up)
                                    }
                                    info.headPose[0] <= -ANGLE -> {
                                        headUpDown = false
                                        err = resources.getString(R.string.detect_head_down)
                                    }
                                    else -> {
                                        headUpDown = true
                                    }
                                }
                                when {
                                    info.headPose[1] >= ANGLE -> {
                                        headLeftRight = false
                                        err = resources.getString(R.string.detect_head_left)
                                    }
                                    info.headPose[1] <= -ANGLE -> {
                                        headLeftRight = false
                                        err = resources.getString(R.string.detect_head_right)
                                    }
                                    else -> {
                                        headLeftRight = true
                                    }
                                }
                            } else {
                                // With no info every check fails, so goodDetect becomes false.
                                headLeftRight = false
                                headUpDown = false
                            }
                            goodDetect = distance && headUpDown && headLeftRight
                        }
                    }
                    else -> {
                        // Nonzero codes map to fixed tips, codes 6 and 7 share one tip, and any
                        // unlisted code gives an empty tip that blanks the text.
                        err = when (errorCode) {
                            1 -> resources.getString(R.string.detect_head_up)
                            2 -> resources.getString(R.string.detect_head_down)
                            3 -> resources.getString(R.string.detect_head_left)
                            4 -> resources.getString(R.string.detect_head_right)
                            5 -> resources.getString(R.string.detect_low_light)
                            6 -> resources.getString(R.string.detect_face_in)
                            7 -> resources.getString(R.string.detect_face_in)
                            10 -> resources.getString(R.string.detect_keep)
                            11 -> resources.getString(R.string.detect_occ_right_eye)
                            12 -> resources.getString(R.string.detect_occ_left_eye)
                            13 -> resources.getString(R.string.detect_occ_nose)
                            14 -> resources.getString(R.string.detect_occ_mouth)
                            15 -> resources.getString(R.string.detect_right_contour)
                            16 -> resources.getString(R.string.detect_left_contour)
                            17 -> resources.getString(R.string.detect_chin_contour)
                            else -> ""
                        }
                    }
                }

                // A changed face id means a different face is being tracked
                val firstInfo = infos?.get(0)
                // A missing first face also counts as a new face, which hides the wave and the
                // success mark.
                val isRenewedFace: Boolean = if (firstInfo != null) {
                    Timber.tag("DetectLogin").d("face id is:" + firstInfo.face_id)
                    val isRN = firstInfo.face_id != curFaceId

                    curFaceId = firstInfo.face_id
                    isRN
                } else
                    true

                if (isRenewedFace) {
                    showProgressBar(false)
                    onRefreshSuccessView(false)
                }

                if (!goodDetect || errorCode != 0) {
                    if (isRenewedFace) {
                        showProgressBar(false)
                        onRefreshSuccessView(false)
                    }
                }
                // Codes 6, 7 and any negative code call processDrawState(true), and every other
                // code calls it with false.
                if (errorCode == 6 || errorCode == 7 || errorCode < 0) {
                    rectView?.processDrawState(true)
                } else {
                    rectView?.processDrawState(false)
                }
                curTips = err
                // The runnable reads curTips when it runs, so it shows the latest tip even if more
                // frames arrive before it executes.
                innerHandler.post(object : Runnable {
                    override fun run() {
                        // A tip that comes within 1000 ms of the last one shown is dropped: with
                        // tips at 0, 400 and 1100 ms, only the ones at 0 and 1100 are shown.
                        if (System.currentTimeMillis() - lastTipsTime > 1000) {
                            nameTextView?.text = curTips
                            lastTipsTime = System.currentTimeMillis()
                        }
                        // A good frame clears the text and shows the success mark and wave
                        // whatever the throttle says.
                        if (goodDetect && errorCode == 0) {
                            nameTextView?.text = ""
                            onRefreshSuccessView(true)
                            showProgressBar(true)
                        }
                    }
                })
                // Without any face array, goodDetect is reset so a later track event can't use an
                // old result.
                if (infos == null) {
                    goodDetect = false
                }
            }
        })

        faceManager.setOnTrackListener(object : FaceFilter.OnTrackListener {
            override fun onTrack(trackedModel: FaceFilter.TrackedModel) {
                // goodDetect is cleared before the other checks, so each good detection allows at
                // most one save attempt.
                if (trackedModel.meetCriteria() && goodDetect) {
                    //dismiss dialog & callback
                    goodDetect = false
                    // Returns without dismissing if a crop was already saved, if the 500 ms delay
                    // has not passed, or if the save fails.
                    if (savedBmp || !beginDetect || !saveFaceBmp(trackedModel)) return

                    // Dismiss and callback run on the handler thread, and the path is built the
                    // same way as in saveFaceBmp, so it points to the file just saved.
                    innerHandler.post(object : Runnable {
                        override fun run() {
                            dismiss()

                            onDetectSuccessListener.invoke(

                                ImageUtil.loadCameraBitmapPath(context, IMAGE_NAME)
                            )
                        }
                    })
                }

            }
        })

        // One-shot: the listener removes itself and then calls start, because start needs the
        // round view's measured rectangle.
        rectView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rectView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                start()
            }
        })

        successView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The tag marks the margins as set, so they are computed only once, and the mark
                // is then hidden until a good detection.
                if (successView?.tag == null) {
                    val rect: Rect? = rectView?.getFaceRoundRect()
                    val layoutParams: RelativeLayout.LayoutParams = successView?.layoutParams as RelativeLayout.LayoutParams
                    val layoutWidth = resources.getDimension(R.dimen.success_width).toInt()
                    rect?.run {
                        // Centres the success image on the round rect's top edge: a centre x of
                        // 540, a top of 300 and a width of 120 give left and top margins of 480
                        // and 240.
                        layoutParams.setMargins(rect.centerX() - layoutWidth / 2, rect.top - layoutWidth / 2, 0, 0)
                    }
                    successView?.layoutParams = layoutParams
                    successView?.tag = "setlayout"
                }
                successView?.visibility = View.GONE
                successView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun initFaceSdk() {
        // Sets the tracker's minimum face size to 60 and each angle threshold to 15, turns on the
        // quality and liveness checks, and sets the not-face and occlusion thresholds.
        FaceSDKManager.getInstance().getFaceTracker(context).set_min_face_size(60)
        FaceSDKManager.getInstance().getFaceTracker(context).set_isCheckQuality(true)
        FaceSDKManager.getInstance().getFaceTracker(context).set_eulur_angle_thr(15, 15, 15)
        FaceSDKManager.getInstance().getFaceTracker(context).set_isVerifyLive(true)
        FaceSDKManager.getInstance().getFaceTracker(context).set_notFace_thr(0.2f)
        FaceSDKManager.getInstance().getFaceTracker(context).set_occlu_thr(0.1f)
    }

    private fun initWaveview(rect: Rect) {
        // The wave view takes the round rect's size and is placed by its left and top margins from
        // the root's top-left corner.
        val layoutParams = RelativeLayout.LayoutParams(rect.width(), rect.height())
        layoutParams.setMargins(rect.left, rect.top, rect.left, rect.top)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)

        waveview = WaveView(context)
        rlRootView?.addView(waveview, layoutParams)
        waveHelper = WaveHelper(waveview)

        waveview?.setShapeType(WaveView.ShapeType.CIRCLE)
        waveview?.setWaveColor(Color.parseColor("#28FFFFFF"), Color.parseColor("#3cFFFFFF"))
        waveview?.setBorder(0, Color.parseColor("#28f16d7a"))
    }

    /**
     * Does nothing if the round view can't give a rectangle; otherwise sets the detect region,
     * starts the manager and adds the wave view.
     */
    private fun start() {
        val rect: Rect? = rectView?.getFaceRoundRect()
        val facePreviewWidth = rlRootView?.width ?: 0
        val facePreviewHeight = rlRootView?.height ?: 0

        if (rect == null) return

        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val offset = resources.getDimensionPixelOffset(R.dimen.preview_margin)

        // Inset of the detect region inside the preview
        val detectOut = resources.getDimensionPixelOffset(R.dimen.detect_out)

        // Portrait example: root width 1080, offset 40, round rect width 800 and top 300,
        // detectOut 20 give width 1000, left 200, top 300-100-40+20=180, region (20,180,980,1160).
        val wh: Rect = if (isPortrait) {
            val width = facePreviewWidth - offset * 2
            val faceRectWidth = rect.width()
            val left = width - faceRectWidth
            val top = rect.top - left / 2 - offset + detectOut
            Rect(
                    detectOut, top,
                    width - detectOut, top + width - detectOut
            )

        } else {
            // Landscape uses a square as tall as the root, centred across it and then shifted
            // right by detectOut: 1920x1080 with detectOut 20 gives (440,0,1520,1080).
            val centerX = facePreviewWidth / 2
            val centerY = facePreviewHeight / 2
            Rect(
                    centerX - centerY + detectOut, 0,
                    centerX + centerY + detectOut, facePreviewHeight
            )
        }
        cropProcessor.setDetectedRect(RectF(wh))
        faceManager.start()

        initWaveview(rect)
    }

    /**
     * Called through MSG_INITVIEW 500 ms after init, and it makes camera_layout invisible.
     */
    private fun visibleView() {
        initView?.visibility = View.INVISIBLE
    }

    /**
     * Posted so calls from the detect listener change views on the handler thread, and it does
     * nothing until initWaveview has created the wave view.
     */
    private fun showProgressBar(show: Boolean) {
        innerHandler.post(object : Runnable {
            override fun run() {
                if (show) {
                    if (waveview != null) {
                        waveview?.visibility = View.VISIBLE
                        waveHelper?.start()
                    }
                } else {
                    if (waveview != null) {
                        waveview?.visibility = View.GONE
                        waveHelper?.cancel()
                    }
                }
            }
        })
    }

    /**
     * Posted to the handler for the same reason, since both listeners call it.
     */
    private fun onRefreshSuccessView(isShow: Boolean) {
        innerHandler.post {
            successView?.visibility = isShow.toShowOrInvisible()
        }
    }


    /**
     * Deletes any old file first, so the file existing afterwards proves this save wrote it. A
     * null crop leaves no file and returns false, and success needs a non-empty read of the file,
     * which also sets savedBmp.
     */
    private fun saveFaceBmp(trackedModel: FaceFilter.TrackedModel): Boolean {
        val cropBmp: Bitmap? = trackedModel.cropFace()
        val bmpFile = File(ImageUtil.loadCameraBitmapPath(context, IMAGE_NAME))
        if (bmpFile.exists()) {
            bmpFile.delete()
        }
        cropBmp?.run { ImageUtil.saveCameraBitmap(context, cropBmp, IMAGE_NAME) }
        if (!bmpFile.exists()) {
            return false
        }
        var saved = false
        try {
            val data = ImageUtil.readImageFile(bmpFile)
            if (data.isNotEmpty()) {
                saved = true
            }
        } catch (e: IOException) {
            Timber.e(e, "read ImageFile failed")
            e.printStackTrace()
        }
        if (saved) {
            savedBmp = true
        }
        return saved
    }


    /**
     * Holds the dialog only through a weak reference, so messages that arrive after the dialog has
     * been collected are ignored.
     */
    private class InnerHandler(v: FaceDetectDialog) : Handler() {
        private val weakReference: WeakReference<FaceDetectDialog> = WeakReference(v)
        override fun handleMessage(msg: Message?) {
            val reference = weakReference.get()

            if (reference == null || msg == null) return

            when (msg.what) {
                MSG_INITVIEW -> reference.visibleView()
                MSG_BEGIN_DETECT -> reference.beginDetect = true
            }
        }
    }

    /**
     * The two message codes are handled only by InnerHandler, and ANGLE is the pose limit in
     * degrees used by the detect listener.
     */
    companion object {
        private const val MSG_INITVIEW = 1001
        private const val MSG_BEGIN_DETECT = 1002
        private const val IMAGE_NAME = "head_tmp.jpg"
        private const val ANGLE = 15.0
    }
}
