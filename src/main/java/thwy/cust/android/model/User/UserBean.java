/*
 * Plain holder for the user row that UserBeanDao stores: a text Id, which is the table's key, and
 * a Mobile string.
 */
package thwy.cust.android.model.User;

public class UserBean {
    private String Id;
    private String Mobile;

    public UserBean() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
