/*
 * Holds one property notice's id, heading and issue date, read-only.
 */
package thwy.cust.android.bean.Property;

/**
 * 一条物业通知: 标题和发布日期; InfoID 指向通知页面.
 */
public class PropertyBean {
    private String InfoID;
    private String Heading;
    private String IssueDate;

    public String getInfoID() {
        return InfoID;
    }

    public String getHeading() {
        return Heading;
    }

    public String getIssueDate() {
        return IssueDate;
    }
}
