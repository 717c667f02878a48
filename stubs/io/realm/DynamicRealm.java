// Stand-in for Realm's DynamicRealm (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm;

/** The store as handed to a RealmMigration; the app's migration only logs the versions. */
public class DynamicRealm {
    DynamicRealm() {
    }
}
