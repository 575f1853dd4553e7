/*
 * Reads and writes RespRewardBenefits rows in the default Realm, implementing the DataService
 * contract plus an id filter and a List-based bulk save. Each write opens a transaction only when
 * none is active and then commits whatever transaction is active. A caller's own open transaction
 * is therefore committed at that point. Saves are upserts by primary key through
 * copyToRealmOrUpdate.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespRewardBenefits;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class BenefitsService implements DataService<RespRewardBenefits> {

    /**
     * Opened once per service instance; Realm instances are tied to the thread that opened them,
     * so a service must be used on the thread that constructed it.
     */
    private Realm realm;

    public BenefitsService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespRewardBenefits> findAll() {
        RealmResults<RespRewardBenefits> query = realm.where(RespRewardBenefits.class).findAll();
        // subList over the full range returns a List view backed by the RealmResults rather than a
        // detached copy; an empty table gives an empty list.
        return query.subList(0, query.size());
    }

    public List<RespRewardBenefits> findAllByRewardId(String id) {
        // Filters on the stored id field, using the argument as given.
        RealmResults<RespRewardBenefits> query = realm.where(RespRewardBenefits.class).equalTo("id", id).findAll();
        return query.subList(0, query.size());
    }

    @Override
    public void saveAll(ArrayList<RespRewardBenefits> list) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    @Override
    public RespRewardBenefits save(RespRewardBenefits object) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Returns the managed copy, not the passed object, so later edits must go through the
        // returned instance inside a transaction.
        RespRewardBenefits respRewardBenefits = realm.copyToRealmOrUpdate(object);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        return respRewardBenefits;
    }

    @Override
    public void delete(RespRewardBenefits object) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Looks the row up again by id so the delete acts on the object stored in this Realm,
        // which also lets callers pass an unmanaged instance.
        RespRewardBenefits results = realm.where(RespRewardBenefits.class).equalTo("id", object.getId())
                .findFirst();
        results.deleteFromRealm();
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RealmResults<RespRewardBenefits> results = realm.where(RespRewardBenefits.class).findAll();
        results.deleteAllFromRealm();
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    /**
     * Same upsert as saveAll but accepts any List implementation.
     */
    public void saveList(List<RespRewardBenefits> list) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

}
