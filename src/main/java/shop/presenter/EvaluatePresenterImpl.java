/*
 * Builds an evaluation for the items of a shop order and hands it to the view for sending.
 * parseIntent must run first: it reads the ShopOrderBean extra, keeps the order and its detail
 * items, and closes the screen if any of them is missing. submitEvaluation then walks the rows the
 * view built, reading each row's rating bar, its text box and the item stored as the text box's
 * tag, and joins one tagged fragment per row. The view's sendEval does the upload, and
 * onSubmitSuccess closes the screen.
 */
package shop.presenter;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import shopview.EvaluateView;
import util.ListUtil;
import shop.contract.EvaluatePresenter;
import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.ShopOrderBean;
import thwy.cust.android.bean.Shop.ShopOrderItemBean;

public class EvaluatePresenterImpl implements EvaluatePresenter {
    private EvaluateView view;
    private ShopOrderBean order;
    /**
     * Order lines; null until parseIntent succeeds, which submitEvaluation checks.
     */
    private List<ShopOrderItemBean> items;

    public EvaluatePresenterImpl(EvaluateView view) {
        this.view = view;
    }

    @Override
    public void parseIntent(Intent intent) {
        if (intent == null) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        order = (ShopOrderBean) intent.getSerializableExtra("ShopOrderBean");
        if (order == null) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        items = order.getDetails();
        // An order with no detail lines has nothing to rate, so the screen closes.
        if (items == null || items.size() == 0) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        view.initTitleBar();
        // submitEvaluation expects the rows built here to be LinearLayout children holding
        // ratingbar and et_content views, with each text box's tag set to its ShopOrderItemBean.
        view.initItemView(items);
    }

    @Override
    public void submitEvaluation(LinearLayoutCompat llContent) {
        if (llContent == null) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        if(items == null){
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        int allCount = llContent.getChildCount();
        boolean isChecked = false;
        List<String> evals = new ArrayList<>();
        String data = "";
        // Children that are not LinearLayouts are skipped; every LinearLayout row adds a fragment,
        // including rows with no text or no stars.
        for (int i = 0; i < allCount; i++) {
            View child = llContent.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) child;
                AppCompatRatingBar rb = ll.findViewById(R.id.ratingbar);
                AppCompatEditText et = ll.findViewById(R.id.et_content);
                // The item comes from the text box's tag; a row without one stops the whole
                // submission.
                ShopOrderItemBean item = (ShopOrderItemBean) et.getTag();
                if(item == null){
                    view.showMsg("数据异常");
                    return;
                }
                // A row counts only with both text and a rating above zero, but rows with just one
                // of them still go into the data.
                if (!ListUtil.isEmpty(et.getText().toString()) && rb.getRating() > 0.0F) {
                    isChecked = true;
                }
                float rate = rb.getRating();
                // A rating over 5 ends the submission with a message instead of being clamped.
                if (rate > 5) {
                    view.showMsg("数据异常!");
                    return;
                }
                Log.e("assess", et.getTag().toString() + " " + "内容:" + et.getText().toString() + " " + "分数:" + Math.round(rate));
                // Stars are rounded, so 3.5 becomes 4 and 2.4 becomes 2; the comment text is
                // HTML-escaped so characters such as < and & stay inside Content, while the codes
                // are inserted as they are.
                data += "<ReceiptCode>" + order.getId() + "</ReceiptCode>" +
                        "<RpdCode>" + item.getRpdCode() + "</RpdCode>" +
                        "<ResourcesID>" + item.getResourcesID() + "</ResourcesID>" +
                        "<Content>" + TextUtils.htmlEncode(et.getText().toString()) + "</Content>" +
                        "<StarRating>" + Math.round(rate) + "</StarRating>";
            }
        }
        // Checked after the loop, so a submission is refused only when no row had both text and a
        // rating.
        if (!isChecked) {
            view.showMsg("至少对一个商品进行评价");
            return;
        }
        if(ListUtil.isEmpty(data)){
            view.showMsg("数据异常!");
            return;
        }
        Log.e("data", data);
        view.sendEval(data);
    }

    @Override
    public void onSubmitSuccess() {
        view.showMsg("评价成功");
        view.exit();
    }
}
