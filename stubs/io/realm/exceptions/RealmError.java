// Stand-in for Realm's RealmError (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm.exceptions;

public class RealmError extends Error {
    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
