/*
 * Captures the device screen through a media projection and hands it out either as single
 * screenshots or as a queue of framed H.264 packets. A caller first stores the projection
 * permission result and a display-info source, then calls startCapture, which runs
 * startCaptureRecorder on a pool thread. When the mode flag set by setScreenshot is true, a
 * surface-input encoder is built and a virtual display mirrors the screen into it;
 * recordVirtualDisplay drains encoded buffers into bufferList until stopCaptureRecorder raises
 * mForceQuit. A second virtual display always feeds an ImageReader, so getScreenShot can read the
 * latest frame. Consumers poll getTopFrame, and each key frame clears frames that were never
 * taken.
 */
package com.brivatia.sunlogin.plugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Surface;

import com.brivatia.sunlogin.bean.CodecParameter;
import com.brivatia.sunlogin.entity.H264Header;
import com.brivatia.sunlogin.entity.ScreenShotInfo;
import com.brivatia.sunlogin.interfaces.ICaptureStatusListener;
import com.brivatia.sunlogin.interfaces.IDisplayInfo;
import com.brivatia.sunlogin.util.Imageutil;
import com.brivatia.sunlogin.util.ThreadPoolManage;
import com.brivatia.sunlogin.util.ThreadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.hardware.display.DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;

/**
 * MediaProjection, and MediaCodec.getOutputBuffer(int) used in encodeToVideoTrack2, both need API
 * 21.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScreenCapture5 {
    private static final String TAG = "LocalSocketSunlogin";
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    /**
     * 10,000,000 us is 10 s: if the screen is static for that long, the encoder repeats the
     * previous frame so the stream keeps producing output.
     */
    private static final int  REPEAT_INTERVAL = 10000000;  // us
    private static final int I_FRAME_INTERVAL = 1;
    private static final int BITRATE = 2000000; // 2Mbps
    private static final int FRAME_RATE = 30;
    /**
     * The one-second dequeue wait also bounds how long the record loop takes to notice a stop
     * request.
     */
    private static final int TIMEOUT_US = 1000000;
    /**
     * Prefix for both virtual display names, which get "-display1" and "-screenmirror" appended.
     */
    private static final String DISPLAY_NAME = "oray";

    /**
     * The three static fields are shared by every caller; initResultData and initDisplayInfo must
     * run before capture starts, or getMediaProjection returns null and getDisplaySize falls back
     * to its default.
     */
    private static Intent mResultData = null;
    private static MediaProjectionManager mMediaProjectionManager = null;
    private static IDisplayInfo mDisplayInfo;
    /**
     * Queue of framed packets: the encoder thread appends at the end and getTopFrame removes from
     * the front. The constructor replaces it with a synchronized wrapper.
     */
    public static List<byte[]> bufferList = new ArrayList<>();
    private CodecParameter mCodecParameter;

    private volatile static ScreenCapture5 instance;
    private ICaptureStatusListener mListener;
    private MediaCodec mEncoder;
    private MediaProjection mMediaProjection;
    private ImageReader mImageReader;
    private Surface mSurface;
    private VirtualDisplay mScreenDisplay;
    private VirtualDisplay mScreenshotDisplay;
    private Point mRecordSize;
    private int mRecordOrientation;
    /**
     * mForceQuit ends the record loop; mIsRunning says a recorder session was started and not yet
     * stopped. Both are atomic because they are written and read on different threads.
     */
    private AtomicBoolean mForceQuit = new AtomicBoolean(false);
    private AtomicBoolean mIsRunning = new AtomicBoolean(false);
    /**
     * Held by the recorder thread for the whole record loop, so release() under this lock cannot
     * stop the encoder while the loop still uses it.
     */
    private final Object mRecordLock = new Object();

    /*
    * 编码器输出格式改变后置为 true
     */
    private AtomicBoolean mIsReset  = new AtomicBoolean(false);
    /**
     * Chooses the mode: true builds the encoder and its mirror display, false creates only the
     * ImageReader display used by getScreenShot.
     */
    private AtomicBoolean mIsDesktop  = new AtomicBoolean(false);
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Created lazily from the codec size on the first encoded buffer, then reused for every packet
     * by calling setData before copying its bytes out.
     */
    private static H264Header mh264header;

    /**
     * Last SPS/PPS buffer, prepended to every IDR frame so a receiver can decode from any key
     * frame. It starts empty, so an IDR frame seen before any config gets only the header.
     */
    private static byte[] mSpsPpsData;
    /**
     * totalFrames counts every non-empty encoder buffer, and discardFrames counts queued frames
     * dropped by key-frame flushes. Both feed the blocking check.
     */
    private long totalFrames = 0;
    private long discardFrames = 0;

    private ScreenCapture5() {
        mSpsPpsData = new byte[0];
        mRecordOrientation = -1;
        if (bufferList == null) {
            bufferList = new ArrayList<>();
        }
        // The queue is re-wrapped each time an instance is built, so the list seen through the
        // static field is the synchronized one.
        bufferList = Collections.synchronizedList(bufferList);
    }

    /**
     * Lazy singleton using double-checked locking on the class; the volatile field makes a fully
     * built instance visible to other threads.
     */
    public static ScreenCapture5 getInstance() {
        if (instance == null) {

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            synchronized (ScreenCapture5.class) {
                if (instance == null) {
                    instance = new ScreenCapture5();
                }
            }
        }
        return instance;
    }

    public static void initResultData(Intent data, MediaProjectionManager manager) {
        mResultData = data;
        mMediaProjectionManager = manager;
    }

    public static void initDisplayInfo(IDisplayInfo displayInfo) {
        mDisplayInfo = displayInfo;
    }

    /**
     * Returns the oldest queued packet, or an empty array when the queue is empty or removal
     * fails, so callers never get null.
     */
    public byte[] getTopFrame() {
        try {
            if (bufferList != null && bufferList.size() > 0) {
                return bufferList.remove(0);
            }
        } catch (Exception e) {
            Log.i(TAG, "[MediaProjection] getTopFrame exception: " + e.getLocalizedMessage());
        }
        return new byte[0];
    }

    /**
     * The work runs on a long-lived pool thread because the record loop blocks until stopped. If a
     * session is already running, it is stopped first, which waits at least 200 ms and for the
     * loop to exit, and then a fresh one is started.
     */
    public void startCapture() {
        if (mListener != null) {
            mListener.onCaptureStatusChanged(0, "Prepare start capture screen.");
        }
        try {
            synchronized (this) {
                ThreadPoolManage.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRunning()) {
                            startCaptureRecorder();
                        } else {
                            stopCaptureRecorder();
                            startCaptureRecorder();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopCapture() {
        try {
            synchronized (ScreenCapture5.class) {
                stopCaptureRecorder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like setCodecParameter, this only replaces the stored parameters; a running encoder keeps
     * its format until the next startCaptureRecorder.
     */
    public void resetCodecParameter(CodecParameter codecParameter) {
        mCodecParameter = codecParameter;
    }

    /**
     * mIsReset is set to true by resetOutputFormat when the encoder reports a new output format,
     * and only a caller clears it through setReset(false).
     */
    public void setReset(boolean reset) {
        mIsReset.set(reset);
    }

    public boolean isReset() {
        return mIsReset.get();
    }

    /**
     * Steps run in order: raise the running flag and clear the quit flag, build the encoder
     * (desktop mode only), reuse or obtain the projection, create the displays, then block in the
     * record loop. In screenshot mode mEncoder is never created here, so the method returns after
     * creating the ImageReader display.
     */
    private void startCaptureRecorder() {
        Log.i(TAG, "startCaptureRecorder ......");
        mIsRunning.set(true);
        mForceQuit.set(false);
        CodecParameter codecParameter = getCodecParameter();
        try {
            if (prepareEncoder(codecParameter)) {
                if (mMediaProjection == null) {
                    mMediaProjection = getMediaProjection();
                }
                if (mMediaProjection != null) {
                    createVirtualDisplay(codecParameter.getRecordWidth(), codecParameter.getRecordHeight());
                    if (mEncoder != null) {
                        synchronized (mRecordLock) {
                            recordVirtualDisplay();
                        }
                    }
                } else if (mListener != null) {
                    mListener.onCaptureStatusChanged(2, "Failed to get MediaProjection, please try to request MediaProjection permission again.");
                }
            }
        } catch (Exception e) {
            // Setting the quit flag lets a stop or restart that races with this failure proceed
            // without waiting on a loop that never started.
            mForceQuit.set(true);
            Log.i(TAG, "startCaptureRecorder, exception: " + e.getLocalizedMessage());
            e.printStackTrace();

            if (mListener != null) {
                mListener.onCaptureStatusChanged(4, "Failed to capture screen.");
            }
        }
    }

    /**
     * Stores the size and the orientation at creation time so getRecordSize and isRotated can
     * compare them with the live display later.
     */
    public void createVirtualDisplay(int width, int height) {
        if (mMediaProjection == null) {
            return;
        }

        mRecordSize = new Point(width, height);
        mRecordOrientation = getDisplayOrientation();

        if (mIsDesktop.get()){
            createScreenshotVirtualDisplay(width,height);

            if (mScreenDisplay != null) {
                mScreenDisplay.release();
                mScreenDisplay = null;
            }
            // Mirrors the screen into the encoder's input surface, so frames reach the encoder
            // without copying through the app; mSurface must already exist from prepareEncoder.
            mScreenDisplay = mMediaProjection.createVirtualDisplay(
                    DISPLAY_NAME + "-display1", width, height, 1, VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mSurface, null, null);
            Log.d(TAG, "MediaProjection created virtual display: " + mScreenDisplay);
        } else {


            createScreenshotVirtualDisplay(width,height);

            Log.d(TAG, "MediaProjection created virtual display: " + mScreenshotDisplay);
        }
    }

    /**
     * Returns true at once when the mode flag is false, so the caller goes on to create only the
     * screenshot display. Otherwise the format is built from the codec parameters, and the
     * Baseline profile at level 3 and the repeat interval are fixed.
     */
    private boolean prepareEncoder(CodecParameter codecParameter) {
        if (!mIsDesktop.get()){return true;}

        Log.i(TAG, "prepareEncoder ......");
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE,
                codecParameter.getRecordWidth(), codecParameter.getRecordHeight());
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, codecParameter.getBitrateMode());
        format.setInteger(MediaFormat.KEY_BIT_RATE, codecParameter.getBitrate());
        format.setInteger(MediaFormat.KEY_FRAME_RATE, codecParameter.getFrameRate());
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, codecParameter.getIframeInterval());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        format.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, REPEAT_INTERVAL); // us
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
        format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel3);

        Log.i(TAG, "Encoder created video format: " + format);
        try {
            // An encoder left from a previous session is stopped and released before a new one is
            // made, so two codecs never hold the hardware at the same time.
            if (mEncoder != null) {
                Log.i(TAG, "prepareEncoder .not null");
                mEncoder.stop();
                mEncoder.release();
                mEncoder = null;
            }

            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (mSurface != null) {
                mSurface.release();
            }
            // MediaCodec requires the input surface to be created after configure and before
            // start.
            mSurface = mEncoder.createInputSurface();
            Log.i(TAG, "Encoder start");
            mEncoder.start();
            return true;
        } catch (Exception e) {
            Log.i(TAG, "prepareEncoder exception: " + e.getLocalizedMessage());
            e.printStackTrace();

            if (mListener != null) {
                mListener.onCaptureStatusChanged(3, "Failed to created encoder.");
            }
        }

        return false;
    }

    private void recordVirtualDisplay() {
        Log.i(TAG, "MediaProjection start record.");
        // The counters are reset at the start of each recording, so statistics are per session.
        // The quit flag was cleared when the recorder started, so a stop during setup still ends
        // this loop.
        totalFrames = 0;
        discardFrames = 0;
        // Each pass waits up to TIMEOUT_US for one output buffer; a timeout simply loops again and
        // rechecks the quit flag.
        while (!mForceQuit.get()) {
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            if (index >= 0) {
                encodeToVideoTrack2(index);
                // The buffer goes back to the codec after its bytes are copied, so the encoder can
                // reuse it.
                mEncoder.releaseOutputBuffer(index, false);
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Log.i(TAG, "receive output format changed.");
                resetOutputFormat();
            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                Log.d(TAG, "receive output buffers changed!");
                resetOutputBuffer();
            }
        }

        Log.i(TAG, "MediaProjection end record.");
    }

    /**
     * Set when a new output format arrives, so that the next SPS/PPS buffer is also queued for the
     * receiver rather than only saved.
     */
    private boolean mOutputFormatChanged = false;

    private void resetOutputFormat() {
        mOutputFormatChanged = true;
        mIsReset.set(true);
        Log.i(TAG, "MediaProjection output format changed. new format: " + mEncoder.getOutputFormat().toString());
    }

    private void resetOutputBuffer() {
        Log.i(TAG, "MediaProjection output buffer changed.");
    }

    /**
     * Copies one encoded buffer and sorts it by its first NAL type. SPS/PPS is stored, and queued
     * only after a format change; other non-key frames are queued with header type 0. Key frames
     * get header type 1, are prefixed with SPS/PPS when their type is IDR, flush the queue, and
     * update the blocking statistics.
     */
    private void encodeToVideoTrack2(int index) {
        ByteBuffer encodedData = mEncoder.getOutputBuffer(index);
        int flag = mBufferInfo.flags;
        // Empty buffers are skipped and are not counted in totalFrames.
        if (mBufferInfo.size == 0) {
            Log.d(TAG, "info.size == 0, drop it.");
            encodedData = null;
        }
        if (encodedData != null) {
            byte[] sendData = new byte[this.mBufferInfo.size];

            encodedData.get(sendData);
            totalFrames++;

            // mh264header 为空时创建
            if (mh264header == null){
                mh264header = new H264Header(mCodecParameter.getRecordWidth(), mCodecParameter.getRecordHeight());
            }

            // Only buffers starting with the four-byte start code 00 00 00 01 are framed; others
            // are counted in totalFrames but never queued.
            if (sendData[0] == 0 && sendData[1] == 0 && sendData[2] == 0
                    && sendData[3] == 1) {
                boolean keyFrame = (this.mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                int naluType = ParseNaluType(sendData[4]);

                // nalu type 7: sps, 8: pps
                if (naluType != 5 && !keyFrame) {
                    if (naluType == 7 || naluType == 8) {
                        //save sps/pps data
                        mSpsPpsData = null;
                        mSpsPpsData = new byte[sendData.length];
                        System.arraycopy(sendData, 0, mSpsPpsData, 0, sendData.length);

                        Log.i(TAG, "****** save sps/pps data, size: " + sendData.length);

                        // Config is queued only once per format change. Later SPS/PPS buffers just
                        // refresh mSpsPpsData, since each IDR frame carries it anyway.
                        if (mOutputFormatChanged) {
                            mOutputFormatChanged = false;
                            // Each packet is a 20-byte header followed by the payload, so the
                            // payload always starts at offset 20.
                            byte[] data = new byte[sendData.length + 20];
                            mh264header.setData(mCodecParameter.getRecordWidth(), mCodecParameter.getRecordHeight(),
                                    32, 3);
                            System.arraycopy(mh264header.getData(), 0, data, 0, mh264header.getDataLength());
                            System.arraycopy(sendData, 0, data, 20, sendData.length);
                            bufferList.add(data);
                        }
                        return;
                    } else{
                        // p frame
                        byte[] data = new byte[sendData.length + 20];
                        mh264header.setData(
                                mCodecParameter.getRecordWidth(), mCodecParameter.getRecordHeight(),
                                32, 0);

                        System.arraycopy(mh264header.getData(), 0, data, 0, mh264header.getDataLength());
                        System.arraycopy(sendData, 0, data, 20, sendData.length);

                        bufferList.add(data);
                    }
                } else {
                    mh264header.setData(mCodecParameter.getRecordWidth(), mCodecParameter.getRecordHeight(),
                            32, 1);
                    byte[] data;
                    // Example: a 5000-byte IDR buffer with 30 bytes of SPS/PPS gives a 5050-byte
                    // packet, with the header at 0, SPS/PPS at 20 and the frame at 50.
                    if (naluType == 5) {
                        //I frame
                        data = new byte[sendData.length + 20 + mSpsPpsData.length];
                        System.arraycopy(mh264header.getData(), 0, data, 0, mh264header.getDataLength());
                        System.arraycopy(mSpsPpsData, 0, data, 20, mSpsPpsData.length);
                        System.arraycopy(sendData, 0, data, mSpsPpsData.length + 20, sendData.length);
                    } else {
                        data = new byte[sendData.length + 20];
                        System.arraycopy(mh264header.getData(), 0, data, 0, mh264header.getDataLength());
                        System.arraycopy(sendData, 0, data, 20, sendData.length);
                    }

                    // 收到关键帧时丢弃之前未取走的帧
                    if (bufferList.size() > 0){
                        discardFrames += bufferList.size();
                        if (bufferList.size() > 20) {
                            Log.i(TAG, "****** remove h264 data, count: " + bufferList.size());
                        }
                        bufferList.clear();
                    }

                    bufferList.add(data);

                    // 处理上报，网络阻塞
                    long blockFrame = Math.max(totalFrames/5, 10); // 10帧以下按10帧统计
                    if (mListener != null) {
                        // totalFrames >= 90 后才检测
                        // 未丢弃的帧数少于阈值时上报阻塞
                        if (totalFrames >= 90 && (totalFrames - discardFrames) < blockFrame){
                            mListener.onCaptureStatusChanged(5, "Network blocking.");
                        }
                        // Sends the running totals on every key frame as a small JSON object, for
                        // example {"total":100,"discard":85}.
                        String frameInfo = String.format("{\"total\":%d,\"discard\":%d}", totalFrames, discardFrames);
                        mListener.onCaptureStatusChanged(6, frameInfo);
                    }
                }
            }
        }
    }

    /**
     * The quit flag is raised before anything else so the record loop stops dequeuing. Teardown
     * happens only if a session was marked running, so a second stop call does nothing more.
     */
    private void stopCaptureRecorder() {
        mForceQuit.set(true);

        if (mIsRunning.get()){
            mIsRunning.set(false);
            Log.i(TAG, "stopCaptureRecorder ....");
            // Waits 200 ms, then for the record loop to leave, before tearing down the encoder it reads from.
            ThreadUtil.sleep(200);
            synchronized (mRecordLock) {
                release();
            }
            Log.i(TAG, "stopCaptureRecorder end.");
        }
    }

    /**
     * Releases the encoder, both displays, the surface, the projection and the ImageReader, then
     * clears the queue. Because the projection is stopped, the next start must obtain a new one
     * from the stored permission result.
     */
    private void release() {
        Log.i(TAG, "screen capture release.");
        try {
            if (mEncoder != null) {
                mEncoder.stop();
                mEncoder.release();
                mEncoder = null;
            }
            if (mScreenDisplay != null) {
                mScreenDisplay.release();
                mScreenDisplay = null;
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            if (mScreenshotDisplay != null){
                mScreenshotDisplay.release();
                mScreenshotDisplay = null;
            }


            if (mMediaProjection != null) {
                mMediaProjection.stop();
                mMediaProjection = null;
            }

            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
        } catch (Exception e) {
            Log.i(TAG, "screen capture release. exception: " + e.getLocalizedMessage());
            e.printStackTrace();
        }

        // Frames queued by a finished session are dropped so a new session does not start with
        // stale packets.
        if (bufferList != null) {
            bufferList.clear();
        }
    }

    public void setCodecParameter(CodecParameter codecParameter) {
        mCodecParameter = codecParameter;
    }

    /**
     * Defaults are built from the current display size the first time no parameters were set.
     */
    public CodecParameter getCodecParameter() {
        if (mCodecParameter == null) {
            mCodecParameter = initCodecParameter();
        }
        return mCodecParameter;
    }

    /**
     * mCodecParameter must already exist, through getCodecParameter or setCodecParameter; the new
     * size applies only to the next encoder and displays.
     */
    public void resetRecordSize(){
        Point point = getDisplaySize();
        mCodecParameter.setRecordWidth(point.x);
        mCodecParameter.setRecordHeight(point.y);
    }

    /**
     * Uses 2 Mbps, 30 fps and constant bitrate at the display size. The I-frame interval is left
     * at the value CodecParameter gives it.
     */
    private CodecParameter initCodecParameter() {
        Point recordSize;
        recordSize = getDisplaySize();

        CodecParameter codecParameter = new CodecParameter();
        codecParameter.setBitrate(BITRATE);
        codecParameter.setFrameRate(FRAME_RATE);
        codecParameter.setBitrateMode(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        codecParameter.setRecordWidth(recordSize.x);
        codecParameter.setRecordHeight(recordSize.y);
        return codecParameter;
    }

    /**
     * Before any display has been created, this reports the live display size instead.
     */
    public Point getRecordSize() {
        if (mRecordSize == null) {
            return getDisplaySize();
        }
        return mRecordSize;
    }

    /**
     * -1 means no display has been created yet, so the live orientation is returned.
     */
    public int getRecordOrientation() {
        if (mRecordOrientation == -1) {
            return getDisplayOrientation();
        }
        return mRecordOrientation;
    }

    /**
     * If the display-info call throws, including when none was set, 720x1280 is returned instead.
     */
    public Point getDisplaySize() {
        Point point = null;
        try {
            point = mDisplayInfo.getDisplaySize();
        } catch (Exception e) {
            e.printStackTrace();
            point = new Point(720, 1280);
        }
        return point;
    }

    public int getDisplayOrientation() {
        if (mDisplayInfo != null) {
            return mDisplayInfo.getOrientation();
        }
        return 0;
    }

    /**
     * The result code -1 is the value of Activity.RESULT_OK, which the platform expects along with
     * the permission Intent.
     */
    private MediaProjection getMediaProjection() {
        try {
            if (mResultData != null && mMediaProjectionManager != null) {
                return mMediaProjectionManager.getMediaProjection(-1, mResultData);
            }
        } catch (Exception e) {

            e.printStackTrace();

            if (mListener != null) {
                mListener.onCaptureStatusChanged(1, "Failed to create MediaProjection, please try to request MediaProjection permission again.");
            }
        }

        return null;
    }

    public boolean isRunning() {
        return mIsRunning.get();
    }

    /**
     * True only while an encoder exists and the session has neither been stopped nor been asked to
     * quit, so screenshot-only sessions report false.
     */
    public boolean isRecording() {
        if (mEncoder == null) {
            return false;
        }
        return (mIsRunning.get() && !mForceQuit.get());
    }

    /**
     * Compares the orientation stored when the displays were created with the current one; it is
     * false until a display exists.
     */
    public boolean isRotated() {
        if (mRecordOrientation == -1) {
            return false;
        }

        return getDisplayOrientation() != mRecordOrientation;
    }

    /**
     * Describes the current record size in a ScreenShotInfo packet, using the stored size or, if
     * none, the live display size.
     */
    public byte[] getParams() {
        Point recordSize = getRecordSize();
        ScreenShotInfo info = new ScreenShotInfo(recordSize.x, recordSize.y, 1);
        return info.getData();
    }

    public void setScreenshot(boolean screenshot) {
        mIsDesktop.set(screenshot);
    }

    public void setListener(ICaptureStatusListener listener) {
        mListener = listener;
    }

    // 创建输出到 ImageReader 的截屏用虚拟显示
    private void createScreenshotVirtualDisplay(int w, int h) {

        // The old reader is closed before a new one is made, so a size change in
        // createVirtualDisplay gets buffers of the new size.
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        // With maxImages 1, acquireLatestImage always yields the newest frame and older ones are
        // never kept.
        mImageReader = ImageReader.newInstance(w, h, PixelFormat.RGBA_8888, 1);
        if (mScreenshotDisplay != null) {
            mScreenshotDisplay.release();
            mScreenshotDisplay = null;
        }

        mScreenshotDisplay = mMediaProjection.createVirtualDisplay(DISPLAY_NAME + "-screenmirror",
                w,
                h,
                1,
                VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader.getSurface(),
                null,
                null);
    }




    /**
     * Returns the newest mirrored frame as bytes, or an empty array when no projection, reader or
     * image is available or the conversion fails.
     */
    public byte[] getScreenShot() {

        if (mMediaProjection == null) {
            return new byte[0];
        }

        if (mImageReader == null){
            return new byte[0];
        }

        Image image = mImageReader.acquireLatestImage();

        if (image == null) {
            return new byte[0];
        }
        Bitmap bitmap = Imageutil.imageToBitmap(image);
        if (bitmap == null) {
            return new byte[0];
        }
        return Imageutil.bitmap2Bytes(bitmap);
    }

    /**
     * The low five bits of a NAL header give its type: for example 0x67 gives 7 (SPS), 0x68 gives
     * 8 (PPS), 0x65 gives 5 (IDR) and 0x41 gives 1.
     */
    int ParseNaluType(byte b) {
        return (b & 0x1F);
    }

}
