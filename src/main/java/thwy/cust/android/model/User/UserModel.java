package thwy.cust.android.model.User;

import javax.inject.Inject;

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
        daoSession = App.getInstance().getDaoSession();
    }

    public UserBean loadUserBean() {
        return daoSession.getUserBeanDao().queryBuilder().limit(1).unique();
    }

    public void saveUserBean(final UserBean user) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                daoSession.getUserBeanDao().deleteAll();
                daoSession.getUserBeanDao().insert(user);
            }
        });
    }

    public void deleteAllUser() {
        daoSession.getUserBeanDao().deleteAll();
    }

    public CommunityBean loadCommunity() {
        return daoSession.getCommunityBeanDao().queryBuilder().limit(1).unique();
    }

    public boolean saveCommunityBean(final CommunityBean community) {
        try {
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    daoSession.getCommunityBeanDao().deleteAll();
                    daoSession.getCommunityBeanDao().insert(community);
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public HousesBean loadHousesBean() {
        return daoSession.getHousesBeanDao().queryBuilder().limit(1).unique();
    }

    public void saveHousesBean(final HousesBean house) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                daoSession.getHousesBeanDao().deleteAll();
                daoSession.getHousesBeanDao().insert(house);
            }
        });
    }

    public void deleteAllHousesBean() {
        daoSession.getHousesBeanDao().deleteAll();
    }

    public void savePermission(final PermissionBean permission) {
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                daoSession.getPermissionBeanDao().deleteAll();
                if (permission != null)
                    daoSession.getPermissionBeanDao().insert(permission);
            }
        });
    }
}
