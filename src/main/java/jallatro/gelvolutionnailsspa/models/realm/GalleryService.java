/*
 * Stores and reads RespGallery rows in the default Realm: all rows, per-merchant rows sorted by id
 * descending, single and bulk upserts, and a full wipe. Writes use the same begin-if-needed,
 * commit-if-active transaction pattern as the other services, so a caller's open transaction is
 * committed by them.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespGallery;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class GalleryService implements DataService<RespGallery> {

    private Realm realm;

    public GalleryService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespGallery> findAll() {
        RealmResults<RespGallery> query = realm.where(RespGallery.class).findAll();
        return query.subList(0, query.size());
    }

    public List<RespGallery> findAllByMerchantId(String id) {
        // Sorting runs inside Realm, so the returned view already holds the merchant's rows in
        // descending id order.
        RealmResults<RespGallery> query = realm.where(RespGallery.class).equalTo("merchantId", id).findAllSorted("id", Sort.DESCENDING);
        return query.subList(0, query.size());
    }

    @Override
    public void saveAll(ArrayList<RespGallery> list) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    @Override
    public RespGallery save(RespGallery object) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Returns the managed copy, not the passed object, so later edits must go through the
        // returned instance inside a transaction.
        RespGallery respGallery = realm.copyToRealmOrUpdate(object);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        return respGallery;
    }

    @Override
    public void delete(RespGallery object) {

    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // deleteAllFromRealm needs the transaction begun above; it removes every gallery row
        // regardless of merchant.
        RealmResults<RespGallery> results = realm.where(RespGallery.class).findAll();
        results.deleteAllFromRealm();
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }
}
