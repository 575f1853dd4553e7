/*
 * Persists promotion records in the default Realm. It reads them back either all at once or
 * filtered by merchantId in ascending id order. The Realm is opened in the constructor and reused.
 * Every write either joins an open transaction or starts one, then commits.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespPromo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class PromotionService implements DataService<RespPromo> {

    private Realm realm;

    public PromotionService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespPromo> findAll() {
        RealmResults<RespPromo> query = realm.where(RespPromo.class)
                .findAll();
        return query.subList(0, query.size());
    }


    /**
     * Filters on merchantId, and id only sets the order: promos 3 and 1 for the same merchant come
     * back as 1, 3.
     */
    public List<RespPromo> findAllBYMerchantId(String id) {
        RealmResults<RespPromo> query = realm.where(RespPromo.class)
                .equalTo("merchantId",id)
                .findAllSorted("id", Sort.ASCENDING);
        return query.subList(0, query.size());
    }




    @Override
    public void saveAll(ArrayList<RespPromo> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public RespPromo save(RespPromo obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // RespPromo needs a primary key, because copyToRealmOrUpdate matches existing rows by it.
        RespPromo temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(RespPromo respPromo) {

    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Removes every promotion for all merchants, not only one merchant's promotions.
        realm.where(RespPromo.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }


    /**
     * Accepts any List, so callers do not have to build an ArrayList for saveAll.
     */
    public void saveList(List<RespPromo> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

}
