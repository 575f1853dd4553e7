/*
 * Caches reward records in the default Realm. It lists them all or by customer and status, saves
 * them one at a time or in bulk, and deletes one by reward id or all of them. One Realm, opened in
 * the constructor, backs every call. Each write joins an open transaction or starts one, then
 * commits. The status query also logs how many rows it found.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.RespRewards;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RewardsService implements DataService<RespRewards> {

    private Realm realm;

    public RewardsService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespRewards> findAll() {
        RealmResults<RespRewards> query = realm.where(RespRewards.class)
                .findAll();
        return query.subList(0, query.size());
    }

    /**
     * id is matched against customerId and status must also match. The highest
     * merchantRewardFreebiesId comes first.
     */
    public List<RespRewards> findAllByStatus(String id, String status) {
        RealmResults<RespRewards> query = realm.where(RespRewards.class)
                                               .equalTo("customerId", id)
                                               .equalTo("status", status)
                                               .findAllSorted("merchantRewardFreebiesId", Sort.DESCENDING);
        // Logs the match count under the tempReward tag before returning.
        LogHelper.log("tempReward","arraylist Size qw>> "+query.size());
        return query.subList(0, query.size());
    }

    @Override
    public void saveAll(ArrayList<RespRewards> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public RespRewards save(RespRewards obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RespRewards temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(RespRewards respRewards) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Matches the stored reward_id field against the argument's getRewardId() and deletes the
        // first hit.
        realm.where(RespRewards.class).equalTo("reward_id", respRewards.getRewardId()).findFirst().deleteFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Removes every reward for all customers.
        realm.where(RespRewards.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }


    /**
     * Same as saveAll, but takes a List instead of an ArrayList.
     */
    public void saveList(List<RespRewards> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

}
