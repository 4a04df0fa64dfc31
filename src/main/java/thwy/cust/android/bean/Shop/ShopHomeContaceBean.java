package thwy.cust.android.bean.Shop;

/**
 * A contact shown on the shop home.
 */
public class ShopHomeContaceBean {
}
