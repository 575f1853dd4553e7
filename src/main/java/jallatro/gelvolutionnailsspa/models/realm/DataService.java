/*
 * Generic contract for the Realm-backed services: read all rows, upsert one or many, delete one,
 * or clear the table.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public interface DataService<T extends RealmObject> {
    List<T> findAll();

    void saveAll(ArrayList<T> list);

    T save(T object);

    void delete(T object);

    void deleteAll();
}
