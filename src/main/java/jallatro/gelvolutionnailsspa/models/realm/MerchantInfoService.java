/*
 * Stores merchant info records in the default Realm and returns them all, by id, or by user and
 * status. The constructor opens the Realm once and every method shares it. Writes begin a
 * transaction only if none is open and then commit. The logo, banner, check-in-rate and video
 * helpers each query by id and join one field from every match. With one stored record per id,
 * each helper returns that record's value.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MerchantInfoService implements DataService<RespMerchantInfo> {


    /**
     * Opened with the default configuration. Every query and write goes through it.
     */
    private Realm realm;

    public MerchantInfoService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespMerchantInfo> findAll() {
        RealmResults<RespMerchantInfo> query = realm.where(RespMerchantInfo.class)
                .findAll();
        return query.subList(0, query.size());
    }

    public List<RespMerchantInfo> findAllMerchantId(String id) {
        RealmResults<RespMerchantInfo> query = realm.where(RespMerchantInfo.class)
                .equalTo("id",id)
                .findAllSorted("id", Sort.DESCENDING);
        return query.subList(0, query.size());
    }




    /**
     * IGuserId and status must both match. The largest RespMerchantInfoDate comes first.
     */
    public List<RespMerchantInfo> findAllByStatus(String IGuserId, String status) {
        RealmResults<RespMerchantInfo> query = realm.where(RespMerchantInfo.class)
                .equalTo("IGuserId", IGuserId)
                .equalTo("status", status)
                .findAllSorted("RespMerchantInfoDate", Sort.DESCENDING);
        return query.subList(0, query.size());
    }


    @Override
    public void saveAll(ArrayList<RespMerchantInfo> list) {

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // copyToRealmOrUpdate writes each element and replaces any stored object with the same
        // primary key.
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

    }

    @Override
    public RespMerchantInfo save(RespMerchantInfo obj) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        // The caller gets back the Realm-managed object that copyToRealmOrUpdate produced.
        RespMerchantInfo temp = realm.copyToRealmOrUpdate(obj);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return temp;
    }

    @Override
    public void delete(RespMerchantInfo respMerchantInfo) {

    }

    @Override
    public void deleteAll() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Deletes every RespMerchantInfo row inside the open transaction and leaves other model
        // types alone.
        realm.where(RespMerchantInfo.class).findAll().deleteAllFromRealm();

        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    /**
     * If two matches have logos "a" and "b", the result is "ab". If nothing matches, it is "".
     */
    public String getMerchantLogo(String id){
        String url="";

        for (RespMerchantInfo respMerchantInfo : findAllMerchantId(id)) {
            url = url + respMerchantInfo.getMerchantLogo();
        }

        return  url;
    }

    public String getMerchantBanner(String id){
        String banner="";

        for (RespMerchantInfo respMerchantInfo : findAllMerchantId(id)) {
            banner = banner + respMerchantInfo.getMerchantBanner();
        }

        return  banner;
    }

    public String getCheckInRate(String id){
        String total="";

        for (RespMerchantInfo respMerchantInfo : findAllMerchantId(id)) {
            total = total + respMerchantInfo.getCheckInRate();
        }

        return  total;
    }

    public String getVideoUrl(String id){
        String url="";

        for (RespMerchantInfo respMerchantInfo : findAllMerchantId(id)) {
            url = url + respMerchantInfo.getVideoUrl();
        }

        return  url;
    }
}
