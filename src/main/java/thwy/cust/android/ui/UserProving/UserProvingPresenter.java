/*
 * Drives the verification screen. It reads room details from the launch intent, requests an SMS
 * code for the signed-in user's phone and keeps the expected code from the response. It checks the
 * entered form against that code before asking the view to submit, and it runs the one-second
 * countdown on the code button. State lives in fields set across calls, so handleIntent must run
 * before submitVerify, and onVerifyCodeReceived must run before a submit can pass the code check.
 */
package thwy.cust.android.ui.UserProving;

import android.content.Intent;
import android.os.Handler;

import thwy.cust.android.app.App;

import javax.inject.Inject;

import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class UserProvingPresenter implements UserProvingContract.Presenter {
    private UserProvingContract.View view;
    private UserModel userModel;
    private String communityId;
    private String roomSign;
    private String roomId;
    private String verifyCode;

    // 记录倒计时的时间
    private int countDown = 60;
    /**
     * Re-posts itself each second while time remains. Starting from 60, the first tick after one
     * second shows 59. The 60th tick reaches 0, resets the button and restores 60 without posting
     * again.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown <= 0) {
                //倒计时完毕，重置按钮
                resetVerifyCodeButton();
                countDown = 60;

            } else {
                //倒计时进行中
                view.setVCodeText(String.format(App.getInstance().getString(R.string.regist_get_vcode_countdown), countDown));
                handler.postDelayed(this, 1000);
            }
        }
    };
    private Handler handler;

    @Inject
    public UserProvingPresenter(UserProvingContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        // new Handler() binds to the current thread's Looper, so the presenter must be built on a
        // thread that has one; the activity's onCreate does this on the main thread.
        handler = new Handler();
    }

    @Override
    public void handleIntent(Intent intent) {
        communityId = intent.getStringExtra(UserProvingActivity.CommunityId);
        roomSign = intent.getStringExtra(UserProvingActivity.RoomSign);
        roomId = intent.getStringExtra(UserProvingActivity.RoomID);


        // The error message appears only when all three extras are empty and userModel is set.
        // Otherwise setup goes on, and a missing room label is shown as the text null.
        if (ListUtil.isEmpty(communityId) && ListUtil.isEmpty(roomSign) && ListUtil.isEmpty(roomId) && userModel != null) {
            view.showMsg("参数错误");
            return;
        } else {
            view.initTitleBar();
            view.initListener();
            view.tvHousesText("当前房屋: " + roomSign);
        }
    }

    @Override
    public void submitVerify(String userName, String idCard, String enteredCode) {

        if (ListUtil.isEmpty(userName)) {
            view.showMsg("请填写业主姓名");
            return;
        }
        if (ListUtil.isEmpty(idCard)) {
            view.showMsg("请填写业主身份证号码");
            return;
        }
        if (ListUtil.isEmpty(enteredCode)) {
            view.showMsg("请填写您收到的验证码");
            return;
        }
        // verifyCode stays null until a code response is parsed, so any submit before that fails
        // this check. equals is called on the entered code, which is known to be non-empty, so the
        // receiver is never null.
        if (!enteredCode.equals(verifyCode)) {
            view.showMsg("输入验证码有误，请检验");
            return;
        }

        // Without a stored user the submit stops silently, with no message.
        UserBean userBean = userModel.loadUserBean();
        if (userBean == null) {
            return;
        }
        // roomSign is not sent; only the ids from the intent, the form values and the user id go
        // to the view.
        view.verifyRoomInfo(communityId, roomId, userName, idCard, userBean.getId());

    }

    @Override
    public void onVerifySuccess(String message) {
        view.showMsg(message);
        view.exit();
    }

    @Override
    public void requestVerifyCode() {
        UserBean userBean = userModel.loadUserBean();
        // The code goes to the stored user's mobile number. With no user or no number, the user is
        // asked to log in and no request is made.
        if (userBean == null || ListUtil.isEmpty(userBean.getMobile())) {
            view.showMsg("请先登录");
            return;
        }
        // The second argument is passed to the view's request unchanged.
        view.getVerifyCode(userBean.getMobile(), "1");
    }

    @Override
    public void onVerifyCodeReceived(String answer) {

        if (ListUtil.isEmpty(answer)) {
            view.showMsg("获取验证码失败,请重试");
            return;
        }

        view.showMsg("验证码已发送至手机，请注意查收");

        try {
            // 返回值除以369即为验证码
            verifyCode = String.valueOf(Integer.parseInt(answer) / 369);
        } catch (NumberFormatException e) {
            view.showMsg("获取验证码失败,请重新获取");
            return;
        }
    }

    @Override
    public void resetVerifyCodeButton() {
        view.setVCodeText("获取验证码");
        view.hideVCodeCountDown();
    }

    @Override
    public void startCountDown() {
        view.showVCodeCountDown();
        // Pending ticks are removed first so that only one chain runs when a new code is requested
        // during the countdown.
        handler.removeCallbacks(countDownRunnable);
        handler.postDelayed(countDownRunnable, 1000);
    }


}
