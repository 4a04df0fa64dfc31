/*
 * Declares the checkout presenter: reading the Intent, picking a pay type and address, receiving
 * address lists and starting payment.
 */
package shop.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Shop.ShopAddressBean;

public interface PayPresenter {
    void selectPayType(int payType);

    void openAddressManager();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void pay(String remark, double sum, int payType, int isCard);

    void handleAddresses(List<ShopAddressBean> list);

    void parseIntent(Intent intent);
}
