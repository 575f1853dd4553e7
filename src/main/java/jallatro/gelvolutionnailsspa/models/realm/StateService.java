/*
 * Stores state records in the default Realm and returns all of them or those with a given
 * countryId. It can also save, delete one by id, or clear them. The constructor opens one Realm
 * that every method shares. Writes begin a transaction only if none is open, then commit the open
 * transaction.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespStates;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class StateService implements DataService<RespStates> {

    private Realm realm;

    public StateService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespStates> findAll() {
        RealmResults<RespStates> query = realm.where(RespStates.class)
                .findAll();
        return query.subList(0, query.size());
    }

    /**
     * Returns the states whose countryId equals the argument, unsorted.
     */
    public List<RespStates> findAllByCountryId(String id) {

        RealmResults<RespStates> query = realm.where(RespStates.class)
                .equalTo("countryId",id)
                .findAll();
        return query.subList(0, query.size());
    }

     @Override
    public void saveAll(ArrayList<RespStates> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public RespStates save(RespStates obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Needs RespStates to have a primary key, which copyToRealmOrUpdate uses to decide between
        // insert and update.
        RespStates temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(RespStates respStates) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Removes the first stored state with the argument's id. Only getId() of the argument is
        // used.
        realm.where(RespStates.class).equalTo("id", respStates.getId()).findFirst().deleteFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }


    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Clears the states of every country at once.
        realm.where(RespStates.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }


    /**
     * Same as saveAll, but takes a List instead of an ArrayList.
     */
    public void saveList(List<RespStates> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }



}
