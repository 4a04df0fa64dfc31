/*
 * Drives a two-tab coupon screen: one tab fetches the coupons that can be drawn and shows their
 * total balance, the other pages through coupon-use records and treats a page of fewer than ten as
 * the last. User and community are read once in the constructor, so a later change to the stored
 * selection is not seen by this instance. currentTab decides what refresh, loadData and loadMore
 * do; pageNo and isRefresh change only on the use-tab path. Requests go out through the view, and
 * results come back through handleCoupons and handleEmployees.
 */
package shop.presenter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import shop.contract.CouponPresenter;
import shopview.CouponView;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.Shop.CouponBean;
import thwy.cust.android.bean.Shop.EmployBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class CouponPresenterImpl implements CouponPresenter {

    /**
     * Holds TAB_DRAW or TAB_USE; the constants can be used here although declared further down
     * because they are static final.
     */
    private int currentTab = TAB_DRAW;// TAB_DRAW or TAB_USE
    private CouponView view;
    private UserModel model;
    private UserBean userBean = null;
    private CommunityBean community = null;

    /**
     * Use-tab page last requested; starts at 1 and is reset to 1 only by refresh on the use tab.
     */
    private int pageNo = 1;
    /**
     * True until the first use-tab result after a refresh arrives; that result replaces the list
     * instead of being appended.
     */
    private boolean isRefresh = true;
    private boolean hasMoreData = true;


    public CouponPresenterImpl(CouponView view) {
        this.view = view;
        model = new UserModel();
        userBean = model.loadUserBean();
        community = model.loadCommunity();
    }

    @Override
    public void init() {
        view.initView();
        view.initTitleBar();
        view.onRefresh();
    }


    @Override
    public void switchTab(int tab) {
        currentTab = tab;
        // Only the button colours change here; with no default branch, any other value just
        // updates currentTab and asks the view to refresh.
        switch (currentTab) {
            case TAB_DRAW:
                view.setDrawBackground(R.drawable.btn_aika_left_select);
                view.setDrawTextColor(R.color.white_ff);
                view.setUseBackground(R.drawable.btn_aika_right_unselect);
                view.setUseTextColor(R.color.black_00);
                break;
            case TAB_USE:
                view.setDrawBackground(R.drawable.btn_aika_left_unselect);
                view.setDrawTextColor(R.color.black_00);
                view.setUseBackground(R.drawable.btn_aika_right_select);
                view.setUseTextColor(R.color.white_ff);
        }
        view.onRefresh();
    }


    /**
     * Values passed to switchTab and compared in loadData and loadMore.
     */
    public static final int TAB_DRAW = 1;
    public static final int TAB_USE = 3;

    @Override
    public boolean hasMore() {
        // When paging is exhausted this shows the end message and calls view.finishLoadMore. Callers should
        // skip loadMore when it returns false.
        if (!hasMoreData) {
            view.showMsg("到底了！");
            view.finishLoadMore();
        }
        return hasMoreData;
    }

    @Override
    public void handleCoupons(List<CouponBean> couponBeen) {
        if (couponBeen == null) {
            couponBeen = new ArrayList<>();
        }
        // Sums each coupon's balance string as a double, so balances "5" and "2.5" give 7.5.
        double amount = 0;
        for (CouponBean bean : couponBeen) {
            amount = amount + Double.parseDouble(bean.getBalance());
        }
        view.setSumCoupon(amount);
        view.showCoupons(couponBeen);
    }

    @Override
    public void handleEmployees(List<EmployBean> couponBeen) {
        if (couponBeen == null) {
            couponBeen = new ArrayList<>();
        }
        // A reply of 7 records sets hasMoreData to false; a reply of exactly 10 keeps it true, so
        // the next loadMore still makes a request.
        if (couponBeen.size() < 10) {
            hasMoreData = false;
        }else {
            hasMoreData=true;
        }
        // The first result after a refresh replaces the shown list and clears the flag; every
        // later page is appended.
        if (isRefresh) {
            isRefresh = false;
            view.showCouponUses(couponBeen);
        } else {
            view.addCouponUses(couponBeen);
        }
    }

    @Override
    public void refresh() {
        // On the draw tab nothing is reset, since its request carries no page number.
        if (currentTab == TAB_USE) {
            pageNo = 1;
            isRefresh = true;
        }
        loadData();
    }

    @Override
    public void loadMore() {
        Log.e("status", currentTab + "");
        if (currentTab == TAB_USE) {
            // pageNo rises before the request, so the first loadMore after a refresh asks for page
            // 2.
            pageNo++;
            if (userBean != null)
                view.requestUsedCoupons(userBean.getId(), pageNo);
        } else {
            // The draw tab has no paging, so a load-more request just calls view.finishLoadMore.
            view.finishLoadMore();
        }
    }

    @Override
    public void loadData() {
        switch (currentTab) {
            case TAB_DRAW:
                if (userBean != null && community != null) {
                    // The draw request needs the community's corp id as an int; with no user or no
                    // community nothing is requested.
                    view.requestDrawCoupons(userBean.getId(), Integer.parseInt(community.getCorpID()));
                }
                break;
            case TAB_USE:
                if (userBean != null) {
                    view.requestUsedCoupons(userBean.getId(), pageNo);
                }
                break;
        }

    }
}
