/*
 * Holds one DAO per entity over a single database. The constructor copies each entity's DaoConfig
 * from the shared map and sets the copy's identity scope to the requested type. It then builds the
 * DAO on that copy and registers it under its entity class, so generic session calls can find it.
 * clear empties every identity scope, which drops cached entity objects but leaves the database
 * rows alone.
 */
package thwy.cust.android.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.Shop.SearchHistoryBean;
import thwy.cust.android.model.User.UserBean;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig housesBeanDaoConfig;
    private final DaoConfig permissionBeanDaoConfig;
    private final DaoConfig communityBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final HousesBeanDao housesBeanDao;
    private final PermissionBeanDao permissionBeanDao;
    private final CommunityBeanDao communityBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session an identity scope of its own, apart from others built from
        // the same map. If the map lacks this DAO class, get returns null and the clone call
        // throws.
        housesBeanDaoConfig = daoConfigMap.get(HousesBeanDao.class).clone();
        housesBeanDaoConfig.initIdentityScope(type);

        permissionBeanDaoConfig = daoConfigMap.get(PermissionBeanDao.class).clone();
        permissionBeanDaoConfig.initIdentityScope(type);

        communityBeanDaoConfig = daoConfigMap.get(CommunityBeanDao.class).clone();
        communityBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready, since each one takes its config and
        // this session.
        housesBeanDao = new HousesBeanDao(housesBeanDaoConfig, this);
        permissionBeanDao = new PermissionBeanDao(permissionBeanDaoConfig, this);
        communityBeanDao = new CommunityBeanDao(communityBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Maps each entity class to its DAO, so session-level insert, load and delete pick the
        // right table from the object's class.
        registerDao(HousesBean.class, housesBeanDao);
        registerDao(PermissionBean.class, permissionBeanDao);
        registerDao(CommunityBean.class, communityBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        // This UserBean is the one in the model.User package, not the dialing contact bean.
        registerDao(UserBean.class, userBeanDao);
    }

    /**
     * After this, loads return fresh objects read from the database, not cached instances.
     */
    public void clear() {
        housesBeanDaoConfig.clearIdentityScope();
        permissionBeanDaoConfig.clearIdentityScope();
        communityBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor.
     */
    public HousesBeanDao getHousesBeanDao() {
        return housesBeanDao;
    }

    public PermissionBeanDao getPermissionBeanDao() {
        return permissionBeanDao;
    }

    public CommunityBeanDao getCommunityBeanDao() {
        return communityBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
