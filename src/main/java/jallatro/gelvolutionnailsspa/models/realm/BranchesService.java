/*
 * Manages RespBranches rows in the default Realm: the DataService operations, per-merchant
 * lookups, a joined address string and toggling a branch's selected flag. Per-merchant reads all
 * go through findAllByMerchantId, which getBranches and getBranchAddress reuse. Writes follow the
 * shared pattern of beginning a transaction if none is active, acting, then committing the active
 * one.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import jallatro.gelvolutionnailsspa.models.RespBranches;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class BranchesService implements DataService<RespBranches> {

    private Realm realm;

    public BranchesService() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public List<RespBranches> findAll() {
        RealmResults<RespBranches> query = realm.where(RespBranches.class).findAll();
        return query.subList(0, query.size());
    }

    public List<RespBranches> findAllByMerchantId(String id) {
        // Results are ordered by isDefault ascending, so the order callers see follows that field
        // rather than insertion order.
        RealmResults<RespBranches> query = realm.where(RespBranches.class).equalTo("merchantId", id).findAllSorted("isDefault", Sort.ASCENDING);
        return query.subList(0, query.size());
    }

    public ArrayList<RespBranches> getBranches(String merchantId) {
        // Copies the references into a new ArrayList so callers can add or remove entries without
        // touching the Realm results; the elements stay managed objects.
        ArrayList<RespBranches> branches = new ArrayList<>();
        branches.addAll(findAllByMerchantId(merchantId));
        return branches;
    }

    @Override
    public void saveAll(ArrayList<RespBranches> list) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    @Override
    public RespBranches save(RespBranches object) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RespBranches respBranches = realm.copyToRealmOrUpdate(object);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        return respBranches;
    }

    @Override
    public void delete(RespBranches object) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RespBranches results = realm.where(RespBranches.class).equalTo("id", object.getId())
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
        RealmResults<RespBranches> results = realm.where(RespBranches.class).findAll();
        results.deleteAllFromRealm();
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    public void saveList(List<RespBranches> list) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.copyToRealmOrUpdate(list);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
    }

    public String getBranchAddress(String merchantId) {
        // A merchant with no branches gets back this initial empty value.
        String branchAddress = "";

        List<RespBranches> result = findAllByMerchantId(merchantId);
        for (RespBranches respBranches : result) {
            // Addresses are joined with no separator, in the isDefault order from
            // findAllByMerchantId; two branches with addresses A and B give AB.
            branchAddress += respBranches.getAddress();
        }

        return branchAddress;
    }

    public RespBranches updateIsSelected(boolean isSelected, String merchantId, String branchId) {
        // Both id and merchantId must match, so a branch id that belongs to another merchant finds
        // nothing.
        RespBranches branch = realm.where(RespBranches.class)
                .equalTo("id", branchId)
                .equalTo("merchantId", merchantId)
                .findFirst();

        // The query runs outside the transaction, but the setter must run inside one because
        // managed Realm objects can only be changed during a write transaction.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        branch.setSelected(isSelected);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        // Returns the managed object, which now holds the committed flag.
        return branch;
    }

}
