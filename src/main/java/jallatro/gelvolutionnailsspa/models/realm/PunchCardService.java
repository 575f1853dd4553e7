/*
 * Stores punch card records in the default Realm. It returns them all or by merchantId in
 * ascending id order, and can clear them. The constructor opens the Realm and all methods share
 * it. Each write joins an open transaction or starts one, then commits.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespPunchCard;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class PunchCardService implements DataService<RespPunchCard> {

    private Realm realm;

    public PunchCardService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespPunchCard> findAll() {
        RealmResults<RespPunchCard> query = realm.where(RespPunchCard.class)
                .findAll();
        return query.subList(0, query.size());
    }


    /**
     * Matches on the merchantId field. id only orders the results, lowest first.
     */
    public List<RespPunchCard> findAllMerchantId(String id) {
        RealmResults<RespPunchCard> query = realm.where(RespPunchCard.class)
                .equalTo("merchantId",id)
                .findAllSorted("id", Sort.ASCENDING);
        return query.subList(0, query.size());
    }




    @Override
    public void saveAll(ArrayList<RespPunchCard> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public RespPunchCard save(RespPunchCard obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Returns the managed object produced by copyToRealmOrUpdate, which holds the stored
        // values.
        RespPunchCard temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(RespPunchCard respPunchCard) {

    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Clears all punch cards in the same transaction pattern and removes nothing else.
        realm.where(RespPunchCard.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }


    /**
     * Same as saveAll, but takes a List instead of an ArrayList.
     */
    public void saveList(List<RespPunchCard> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

}
