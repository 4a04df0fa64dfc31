/*
 * Declares presenter operations for a shop list: setup from an Intent, loading and paging, refresh
 * and loading flags, an empty state, search, opening a ShopBean, and setting a favorite by index.
 */
package shop.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopBean;

public interface ShopPresenter {
    void init();

    void loadShops();

    void parseIntent(Intent intent);

    void showShops(List<ShopBean> shopBeen);

    void openShop(ShopBean shopBean);

    void setRefreshing(boolean setRefresh);

    void setLoading(boolean setLoad);

    void finishRefresh();

    void loadMore();

    void showEmpty();

    void refresh();

    void search(String s);

    void setFavorite(int i,boolean b);

}
