/*
 * Holds a key and a double amount, both settable.
 */
package thwy.cust.android.bean.Payment;

/**
 * 预存余额: one subject's pre-paid balance.
 */
public class PreBalanceBean {
    private String key;
    /**
     * A primitive double, so it reads 0.0 until set.
     */
    private double value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
