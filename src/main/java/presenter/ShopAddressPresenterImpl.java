/*
 * Passes delivery address actions from the address screen back to it as the view's own calls. The
 * company id comes from UserModel. The presenter holds no list; the view loads, shows and changes
 * the addresses.
 */
package presenter;

import java.util.List;

import shop.contract.ShopAddressPresenter;
import thwy.cust.android.bean.Shop.ShopAddressBean;
import thwy.cust.android.model.User.UserModel;
import view.ShopAddressView;

/**
 * Delivery addresses in the chosen community's company: list, add, edit, delete after
 * confirming, set default, and pick one for the caller.
 */
public class ShopAddressPresenterImpl implements ShopAddressPresenter {
    private ShopAddressView view;
    private UserModel model;

    public ShopAddressPresenterImpl(ShopAddressView view) {
        this.view = view;
        // Each presenter makes its own UserModel, which the shown methods use only to read the
        // stored company id.
        model = new UserModel();
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initLvAddressManager();
    }

    @Override
    public void loadAddresses() {
        // The view fetches the addresses and hands them back through showAddresses.
        view.getShopAddress(model.loadCorpId());
    }

    @Override
    public void showAddresses(List<ShopAddressBean> list) {
        view.setShopAddress(list);
    }

    @Override
    public void addAddress() {
        // Null tells the add screen to create a new address; editAddress passes an existing one
        // instead.
        view.toAddAddress(null);
    }

    @Override
    public void selectAddress(ShopAddressBean shopAddressBean) {
        // Hands the chosen address back to the screen that asked for one.
        view.setReturnResult(shopAddressBean);
    }

    @Override
    public void editAddress(ShopAddressBean item) {
        view.toAddAddress(item);
    }

    @Override
    public void setDefaultAddress(ShopAddressBean item) {
        // Only the id is sent, so the bean needs a valid id.
        view.setDefaultShopAddress(item.getId());
    }

    /** Asks first; confirmDeleteAddress deletes. */
    @Override
    public void deleteAddress(ShopAddressBean item) {
        view.confirmDelShopAddress(item);
    }

    @Override
    public void confirmDeleteAddress(ShopAddressBean shopAddressBean) {
        view.delShopAddress(shopAddressBean.getId());
    }
}
