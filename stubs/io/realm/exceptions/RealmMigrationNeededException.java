// Stand-in for Realm's RealmMigrationNeededException (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm.exceptions;

/** The store was written with another schema version and its configuration gives no way to move on. */
public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(canonicalRealmPath + ": " + detailMessage);
    }
}
