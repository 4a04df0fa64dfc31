package thwy.cust.android.bean.Shop;

/**
 * A shop, as the shop lists name it.
 */
public class ShopBean {
}
