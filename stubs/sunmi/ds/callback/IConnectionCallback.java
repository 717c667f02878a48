// Stand-in for the Sunmi DS (T1 customer display) SDK's connection callback (sunmi.ds, not served).
package sunmi.ds.callback;

public interface IConnectionCallback {
    enum ConnState {
        AIDL_CONN, VICE_SERVICE_CONN, VICE_APP_CONN, DIS_CONN
    }

    void onDisConnect();

    void onConnected(ConnState state);
}
