/*
 * Declares presenter operations for a shop home screen: setup from an Intent, loading and
 * refreshing, tab selection, search, showing contact and shop lists, and opening one ShopBean.
 */
package shop.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopBean;
import thwy.cust.android.bean.Shop.ShopHomeContaceBean;

public interface ShopHomePresenter {

    void init();

    void loadData();

    void selectTab(int currentTab);

    void parseIntent(Intent intent);

    void refresh();

    void search(String s);

    void showContacts(List<ShopHomeContaceBean> shopHomeContaceBeen);

    void showShops(List<ShopBean> shopBeen);

    void openShop(ShopBean shopBean);

}
