/*
 * Describes one payable fee item, with its amounts, due, start and end dates, its charge rule and
 * a UI selection flag. It implements Android Parcelable so it can be passed between components:
 * writeToParcel flattens the fields and the Parcel constructor, reached through CREATOR, reads
 * them back. Both sides must keep exactly the same field order and types.
 */
package thwy.cust.android.bean.Payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 科目信息
 */
public class PaymentFeesBean implements Parcelable {
    private String FeesID; //科目ID标识
    private String CostName;//费用名称，必须
    private float DueAmount;//科目原价
    private float DebtsAmount;//上期欠款金额
    private float WaivAmount;//科目减免金额
    private float PrecAmount;//预存金额
    private float PaidAmount;//分摊费用，该字段没有数据时用此字段
    private float LateFeeAmount;//逾期金额
    private String FeesDueDate;//到期日，类型：date
    private String FeesStateDate;//开始日
    private String FeesEndDate;//结束日
    /**
     * Reads as 0 when never set, which is neither of the two documented values.
     */
    private int IsCharge;   // 1=逾期不能缴费 2=逾期可以缴费
    /**
     * The selection state is also written to the parcel, so a selected item stays selected after
     * being passed on.
     */
    private boolean isSelect;   // 标示item是否被选中



    public String getFeesID() {
        return FeesID;
    }

    public void setFeesID(String feesID) {
        FeesID = feesID;
    }

    public String getCostName() {
        return CostName;
    }

    public void setCostName(String costName) {
        CostName = costName;
    }

    public float getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(float dueAmount) {
        DueAmount = dueAmount;
    }

    public float getDebtsAmount() {
        return DebtsAmount;
    }

    public void setDebtsAmount(float debtsAmount) {
        DebtsAmount = debtsAmount;
    }

    public float getWaivAmount() {
        return WaivAmount;
    }

    public void setWaivAmount(float waivAmount) {
        WaivAmount = waivAmount;
    }

    public float getPrecAmount() {
        return PrecAmount;
    }

    public void setPrecAmount(float precAmount) {
        PrecAmount = precAmount;
    }

    public float getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(float paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getFeesDueDate() {
        return FeesDueDate;
    }

    public void setFeesDueDate(String feesDueDate) {
        FeesDueDate = feesDueDate;
    }

    public int getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(int isCharge) {
        IsCharge = isCharge;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFeesStateDate() {
        return FeesStateDate;
    }

    public void setFeesStateDate(String feesStateDate) {
        FeesStateDate = feesStateDate;
    }

    public String getFeesEndDate() {
        return FeesEndDate;
    }

    public void setFeesEndDate(String feesEndDate) {
        FeesEndDate = feesEndDate;
    }

    public float getLateFeeAmount() {
        return LateFeeAmount;
    }

    public void setLateFeeAmount(float lateFeeAmount) {
        LateFeeAmount = lateFeeAmount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and primitives, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel format: two strings, five floats, the due date, an int, a byte,
        // two dates, then the late fee. A new field must be appended at the same position here and
        // in the Parcel constructor, or every later field is read with a shifted value.
        parcel.writeString(this.FeesID);
        parcel.writeString(this.CostName);
        parcel.writeFloat(this.DueAmount);
        parcel.writeFloat(this.DebtsAmount);
        parcel.writeFloat(this.WaivAmount);
        parcel.writeFloat(this.PrecAmount);
        parcel.writeFloat(this.PaidAmount);
        parcel.writeString(this.FeesDueDate);
        parcel.writeInt(this.IsCharge);
        // The boolean travels as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        parcel.writeString(this.FeesStateDate);
        parcel.writeString(this.FeesEndDate);
        // The late fee goes last, to match its position as the final read in the Parcel
        // constructor.
        parcel.writeFloat(this.LateFeeAmount);
    }


    /**
     * Android looks up this public static CREATOR field to rebuild instances from a parcel and to
     * allocate typed arrays.
     */
    public static final Creator<PaymentFeesBean> CREATOR = new Creator<PaymentFeesBean>() {
        @Override
        public PaymentFeesBean createFromParcel(final Parcel parcel) {
            return new PaymentFeesBean(parcel);
        }

        @Override
        public PaymentFeesBean[] newArray(final int size) {
            // Array slots start out null; the caller fills them.
            return new PaymentFeesBean[size];
        }
    };


    /**
     * Leaves strings null, amounts at 0, IsCharge at 0 and isSelect false.
     */
    public PaymentFeesBean(){}


    protected PaymentFeesBean(Parcel parcel) {
        this.FeesID = parcel.readString();
        this.CostName = parcel.readString();
        this.DueAmount = parcel.readFloat();
        this.DebtsAmount = parcel.readFloat();
        this.WaivAmount = parcel.readFloat();
        this.PrecAmount = parcel.readFloat();
        this.PaidAmount = parcel.readFloat();
        this.FeesDueDate = parcel.readString();
        this.IsCharge = parcel.readInt();
        // Any non-zero byte is read as true, which mirrors the 1/0 encoding used when writing.
        this.isSelect = parcel.readByte() != 0;
        this.FeesStateDate = parcel.readString();
        this.FeesEndDate = parcel.readString();
        this.LateFeeAmount = parcel.readFloat();

    }
}
