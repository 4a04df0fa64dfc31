/*
 * Holds one month of fees. It sits inside a PaymentFeesGroupBean's list and carries its own
 * selection flag.
 */
package thwy.cust.android.bean.Payment;

import java.util.List;

/**
 * A month of fees: its fees, their sums and whether it is selected for payment.
 */
public class PaymentFeesItemBean {
    private String Title;//月
    private float DueAmountSum;//费用合计
    private float DebtsAmountSum;//未交费用合计
    private List<PaymentFeesBean> Fees;
    /**
     * Set only through setSelect; the group's flag is not updated from here.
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
     * Returns the Fees list itself, not a copy.
     */
    public List<PaymentFeesBean> getList() {
        return Fees;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
