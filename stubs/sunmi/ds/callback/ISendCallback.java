// Stand-in for the Sunmi DS (T1 customer display) SDK's send callback (sunmi.ds, not served).
package sunmi.ds.callback;

public interface ISendCallback {
    void onSendSuccess(long taskId);

    void onSendFail(int errorId, String errorInfo);

    void onSendProcess(long totle, long sended);
}
