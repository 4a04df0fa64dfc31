/*
 * Holds one coupon use: coupon title, amount and use time, all as text.
 */
package thwy.cust.android.bean.Shop;

/**
 * One use of a coupon by the user: which coupon, the amount taken off and when.
 */
public class EmployBean {
    private String Title;
    private String Amount;
    private String UseTime;

    public String getTitle() {
        return Title;
    }

    public String getAmount() {
        return Amount;
    }

    public String getUseTime() {
        return UseTime;
    }
}
