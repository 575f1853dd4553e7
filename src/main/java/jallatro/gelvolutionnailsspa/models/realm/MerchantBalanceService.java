/*
 * Caches merchant balance records in the default Realm and reads them back, either all of them, by
 * id, or by user and status. Each instance opens its Realm once in the constructor and uses it for
 * every query and write. Realm instances are bound to their thread, so calls belong on the thread
 * that built the service. Writes start a transaction only when none is open, then commit whatever
 * transaction is open. The getter helpers run the id query and join one field of every match into
 * a single string.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MerchantBalanceService implements DataService<RespMsgMerchantBal> {


    /**
     * Opened once per instance and shared by every method below; nothing here closes it.
     */
    private Realm realm;

    public MerchantBalanceService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespMsgMerchantBal> findAll() {
        RealmResults<RespMsgMerchantBal> query = realm.where(RespMsgMerchantBal.class)
                .findAll();
        // subList over the full range hands callers every match as a plain List.
        return query.subList(0, query.size());
    }

    /**
     * Every match has the same id, so the descending sort on that field does not separate them.
     */
    public List<RespMsgMerchantBal> findAllMerchantId(String id) {
        RealmResults<RespMsgMerchantBal> query = realm.where(RespMsgMerchantBal.class)
                .equalTo("id",id)
                .findAllSorted("id", Sort.DESCENDING);
        return query.subList(0, query.size());
    }




    /**
     * Both fields must match, and the results come back with the largest RespMsgMerchantBalDate
     * first.
     */
    public List<RespMsgMerchantBal> findAllByStatus(String IGuserId, String status) {
        RealmResults<RespMsgMerchantBal> query = realm.where(RespMsgMerchantBal.class)
                .equalTo("IGuserId", IGuserId)
                .equalTo("status", status)
                .findAllSorted("RespMsgMerchantBalDate", Sort.DESCENDING);
        return query.subList(0, query.size());
    }


    @Override
    public void saveAll(ArrayList<RespMsgMerchantBal> list) {

        // Reusing an open transaction avoids the exception Realm throws when beginTransaction is
        // called twice.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        // This commits any open transaction, including one the caller began before calling
        // saveAll.
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public RespMsgMerchantBal save(RespMsgMerchantBal obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RespMsgMerchantBal temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(RespMsgMerchantBal respMsgMerchantBal) {

    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        realm.where(RespMsgMerchantBal.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    /**
     * Joins the points as text rather than adding them: records holding 10 and 5 give "105". If
     * nothing matches, the result is "".
     */
    public String getTotalPoints(String id){
        String total="";

        for (RespMsgMerchantBal respMsgMerchantBal : findAllMerchantId(id)) {
            total = total + respMsgMerchantBal.getPointsEarned();
        }

        return  total;
    }

    public String getPointsAccu(String id){
        String total="";

        for (RespMsgMerchantBal respMsgMerchantBal : findAllMerchantId(id)) {
            total = total + respMsgMerchantBal.getAccuPointsEarned();
        }

        return  total;
    }

    public String getRewardsName(String id){
        String names="";

        for (RespMsgMerchantBal respMsgMerchantBal : findAllMerchantId(id)) {
            names = names + respMsgMerchantBal.getRewardName();
        }

        return  names;
    }

    public String getAmountEarn(String id) {
        String amtEarned = "";

        for (RespMsgMerchantBal respMsgMerchantBal : findAllMerchantId(id)) {
            amtEarned = amtEarned + respMsgMerchantBal.getAmountEarned();
        }

        return amtEarned;
    }

    public String getGitCardAdd(String id) {
        String giftCardAdded = "";

        for (RespMsgMerchantBal respMsgMerchantBal : findAllMerchantId(id)) {
            giftCardAdded = giftCardAdded + respMsgMerchantBal.getGiftCardAdded();
        }

        return giftCardAdded;
    }

    public String getMerchantNameDb(String id) {
        String names = "";

        for (RespMsgMerchantBal respMsgMerchantBal : findAllMerchantId(id)) {
            names = names + respMsgMerchantBal.getMerchantName();
        }

        return names;
    }



}
