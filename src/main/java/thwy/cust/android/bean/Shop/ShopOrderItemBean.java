/*
 * Holds one order row's RpdCode, goods id and goods name. It is Serializable so it travels inside
 * ShopOrderBean.
 */
package thwy.cust.android.bean.Shop;

import java.io.Serializable;

/**
 * One goods row of a shop order.
 */
public class ShopOrderItemBean implements Serializable {
    private String RpdCode;
    private String ResourcesID;
    private String ResourcesName;

    public String getRpdCode() {
        return RpdCode;
    }

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }
}
