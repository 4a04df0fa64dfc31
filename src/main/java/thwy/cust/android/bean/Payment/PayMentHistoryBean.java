/*
 * Models one bill in the payment history as a three-level tree: the bill's amount, date, sign and
 * charge mode at the top, a list of titled groups below it, and, inside each group, the individual
 * fee lines. HistoryDetail and SubjectDetail are non-static inner classes, so each instance is
 * tied to an enclosing PayMentHistoryBean. The bill's BillsSign is shared downward, because every
 * SubjectDetail reads and writes that outer field rather than holding its own copy.
 */
package thwy.cust.android.bean.Payment;

import java.util.List;

/**
 * 缴费历史
 */
public class PayMentHistoryBean {

    private String BillsAmount; //账单金额
    private String BillsDate; //账单日期
    private String BillsSign; // 账单标志
    /**
     * Stored as a String, so callers must compare it against the strings "1" and "2", not the ints
     * 1 and 2.
     */
    private String ChargeMode; // 1=按房计费 2=按客计费
    /**
     * Null until setData is called; the getter returns the stored list itself, so changes a caller
     * makes to it show up in this bean.
     */
    private List<HistoryDetail> data;


    public String getBillsAmount() {
        return BillsAmount;
    }

    public void setBillsAmount(String billsAmount) {
        BillsAmount = billsAmount;
    }

    public String getBillsDate() {
        return BillsDate;
    }

    public void setBillsDate(String billsDate) {
        BillsDate = billsDate;
    }

    public String getBillsSign() {
        return BillsSign;
    }

    public void setBillsSign(String billsSign) {
        BillsSign = billsSign;
    }

    public String getChargeMode() {
        return ChargeMode;
    }

    public void setChargeMode(String chargeMode) {
        ChargeMode = chargeMode;
    }

    public List<HistoryDetail> getData() {
        return data;
    }

    public void setData(List<HistoryDetail> data) {
        this.data = data;
    }

    /**
     * Each group pairs a title with its list of fee lines, and can only be created through an
     * enclosing bill instance.
     */
    public class HistoryDetail {
        private String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public List<SubjectDetail> getContent() {
            return Content;
        }

        public void setContent(List<SubjectDetail> content) {
            Content = content;
        }

        /**
         * Declared after its accessors, and null until setContent is called.
         */
        private List<SubjectDetail> Content;
    }

    //具体科目信息
    public class SubjectDetail {
        /**
         * Unlike the string IDs around it, CommID is an int and reads as 0 when it has not been
         * set.
         */
        private int CommID;
        private String CustID; // 客户ID
        private String RoomID; // 房屋ID
        private String CostID; // 费用类型ID
        private String CostName; // 费用类型名称
        /**
         * Held as a float, so sums of several amounts can carry rounding error; for example, 0.1f
         * + 0.2f is not exactly 0.3f.
         */
        private float ChargeAmount; // 费用金额
        private String YearMonth; // 所属年月
        private String BillType; // 费用状态

        public int getCommID() {
            return CommID;
        }

        public void setCommID(int commID) {
            CommID = commID;
        }

        public String getCustID() {
            return CustID;
        }

        public void setCustID(String custID) {
            CustID = custID;
        }

        public String getRoomID() {
            return RoomID;
        }

        public void setRoomID(String roomID) {
            RoomID = roomID;
        }

        public String getCostID() {
            return CostID;
        }

        public void setCostID(String costID) {
            CostID = costID;
        }

        // reads and writes the enclosing bill's BillsSign
        public String getBillsSign() {
            return BillsSign;
        }

        /**
         * Because this writes the outer bill's field, a sign set through one line is also seen by
         * every other SubjectDetail of the same bill and by PayMentHistoryBean.getBillsSign().
         */
        public void setBillsSign(String billsSign) {
            BillsSign = billsSign;
        }

        public String getCostName() {
            return CostName;
        }

        public void setCostName(String costName) {
            CostName = costName;
        }

        public float getChargeAmount() {
            return ChargeAmount;
        }

        public void setChargeAmount(float chargeAmount) {
            ChargeAmount = chargeAmount;
        }

        public String getYearMonth() {
            return YearMonth;
        }

        public void setYearMonth(String yearMonth) {
            YearMonth = yearMonth;
        }

        public String getBillType() {
            return BillType;
        }

        public void setBillType(String billType) {
            BillType = billType;
        }
    }
}
