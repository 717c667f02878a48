// Stand-in for Realm's RealmModel (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm;

/** Marks a class whose objects a Realm stores. */
public interface RealmModel {
}
