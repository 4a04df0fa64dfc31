/*
 * Declares presenter operations over MyStoreupBean lists: paging with hasMore and loadMore,
 * opening or deleting an entry by code, and refresh completion.
 */
package shop.contract;

import java.util.List;

import thwy.cust.android.bean.Shop.MyStoreupBean;

public interface StoreupPresenter{
    void init();

    boolean hasMore();

    void showStoreups(List<MyStoreupBean> list);

    void openShop(String code);

    void deleteStoreup(String code);

    void loadMore();

    void finishRefresh();

    void onLoadFinished();
}
