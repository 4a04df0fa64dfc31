/*
 * Checks that UserModel writes the user, community and house beans to the app database, and that a
 * separate session or a new UserModel reads the same rows back. Beans are parsed from JSON with
 * one shared Gson and compared by serialising them again, so any field the DAO loses or alters
 * changes the JSON and fails the equality. The second test pins the table rules: each table keeps
 * one row and a later save replaces the earlier one. A null or failed save keeps the previous row,
 * and the deleteAll calls leave the loads returning null.
 */
package thwy.cust.android.model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.greendao.DaoMaster;
import thwy.cust.android.greendao.DaoSession;

@RunWith(RobolectricTestRunner.class)
public class UserModelTest {
    private final Gson gson = new Gson();

    /**
     * Gson maps JSON keys onto fields by name and skips keys it does not recognise, so these test
     * strings must use the beans' field names exactly.
     */
    private <T> T bean(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    @Test
    public void userCommunityAndHouseOutliveTheSession() {
        String user = "{\"Id\":\"7\",\"Mobile\":\"13700000007\"}";
        String community = "{\"Id\":\"c1\",\"CommID\":\"1001\",\"CommName\":\"春城花园\",\"Tel\":\"0871-1234567\",\"CorpID\":\"5\"}";
        String house = "{\"RoomID\":\"r9\",\"CommID\":\"1001\",\"CommunityID\":\"c1\",\"CustID\":\"u9\",\"CommName\":\"春城花园\",\"RoomSign\":\"3-2-101\"}";
        UserModel model = new UserModel();
        model.saveUserBean(bean(user, UserBean.class));
        model.saveCommunityBean(bean(community, CommunityBean.class));
        model.saveHousesBean(bean(house, HousesBean.class));

        // A dev session opened on the same database name sees the rows, so they reached storage
        // and are not held only in UserModel's own session.
        DaoSession session = DaoMaster.newDevSession(App.getInstance(), App.DB_NAME);
        assertEquals(user, gson.toJson(session.getUserBeanDao().loadAll().get(0)));
        assertEquals(community, gson.toJson(session.getCommunityBeanDao().loadAll().get(0)));
        assertEquals(house, gson.toJson(session.getHousesBeanDao().loadAll().get(0)));
        // A fresh UserModel with no state of its own must load the same house, so loadHousesBean
        // reads storage and not an instance field.
        assertEquals(house, gson.toJson(new UserModel().loadHousesBean()));
    }

    @Test
    public void eachTableKeepsOneRowAndAFailedSaveKeepsThePreviousOne() {
        UserModel model = new UserModel();
        model.saveCommunityBean(bean("{\"Id\":\"c1\",\"CommID\":\"1001\"}", CommunityBean.class));
        model.saveCommunityBean(bean("{\"Id\":\"c2\",\"CommID\":\"1002\"}", CommunityBean.class));
        // The null save returns false, and the count of 1 shows that the second community replaced
        // the first and was not replaced in turn by null.
        assertFalse(model.saveCommunityBean(null));
        assertEquals(1, App.getInstance().getDaoSession().getCommunityBeanDao().count());
        assertEquals("1002", model.loadCommunity().getCommID());

        model.savePermission(new PermissionBean());
        model.savePermission(null);
        // Neither an empty PermissionBean nor null leaves a row in the permission table.
        assertEquals(0, App.getInstance().getDaoSession().getPermissionBeanDao().count());
        model.saveHousesBean(bean("{\"RoomID\":\"r9\"}", HousesBean.class));
        model.deleteAllHousesBean();
        model.saveUserBean(bean("{\"Id\":\"7\"}", UserBean.class));
        model.deleteAllUser();
        assertNull(model.loadHousesBean());
        assertNull(model.loadUserBean());
    }
}
