/*
 * Runs a remote-control client demo screen: it fills a login form, logs in to ClientSdkManager on
 * a single-thread executor, and reacts to the SDK's status callbacks by enabling buttons and
 * creating sessions. Each session ID the SDK returns is stored in mSessionPlugins under its plugin
 * name and encoded, together with the server address, into a QR code. A desktop session also asks
 * for screen-capture consent, whose result feeds ClientSdkManager.initCapture, and may launch
 * helper agent processes that a 15-second timer watches and relaunches. UI updates from SDK
 * callbacks and pool threads go through CommonHandler on the main looper. Teardown stops capture,
 * restores the input method, cancels the watchdog and kills the agents.
 */
package com.brivatia.sunlogin.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatia.sunlogin.bean.CodecParameter;
import com.brivatia.sunlogin.factory.DisplayInfoFactory;
import com.brivatia.sunlogin.interfaces.IDisplayInfo;
import com.brivatia.sunlogin.manager.ClientSdkManager;
import com.brivatia.sunlogin.screencapturesdk.R;
import com.brivatia.sunlogin.util.ThreadPoolManage;
import com.brivatia.sunlogin.utils.KnoxUtils;
import com.brivatia.sunlogin.utils.ManufacturerUtils;
import com.brivatia.sunlogin.utils.QRCodeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Registered in initSdkManager as the SDK's accept listener (status changes arrive in
 * onStatusChanged) and as its file-transfer listener, whose callback does nothing here.
 */
public class MainActivity extends Activity implements View.OnClickListener, ClientSdkManager.IAcceptListener, ClientSdkManager.IFileTransferListener {

    private static final String TAG = "SunloginClientSDK";
    /**
     * Message codes that CommonHandler switches on: a one-second timer tick, a capture status text
     * and a toast.
     */
    private static final int WHAT_SHOW_TIMER = 0;
    private static final int WHAT_SHOW_STATUS = 1;
    private static final int WHAT_SHOW_TOAST = 2;
    private Button mAccessibilityButton;
    private Button mbtnBack;
    private Switch mSwitchButton;
    private Button mLoginButton;
    private Button mLogoutButton;
    private TextView mInputTextView;
    private TextView mStatusTextView;
    private TextView mCaptureStatusTextView;
    private ImageView mImageQRCode;
    private EditText mEditTextAppID;
    private EditText mEditTextAppkey;
    private EditText mEditTextDomain;

    private Button mCreateDesktopSessionButton;
    private Button mDestroyDesktopSessionButton;
    private Button mCreateFileTransferButton;
    private Button mDestroyFileTransferButton;
    private Button mCreateFileButton;
    private Button mDestroyFileButton;
    private Button mResetCodec1Button;
    private Button mResetCodec2Button;
    private TextView mInfoTextView;

    private Button mOpenFiletransButton;

    private LinearLayout mSamsungLayout;
    private Button mActiveButton;

    /**
     * totalTimes counts the seconds since the last plugin connect; mCancel set to true stops the
     * tick chain after its next message.
     */
    private int totalTimes = 0;
    private boolean mCancel = false;

    /**
     * A single thread runs login and logout one after another in submission order, so a logout
     * never overlaps a login still in progress.
     */
    private ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Plugin names are the keys of mSessionPlugins and the JSON key in the QR payload, and they
     * are compared with the address argument of status 5 and 6.
     */
    private static final String PLUGIN_NAME_DESKTOP = "desktop";
    private static final String PLUGIN_NAME_FILETRANSFER = "filetrans";
    private static final String PLUGIN_NAME_FILEMANAGER = "file";

    private static final String PLUGIN_NAME_SCREENSHOT = "screenshots";
    private MediaProjectionManager mMediaProjectionManager;
    // 录屏结果回调
    private Intent mResultData;
    /**
     * Non-null exactly while the agent watchdog is scheduled; the timer task also reads it to skip
     * relaunches once teardown has cancelled it.
     */
    private Timer mTimer;
    /**
     * Filled from ClientSdkManager.getSandboxPath in onCreate and used for the input agents, while
     * the screen agent is always launched from defaultSandboxPath.
     */
    private String mSandboxPath;
    private String defaultSandboxPath = "/data/data/com.brivatia.sunlogin.screencapturesdk/lib/";
    private static final String LOCAL_TEMP_PATH = "/data/local/tmp/";

    private String mAddress;
    /**
     * Holds at most one session ID per plugin name; creating the same type again overwrites the
     * earlier ID without destroying it.
     */
    private HashMap<String, String> mSessionPlugins;

    private CommonHandler mHandler;

    /**
     * Links startMediaProjection's consent request to the check in onActivityResult.
     */
    private int REQUEST_CODE = 100;

