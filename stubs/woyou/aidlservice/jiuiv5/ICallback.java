// Stand-in for the Sunmi printer service's AIDL callback (woyou.aidlservice.jiuiv5, not served):
// only used as a parameter type; the stand-in service never calls it.
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;

public interface ICallback extends IInterface {
}
