/*
 * Stores Freebies records in the default Realm, looks them up by holeNo, and joins their
 * descriptions into one string. The Realm is opened once in the constructor and shared. The three
 * list-writing methods differ only in their parameter type. Each runs copyToRealmOrUpdate inside a
 * transaction that is opened only if none is active and is then committed.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.Freebies;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PunchCardHolesService implements DataService<Freebies> {

    private Realm realm;

    public PunchCardHolesService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<Freebies> findAll() {
        RealmResults<Freebies> query = realm.where(Freebies.class)
                .findAll();
        return query.subList(0, query.size());
    }

    /**
     * The argument is matched against holeNo, not id, and the results are not sorted.
     */
    public List<Freebies> findAllFreebiesHole(String id) {
        RealmResults<Freebies> query = realm.where(Freebies.class)
                .equalTo("holeNo",id)
                .findAll();

        return query.subList(0, query.size());
    }




    @Override
    public void saveAll(ArrayList<Freebies> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public Freebies save(Freebies obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        Freebies temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(Freebies freebies) {

    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Clears every Freebies row, whatever hole it belongs to.
        realm.where(Freebies.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }


    /**
     * Takes a RealmList and writes its elements the same way saveAll writes an ArrayList.
     */
    public void saveList(RealmList<Freebies> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    /**
     * Joins the description of every freebie on this hole: two freebies "A" and "B" give "AB", and
     * none gives "".
     */
    public String getDescription(String id){
        String temp = "";
        for (Freebies freebies : findAllFreebiesHole(id)) {
            temp = temp + freebies.getDescription();
        }
        return temp;
    }


    /**
     * Behaves exactly like saveList, and both take a RealmList.
     */
    public void saveRealmList(RealmList<Freebies> realmList) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        realm.copyToRealmOrUpdate(realmList);

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }
}
