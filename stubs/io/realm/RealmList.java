// Stand-in for Realm's RealmList (Realm 5's library is not served and Realm 10's native code loads on Android only).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** A list field of a stored object; it is stored with the object that holds it. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
