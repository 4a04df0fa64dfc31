/*
 * Builds one row per ordered goods, using the order the presenter reads out of the intent. On
 * submit the presenter receives contentLayout and reads the rows back from it. sendEval posts a
 * finished data string and reports success to the presenter, which decides what follows.
 */
package thwy.cust.android.ui.Shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import shop.contract.EvaluatePresenter;
import shop.presenter.EvaluatePresenterImpl;
import shopview.EvaluateView;

import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.ShopOrderItemBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 评价: one row per goods of the "ShopOrderBean" order, with stars and a text; submit sends them.
 */
public class EvaluateActivity extends BaseActivity implements EvaluateView {
    private EvaluatePresenter presenter;
    private LinearLayoutCompat contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        contentLayout = findViewById(R.id.ll_content);
        presenter = new EvaluatePresenterImpl(this);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitEvaluation(contentLayout);
            }
        });
        // Runs after the submit listener is in place; the rows themselves are built by
        // initItemView.
        presenter.parseIntent(getIntent());
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initTitleBar() {
        finishOnClick(R.id.title_back);
    }

    @Override
    public void initItemView(List<ShopOrderItemBean> items) {
        for (ShopOrderItemBean item : items) {
            // Inflated against contentLayout without attaching, so the row gets that parent's
            // layout params, then added explicitly.
            View row = getLayoutInflater().inflate(R.layout.item_evaluate, contentLayout, false);
            ((TextView) row.findViewById(R.id.tv_goods_name)).setText(item.getResourcesName());
            // The text field carries its goods as a tag, tying whatever is typed to the right item
            // when the rows are read back.
            row.findViewById(R.id.et_content).setTag(item);
            contentLayout.addView(row);
        }
    }

    @Override
    public void sendEval(String data) {
        addRequest(HttpApi.sendEvaluation(data), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                if (isSuccess) {
                    presenter.onSubmitSuccess();
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }
}
