// Stand-in for Realm's Case (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm;

/** Whether string conditions of a query compare case-sensitively. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
