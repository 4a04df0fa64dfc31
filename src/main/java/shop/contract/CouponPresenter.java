/*
 * Declares the coupon screen's presenter: tab switching, paging through refresh, loadMore and
 * hasMore, and receiving coupon and employee lists.
 */
package shop.contract;

import java.util.List;

import thwy.cust.android.bean.Shop.CouponBean;
import thwy.cust.android.bean.Shop.EmployBean;

public interface CouponPresenter {
    void init();

    void switchTab(int tab);

    boolean hasMore();

    void handleCoupons(List<CouponBean> couponBeen);

    void handleEmployees(List<EmployBean> employBeen);

    void refresh();

    void loadMore();

    void loadData();
}
