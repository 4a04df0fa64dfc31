/*
 * Declares presenter operations for a cart of ShopCartInfoBean items: loading and showing,
 * changing counts, adding, removing, clearing, checkout with a sum and coupon flag, plus refresh
 * and error hooks.
 */
package shop.contract;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopCartInfoBean;

public interface ShopCartPresenter {
    void init();

    void loadCart();

    void showCart(List<ShopCartInfoBean> shopCartInfoBeen);

    void changeCount(ShopCartInfoBean bean);

    void checkout(List<ShopCartInfoBean> list, double sum, boolean supportsCoupon);

    void addItem(ShopCartInfoBean item);

    void removeItem(ShopCartInfoBean item);

    void clearCart();

    void finishRefresh();

    void onError(String msg);

}
