/*
 * Holds a cart line: the goods, the shop it belongs to, its price and quantity. Only the quantity
 * and the checked flag change after loading.
 */
package thwy.cust.android.bean.Shop;

/**
 * One goods row of the cart, with the shop it belongs to; the cart screen groups the rows by shop.
 */
public class ShopCartInfoBean {
    private String Id;
    private String BussId;
    private String BussName;
    /**
     * The shop's company id, kept per row.
     */
    private int CorpId;
    private String ResourcesName;
    private double ResourcesSalePrice;
    /**
     * Only this and checked have setters, so quantity edits change the row in place.
     */
    private int Number;
    /**
     * Text rather than boolean; compare its value as a string.
     */
    private String IsSupportCoupon;
    /** Chosen for payment on this screen; not sent by the server. */
    private transient boolean checked;

    public String getId() {
        return Id;
    }

    public String getBussId() {
        return BussId;
    }

    public String getBussName() {
        return BussName;
    }

    public int getCorpId() {
        return CorpId;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public int getNumber() {
        return Number;
    }

    /**
     * Takes any int, including 0 or negative; no check is made here.
     */
    public void setNumber(int number) {
        Number = number;
    }

    public String getIsSupportCoupon() {
        return IsSupportCoupon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
