/*
 * Carries one prestored amount, made up of a room sign, start and end dates, a cost name and a
 * float amount, with plain accessors and a toString that prints all five fields.
 */
package thwy.cust.android.bean.Payment;

/**
 * 截取预存金额
 */
public class Prestore {
    private String RoomSign;
    private String StartDate;
    private String EndDate;
    private String CostName;
    private float Amount;

    @Override
    public String toString() {
        // Unset strings print as null; with only Amount set to 12.5, the result is
        // Prestore{RoomSign='null', StartDate='null', EndDate='null', CostName='null',
        // Amount=12.5}.
        return "Prestore{" +
                "RoomSign='" + RoomSign + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", CostName='" + CostName + '\'' +
                ", Amount=" + Amount +
                '}';
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getCostName() {
        return CostName;
    }

    public void setCostName(String costName) {
        CostName = costName;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }
}
