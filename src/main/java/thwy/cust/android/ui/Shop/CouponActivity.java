/*
 * Coupon screen split between a CouponPresenter and this activity. The presenter switches tabs,
 * tracks paging and asks for data. The activity implements CouponView to style the two tab labels,
 * fill one shared list and run the HTTP requests. Answers go back to the presenter as parsed
 * lists. The content view is set before presenter.init, so any view lookup made during init finds
 * its views.
 */
package thwy.cust.android.ui.Shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import http.HttpCallback;
import io.reactivex.Observable;
import shop.contract.CouponPresenter;
import shop.presenter.CouponPresenterImpl;
import shopview.CouponView;

import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.CouponBean;
import thwy.cust.android.bean.Shop.EmployBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 优惠券: the 领取 tab lists the company's coupons the user may draw with their summed balance, the 使用
 * tab the user's coupon uses, ten a page (pull up for the next).
 */
public class CouponActivity extends BaseActivity implements CouponView {
    private CouponPresenter presenter;
    private TextView drawText;
    private TextView useText;
    private TextView sumText;
    private MaterialRefreshLayout refreshLayout;
    /**
     * One adapter serves both tabs, so the rows of one tab replace those of the other when it is
     * shown.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        presenter = new CouponPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initView() {
        drawText = findViewById(R.id.tv_draw);
        useText = findViewById(R.id.tv_use);
        sumText = findViewById(R.id.tv_sum);
        refreshLayout = findViewById(R.id.refresh_layout);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.coupon_list)).setAdapter(adapter);
        drawText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchTab(CouponPresenterImpl.TAB_DRAW);
            }
        });
        useText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchTab(CouponPresenterImpl.TAB_USE);
            }
        });
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                // A load-more gesture reaches the presenter only when the presenter reports more
                // pages.
                if (presenter.hasMore()) {
                    presenter.loadMore();
                }
            }
        });
    }

    @Override
    public void initTitleBar() {
        finishOnClick(R.id.title_back);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void setDrawBackground(int resId) {
        drawText.setBackgroundResource(resId);
    }

    @Override
    public void setDrawTextColor(int colorId) {
        drawText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setUseBackground(int resId) {
        useText.setBackgroundResource(resId);
    }

    @Override
    public void setUseTextColor(int colorId) {
        useText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void setSumCoupon(double amount) {
        // Always two decimals: an amount of 12.5 shows as 可领取合计：12.50元, and Locale.CHINA keeps the
        // decimal point a dot.
        sumText.setText(String.format(Locale.CHINA, "可领取合计：%.2f元", amount));
    }

    @Override
    public void showCoupons(List<CouponBean> couponBeen) {
        // Clears the list first, so each call shows exactly the given coupons.
        adapter.clear();
        for (CouponBean bean : couponBeen) {
            adapter.add(bean.getTitle() + "  " + bean.getBalance() + "元");
        }
    }

    @Override
    public void showCouponUses(List<EmployBean> employBeen) {
        // Clearing and then reusing addCouponUses makes this call replace the list, while a direct
        // addCouponUses call appends, as paging needs.
        adapter.clear();
        addCouponUses(employBeen);
    }

    @Override
    public void addCouponUses(List<EmployBean> employBeen) {
        for (EmployBean bean : employBeen) {
            // Each row reads use time, title and the amount with a minus sign in front, so an
            // amount of 5 ends the row with -5元.
            adapter.add(bean.getUseTime() + "  " + bean.getTitle() + "  -" + bean.getAmount() + "元");
        }
    }

    @Override
    public void requestUsedCoupons(String userId, int pageNo) {
        request(HttpApi.getUsedCoupons(userId, pageNo), false);
    }

    @Override
    public void requestDrawCoupons(String userId, int corpId) {
        request(HttpApi.getDrawCoupons(userId, corpId), true);
    }

    /** Hands the answer's list to the presenter: coupons to draw, else coupon uses. */
    private void request(Observable<String> call, final boolean coupons) {
        addRequest(call, new HttpCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                if (!isSuccess) {
                    showMsg(data.toString());
                } else if (coupons) {
                    // The TypeToken keeps the element type, so Gson builds CouponBean objects
                    // rather than generic maps.
                    presenter.handleCoupons(new Gson().fromJson(data.toString(), new TypeToken<List<CouponBean>>() {
                    }.getType()));
                } else {
                    presenter.handleEmployees(new Gson().fromJson(data.toString(), new TypeToken<List<EmployBean>>() {
                    }.getType()));
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean networkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped whatever the outcome, whichever gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }
}
