// Stand-in for Realm's RealmMigration (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm;

/** Called when a store written with an older schema version is opened with a newer one. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
