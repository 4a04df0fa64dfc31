/*
 * Screen callbacks for rating an order's goods: show the rows and messages, send the evaluation
 * data, then exit.
 */
package shopview;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopOrderItemBean;

public interface EvaluateView {
    void showMsg(String msg);

    void exit();

    void initTitleBar();

    void initItemView(List<ShopOrderItemBean> items);

    void sendEval(String data);
}
