/*
 * Entity with only a Long Id; DaoSession registers a PermissionBeanDao for it.
 */
package thwy.cust.android.bean.Payment;

public class PermissionBean {
    private Long Id;

    public PermissionBean() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }
}
