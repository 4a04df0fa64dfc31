package shopview;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.Shop.CouponBean;
import thwy.cust.android.bean.Shop.EmployBean;

public interface CouponView {
    void initView();

    void initTitleBar();

    void onRefresh();

    void setDrawBackgrund(@DrawableRes int resId);

    void setDrawtvColor(@ColorRes int colorId);

    void setUseBackgrund(@DrawableRes int resId);

    void setUsertvColor(@ColorRes int colorId);

    void showMsg(String msg);

    void amout();

    void setSumCoupon(double amount);

    void getCouponList(List<CouponBean> couponBeen);

    void getUserList(List<EmployBean> employBeen);

    void getAddUserList(List<EmployBean> employBeen);

    void getUseAsk(String userId, int pageNo);

    void getDrawAsk(String userId, int corpId);
}
