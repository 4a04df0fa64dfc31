/*
 * Holds one year of fees. Everything is filled from outside except isSelect, which the screen
 * sets.
 */
package thwy.cust.android.bean.Payment;

import java.util.List;

/**
 * A year of fees: its months, the sums of their fees and whether it is selected for payment.
 */
public class PaymentFeesGroupBean {
    private String Title;//年
    private float DueAmountSum;//费用合计
    private float DebtsAmountSum;//未交费用合计
    private List<PaymentFeesItemBean> Months;
    /**
     * Changed only through setSelect; the float sums are not recomputed when the selection
     * changes.
     */
    private boolean isSelect;

    public String getTitle() {
        return Title;
    }

    public float getDueAmountSum() {
        return DueAmountSum;
    }

    public float getDebtsAmountSum() {
        return DebtsAmountSum;
    }

    /**
     * Returns the Months list itself, so changes to its items, such as setSelect, show through
     * this group.
     */
    public List<PaymentFeesItemBean> getList() {
        return Months;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
