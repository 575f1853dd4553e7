/*
 * Keeps reviews in the default Realm. It saves them one at a time or in bulk, lists all of them or
 * those with a given merchantName, and deletes one by id or all of them. The constructor opens a
 * single Realm that every method reuses. Each write begins a transaction only when none is open
 * and commits the open one at the end.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespReviews;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ReviewsService implements DataService<RespReviews> {

    private Realm realm;

    public ReviewsService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespReviews> findAll() {
        RealmResults<RespReviews> query = realm.where(RespReviews.class)
                .findAll();
        return query.subList(0, query.size());
    }

    /**
     * Matches merchantName exactly with no sort, so the order is whatever Realm returns.
     */
    public List<RespReviews> findAllByMerchantName(String name) {

        RealmResults<RespReviews> query = realm.where(RespReviews.class)
                .equalTo("merchantName",name)
                .findAll();

        return query.subList(0, query.size());
    }




    @Override
    public void saveAll(ArrayList<RespReviews> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public RespReviews save(RespReviews obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RespReviews temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(RespReviews respReviews) {

        // Delete follows the same write pattern: it joins an outer transaction and then commits it
        // here.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Looks up the first stored review with the same id and removes it. The argument itself
        // only supplies the id.
        realm.where(RespReviews.class).equalTo("id", respReviews.getId()).findFirst().deleteFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }


    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Empties the whole reviews table, whatever the merchant.
        realm.where(RespReviews.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }


    /**
     * Same as saveAll, but takes a List instead of an ArrayList.
     */
    public void saveList(List<RespReviews> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }



}
