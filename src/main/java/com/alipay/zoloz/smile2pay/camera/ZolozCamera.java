/*
 * Receives camera preview frames from the smile-to-pay service through a shared-memory region
 * whose first byte is a status flag and whose remaining bytes hold one frame. register asks the
 * service to start the camera, maps the returned descriptor and starts a worker thread that polls
 * the flag every 20 ms. On STATUS_WRITTEN the poller sets STATUS_READING, copies the frame into
 * the callback's buffer, sets STATUS_IDLE and passes the frame on. Each poll runs under a PLock
 * file lock when initZolozCamera obtained one. One shared instance serves one registered callback,
 * and unregister releases the camera, thread, mapping and callback.
 */
package com.alipay.zoloz.smile2pay.camera;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.MemoryFile;
import android.os.RemoteException;
import android.system.OsConstants;

import com.alipay.zoloz.smile2pay.ISmile2PayService;
import com.alipay.zoloz.smile2pay.logger.Log;
import com.alipay.zoloz.smile2pay.verify.Smile2PayResponse;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.pqpo.plocklib.PLock;

/**
 * ZOLOZ 自定义 Camera 预览帧带回框架
 *
 */
public class ZolozCamera {

    private static final String TAG = "Camera";

    /**
     * These are the same protection flags as in MemoryFileHelper, combined in register to map the
     * region read-write.
     */
    private static final int PROT_READ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? OsConstants.PROT_READ : 1;
    private static final int PROT_WRITE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? OsConstants.PROT_WRITE : 2;


    /**
     * 预览帧内存文件初始状态
     */
    public static final int STATUS_IDLE = 0;
    /**
     * 预览回调线程写入成功日志或帧,<br/>
     * 条件: <code>writeMemFileStatus(STATUS_IDLE)</code></br>
     * 下一步状态: {@link #STATUS_IDLE}
     */
    public static final int STATUS_WRITTEN = 1;
    /**
     * 预览回调线程写入中...,<br/>
     */
    public static final int STATUS_WRITING = 2;
    /**
     * 预览JNI线程读取中...
     */
    public static final int STATUS_READING = 3;
    /**
     * Stream reads return 0 to 255, so the flag never reads back as -1. The poller keeps -1 when
     * reading the flag fails, and status() gives this name to any unlisted code.
     */
    public static final int STATUS_INVALID = -1;


    /**
     * Shared region in which byte 0 is the status flag and bytes from offset 1 hold one frame. It
     * is opened in register and closed in unregister.
     */
    private MemoryFile mMemoryFile;

    private Handler mWorkerThreadHandler;
    private HandlerThread mWorkerThread;

    private CameraPreviewCallback mPreviewCallback;
    private ISmile2PayService mSmile2PayService;

    /**
     * Created eagerly; the synchronization on getInstance only guards returning it.
     */
    private static ZolozCamera sInstance = new ZolozCamera();

    public static synchronized ZolozCamera getInstance() {
        return sInstance;
    }

    private ZolozCamera() {
    }

    /**
     * File lock held around each poll. It stays null when write permission is missing, and then
     * polling runs without a lock.
     */
    private PLock mPLockMem = null;
    private Context mContext = null;
    /**
     * A single runnable is reused for every post, so removeCallbacks in unregister can cancel the
     * pending poll.
     */
    private PreviewRunnable mPreviewRunnable = new PreviewRunnable();

