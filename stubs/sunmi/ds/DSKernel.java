// Stand-in for the Sunmi DS SDK's kernel (sunmi.ds, not served): the T1 customer display.
// It keeps what it is told to show as lines in sunmi-ds.txt under standin.DeviceFiles.dir(context).
package sunmi.ds;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import standin.DeviceFiles;
import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.data.DataPacket;

public class DSKernel {
    private static final AtomicLong TASK_IDS = new AtomicLong();
    private File file;

    public static DSKernel newInstance() {
        return new DSKernel();
    }

    /** The package of the display's own app, the recipient of what is sent. */
    public static String getDSDPackageName() {
        return "com.sunmi.hcservice";
    }

    public void init(Context context, IConnectionCallback callback) {
        file = DeviceFiles.file(context, "sunmi-ds.txt");
        if (callback != null) callback.onConnected(IConnectionCallback.ConnState.VICE_APP_CONN);
    }

    private File file() {
        return file != null ? file : DeviceFiles.file(null, "sunmi-ds.txt");
    }

    public void sendData(DataPacket packet) {
        long taskId = TASK_IDS.incrementAndGet();
        DeviceFiles.appendLine(file(), "data " + packet.json);
        if (packet.callback != null) packet.callback.onSendSuccess(taskId);
    }

    public void sendFile(String recPackageName, String json, String filePath, ISendCallback callback) {
        long taskId = TASK_IDS.incrementAndGet();
        DeviceFiles.appendLine(file(), "file " + filePath + " " + json);
        if (callback != null) {
            long size = new File(filePath).length();
            callback.onSendProcess(size, size);
            callback.onSendSuccess(taskId);
        }
    }

    public void sendCMD(String recPackageName, String json, long fileId, ISendCallback callback) {
        long taskId = TASK_IDS.incrementAndGet();
        DeviceFiles.appendLine(file(), "cmd " + fileId + " " + json);
        if (callback != null) callback.onSendSuccess(taskId);
    }
}