    /**
     * With these defaults a desktop session skips setIsSystem and, when the SDK reports
     * IPC-with-root support, takes the root agent path.
     */
    public boolean mIsSystem = false;
    public boolean mIsUseInjectEvents = true;
    public boolean mIsNeedRoot = false;

    /**
     * Returned by getInputArgs and getScreenArgs and passed as the argument string of
     * LaunchExternalProcess.
     */
    private final String ARG_INPUT_AGENT = " -o 0";
    private final String ARG_SCREEN_AGENT = " -p 1 -l 128";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSessionPlugins = new HashMap<>();
        initView();
        initListener();
        initSdkManager();
        initTestData();
        // Read after initSdkManager has initialized the SDK singleton; used only when agent
        // processes are launched.
        mSandboxPath = ClientSdkManager.getSandboxPath(this);
        // The capture listener registered above reads mHandler when it fires, not when it is
        // registered, so status messages work once this assignment has run; sendToast also needs
        // it.
        mHandler = new CommonHandler(Looper.getMainLooper());
        if (ManufacturerUtils.isSamsung()) {
            KnoxUtils.checkDeviceSupport();
        }
        Log.i(TAG, "onCreate.......");
        // Starts a login at once with the prefilled values; this blocks onCreate until the
        // executor task returns.
        handleLogin();
        initPermission();
    }

    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 10 is the value onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            ContextCompat.checkSelfPermission(this, Manifest.permission_group.STORAGE);
        }
    }

    private void initView() {
        mbtnBack = (Button) findViewById(R.id.btn_back);
        mAccessibilityButton = (Button) findViewById(R.id.btn_accessibility);
        mSwitchButton = (Switch) findViewById(R.id.btn_switch);
        mInputTextView = (TextView) findViewById(R.id.tv_input_desc);
        mLoginButton = (Button) findViewById(R.id.btn_login);
        mLogoutButton = (Button) findViewById(R.id.btn_logout);
        mStatusTextView = (TextView) findViewById(R.id.tv_status);
        mCaptureStatusTextView = (TextView) findViewById(R.id.tv_capture_status);
        mInfoTextView = (TextView) findViewById(R.id.tv_info);
        mImageQRCode = (ImageView) findViewById(R.id.img_qrcode);
        mCreateDesktopSessionButton = (Button) findViewById(R.id.btn_create_desktop_session);
        mDestroyDesktopSessionButton = (Button) findViewById(R.id.btn_destroy_desktop_session);
        mCreateFileTransferButton = (Button) findViewById(R.id.btn_create_filetransfer);
        mDestroyFileTransferButton = (Button) findViewById(R.id.btn_destroy_filetransfer);
        mCreateFileButton = (Button) findViewById(R.id.btn_create_file);
        mDestroyFileButton = (Button) findViewById(R.id.btn_destroy_file);
        mEditTextAppID = (EditText) findViewById(R.id.edit_appid);
        mEditTextAppkey = (EditText) findViewById(R.id.edit_appkey);
        mEditTextDomain = (EditText) findViewById(R.id.edit_domain);
        mResetCodec1Button = (Button) findViewById(R.id.btn_reset_codec1);
        mResetCodec2Button = (Button) findViewById(R.id.btn_reset_codec2);
        mOpenFiletransButton = (Button) findViewById(R.id.btn_open_filetransfer);
        mSamsungLayout = (LinearLayout) findViewById(R.id.layout_samsung);
        mActiveButton = (Button) findViewById(R.id.btn_active);
        // Brings the label and domain field in line with the switch's initial state before any
        // listener exists; the later setChecked(true) in initTestData then goes through the
        // listener.
        switchInputTextView(mSwitchButton.isChecked());
        // Kept hidden until a plugin connects and showTimer reveals it.
        findViewById(R.id.tv_timer).setVisibility(View.INVISIBLE);
    }

    private void initListener() {
        mbtnBack.setOnClickListener(this);
        mAccessibilityButton.setOnClickListener(this);
        mSwitchButton.setOnCheckedChangeListener((compoundButton, b) -> switchInputTextView(b));
        mLoginButton.setOnClickListener(this);
        mLogoutButton.setOnClickListener(this);
        mCreateDesktopSessionButton.setOnClickListener(this);
        mDestroyDesktopSessionButton.setOnClickListener(this);
        mCreateFileTransferButton.setOnClickListener(this);
        mDestroyFileTransferButton.setOnClickListener(this);
        mCreateFileButton.setOnClickListener(this);
        mDestroyFileButton.setOnClickListener(this);
        mResetCodec1Button.setOnClickListener(this);
        mResetCodec2Button.setOnClickListener(this);
        mOpenFiletransButton.setOnClickListener(this);
    }

    private void initTestData() {
        // Prefills the address and license fields and checks the switch, which selects
        // loginWithLicense in handleLogin and hides the domain field.
        mEditTextAppID.setText("PHSRC://p2p.server.example:4118");
        mEditTextAppkey.setText("SHA1:LICENSE_KEY_PLACEHOLDER");
        mSwitchButton.setChecked(true);
    }

    private void initSdkManager() {
        ClientSdkManager.getInstance().initialize(getApplicationContext(), new DisplayInfoFactory(getApplicationContext()));

        // The SDK may report capture status off the main thread, so the listener only posts a
        // WHAT_SHOW_STATUS message and CommonHandler writes the text.
        ClientSdkManager.getInstance().setCaptureListener((status, message) -> {
            Message msg = mHandler.obtainMessage();
            msg.what = WHAT_SHOW_STATUS;
            msg.arg1 = status;
            msg.obj = message;
            mHandler.sendMessage(msg);
        });
        ClientSdkManager.getInstance().setAcceptListener(this);
        ClientSdkManager.getInstance().setFileTransferListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a granted consent for request code 100 is acted on; a cancelled dialog leaves any
        // running capture untouched.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                mResultData = data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Stopping first means a repeated grant replaces the previous capture instead
                    // of running two at once.
                    ClientSdkManager.getInstance().stopCapture();
                    ClientSdkManager.getInstance().initCapture(mResultData,
                            mMediaProjectionManager,
                            new DisplayInfoFactory(getApplicationContext()));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_accessibility) {
            startActivity(new Intent(this, AncillaryServiceSettingsActivity.class));
        } else if (id == R.id.btn_login) {
            handleLogin();
            sendToast("已开始登录");
        } else if (id == R.id.btn_logout) {
            destroyAllSession();
            handleLogout();
            sendToast("已经登出");
        } else if (id == R.id.btn_create_desktop_session) {
            // Each create button follows the same pattern: create, draw the QR code only on
            // success, then toast the outcome.
            Boolean b = createSession(PLUGIN_NAME_DESKTOP);
            if (b) {
                createQRCode(PLUGIN_NAME_DESKTOP);
            }
            sendToast(b ? "已成功创建会话" : "创建会话失败，请检查功能授权");
        } else if (id == R.id.btn_destroy_desktop_session) {
            destroySession(PLUGIN_NAME_DESKTOP);
            destroyQRCode();
            sendToast("已成功注销会话");
        } else if (id == R.id.btn_create_filetransfer) {
            Boolean b = createSession(PLUGIN_NAME_FILETRANSFER);
            if (b) {
                createQRCode(PLUGIN_NAME_FILETRANSFER);
            }
            sendToast(b ? "已成功创建会话" : "创建会话失败，请检查功能授权");
        } else if (id == R.id.btn_destroy_filetransfer) {
            destroySession(PLUGIN_NAME_FILETRANSFER);
            destroyQRCode();
            sendToast("已成功注销会话");
        } else if (id == R.id.btn_create_file) {
            Boolean b = createSession(PLUGIN_NAME_FILEMANAGER);
            if (b) {
                createQRCode(PLUGIN_NAME_FILEMANAGER);
            }
            sendToast(b ? "已成功创建会话" : "创建会话失败，请检查功能授权");
        } else if (id == R.id.btn_destroy_file) {
            destroySession(PLUGIN_NAME_FILEMANAGER);
            destroyQRCode();
            sendToast("已成功注销会话");
        } else if (id == R.id.btn_reset_codec1) {
            // The two presets pass different values to CodecParameter: 1,000,000, 1, 25, 720,
            // 1280, 1 here and 3,000,000, 2, 30, 360, 640, 1 below.
            resetCodecParameter(new DisplayInfoFactory(getApplicationContext()),
                    new CodecParameter(1000 * 1000, 1, 25,
                            720, 1280, 1));
            sendToast("已调整编码参数1");
        } else if (id == R.id.btn_reset_codec2) {
            resetCodecParameter(new DisplayInfoFactory(getApplicationContext()),
                    new CodecParameter(3000 * 1000, 2, 30,
                            360, 640, 1));
            sendToast("已调整编码参数2");
        } else if (id == R.id.btn_active) {
            startActivity(new Intent(this, SamsungUnRootActivity.class));
        } else if (id == R.id.btn_open_filetransfer) {
            startActivity(new Intent(this, FileTransferActivity.class));
        } else if (id == R.id.btn_back) {
            // Moves the task to the background without finishing the activity, so sessions and the
            // login stay alive.
            moveTaskToBack(false);
        }
    }

    private void handleLogin() {
        // Both buttons stay disabled until onStatusChanged re-enables them for the outcome the SDK
        // reports.
        mStatusTextView.setText("未连接, 正在连接");
        mLoginButton.setEnabled(false);
        mLogoutButton.setEnabled(false);
        // The field texts are read inside the task; the switch selects license login with the
        // first two fields, or OpenID login, which also passes the domain field.
        Future<?> future = mSingleExecutor.submit(() -> {
            String loginName = ((TextView) findViewById(R.id.edit_appid)).getText().toString();
            String loginPwd = ((TextView) findViewById(R.id.edit_appkey)).getText().toString();
            String domain = ((TextView) findViewById(R.id.edit_domain)).getText().toString();
            if (mSwitchButton.isChecked()) {
                ClientSdkManager.getInstance().loginWithLicense(loginName, loginPwd);
            } else {
                ClientSdkManager.getInstance().loginWithOpenID(loginName, loginPwd, domain);
            }
        });
        try {
            // For a submitted Runnable, get returns null after a normal finish, so this log line
            // marks every completed call; an exception thrown by the SDK call surfaces as an
            // ExecutionException and is logged below.
            Object object = future.get();
            if (object == null) {
                Log.i(TAG, "111111");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "Exception: " + e.getMessage());
        }
    }

    private void handleLogout() {
        // Runs on the same single-thread executor as login and blocks the caller until logout
        // returns.
        Future<?> future = mSingleExecutor.submit(() -> {
            ClientSdkManager.getInstance().logout();
        });
        try {
            Object object = future.get();
            if (object == null) {
                Log.i(TAG, "222222");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "Exception: " + e.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    private boolean createSession(String type) {
        // The address is refreshed on every create so the info text and QR code show the current
        // value.
        mAddress = ClientSdkManager.getInstance().getAddress();
        String sessionID = ClientSdkManager.getInstance().createSession(type);
        // An empty session ID counts as failure: nothing is stored and the caller shows the
        // failure toast.
        if (sessionID.isEmpty()) {
            return false;
        } else {
            mSessionPlugins.put(type, sessionID);
            mInfoTextView.setText("ADDRESS: " + mAddress + "\n" + "Session: " + sessionID);
            mInfoTextView.setVisibility(View.VISIBLE);

            Log.i(TAG, "ADDRESS: " + mAddress + "\n" + "Session: " + sessionID);

            // Only the desktop plugin sets up capture and input; file transfer only sets a save
            // path, and the file manager plugin needs nothing extra.
            if (PLUGIN_NAME_DESKTOP.compareToIgnoreCase(type) == 0) {
                // Reset on each desktop create so teardown kills agents without root unless the
                // root branch below is taken.
                mIsNeedRoot = false;
                enableResetCodecButton(View.VISIBLE, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The consent dialog is asynchronous; capture actually starts in
                    // onActivityResult once the user grants it.
                    startMediaProjection();
                }

                // With both flags true the SDK is switched to its system mode and no agent is
                // launched; otherwise agents are launched only when isSupportIpcWithRoot is true,
                // with system or root privileges depending on mIsSystem.
                if (mIsSystem && mIsUseInjectEvents) {
                    ClientSdkManager.getInstance().setIsSystem(true);
                } else {
                    if (ClientSdkManager.getInstance().isSupportIpcWithRoot()) {
                        if (mIsSystem) {
                            runTaskWithSystem();
                        } else {
                            mIsNeedRoot = true;
                            runTaskWithRoot();
                        }
                    }
                }
            } else if (PLUGIN_NAME_FILETRANSFER.compareToIgnoreCase(type) == 0) {
                ClientSdkManager.getInstance().setSavePath("/sdcard/download/");
            }
            return true;
        }
    }

    private void destroySession(String type) {
        // Skips the SDK call when no ID is stored, but the desktop teardown below still runs, so
        // stopping capture and killing agents happen even without a recorded session.
        String sessionID = mSessionPlugins.get(type);
        if (!TextUtils.isEmpty(sessionID)) {
            ClientSdkManager.getInstance().destroySession(sessionID);
            mSessionPlugins.remove(type);
            mInfoTextView.setVisibility(View.GONE);
            // The codec buttons stay visible but become disabled.
            enableResetCodecButton(View.VISIBLE, false);
        }
        if (PLUGIN_NAME_DESKTOP.compareToIgnoreCase(type) == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ClientSdkManager.getInstance().stopCapture();
            }
            ClientSdkManager.getInstance().restoreInputMethod();
            stopControlServiceCheck();
            killSdkInputProcess(mIsNeedRoot);
        }
    }

    private void destroyAllSession() {
        // Entries are not removed during the loop, which would throw
        // ConcurrentModificationException; the map is cleared once afterwards.
        for (Map.Entry<String, String> entry : mSessionPlugins.entrySet()) {
            String sessionID = mSessionPlugins.get(entry.getKey());
            if (!TextUtils.isEmpty(sessionID)) {
                ClientSdkManager.getInstance().destroySession(sessionID);
                mInfoTextView.setVisibility(View.GONE);
                enableResetCodecButton(View.VISIBLE, false);
            }
            // Repeats the desktop teardown of destroySession for the desktop entry, using the root
            // mode chosen when that session was created.
            if (PLUGIN_NAME_DESKTOP.compareToIgnoreCase(entry.getKey()) == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ClientSdkManager.getInstance().stopCapture();
                }
                ClientSdkManager.getInstance().restoreInputMethod();
                stopControlServiceCheck();
                killSdkInputProcess(mIsNeedRoot);
            }
        }
        mSessionPlugins.clear();
    }

    private void createQRCode(String type) {
        String sessionID = mSessionPlugins.get(type);
        // Builds a two-key JSON object; for example address A and desktop session S give
        // {"address":"A","desktop":"S"}.
        String qrString = "{\"address\":\"" + mAddress + "\",\"" + type + "\":\"" + sessionID + "\"}";
        Log.i(TAG, "plugin json: " + qrString);
        Bitmap bitmapQRCode = QRCodeUtil.createQRImage(qrString);
        mImageQRCode.setImageBitmap(bitmapQRCode);
        mImageQRCode.setVisibility(View.VISIBLE);
    }

    private void destroyQRCode() {
        mImageQRCode.setImageBitmap(null);
        mImageQRCode.setVisibility(View.GONE);
    }

    /**
     * Runs on the short pool because the root checks and process launches must not block the UI
     * thread.
     */
    private void runTaskWithRoot() {
        Log.i(TAG, "runTaskWithRoot, sdk " + Build.VERSION.SDK_INT);
        ThreadPoolManage.getShortPool().execute(() -> {
            // Both root availability and granted root permission are required; either failure only
            // logs and toasts, and no watchdog starts.
            if (ClientSdkManager.isRootAvailable()) {
                if (ClientSdkManager.isRootPermission()) {
                    // Kills any earlier agents first so a relaunch does not leave two copies
                    // running.
                    killSdkInputProcess(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // API 21 and later launch only the input agent, while API 19 and 20 also
                        // launch the screen agent from defaultSandboxPath with an empty argument
                        // string; below API 19 nothing is launched.
                        ThreadPoolManage.getShortPool().execute(() ->
                                ClientSdkManager.LaunchExternalProcess(mSandboxPath,
                                        LOCAL_TEMP_PATH,
                                        "liborayinput_agent5.so",
                                        getInputArgs(),
                                        true));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        ThreadPoolManage.getShortPool().execute(() ->
                                ClientSdkManager.LaunchExternalProcess(mSandboxPath,
                                        LOCAL_TEMP_PATH,
                                        "liborayinput_agent.so",
                                        getInputArgs(),
                                        true));
                        ThreadPoolManage.getShortPool().execute(() ->
                                ClientSdkManager.LaunchExternalProcess(defaultSandboxPath,
                                        LOCAL_TEMP_PATH,
                                        "liborayscreen_agentn.so",
                                        "",
                                        true));
                    }
                    // The watchdog is started with root mode, so its searches and relaunches also
                    // use root.
                    checkControlService(true);
                } else {
                    Log.i(TAG, "isRootPermission: false");
                    // sendToast is needed here because this runs on a pool thread and must post
                    // the toast to the main looper.
                    sendToast("isRootPermission: false");
                }
            } else {
                Log.i(TAG, "isRootAvailable: false");
                sendToast("isRootAvailable: false");
            }
        });
    }

    private void runTaskWithSystem() {
        Log.i(TAG, "runTaskWithSystem, sdk " + Build.VERSION.SDK_INT);
        ThreadPoolManage.getShortPool().execute(() -> {
            // Same API-level launch plan as the root path but without root, and the screen agent
            // here gets getScreenArgs.
            killSdkInputProcess(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ThreadPoolManage.getShortPool().execute(() ->
                        ClientSdkManager.LaunchExternalProcess(mSandboxPath,
                                LOCAL_TEMP_PATH,
                                "liborayinput_agent5.so",
                                getInputArgs(),
                                false));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ThreadPoolManage.getShortPool().execute(() ->
                        ClientSdkManager.LaunchExternalProcess(mSandboxPath,
                                LOCAL_TEMP_PATH,
                                "liborayinput_agent.so",
                                getInputArgs(),
                                false));
                ThreadPoolManage.getShortPool().execute(() ->
                        ClientSdkManager.LaunchExternalProcess(defaultSandboxPath,
                                LOCAL_TEMP_PATH,
                                "liborayscreen_agentn.so",
                                getScreenArgs(),
                                false));
            }
            // Starts the watchdog in non-root mode unless one is already running.
            checkControlService(false);
        });

    }

    /** Cancels the watchdog that checkControlService started, so it relaunches no killed agent. */
    private void stopControlServiceCheck() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void checkControlService(boolean bNeedRoot) {
        Log.i(TAG, "checkControlService, current root status: " + bNeedRoot);
        // A call creates the timer only when none is running. Later calls are no-ops until the
        // desktop teardown cancels it, so the bNeedRoot captured here stays in effect until then.
        if (mTimer == null) {
            mTimer = new Timer();
            // Runs on the Timer's own thread, so it calls the SDK's static process helpers
            // directly and never touches views.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The process name searched for matches the input agent launched for the
                    // current API level.
                    String liborayinput_agent = "liborayinput_agent.so";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        liborayinput_agent = "liborayinput_agent5.so";
                    }
                    // A missing agent is relaunched only while mTimer is still set, so a tick
                    // already running when stopControlServiceCheck clears the field does not start
                    // a new copy.
                    if (ClientSdkManager.searchProcess(liborayinput_agent, "orayinput", bNeedRoot) == false) {
                        if (mTimer != null) {
                            Log.i(TAG, "liborayinput_agent.so is not exist(1), start again...");
                            // Below API 19 neither branch matches, so a missing input agent is
                            // only searched for, never relaunched.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ClientSdkManager.LaunchExternalProcess(mSandboxPath, LOCAL_TEMP_PATH, "liborayinput_agent5.so", getInputArgs(), bNeedRoot);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                ClientSdkManager.LaunchExternalProcess(mSandboxPath, LOCAL_TEMP_PATH, "liborayinput_agent.so", getInputArgs(), bNeedRoot);
                            }
                        }
                    }

                    // The screen agent is watched only on API 19 and 20, the only levels that
                    // launch it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        if (ClientSdkManager.searchProcess("liborayscreen_agentn.so", "orayscreen", bNeedRoot) == false) {
                            if (mTimer != null) {
                                Log.i(TAG, "liborayscreen_agentn.so is not exist(2), start again...");
                                ClientSdkManager.LaunchExternalProcess(defaultSandboxPath, LOCAL_TEMP_PATH, "liborayscreen_agentn.so", getScreenArgs(), bNeedRoot);
                            }
                        }
                    }
                }
            };
            // First check after 1 s, then every 15 s: at 1 s, 16 s, 31 s and so on until
            // cancelled.
            mTimer.schedule(task, 1000, 1000 * 15);
        }
    }

    private void killSdkInputProcess(boolean bNeedRoot) {
        Log.i(TAG, "first Kill SO, current root status: " + bNeedRoot);
        // Mirrors the launch plan: on API 21 and later only the input agent is killed, on API 19
        // and 20 both agents, and below 19 nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ClientSdkManager.searchAndKillProcess("liborayinput_agent5.so", "orayinput", bNeedRoot);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ClientSdkManager.searchAndKillProcess("liborayscreen_agentn.so", "orayscreen", bNeedRoot);
            ClientSdkManager.searchAndKillProcess("liborayinput_agent.so", "orayinput", bNeedRoot);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startMediaProjection() {
        mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The resulting consent comes back to onActivityResult under REQUEST_CODE.
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    private void resetCodecParameter(IDisplayInfo factory, CodecParameter parameter) {
        ClientSdkManager.getInstance().resetCodecParameter(factory, parameter);
    }

    @Override
    public void onStatusChanged(int status, int object, String address) {
        Log.i(TAG, "call onStatusChanged, status: " + status + " !!!");
        // Status codes come from the SDK; the inline notes name the first six, and every failure
        // code re-enables login and disables session buttons.
        switch (status) {
            case 1: { // logged in
                mStatusTextView.setText("已成功登录服务器");
                enableLoginButton(false, true);
                enableSessionButton(true);
                loginConnectEditChange(true);
                Boolean b;
                // A successful login creates a desktop session and its QR code automatically,
                // without a button press.
                b = createSession(PLUGIN_NAME_DESKTOP);
                if (b) {
                    createQRCode(PLUGIN_NAME_DESKTOP);
                }
                sendToast(b ? "已成功创建会话" : "创建会话失败，请检查功能授权");
                break;
            }
            case 2: { // login failed
                mStatusTextView.setText("登录失败，请确认网络或appid与appkey");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 3: { // connected
                mStatusTextView.setText("已成功连接");
                enableLoginButton(false, true);
                enableSessionButton(true);
                Log.i(TAG, "extra : " + address);
                break;
            }
            case 4: { // disconnected
                mStatusTextView.setText("连接已经断开");
                enableLoginButton(true, false);
                enableSessionButton(false);
                loginConnectEditChange(false);
                // A lost connection tears down every session, including desktop capture and
                // agents, and clears the QR code.
                destroyAllSession();
                destroyQRCode();
                break;
            }
            case 5: { // plugin connected
                mStatusTextView.setText("插件连接成功");
                Log.i(TAG, "extra : " + address);
                // For status 5 and 6 the address argument is compared with plugin names; only a
                // file-transfer connect opens FileTransferActivity and enables its button.
                if (PLUGIN_NAME_FILETRANSFER.equals(address)) {
                    Intent intent = new Intent(this, FileTransferActivity.class);
                    startActivity(intent);
                    mOpenFiletransButton.setEnabled(true);
                }
                // Any plugin connect restarts the seconds counter from zero.
                showTimer();
                break;
            }
            case 6: { // plugin disconnected
                mStatusTextView.setText("插件连接断开, total times: " + totalTimes);
                Log.i(TAG, "totol times: " + totalTimes);
                hideTimer();
                destroyQRCode();
                Boolean b;
                // After a plugin disconnect a fresh desktop session is created, replacing the
                // stored desktop ID, so a new QR code is ready for the next connect.
                b = createSession(PLUGIN_NAME_DESKTOP);
                if (b) {
                    createQRCode(PLUGIN_NAME_DESKTOP);
                }
                sendToast(b ? "已成功创建会话" : "创建会话失败，请检查功能授权");

                if (PLUGIN_NAME_FILETRANSFER.equals(address)) {
                    mOpenFiletransButton.setEnabled(false);
                }
                break;
            }
            // Codes 21 to 31 and the default differ only in the status text; each returns the
            // screen to the logged-out button state.
            case 21: {
                mStatusTextView.setText("无效的参数");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 22: {
                mStatusTextView.setText("无效的授权");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 23: {
                mStatusTextView.setText("无效的地址");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 24: {
                mStatusTextView.setText("无效的协议");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 25: {
                mStatusTextView.setText("授权已经过期");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 26: {
                mStatusTextView.setText("appid/appkey验证失败");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 27: {
                mStatusTextView.setText("登录失败");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 28: {
                mStatusTextView.setText("被控端在线数已满（登录受限）");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 29: {
                mStatusTextView.setText("检查被控端登录数失败");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 30: {
                mStatusTextView.setText("当前版本不支持登录该p2p服务器");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            case 31: {
                mStatusTextView.setText("当前平台不支持登录该p2p服务器");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
            default: {
                mStatusTextView.setText("未知错误，请确认网络或appid与appkey");
                enableLoginButton(true, false);
                enableSessionButton(false);
                break;
            }
        }
    }

    private void showTimer() {
        findViewById(R.id.tv_timer).setVisibility(View.VISIBLE);
        mCancel = false;
        totalTimes = 0;
        // Removing pending ticks before posting a new one keeps exactly one tick chain alive even
        // when plugins connect twice in a row.
        mHandler.removeMessages(WHAT_SHOW_TIMER);
        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_TIMER, 1000);
    }

    private void hideTimer() {
        findViewById(R.id.tv_timer).setVisibility(View.INVISIBLE);
        // The chain stops after the tick already queued, which still increments totalTimes once
        // more.
        mCancel = true;
    }

    private void enableLoginButton(boolean loginBtn, boolean logoutBtn) {
        mLoginButton.setEnabled(loginBtn);
        mLogoutButton.setEnabled(logoutBtn);
    }

    private void enableSessionButton(boolean enable) {
        mCreateDesktopSessionButton.setEnabled(enable);
        mDestroyDesktopSessionButton.setEnabled(enable);
        mCreateFileTransferButton.setEnabled(enable);
        mDestroyFileTransferButton.setEnabled(enable);
        mCreateFileButton.setEnabled(enable);
        mDestroyFileButton.setEnabled(enable);
    }

    private void enableResetCodecButton(int visibility, boolean enable) {
        mResetCodec1Button.setVisibility(visibility);
        mResetCodec2Button.setVisibility(visibility);
        mResetCodec1Button.setEnabled(enable);
        mResetCodec2Button.setEnabled(enable);
    }

    private void loginConnectEditChange(boolean b) {
        if (b) {
            // While logged in the credential fields lose focus and are locked, so the values used
            // for the current login cannot be edited.
            mEditTextAppID.clearFocus();
            mEditTextAppkey.clearFocus();
            mEditTextDomain.clearFocus();
            mEditTextAppID.setFocusable(false);
            mEditTextAppkey.setFocusable(false);
            mEditTextDomain.setFocusable(false);
            mEditTextAppID.setEnabled(false);
            mEditTextAppkey.setEnabled(false);
            mEditTextDomain.setEnabled(false);
        } else {
            // Setting focusable again does not restore touch focus, so setFocusableInTouchMode is
            // also needed before requestFocus can move the cursor into the first field.
            mEditTextAppID.setFocusable(true);
            mEditTextAppkey.setFocusable(true);
            mEditTextDomain.setFocusable(true);
            mEditTextAppID.setFocusableInTouchMode(true);
            mEditTextAppkey.setFocusableInTouchMode(true);
            mEditTextDomain.setFocusableInTouchMode(true);
            mEditTextAppID.setEnabled(true);
            mEditTextAppkey.setEnabled(true);
            mEditTextDomain.setEnabled(true);
            mEditTextAppID.requestFocus();
        }
    }

    /**
     * Safe to call from any thread because the toast is shown only when CommonHandler handles the
     * message on the main looper.
     */
    private void sendToast(String msg) {
        Message message = mHandler.obtainMessage();
        message.what = WHAT_SHOW_TOAST;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void onNewfileArrived(int fileCount) {

    }

    /**
     * Bound to the main looper in onCreate, so every message it handles may update views; it reads
     * the activity's fields directly as an inner class.
     */
    public class CommonHandler extends Handler {
        public CommonHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SHOW_TIMER: {
                    TextView textView = (TextView) findViewById(R.id.tv_timer);
                    if (textView != null) {
                        // Pre-increment makes the first tick after showTimer display 1, the second
                        // 2, and so on, one per second.
                        textView.setText(getString(R.string.connect_time, ++totalTimes));
                    }
                    // Each tick schedules the next, so the chain ends only when mCancel is true or
                    // pending messages are removed.
                    if (mCancel == false) {
                        sendEmptyMessageDelayed(WHAT_SHOW_TIMER, 1000);
                    }
                }
                break;
                case WHAT_SHOW_STATUS: {
                    TextView textView = (TextView) findViewById(R.id.tv_capture_status);
                    if (textView != null) {
                        textView.setText((CharSequence) msg.obj);
                    }
                }
                break;
                case WHAT_SHOW_TOAST: {
                    Toast.makeText(MainActivity.this, (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, ".....start");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, ".....onResume");
        // The activation row is shown only when KnoxUtils reports support and a matching API
        // level; its button is disabled once both admin and license are active.
        if (KnoxUtils.isSupportSamsungSdk() && KnoxUtils.checkApiLevel()) {
            mSamsungLayout.setVisibility(View.VISIBLE);
            boolean isKnoxReady = KnoxUtils.isAdminActive(getApplication()) && KnoxUtils.isLicenseActive(getApplication());
            mActiveButton.setEnabled(!isKnoxReady);
            mActiveButton.setText(isKnoxReady ? "已激活" : "去激活");
            // mActiveButton is not registered in initListener, so its click listener is attached
            // here on each resume.
            mActiveButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, ".....onRestart");

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, ".....onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, ".....onDestroy");
        // Only capture is stopped here; sessions, login and agents are left as they are.
        ClientSdkManager.getInstance().stopCapture();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.i(TAG, ".....KEYCODE_HOME");
            // Consumed so the activity is moved to the background instead of handling the key
            // further.
            moveTaskToBack(true);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and opens the exit dialog; quitting goes through
            // onBackPressed only when the dialog is confirmed.
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, ".....onBackPressed");
        // Stops the connect-time tick chain before the process exits.
        mCancel = true;
        ClientSdkManager.getInstance().stopCapture();
        ClientSdkManager.getInstance().restoreInputMethod();
        // Blocks until the SDK logout returns on the executor thread.
        handleLogout();
        killSdkInputProcess(mIsNeedRoot);

        try {
            // The one-second pause gives the kill and logout calls time to take effect before the
            // process ends.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i(TAG, ".....onExit");
        // Ends the whole process, so onDestroy and any remaining cleanup are not relied on for
        // this path.
        System.exit(0);
    }

    private void switchInputTextView(boolean b) {
        // Checked selects license login and hides the domain field; unchecked selects OpenID
        // login, which needs the domain.
        if (b) {
            mInputTextView.setText("请输入服务器地址和授权");
            mEditTextDomain.setVisibility(View.GONE);
        } else {
            mInputTextView.setText("请正确输入你的appId和appKey");
            mEditTextDomain.setVisibility(View.VISIBLE);
        }
    }

    public void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name).setMessage("是否退出应用")
                .setPositiveButton("确定",(DialogInterface.OnClickListener)(di,which)->{
                    Toast.makeText(MainActivity.this,"点击了确定",Toast.LENGTH_SHORT).show();
                    onBackPressed();
                })
                .setNegativeButton("取消",null);
        dialog.create().show();
    }
    private String getInputArgs(){
        return ARG_INPUT_AGENT;
    }
    private String getScreenArgs(){
        return ARG_SCREEN_AGENT;
    }
}
