// Stand-in for Realm's Sort (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
