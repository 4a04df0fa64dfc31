/*
 * Holds one reminder's id and heading, filled from outside.
 */
package thwy.cust.android.bean.News;

/** A reminder shown in the home page ticker. */
public class RemindBean {
    private String InfoID;
    private String Heading;

    public String getInfoID() {
        return InfoID;
    }

    public String getHeading() {
        return Heading;
    }
}
