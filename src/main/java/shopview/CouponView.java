package shopview;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.Shop.CouponBean;
import thwy.cust.android.bean.Shop.EmployBean;

/**
 * Screen contract for the coupon page, split into a "draw" side and a "use" side, each styled by a
 * background drawable and a text colour. The view shows the coupon list, the used coupons and a
 * total amount. It also runs the requests the presenter asks for, paged for used coupons and by
 * company for drawable ones.
 */
public interface CouponView {
    void initView();

    void initTitleBar();

    void onRefresh();

    /**
     * Takes a drawable resource id; the colour setters take a colour resource id, not a colour
     * value.
     */
    void setDrawBackground(@DrawableRes int resId);

    void setDrawTextColor(@ColorRes int colorId);

    void setUseBackground(@DrawableRes int resId);

    void setUseTextColor(@ColorRes int colorId);

    void showMsg(String msg);

    void finishLoadMore();

    void setSumCoupon(double amount);

    void showCoupons(List<CouponBean> couponBeen);

    void showCouponUses(List<EmployBean> employBeen);

    /**
     * Appends a further page, while showCouponUses replaces the list.
     */
    void addCouponUses(List<EmployBean> employBeen);

    /**
     * pageNo picks the page; the results come back through showCouponUses or addCouponUses.
     */
    void requestUsedCoupons(String userId, int pageNo);

    void requestDrawCoupons(String userId, int corpId);
}
