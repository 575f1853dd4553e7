package io.realm;

import java.util.Iterator;

/**
 * Stands in for Realm's RealmObject, the base class of the stored models.
 */
public abstract class RealmObject {

    /** Removes this row from its table (matched by identity). */
    public final void deleteFromRealm() {
        Realm.checkInTransaction();
        Iterator<RealmObject> rows = Realm.table(getClass()).iterator();
        while (rows.hasNext()) {
            if (rows.next() == this) {
                rows.remove();
            }
        }
    }
}
