/*
 * Holds a delivery address as a Serializable bean, read-only.
 */
package thwy.cust.android.bean.Shop;

import java.io.Serializable;

/**
 * A delivery address; Address holds "name,address".
 */
public class ShopAddressBean implements Serializable {
    private String Id;
    /**
     * One string for both parts, so a screen must split it at the comma to show name and address
     * apart.
     */
    private String Address;
    private String Mobile;
    private boolean IsDefault;

    public String getId() {
        return Id;
    }

    public String getAddress() {
        return Address;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * Primitive boolean, false when absent.
     */
    public boolean isDefault() {
        return IsDefault;
    }
}
