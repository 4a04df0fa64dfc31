/*
 * Carries one banner notice: heading, image URL, content URL and type. It has getters only, so
 * reflection fills it.
 */
package thwy.cust.android.bean.Community;

/** A community notice on the home page banner: type 0 notices may carry their own content URL. */
public class NotifyInfoBean {
    private String InfoID;
    private String Heading;
    private int Type;
    private String ContentUrl;
    private String ImageUrl;

    public String getInfoID() {
        return InfoID;
    }

    public String getHeading() {
        return Heading;
    }

    public int getType() {
        return Type;
    }

    public String getContentUrl() {
        return ContentUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
