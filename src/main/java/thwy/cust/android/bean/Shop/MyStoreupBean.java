package thwy.cust.android.bean.Shop;

/**
 * A shop the user has saved.
 */
public class MyStoreupBean {
}
