/*
 * Pairs a string key with a long value, plus an end date and two long identifiers; every field is
 * set and read through its accessor with no checks. toString shows only the key and value.
 */
package thwy.cust.android.bean.Payment;

public class PreSubjectKeyValueBean {
    private  String key;
    private  long value;
    private  String FeesEndDate;
    private  long StanID;
    private  long HandID;

    @Override
    public String toString() {
        // The label reads KeyValueBean, and the long value is wrapped in quotes; key "a" with
        // value 5 prints KeyValueBean{key='a', value='5'}.
        return "KeyValueBean{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getFeesEndDate() {
        return FeesEndDate;
    }

    public void setFeesEndDate(String feesEndDate) {
        FeesEndDate = feesEndDate;
    }

    public long getStanID() {
        return StanID;
    }

    public void setStanID(long stanID) {
        StanID = stanID;
    }

    public long getHandID() {
        return HandID;
    }

    public void setHandID(long handID) {
        HandID = handID;
    }
}
