// Stand-in for Realm's RealmFileException (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm.exceptions;

/** The store's file could not be read or written. */
public class RealmFileException extends RuntimeException {
    public RealmFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
