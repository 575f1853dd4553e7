/*
 * Stores and queries UserInfo objects through one Realm instance, taken from the default
 * configuration when the service is built. A Realm instance is confined to its thread, so each
 * service must be used on the thread that created it. Writes begin a transaction only if none is
 * running and then commit whenever one is active, so calling save inside a caller's own
 * transaction commits that transaction too.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.UserInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class UserInfoService implements DataService<UserInfo> {

    private Realm realm = Realm.getDefaultInstance();

    @Override
    public List<UserInfo> findAll() {
        RealmResults<UserInfo> query = realm.where(UserInfo.class)
                .findAll();
        return query.subList(0, query.size());
    }

    /**
     * Returns every UserInfo whose id equals userId, newest createDate first; an unknown id gives
     * an empty list.
     */
    public List<UserInfo> findAllUserId(String userId) {

        RealmResults<UserInfo> query = realm.where(UserInfo.class)
                .equalTo("id", userId)
                .findAllSorted("createDate", Sort.DESCENDING);

        return query.subList(0, query.size());
    }

    public List<UserInfo> findAllByStatus(String IGuserId, String status) {
        RealmResults<UserInfo> query = realm.where(UserInfo.class)
                .equalTo("IGuserId", IGuserId)
                .equalTo("status", status)
                .findAllSorted("UserInfoDate", Sort.DESCENDING);

        return query.subList(0, query.size());
    }

    @Override
    public void saveAll(ArrayList<UserInfo> list) {

        if(!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        realm.copyToRealmOrUpdate(list);

        if(realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    @Override
    public UserInfo save(UserInfo object) {

        if(!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        UserInfo userInfo = realm.copyToRealmOrUpdate(object);

        if(realm.isInTransaction()) {
            realm.commitTransaction();
        }

        return userInfo;
    }

    @Override
    public void delete(UserInfo object) {

    }

    @Override
    public void deleteAll() {

        if(!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        // Removes every UserInfo row in one call, inside the transaction opened above.
        realm.where(UserInfo.class).findAll().deleteAllFromRealm();

        if(realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    /**
     * Joins the password of each record with this id in newest-first order. With one match the
     * result is that password, and with two matches the newer password comes first, followed by
     * the older one.
     */
    public String getPassword(String userId) {
        String password = "";

        for(UserInfo userInfo : findAllUserId(userId)) {
            password+= userInfo.getPassword();
        }

        return password;
    }
}
