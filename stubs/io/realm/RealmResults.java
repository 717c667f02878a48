// Stand-in for Realm's RealmResults (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** The stored objects a query found, in query order. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes these objects from the store; only inside a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        for (E object : objects) {
            realm.remove(clazz, object);
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }

    /** Deletes the first of these objects from the store; only inside a write transaction. */
    public boolean deleteFirstFromRealm() {
        realm.checkWrite();
        if (objects.isEmpty()) {
            return false;
        }
        realm.remove(clazz, objects.remove(0));
        return true;
    }
}
