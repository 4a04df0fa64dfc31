/*
 * Callbacks of the payment screen that a presenter drives. It fills the amount and balance texts,
 * the delivery address, name and phone fields and the pay-type images. It then passes every order
 * detail to toPay in one call.
 */
package shopview;

import android.support.annotation.DrawableRes;

public interface PayView {
    void showMsg(String msg);

    void exit();

    void initTv(double amount, double balance, boolean isTag);

    void getDefaultShopAddress(String userId);

    void initTitleBar();

    void toAddressManager();

    void setTvUserNameText(String text);

    void setTvShopAddressText(String text);

    void setBtnAddressManagerText(String text);

    void setTvPhoneText(String text);

    /**
     * Takes the whole order at once: the amounts, the delivery name, address and mobile, and
     * whether coupons apply.
     */
    void toPay(String goods, double amount, String subject, String bussId, String remark, String name, String address, String mobile, double balance, boolean isCoupons, int corpId);

    void setPayTypeImage(@DrawableRes int resId, int index);

    void setTvAmount(double amount, double balance);
}
