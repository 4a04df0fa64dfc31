/*
 * Declares presenter operations over ShopAddressBean entries: loading and showing the list,
 * adding, selecting, editing, marking as default, and removal through deleteAddress and
 * confirmDeleteAddress.
 */
package shop.contract;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopAddressBean;

public interface ShopAddressPresenter {
    void init();

    void loadAddresses();

    void showAddresses(List<ShopAddressBean> list);

    void addAddress();

    void selectAddress(ShopAddressBean shopAddressBean);

    void editAddress(ShopAddressBean item);

    void setDefaultAddress(ShopAddressBean item);

    void deleteAddress(ShopAddressBean item);

    void confirmDeleteAddress(ShopAddressBean shopAddressBean);

}
