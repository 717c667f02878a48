// Stand-in for the Sunmi DS SDK's data packet (sunmi.ds.data, not served): what is sent to the
// T1 customer display (the app's UPacketFactory builds it).
package sunmi.ds.data;

import sunmi.ds.callback.ISendCallback;

public class DataPacket {
    public final String recPackageName;
    public final String json;
    public final ISendCallback callback;

    public DataPacket(String recPackageName, String json, ISendCallback callback) {
        this.recPackageName = recPackageName;
        this.json = json;
        this.callback = callback;
    }
}
