package com.brivatia.sunlogin.manager;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.brivatia.sunlogin.bean.CodecParameter;
import com.brivatia.sunlogin.bean.FileTransferBean;
import com.brivatia.sunlogin.interfaces.ICaptureStatusListener;
import com.brivatia.sunlogin.interfaces.IDisplayInfo;
import com.brivatia.sunlogin.jni.IAcceptorListener;
import com.brivatia.sunlogin.server.CaptureScreenServer;
import com.brivatia.sunlogin.servicesdk.jni.ClientServiceSDK;
import com.brivatia.sunlogin.util.ContextHolder;
import com.brivatia.sunlogin.util.ImeUtils;
import com.brivatia.sunlogin.util.ProcessHelper;
import com.brivatia.sunlogin.util.RootTools;
import com.brivatia.sunlogin.util.SandboxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClientSdkManager {

    public static final String FILTER_INPUTAGENT = "orayinput";
    public static final String FILTER_SCREENAGENT = "orayscreen";
    /**
     * Set only after the native SDK has started. Login and logout check it, but the other calls
     * here do not.
     */
    private volatile AtomicBoolean mInitialize = new AtomicBoolean(false);
    private static volatile ClientSdkManager instance;
    private static List<IFileTransferListener> listeners = new ArrayList<>();

    /**
     * Double-checked creation. The volatile field lets other threads see a fully built instance
     * once it is non-null.
     */
    public static ClientSdkManager getInstance() {
        if (instance == null) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (ClientSdkManager.class) {
                if (instance == null) {
                    instance = new ClientSdkManager();
                }
            }
        }
        return instance;
    }

    private ClientSdkManager() {
    }

    /**
     * Stores the context first because later calls read it from ContextHolder. Then the native SDK
     * is initialised and started, and only after that does the initialised flag open the login and
     * logout calls.
     */
    public void initialize(Context context, IDisplayInfo displayInfo) {
        ContextHolder.initContext(context);
        ClientServiceSDK.getInstance().initialize(displayInfo);
        ClientServiceSDK.getInstance().start();
        mInitialize.set(true);
    }

    /**
     * Throws RuntimeException if initialize has not been called on this instance.
     */
    public int loginWithLicense(String username, String password) throws RuntimeException {
        if (!mInitialize.get()) {
            throw new RuntimeException("The sdk has not been initialized.");
        }
        return ClientServiceSDK.getInstance().loginWithLicense(username, password);
    }

    public int loginWithOpenID(String license, String host, String clientid) throws RuntimeException {
        if (!mInitialize.get()) {
            throw new RuntimeException("The sdk has not been initialized.");
        }
        return ClientServiceSDK.getInstance().loginWithOpenID(license, host, clientid);
    }

    public void logout() throws RuntimeException {
        if (!mInitialize.get()) {
            throw new RuntimeException("The sdk has not been initialized.");
        }
        ClientServiceSDK.getInstance().logout();
    }

    public boolean isLogged() {
        return ClientServiceSDK.getInstance().isLogged();
    }

    public String getAddress() {
        return ClientServiceSDK.getInstance().getAddress();
    }

    public String createSession(String featureString) {
        return ClientServiceSDK.getInstance().createSession(featureString);
    }

    public int destroySession(String session) {
        return ClientServiceSDK.getInstance().destroySession(session);
    }

    // Controller interface
    public boolean isSupportIpcWithRoot() {
        return InputAgentManager.isSupportIpcWithRoot(ContextHolder.getContext());
    }

    public void setIsSystem(boolean isSystemApp) {
        ContextHolder.setSystemSignature(isSystemApp);
    }

    /**
     * Passes the negation of the system-signature flag set through setIsSystem.
     */
    public void restoreInputMethod() {
        ImeUtils.restoreInputMethod(ContextHolder.getContext(), !ContextHolder.isSystemSignature());
    }

    // Capture interface
    public void initCapture(Intent data, MediaProjectionManager projectionManager, IDisplayInfo displayInfo) {
        CaptureScreenServer.getInstance().initCapture(data, projectionManager, displayInfo);
    }

    public void stopCapture() {
        CaptureScreenServer.getInstance().stopCapture();
    }

    public void resetCodecParameter(IDisplayInfo displayInfo, CodecParameter codecParameter) {
        CaptureScreenServer.getInstance().resetCodecParameter(displayInfo, codecParameter);
    }

    // Accept interface
    public void setAcceptListener(IAcceptListener listener) {
        ClientServiceSDK.getInstance().setListener(listener);
    }

    public void setCaptureListener(ICaptureListener listener) {
        CaptureScreenServer.getInstance().setListener(listener);
    }

    public void setFileTransferListener(IFileTransferListener listener) {
        ClientServiceSDK.getInstance().setFileTransferListener(listener);
    }

    public void addFileTransferListener(IFileTransferListener listener) {
        ClientServiceSDK.getInstance().addFileTransferListener(listener);
    }

    public void removeFileTransferListener(IFileTransferListener listener) {
        ClientServiceSDK.getInstance().removeFileTransferListener(listener);
    }


    //文件传输
    public int sendFile(String filePath, boolean block) {
        return ClientServiceSDK.getInstance().sendFile(filePath, block);
    }

    public boolean cancelFile(int taskId) {
        return ClientServiceSDK.getInstance().cancelFile(taskId);
    }

    public boolean setSavePath(String path) {
        return ClientServiceSDK.getInstance().setSavePath(path);
    }

    public String getSavePath() {
        return ClientServiceSDK.getInstance().getSavePath();
    }

    /**
     * An empty sub-interface, so callers can type listeners against this manager's nested names.
     */
    public interface IFileTransferListener extends com.brivatia.sunlogin.interfaces.IFileTransferListener {

    }


    public FileTransferBean getFileAttribute(int taskid) {
        return ClientServiceSDK.getInstance().getFileAttribute(taskid);
    }


    public static boolean isRootAvailable() {
        return RootTools.isRootAvailable();
    }

    public static boolean isRootPermission() {
        return RootTools.isRootPermission();
    }

    public static void LaunchExternalProcess(String exePath, String exeName, String exeArgs, String filter, boolean isRoot) {
        ProcessHelper.LaunchExternalProcess(exePath, exeName, exeArgs, filter, isRoot);
    }

    public static boolean searchProcess(String ipcName, String librayFilter, boolean isNeedRoot) {
        return ProcessHelper.searchProcess(ipcName, librayFilter, isNeedRoot);
    }

    public static boolean searchAndKillProcess(String ipcName, String librayFilter, boolean isNeedRoot) {
        return ProcessHelper.searchAndKillProcess(ipcName, librayFilter, isNeedRoot);
    }

    public static String getSandboxPath(Context context) {
        return SandboxUtils.getSandboxLibPath(context);
    }

    /**
     * An empty alias of the capture status listener, passed on unchanged to CaptureScreenServer.
     */
    public interface ICaptureListener extends ICaptureStatusListener {

    }

    /**
     * An empty alias of the acceptor listener, passed on unchanged to
     * ClientServiceSDK.setListener.
     */
    public interface IAcceptListener extends IAcceptorListener {

    }

}
