// Stand-in for the Sunlogin/Oray remote-control native client (libclientsdk via JNI, not served):
// there is no remote-control server behind it, so every login is refused (status 2, "login
// failed", reported to the listener on the main thread, as the SDK's callers expect), no session is
// created (an empty session id) and no file is sent or received.
package com.brivatia.sunlogin.servicesdk.jni;

import android.os.Handler;
import android.os.Looper;

import com.brivatia.sunlogin.bean.FileTransferBean;
import com.brivatia.sunlogin.interfaces.IDisplayInfo;
import com.brivatia.sunlogin.interfaces.IFileTransferListener;
import com.brivatia.sunlogin.jni.IAcceptorListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class ClientServiceSDK {
    public static final int STATUS_LOGIN_FAILED = 2;
    public static final int ERROR_NO_SERVICE = -1;

    private static final ClientServiceSDK INSTANCE = new ClientServiceSDK();

    private final CopyOnWriteArrayList<IFileTransferListener> fileTransferListeners = new CopyOnWriteArrayList<>();
    private IAcceptorListener listener;
    private IDisplayInfo displayInfo;
    private String savePath;

    public static ClientServiceSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(IDisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }

    public void start() {
    }

    public int loginWithLicense(String username, String password) {
        return refuseLogin();
    }

    public int loginWithOpenID(String license, String host, String clientId) {
        return refuseLogin();
    }

    private int refuseLogin() {
        IAcceptorListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onStatusChanged(STATUS_LOGIN_FAILED, 0, ""));
        }
        return ERROR_NO_SERVICE;
    }

    public void logout() {
    }

    public boolean isLogged() {
        return false;
    }

    public String getAddress() {
        return "";
    }

    public String createSession(String feature) {
        return "";
    }

    public int destroySession(String session) {
        return ERROR_NO_SERVICE;
    }

    public void setListener(IAcceptorListener listener) {
        this.listener = listener;
    }

    public void setFileTransferListener(IFileTransferListener listener) {
        fileTransferListeners.clear();
        if (listener != null) {
            fileTransferListeners.add(listener);
        }
    }

    public void addFileTransferListener(IFileTransferListener listener) {
        if (listener != null) {
            fileTransferListeners.addIfAbsent(listener);
        }
    }

    public void removeFileTransferListener(IFileTransferListener listener) {
        fileTransferListeners.remove(listener);
    }

    public int sendFile(String filePath, boolean block) {
        return ERROR_NO_SERVICE;
    }

    public boolean cancelFile(int taskId) {
        return false;
    }

    public boolean setSavePath(String path) {
        this.savePath = path;
        return true;
    }

    public String getSavePath() {
        return savePath;
    }

    public FileTransferBean getFileAttribute(int taskId) {
        return null;
    }
}
