/*
 * Holds one neighbour post with its author, images, date and counters. The counts are primitive
 * ints and IsAgree a primitive boolean, so a missing value reads as 0 or false. Nothing here
 * changes them after they are filled.
 */
package thwy.cust.android.bean.Neighbour;

/** A neighbour post of the community board. */
public class NeighbourBean {
    private String ID;
    private String Title;
    private String UserID;
    private String UserName;
    private String UserPic;
    /**
     * A single String, returned as-is with no splitting here.
     */
    private String Images;
    /**
     * Kept as text; nothing here parses it as a date.
     */
    private String PubDate;
    private int AgreeCount;
    private int ReadCount;
    private int CommentCount;
    private boolean IsAgree;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public String getImages() {
        return Images;
    }

    public String getPubDate() {
        return PubDate;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public boolean getIsAgree() {
        return IsAgree;
    }
}
