/*
 * Keeps the app's current user, community, house and permission in local tables through the
 * DaoSession of the App instance. Each load reads the single stored row, or null when the table is
 * empty; each save goes through replace, which clears the table and inserts the new row in one
 * transaction. The id getters turn an absent row into "".
 */
package thwy.cust.android.model.User;

import javax.inject.Inject;

import org.greenrobot.greendao.AbstractDao;

import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.greendao.DaoSession;

/**
 * Each table holds at most one row. Every save replaces the table's content inside one
 * transaction, so a failed save keeps the previous row.
 */
public class UserModel {
    private final DaoSession daoSession;

    @Inject
    public UserModel() {
        // The session comes from the application singleton, so every UserModel shares one database
        // session, and App must be set up before injection.
        daoSession = App.getInstance().getDaoSession();
    }

    public UserBean loadUserBean() {
        // limit(1) caps the query at one row, so unique() returns that row, or null on an empty
        // table, rather than throwing for several rows.
        return daoSession.getUserBeanDao().queryBuilder().limit(1).unique();
    }

    /** The signed-in user's id, or "" with no user. */
    public String loadUserId() {
        UserBean user = loadUserBean();
        return user == null ? "" : user.getId();
    }

    public void saveUserBean(UserBean user) {
        replace(daoSession.getUserBeanDao(), user);
    }

    public void deleteAllUser() {
        daoSession.getUserBeanDao().deleteAll();
    }

    public CommunityBean loadCommunity() {
        return daoSession.getCommunityBeanDao().queryBuilder().limit(1).unique();
    }

    /** The chosen community's company id, or "" with no community or company. */
    public String loadCorpId() {
        CommunityBean community = loadCommunity();
        return community == null || community.getCorpID() == null ? "" : community.getCorpID();
    }

    public boolean saveCommunityBean(CommunityBean community) {
        try {
            replace(daoSession.getCommunityBeanDao(), community);
            return true;
        } catch (Exception e) {
            // Any failure, including an insert rolled back by replace, is reported as false, and
            // the earlier community stays stored.
            return false;
        }
    }

    public HousesBean loadHousesBean() {
        return daoSession.getHousesBeanDao().queryBuilder().limit(1).unique();
    }

    public void saveHousesBean(HousesBean house) {
        replace(daoSession.getHousesBeanDao(), house);
    }

    public void deleteAllHousesBean() {
        daoSession.getHousesBeanDao().deleteAll();
    }

    public void savePermission(PermissionBean permission) {
        if (permission == null) {
            // A null permission empties the table instead of passing null to insert.
            daoSession.getPermissionBeanDao().deleteAll();
        } else {
            replace(daoSession.getPermissionBeanDao(), permission);
        }
    }

    /** Deletes the table's rows and inserts row in one transaction, so a failed insert keeps them. */
    private <T> void replace(final AbstractDao<T, ?> dao, final T row) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                dao.insert(row);
            }
        });
    }
}