    public void initZolozCamera(Context context) {
        mContext = context;
        int error = context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());
        if (error == PERMISSION_GRANTED) {
            // The lock is keyed by this fixed hidden file on external storage, which is why the
            // write permission is checked first.
            final String lockFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".plock-smile";
            mPLockMem = new PLock(lockFile);
            PLock.setDefault(mPLockMem);
            Log.d(TAG, getClass().getSimpleName() + ".initZolozCamera() : mPLockMem=" + mPLockMem + ",lockFile = " + lockFile);
        }
    }


    /**
     * @param extParams 扩展参数字段，主要用于控制相机参数
     * @param smile2PayService smile to pay 服务
     * @param previewCallback {@link CameraPreviewCallback}
     */
    public void register(final int facing, Map<String, Object> extParams, final ISmile2PayService smile2PayService, final CameraPreviewCallback previewCallback) {
        Log.d(TAG, getClass().getSimpleName() + ".register() : smile2PayService=" + smile2PayService + ", previewCallback=" + previewCallback);

        // A null callback is ignored silently, since there is nowhere to report an error.
        if (previewCallback == null) {
            return;
        }

        synchronized (ZolozCamera.class) {
            // Only one registration is allowed at a time. A second caller gets error -1, and the
            // existing registration is left untouched.
            if (mPreviewCallback != null) {
                previewCallback.error(-1, "null != mPreviewCallback", null);
                return;
            }

            if (smile2PayService == null) {
                previewCallback.error(-2, "null == smile2PayService", null);
                return;
            }

            // The fields are set before initCamera2 so that the error callback below can reach
            // mPreviewCallback.
            mSmile2PayService = smile2PayService;
            mPreviewCallback = previewCallback;

            final CameraParams cameraParams = new CameraParams();
            int ret = 0;
            try {
                // initCamera2 fills cameraParams with size, format and the shared-memory
                // descriptor. A nonzero return aborts registration.
                ret = smile2PayService.initCamera2(facing, extParams, cameraParams, new ICameraCallback.Stub() {

                    @Override
                    public void onCameraError(int code, String msg, Bundle bundle) throws RemoteException {
                        final CameraPreviewCallback cb = mPreviewCallback;
                        if (cb != null) {
                            Map<String, Object> map = null;
                            if (bundle != null) {
                                // Setting the class loader lets the bundle unparcel values of this
                                // library's classes before the keys are read.
                                bundle.setClassLoader(Smile2PayResponse.class.getClassLoader());
                                map = new HashMap<String, Object>(bundle.size());
                                Set<String> keys = bundle.keySet();
                                if (!keys.isEmpty()) {
                                    for (String key : keys) {
                                        Object value = bundle.get(key);
                                        // Null values are dropped, so the map may have fewer
                                        // entries than the bundle. A null bundle gives a null map.
                                        if (value != null) {
                                            map.put(key, value);
                                        }
                                    }
                                }
                            }
                            cb.error(code, msg, map);
                        }
                    }
                });

                Log.d(TAG, "cameraParams=" + cameraParams + ", code=" + ret);
                if (ret != 0) {
                    previewCallback.error(ret, "initCamera failed", null);
                    return;
                }

                // Frame size comes from the reported dimensions. For example, 640x480 with format
                // 0 gives 640*480*3/2 = 460800 bytes, so 460801 bytes are mapped.
                int length = length(cameraParams.getWidth(), cameraParams.getHeight(), cameraParams.getFrameFormat());
                Log.d(TAG, "length=" + length);
                // one extra leading byte holds the frame status
                mMemoryFile = MemoryFileHelper.openMemoryFile(cameraParams.getParcelFileDescriptor(), length + 1, PROT_WRITE | PROT_READ);
                try {
                    // allowPurging(false) keeps the system from discarding the region's contents
                    // under memory pressure. A failure here is only logged.
                    mMemoryFile.allowPurging(false);
                } catch (Throwable t) {
                    Log.w(TAG, t);
                }

                // Starts the handshake from STATUS_IDLE before polling begins.
                writeMemFileStatus(STATUS_IDLE);

                // The buffer is sized to one frame without the status byte, and the poller reads
                // at most this many bytes.
                previewCallback.mByteBuffer = new byte[length];
                previewCallback.cameraInit(cameraParams, null);
            } catch (Throwable t) {
                Log.w(TAG, t);
                previewCallback.error(-2, android.util.Log.getStackTraceString(t), null);
                return;
            }

            // A worker is started only when none exists. Because unregister quits and nulls it,
            // each registration after an unregister starts a fresh thread.
            if (mWorkerThread == null) {
                mWorkerThread = new HandlerThread("zoloz_ashmem_camera");
                mWorkerThread.setDaemon(true);
                mWorkerThread.setPriority(Thread.MAX_PRIORITY);
                mWorkerThread.start();
                mWorkerThreadHandler = new Handler(mWorkerThread.getLooper());
            }

            // Starts the polling loop. PreviewRunnable reposts itself as long as
            // mWorkerThreadHandler is set.
            mWorkerThreadHandler.post(mPreviewRunnable);
        }
    }

    /**
     * Frame size in bytes for the given frame format, or -1 if the format is unknown.
     */
    private static int length(int width, int height, int format) {
        // Any format other than 0, 3 and 4 yields -1. For 640x480, format 0 gives 460800, format 3
        // gives 1228800 and format 4 gives 921600.
        int length = -1;
        switch (format) {
            case 0:
                length = width * height * 3 / 2;
                break;
            case 3:
                length = width * height * 4;
                break;
            case 4:
                length = width * height * 3;
                break;
            default:
                break;
        }
        return length;
    }

    public void unregister() {
        Log.d(TAG, getClass().getSimpleName() + ".unregister()");

        // Does nothing when no callback is registered.
        if (mPreviewCallback != null) {
            unregister(mPreviewCallback);
        }
    }

    /**
     * 需手动回收,否则内存泄露
     */
    public void unregister(CameraPreviewCallback previewCallback) {
        Log.d(TAG, getClass().getSimpleName() + ".unregister() : previewCallback=" + previewCallback);

        if (previewCallback == null) {
            return;
        }

        synchronized (ZolozCamera.class) {
            if (mPreviewCallback == null) {
                Log.w(TAG, "IllegalState : null == mPreviewCallback, already unregister before ???");
                return;
            }

            // A callback other than the registered one is ignored, so a stale caller cannot tear
            // down a newer registration.
            if (mPreviewCallback != previewCallback) {
                return;
            }

            try {
                if (mSmile2PayService != null) {
                    // Any failure while releasing the camera is logged, and teardown still runs in
                    // finally.
                    int ret = mSmile2PayService.releaseCamera(-1, null);
                    Log.d(TAG, "Smile2PayService2.releaseCamera(-1, null) : code=" + ret);
                }
            } catch (Throwable t) {
                Log.w(TAG, t);
            } finally {

                if (mWorkerThreadHandler != null) {
                    // Clearing the handler cancels the pending poll. It also stops a running poll
                    // from reposting, because PreviewRunnable reads mWorkerThreadHandler before
                    // posting.
                    mWorkerThreadHandler.removeCallbacks(mPreviewRunnable);
                    mWorkerThreadHandler = null;
                }

                if (mWorkerThread != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // join then waits for the thread to end, so no poll touches mMemoryFile
                        // after it is closed below.
                        mWorkerThread.quitSafely();
                    } else {
                        mWorkerThread.quit();
                    }

                    Log.d(TAG, "mWorkerThread.quitSafely()");
                    try {
                        mWorkerThread.join();
                    } catch (InterruptedException e) {
                        Log.w(TAG, e);
                    }
                    mWorkerThread = null;
                }

                if (mMemoryFile != null) {
                    // The mapping is closed only after the worker thread has finished.
                    mMemoryFile.close();
                    mMemoryFile = null;
                }

                if (mPreviewCallback != null) {
                    // The frame buffer is dropped before cameraRelease notifies the callback.
                    mPreviewCallback.mByteBuffer = null;
                    mPreviewCallback.cameraRelease(null);
                    mPreviewCallback = null;
                }

                mSmile2PayService = null;
            }
        }
    }


    /**
     * 写入状态
     */
    public boolean writeMemFileStatus(int status) {
        // Returns false when there is no mapping or when the write fails.
        if (mMemoryFile == null) {
            return false;
        }

        OutputStream outputStream = null;
        try {
            // Each new output stream starts at offset 0, so only the status byte is overwritten.
            // write keeps just the low 8 bits of status.
            outputStream = mMemoryFile.getOutputStream();
            outputStream.write(status);
            outputStream.flush();
        } catch (Throwable t) {
            Log.w(TAG, t);
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                    Log.w(TAG, t);
                }
            }
        }
        return true;
    }

    /**
     * Maps a status code to its constant name for logging. Any unlisted value reads as
     * STATUS_INVALID.
     */
    public static String status(int status) {
        switch (status) {
            case STATUS_IDLE:
                return "STATUS_IDLE";
            case STATUS_WRITTEN:
                return "STATUS_WRITTEN";
            case STATUS_WRITING:
                return "STATUS_WRITING";
            case STATUS_READING:
                return "STATUS_READING";
            default:
                return "STATUS_INVALID";
        }
    }

    class PreviewRunnable implements Runnable {

        /**
         * Interval in milliseconds between checks of the status byte.
         */
        static final int DELAY_MILLIS = 20;

        @Override
        public void run() {
            // With no mapping, the run skips the read but still reposts below.
            if (mMemoryFile != null) {

                if (mPLockMem != null) {
                    // The lock is held from the first status read until the flag is reset and the
                    // callback has run.
                    mPLockMem.lock();
                }

                int status = -1;
                InputStream inputStream = null;
                try {
                    inputStream = mMemoryFile.getInputStream();
                    // A fresh stream starts at offset 0, so this first byte is the status flag.
                    // status stays -1 if the read throws.
                    status = inputStream.read();
                } catch (Throwable t) {
                    Log.w(TAG, t);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable t) {
                            Log.w(TAG, t);
                        }
                    }
                }

                if (status == STATUS_WRITTEN) {
                    boolean callback = true;
                    int count = 0;
                    // Claims the frame by marking it READING before copying it.
                    writeMemFileStatus(STATUS_READING);

                    inputStream = null;
                    try {
                        inputStream = mMemoryFile.getInputStream();
                        // Re-reads the flag after claiming. If it no longer reads READING, the
                        // frame is skipped and the flag is not reset.
                        int status_temp = inputStream.read();
                        if (mPreviewCallback == null) {
                            Log.w(TAG, "IllegalState: null == mPreviewCallback");
                        } else {
                            if (STATUS_READING == status_temp) {
                                // The read continues after the status byte, copying up to one
                                // frame length from offset 1 into the callback buffer.
                                count = inputStream.read(mPreviewCallback.mByteBuffer, 0, mPreviewCallback.mByteBuffer.length);
                            } else {
                                callback = false;
                                Log.i(TAG, "read: status == " + status(status_temp) + ", callback=" + callback + ", count=" + count);
                            }
                        }
                    } catch (Throwable t) {
                        Log.w(TAG, t);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable t) {
                                Log.w(TAG, t);
                            }
                        }
                    }

                    //数据读取完成
                    if (callback) {
                        // Also reached when mPreviewCallback was null or the read threw. The flag
                        // is still reset, and with count left at 0 a registered callback gets
                        // error -4.
                        writeMemFileStatus(STATUS_IDLE);

                        if (mPreviewCallback != null) {
                            if (count > 0) {
                                // previewFrame gets the same buffer every time, so its contents
                                // are overwritten by the next frame.
                                mPreviewCallback.previewFrame(mPreviewCallback.mByteBuffer);
                            } else {
                                mPreviewCallback.error(-4, "read camera data count = " + count, null);
                            }
                        }
                    }
                }

                if (mPLockMem != null) {
                    mPLockMem.unlock();
                }
            }

            // Copied to a local so that unregister nulling the field between the check and the
            // call cannot break the repost. Once the field is null, the loop ends.
            final Handler handler = mWorkerThreadHandler;
            if (handler != null) {
                handler.postDelayed(this, DELAY_MILLIS);
            }
        }
    }

}
