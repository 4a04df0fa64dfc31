/*
 * Holds an order id and its goods rows. It is Serializable, so it can travel in an Intent extra.
 */
package thwy.cust.android.bean.Shop;

import java.io.Serializable;
import java.util.List;

/**
 * A shop order with its goods rows; handed to the evaluation screen as the "ShopOrderBean" extra.
 */
public class ShopOrderBean implements Serializable {
    private String Id;
    /**
     * Items are ShopOrderItemBean, which is also Serializable, so the whole list serialises with
     * the order.
     */
    private List<ShopOrderItemBean> Details;

    public String getId() {
        return Id;
    }

    public List<ShopOrderItemBean> getDetails() {
        return Details;
    }
}
