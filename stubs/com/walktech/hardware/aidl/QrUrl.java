// Stand-in for the WalkPos box service's out-parcelable (com.walktech.hardware.aidl, not served):
// the code the pad scanned.
package com.walktech.hardware.aidl;

public class QrUrl {
    public String url = "";
}
