/*
 * Declares presenter operations for a shop order list: setup from an Intent, showing ShopOrderBean
 * lists, opening one order, changing or confirming status, and refreshing.
 */
package shop.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopOrderBean;

public interface OrderPresenter {
    void initView();

    void parseIntent(Intent intent);

    void showOrders(List<ShopOrderBean> data);

    void openOrderDetail(ShopOrderBean shopOrderBean);

    void updateOrderStatus(ShopOrderBean bean, int status);

    void refresh();

    void confirmReceipt(ShopOrderBean shopOrderBean);

    void setOrderStatus(int orderStatus);
}
