/*
 * Stores one house of the user: room, community and customer IDs with the community name and room
 * sign. HousesBeanDao keeps it in table HOUSES_BEAN with RoomID as the primary key. The DAO
 * rebuilds rows through the no-argument constructor and the setters.
 */
package thwy.cust.android.bean.House;

public class HousesBean {
    /**
     * Primary key of HOUSES_BEAN; while it is null, HousesBeanDao.hasKey reports no key.
     */
    private String RoomID;
    private String CommID;
    private String CommunityID;
    private String CustID;
    private String CommName;
    private String RoomSign;

    /**
     * HousesBeanDao.readEntity creates an empty bean here and then sets each column.
     */
    public HousesBean() {
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }
}
