/*
 * Holds one door card's door id, card id and person code, read-only.
 */
package thwy.cust.android.bean.OpenDoor;

/** A door card: the door it opens, the card and the holder's person code. */
public class OpenBean {
    private String DoorId;
    private String CardId;
    private String PersonCode;

    public String getDoorId() {
        return DoorId;
    }

    public String getCardId() {
        return CardId;
    }

    public String getPersonCode() {
        return PersonCode;
    }
}
