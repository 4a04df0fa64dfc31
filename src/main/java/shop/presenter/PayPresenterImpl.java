/*
 * Runs a checkout screen: it reads the order details from the launching Intent, finds a delivery
 * address, keeps the address labels up to date, and hands everything to the view's payment call.
 * After parseIntent, either the view's default-address request returns through handleAddresses or
 * updateAddressView runs directly; the address manager's result comes back through
 * onActivityResult. pay checks the address and remark before calling view.toPay. Fields set in
 * parseIntent are reused by later calls, so it must run before pay or selectPayType.
 */
package shop.presenter;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import shopview.PayView;
import util.ListUtil;
import shop.contract.PayPresenter;
import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.ShopAddressBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class PayPresenterImpl implements PayPresenter {
    private PayView view;
    private UserModel model;

    /**
     * Order total and account balance from the Intent; both are 0.0 when the extra is missing.
     */
    private double amount;
    private double balance;
    private String goods;
    private String bussId;
    private String subject;
    /**
     * Current delivery address; null means none is chosen, which makes pay refuse.
     */
    private ShopAddressBean address;
    private int corpId;
    /**
     * IsTag flag from the Intent, passed only to view.initTv.
     */
    private boolean isTag;

    public PayPresenterImpl(PayView view) {
        this.view = view;
        model = new UserModel();
    }

    @Override
    public void parseIntent(Intent intent) {
        if (intent == null) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        goods = intent.getStringExtra("Goods");
        amount = intent.getDoubleExtra("Amount", 0.0);
        subject = intent.getStringExtra("Subject");
        bussId = intent.getStringExtra("BussId");
        balance = intent.getDoubleExtra("Balance", 0.0);
        isTag = intent.getBooleanExtra("IsTag", false);
        corpId = intent.getIntExtra("CorpId", 0);
        // Totals are shown before the checks below, so they appear even when the screen then
        // closes.
        view.initTv(amount, balance,isTag);
        if (ListUtil.isEmpty(bussId) || ListUtil.isEmpty(subject)) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        if(ListUtil.isEmpty(goods)){
            view.showMsg("请选择商品");
            view.exit();
            return;
        }
        // With a stored user the default address is fetched and returns through handleAddresses;
        // without one the empty-address labels are shown at once.
        UserBean userBean = model.loadUserBean();
        if (userBean != null) {
            view.getDefaultShopAddress(userBean.getId());
        } else {
            updateAddressView();
        }
        view.initTitleBar();
    }


    @Override
    public void openAddressManager() {
        view.toAddressManager();
    }

    /**
     * Address text holds name and address joined by a comma: "A,B" shows A as the name and B as
     * the address, "A,B,C" still shows only A and B, and text with no comma fills both labels with
     * the whole string.
     */
    public void updateAddressView() {
        // With no address the labels show placeholders and the button offers to add one.
        if (address == null) {
            view.setTvUserNameText("");
            view.setTvShopAddressText("请选择收货地址");
            view.setBtnAddressManagerText("新增收货地址");
            view.setTvPhoneText("");
        } else {
            view.setBtnAddressManagerText("选择收货地址");
            if (ListUtil.isEmpty(address.getAddress())) {
                view.setTvUserNameText("");
                view.setTvShopAddressText("请选择收货地址");
            } else {
                String[] parts = address.getAddress().split(",");
                if (parts.length >= 2) {
                    view.setTvUserNameText(parts[0]);
                    view.setTvShopAddressText(parts[1]);
                } else {
                    view.setTvUserNameText(address.getAddress());
                    view.setTvShopAddressText(address.getAddress());
                }
            }
            view.setTvPhoneText(address.getMobile());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 8 is the address selection
        if (requestCode == 8) {
            // A returned ShopAddressBean replaces the current address; an OK result without that
            // extra leaves it unchanged.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ShopAddressBean selectBean = (ShopAddressBean) data.getSerializableExtra("ShopAddressBean");
                    if (selectBean != null) {
                        address = selectBean;
                        updateAddressView();
                    }
                }
            } else {
                // Any other result, such as a cancel, fetches the default address again when a
                // user is stored, or clears the address otherwise.
                UserBean userBean = model.loadUserBean();
                if (userBean != null) {
                    view.getDefaultShopAddress(userBean.getId());
                } else {
                    address = null;
                    updateAddressView();
                }
            }
        }
    }

    @Override
    public void pay(String remark, double amount, int payType, int isCard) {
        if (address == null) {
            view.showMsg("请选择收货地址");
            return;
        }
        // length counts UTF-16 units, so 30 Chinese characters pass and 31 are refused.
        if (remark.length() > 30) {
            view.showMsg("备注不能超过30个字符");
            return;
        }
        // Requires the same "name,address" shape that updateAddressView displays; no address text
        // fails the same way.
        String[] parts = address.getAddress() == null ? new String[0] : address.getAddress().split(",");
        if (parts.length < 2) {
            view.showMsg("收货信息异常");
            return;
        }
        // Coupons apply only when payType is 0 and isCard is 1; any other pair sends false.
        boolean isCoupons = payType == 0 && isCard == 1;
        // amount here is the parameter, not the field read from the Intent; balance and corpId
        // come from the Intent.
        view.toPay(goods,amount, subject, bussId, remark, parts[0], parts[1], address.getMobile(), balance, isCoupons,corpId);
    }

    @Override
    public void handleAddresses(List<ShopAddressBean> list) {
        if(list == null){
            list = new ArrayList<>();
        }
        // Only the first address in the list is used; an empty or null list clears the address.
        if (list.size() == 0) {
            address = null;
        } else {
            address = list.get(0);
        }
        updateAddressView();
    }

    @Override
    public void selectPayType(int payType) {
        // payType 1 passes R.mipmap.select with 0 and any other value passes R.mipmap.selects with
        // 1; totals are redrawn from the Intent's amount and balance.
        if (payType == 1) {
            view.setPayTypeImage(R.mipmap.select, 0);
        } else {
            view.setPayTypeImage(R.mipmap.selects, 1);
        }
        view.setTvAmount(amount, balance);
    }


}
