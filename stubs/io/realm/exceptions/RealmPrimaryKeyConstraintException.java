// Stand-in for Realm's RealmPrimaryKeyConstraintException (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
