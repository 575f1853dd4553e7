package io.realm;

import java.util.ArrayList;

/**
 * Stands in for Realm's RealmResults: a snapshot list of the rows a query matched.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }

    /** Deletes every row of this result from its table and empties the result. */
    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        boolean changed = !isEmpty();
        for (E row : this) {
            row.deleteFromRealm();
        }
        clear();
        return changed;
    }
}
