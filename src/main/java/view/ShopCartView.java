/*
 * Extends BaseView with the calls a shop cart screen answers: setting up its title bar, adapter
 * and list, loading cart data from JSON parameters and showing it, changing a line's buy count,
 * confirming and clearing the cart or one line, and starting payment with goods, amount, subject,
 * bussId, balance and coupon support.
 */
package view;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopCartInfoBean;
import thwy.cust.android.ui.Base.BaseView;

public interface ShopCartView extends BaseView {
    void initTitleBar();

    void initAdapter();

    void initListView();

    void getShopCartData(String jsonParams);

    void setShopCartData(List<ShopCartInfoBean> shopCartInfoBeans);

    void changeShopCartBuyCount(String guid, String userId, int buyCount);

    void confirmCleanShopCart();

    void cleanShopCart(String companyId);

    void toPay(String goods, double amount, String subject, String bussId, double balance, boolean supportsCoupon);

    void confirmDelSingleShopCart(ShopCartInfoBean shopCartInfoBean);

    void delSingleShopCart(String guid, String companyId);
}
