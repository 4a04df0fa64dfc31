/*
 * Groups the two sides of the verification screen. The Presenter receives user actions and network
 * results, and the View performs UI updates and runs the network requests. Calls go both ways, so
 * each side's methods are driven by the other side.
 */
package thwy.cust.android.ui.UserProving;

import android.content.Intent;

import thwy.cust.android.ui.Base.BaseView;

public interface UserProvingContract {
    /**
     * Empty marker; the screen's module implements it and nothing here reads it.
     */
    public interface ContractMarker {
    }

    public interface Presenter {
        void handleIntent(Intent intent);

        /*提交验证信息*/
        void submitVerify(String userName, String idCard, String enteredCode);

        void onVerifySuccess(String message);

        /*请求验证码*/
        void requestVerifyCode();

        /*返回结果*/
        void onVerifyCodeReceived(String answer);

        /*重置获取验证码按钮*/
        void resetVerifyCodeButton();

        /**
         * Disables the code button and starts the per-second countdown; the activity calls it only
         * after a code request succeeds.
         */
        void startCountDown();
    }

    public interface View extends BaseView {
        void initTitleBar();

        void initListener();

        void tvHousesText(String str);

        void verifyRoomInfo(String communityId, String roomId, String ownerName, String idCard, String userId);

        void exit();

        void getVerifyCode(String phone, String type);

        void setVCodeText(String countDown);

        void hideVCodeCountDown();

        void showVCodeCountDown();
    }
}
