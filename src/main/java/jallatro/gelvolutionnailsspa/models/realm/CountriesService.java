/*
 * Stores and reads RespCountries rows in the default Realm through the DataService operations plus
 * two id lookups and a List-based bulk save. Writes begin a transaction only if none is active and
 * always commit the active one afterwards. Saves upsert by primary key, so saving the same
 * countries again replaces the stored rows instead of duplicating them.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespCountries;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class CountriesService implements DataService<RespCountries> {

    private Realm realm;

    public CountriesService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespCountries> findAll() {
        RealmResults<RespCountries> query = realm.where(RespCountries.class).findAll();
        return query.subList(0, query.size());
    }

    /**
     * Filters on id and keeps Realm's default result order.
     */
    public List<RespCountries> findAllById(String id) {
        RealmResults<RespCountries> query = realm.where(RespCountries.class).equalTo("id", id).findAll();
        return query.subList(0, query.size());
    }

    @Override
    public void saveAll(ArrayList<RespCountries> list) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // copyToRealmOrUpdate replaces rows whose primary key already exists and inserts the rest.
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    @Override
    public RespCountries save(RespCountries object) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RespCountries respCountries = realm.copyToRealmOrUpdate(object);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        return respCountries;
    }

    @Override
    public void delete(RespCountries object) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // Looks the row up again by id so the delete acts on the stored object even when an
        // unmanaged instance is passed.
        RespCountries countries = realm.where(RespCountries.class).equalTo("id", object.getId()).findFirst();
        countries.deleteFromRealm();
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RealmResults<RespCountries> results = realm.where(RespCountries.class).findAll();
        results.deleteAllFromRealm();
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    /**
     * Same upsert as saveAll but accepts any List implementation.
     */
    public void saveList(List<RespCountries> list) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    public List<RespCountries> findAllByCountryId(String id) {
        // Same id filter as findAllById with a descending sort on id; since every match shares
        // that one id value, the sort does not change which rows come back.
        RealmResults<RespCountries> query = realm.where(RespCountries.class).equalTo("id", id).findAllSorted("id", Sort.DESCENDING);
        return query.subList(0, query.size());
    }
}
