/*
 * Keeps transaction records in the default Realm. It adds or replaces them in bulk or one at a
 * time, lists them all or by merchant name with the latest date first, and clears them. One Realm,
 * opened in the constructor, serves every call. Each write begins a transaction only when none is
 * open, then commits the open one.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespTransaction;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MyTransactionService implements DataService<RespTransaction> {
    private Realm realm;

    public MyTransactionService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespTransaction> findAll() {
        RealmResults<RespTransaction> query = realm.where(RespTransaction.class)
                .findAll();
        return query.subList(0, query.size());
    }

    public List<RespTransaction> findAllMerchantName(String merchantName) {

        RealmResults<RespTransaction> query = realm.where(RespTransaction.class)
                .equalTo("merchantName",merchantName)
                .findAllSorted("transactionDate", Sort.DESCENDING);
        return query.subList(0, query.size());
    }

    @Override
    public void saveAll(ArrayList<RespTransaction> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public RespTransaction save(RespTransaction obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RespTransaction temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(RespTransaction respTransaction) {

    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // An empty table is fine here: deleting from empty results removes nothing.
        realm.where(RespTransaction.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }


    /**
     * Does the same write as saveAll but accepts any List, not only an ArrayList.
     */
    public void saveList(List<RespTransaction> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        // Commits even a transaction the caller opened before this call.
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

}
