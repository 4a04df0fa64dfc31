/*
 * Order confirmation split between a PayPresenter and this activity, which implements PayView. The
 * activity updates labels, runs the address and order requests and opens the address manager. The
 * values the user sets stay here: the remark, the selected pay type, the coupon check box and the
 * amount last given by initTv. The pay button hands all of them to presenter.pay. An address
 * lookup always ends in exactly one handleAddresses call, and results from the address manager are
 * forwarded unfiltered.
 */
package thwy.cust.android.ui.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

import http.HttpCallback;
import shop.contract.PayPresenter;
import shop.presenter.PayPresenterImpl;
import shopview.PayView;

import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.ShopAddressBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 确认订单: the cart's chosen goods, the delivery address, the pay type and a remark; paying submits
 * the order.
 */
public class MakeOrderActivity extends BaseActivity implements PayView {
    private PayPresenter presenter;
    private TextView userNameText;
    private TextView phoneText;
    private TextView shopAddressText;
    private Button addressManagerButton;
    private TextView amountText;
    private TextView balanceText;
    /**
     * Index 0 is the balance image and 1 the online image. setPayTypeImage uses this order, which
     * is the reverse of payType's 1 for balance and 0 for online.
     */
    private ImageView[] payTypeImages;
    private EditText remarkEdit;
    /**
     * Amount to pay as last set by initTv; 0.0 until then.
     */
    private double amount;
    /** 1 pays from the balance, 0 online. */
    private int payType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_order);
        userNameText = findViewById(R.id.tv_user_name);
        phoneText = findViewById(R.id.tv_phone);
        shopAddressText = findViewById(R.id.tv_shop_address);
        addressManagerButton = findViewById(R.id.btn_address_manager);
        amountText = findViewById(R.id.tv_amount);
        balanceText = findViewById(R.id.tv_balance);
        payTypeImages = new ImageView[] {findViewById(R.id.iv_pay_balance), findViewById(R.id.iv_pay_online)};
        remarkEdit = findViewById(R.id.et_remark);
        presenter = new PayPresenterImpl(this);
        addressManagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAddressManager();
            }
        });
        findViewById(R.id.ll_pay_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                presenter.selectPayType(payType);
            }
        });
        findViewById(R.id.ll_pay_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                presenter.selectPayType(payType);
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_coupon is a CheckBox; checked sends 1, else 0, and it is read even when
                // initTv has hidden it.
                presenter.pay(remarkEdit.getText().toString(), amount, payType, ((CheckBox) findViewById(R.id.tv_coupon)).isChecked() ? 1 : 0);
            }
        });
        presenter.parseIntent(getIntent());
        // Tells the presenter the starting pay type, online, once it has read the intent.
        presenter.selectPayType(payType);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initTv(double amount, double balance, boolean isTag) {
        // Kept for the pay button, which sends this stored value rather than anything parsed from
        // the label.
        this.amount = amount;
        setTvAmount(amount, balance);
        findViewById(R.id.tv_coupon).setVisibility(isTag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTvAmount(double amount, double balance) {
        // Both figures show two decimals: 88 and 100.5 give 实付：88.00 and 余额支付（余额100.50）.
        amountText.setText(String.format(Locale.CHINA, "实付：%.2f", amount));
        balanceText.setText(String.format(Locale.CHINA, "余额支付（余额%.2f）", balance));
    }

    @Override
    public void initTitleBar() {
        finishOnClick(R.id.title_back);
    }

    @Override
    public void getDefaultShopAddress(String userId) {
        addRequest(HttpApi.getDefaultShopAddress(userId), new HttpCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                if (isSuccess) {
                    List<ShopAddressBean> list = new Gson().fromJson(data.toString(), new TypeToken<List<ShopAddressBean>>() {
                    }.getType());
                    presenter.handleAddresses(list);
                } else {
                    showMsg(data.toString());
                    // Error and failure both pass null, so the presenter hears back exactly once
                    // on every outcome.
                    presenter.handleAddresses(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean networkError, String msg) {
                showMsg(msg);
                presenter.handleAddresses(null);
            }
        });
    }

    @Override
    public void toAddressManager() {
        // Request code 8. onActivityResult forwards every result, so the presenter must match this
        // code itself.
        startActivityForResult(new Intent(this, ShopAddressManager.class), 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setTvUserNameText(String text) {
        userNameText.setText(text);
    }

    @Override
    public void setTvShopAddressText(String text) {
        shopAddressText.setText(text);
    }

    @Override
    public void setBtnAddressManagerText(String text) {
        addressManagerButton.setText(text);
    }

    @Override
    public void setTvPhoneText(String text) {
        phoneText.setText(text);
    }

    /** Submits the order; an answer without IsPaid is reported as submitted but unpaid. */
    @Override
    public void toPay(String goods, double amount, String subject, String bussId, String remark, String name, String address, String mobile, double balance, boolean isCoupons, int corpId) {
        addRequest(HttpApi.submitShopOrder(goods, amount, subject, bussId, remark, name, address, mobile, balance, isCoupons, corpId), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                if (!isSuccess) {
                    showMsg(data.toString());
                } else if (((JSONObject) data).optBoolean("IsPaid")) {
                    showMsg("支付成功");
                    finish();
                } else {
                    showMsg("订单已提交，未支付");
                }
            }
        });
    }

    @Override
    public void setPayTypeImage(int resId, int index) {
        // Only the entry at index gets the image and every other is cleared; an index outside 0
        // and 1 clears both.
        for (int i = 0; i < payTypeImages.length; i++) {
            if (i == index) {
                payTypeImages[i].setImageResource(resId);
            } else {
                payTypeImages[i].setImageDrawable(null);
            }
        }
    }
}
