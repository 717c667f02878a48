// Stand-in for Realm's RealmObject (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm;

/** Base class of the stored model classes; it holds no state of its own. */
public abstract class RealmObject implements RealmModel {
}
