/*
 * Holds one vehicle's parking account record as ten plain string fields, each read and written
 * through its own getter and setter with no checks, so whatever value is set, including null or an
 * empty string, is returned unchanged.
 */
package thwy.cust.android.bean.Payment;

/**
 * 停车账款 多个车辆
 */
public class ParkingNumBean {
    /**
     * Identifiers are kept as text rather than numbers, so they come back exactly as set, with any
     * leading zeros.
     */
    private String HandID;
    private String CommID;
    private String ParkID;
    private String CustID;
    private String RoomID;
    private String CarSign;
    private String ParkName;
    private String CustName;
    private String RoomSign;
    private String RoomName;

    /**
     * No field has a default value, so each getter returns null until its setter has been called.
     */
    public String getHandID() {
        return HandID;
    }

    public void setHandID(String handID) {
        HandID = handID;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getParkID() {
        return ParkID;
    }

    public void setParkID(String parkID) {
        ParkID = parkID;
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

    public String getCarSign() {
        return CarSign;
    }

    public void setCarSign(String carSign) {
        CarSign = carSign;
    }

    public String getParkName() {
        return ParkName;
    }

    public void setParkName(String parkName) {
        ParkName = parkName;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }
}
