/*
 * Holds a contact's name and mobile number; it has no setters, so reflection fills it.
 */
package thwy.cust.android.bean.Main;

/** A contact of the one-tap dialing list. */
public class UserBean {
    private String Name;
    private String MobileTel;

    public String getName() {
        return Name;
    }

    public String getMobileTel() {
        return MobileTel;
    }
}
