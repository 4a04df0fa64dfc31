/*
 * Holds one selectable community: id, company-side id, name, phone and company ID. It passes
 * between components as a Parcelable. CommunityBeanDao stores it with Id as the string primary key
 * and rebuilds it through the no-argument constructor and setters.
 */
package thwy.cust.android.bean.Select;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityBean implements Parcelable {
    private String Id;
    private String CommID;
    private String CommName;
    private String Tel;
    private String CorpID;

    /**
     * CommunityBeanDao.readEntity creates an empty bean here before setting the columns.
     */
    public CommunityBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other swaps
     * the values, for example Tel into CommName.
     */
    protected CommunityBean(Parcel in) {
        Id = in.readString();
        CommID = in.readString();
        CommName = in.readString();
        Tel = in.readString();
        CorpID = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild beans from a Parcel.
     */
    public static final Creator<CommunityBean> CREATOR = new Creator<CommunityBean>() {
        @Override
        public CommunityBean createFromParcel(Parcel in) {
            return new CommunityBean(in);
        }

        @Override
        public CommunityBean[] newArray(int size) {
            return new CommunityBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(CommID);
        dest.writeString(CommName);
        dest.writeString(Tel);
        dest.writeString(CorpID);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getCorpID() {
        return CorpID;
    }

    public void setCorpID(String corpID) {
        CorpID = corpID;
    }
}
