/*
 * Declares, with no behaviour of its own, the calls a shop address screen answers: setting up its
 * title bar and list, loading and showing addresses, confirming and deleting one, setting a
 * default, and returning a chosen address.
 */
package view;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopAddressBean;

public interface ShopAddressView {
    void initTitleBar();

    void initLvAddressManager();

    void toAddAddress(ShopAddressBean shopAddressBean);

    void getShopAddress(String companyId);

    void setShopAddress(List<ShopAddressBean> shopAddressBeans);

    void confirmDelShopAddress(ShopAddressBean shopAddressBean);

    void delShopAddress(String addressId);

    void setDefaultShopAddress(String addressId);

    void setReturnResult(ShopAddressBean shopAddressBean);
}
