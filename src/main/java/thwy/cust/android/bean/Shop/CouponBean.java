/*
 * Holds a coupon's id, title and balance, read-only.
 */
package thwy.cust.android.bean.Shop;

/**
 * A coupon of a company that the user may draw; the server sends its balance as text.
 */
public class CouponBean {
    private String Id;
    private String Title;
    /**
     * Kept as text, so any arithmetic needs it parsed first.
     */
    private String Balance;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getBalance() {
        return Balance;
    }
}
