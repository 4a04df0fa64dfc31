/*
 * Screen where a signed-in user verifies a room by entering owner name, ID number and an SMS code.
 * The activity wires itself through the component in onCreate, then hands the launch intent to the
 * presenter, which calls back into initTitleBar, initListener and tvHousesText. Button taps go to
 * the presenter, and the presenter asks the activity to run the two network requests. Their
 * callbacks report success back to the presenter or show a message, and toggle the progress
 * indicator around each request. The presenter drives the countdown on the code button through
 * setVCodeText and the enable/disable methods.
 */
package thwy.cust.android.ui.UserProving;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tw369.showcaseview.ShowcaseView;

import javax.inject.Inject;

import app.databinding.ActivityUserProvingBinding;

import http.HttpCallback;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;

public class UserProvingActivity extends BaseActivity implements UserProvingContract.View {

    /**
     * Intent extra keys read by the presenter's handleIntent; whoever launches this screen puts
     * the community id, room label and room id under these names.
     */
    public static final String CommunityId = "CommunityId";
    public static final String RoomSign = "Roomsign";
    public static final String RoomID = "RoomID";
    /**
     * Filled by the component's inject call in onCreate and null until then, so no request may be
     * made before injection.
     */
    @Inject
    protected HttpApi httpApi;
    private ActivityUserProvingBinding binding;
    private UserProvingContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar();
        // The binding must exist before the presenter runs handleIntent, because that calls
        // initTitleBar, initListener and tvHousesText, which all touch binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_proving);

        UserProvingComponent component = DaggerUserProvingComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setModule(new UserProvingModule(this))
                .build();
        // Injection comes before the presenter is created, so httpApi is set before any request
        // can be triggered.
        component.inject(this);

        presenter = component.getPresenter();
        // On bad extras the presenter returns early without calling initTitleBar or initListener,
        // which leaves the buttons with no listeners and the guide unshown.
        presenter.handleIntent(getIntent());

    }

    @Override
    public void initTitleBar() {
        Drawable backDrawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // setCompoundDrawables uses the bounds as given, so they are set explicitly: a 20dp square
        // converted to pixels for this screen's density.
        backDrawable.setBounds(0, 0, (int) DensityUtil.dp2px(this, 20.0F),
                (int) DensityUtil.dp2px(this, 20.0F));
        binding.backText.setCompoundDrawables(backDrawable, null, null, null);
        showGuide();
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        binding.backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and ID number are passed untrimmed while the code is trimmed; the presenter
                // checks all three for emptiness and compares the code.
                presenter.submitVerify(binding.ownerNameEdit.getText().toString(),
                        binding.idCardEdit.getText().toString(),
                        binding.verifyCodeEdit.getText().toString().trim());
            }
        });

        binding.vCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestVerifyCode();
            }
        });
    }

    @Override
    public void tvHousesText(String str) {
        binding.housesText.setText(str);
    }

    @Override
    public void verifyRoomInfo(String communityId, String roomId, String ownerName, String idCard, String userId) {
        // addRequest registers the call with the base activity, and onStart and onFinish bracket
        // it with the progress indicator. On success the server's data text goes to the presenter,
        // which shows it and closes the screen. A negative result or a network failure only shows
        // a message and leaves the form open for another try.
        addRequest(httpApi.verifyRoom(communityId, roomId, ownerName, idCard, userId), new HttpCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                if (isSuccess) {
                    presenter.onVerifySuccess(data.toString());

                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean ifInNetwork, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void exit() {
        // RESULT_OK with an empty intent tells the launching screen that verification succeeded;
        // no data comes back with it.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void getVerifyCode(String phone, String type) {
        // Called through the HttpApi type, not the injected field. On success the presenter first
        // stores the code derived from the response and then starts the 60-second countdown. On a
        // negative result the countdown never starts, so the button stays enabled for another
        // request.
        addRequest(HttpApi.sendVerifyCode(phone, type), new HttpCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                if (isSuccess) {
                    presenter.onVerifyCodeReceived(data.toString());
                    presenter.startCountDown();

                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean ifInNetwork, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setVCodeText(String countDown) {
        binding.vCodeButton.setText(countDown);
    }

    @Override
    public void hideVCodeCountDown() {
        // Show and hide here only toggle whether the code button can be pressed; the label is
        // changed separately through setVCodeText.
        binding.vCodeButton.setEnabled(true);
    }

    @Override
    public void showVCodeCountDown() {
        binding.vCodeButton.setEnabled(false);
    }


    private void showGuide() {

        // Inflated without a parent because the showcase view takes it as its content; its click
        // handler is attached after build so that it can hide that showcase.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_guide_button, null);
        ((TextView) contentView.findViewById(R.id.tv_guide)).setText("知道了,不再提示");

        final ShowcaseView.Builder builder = new ShowcaseView.Builder(this);
        // Points the guide at binding.guideAnchor; the numeric style, sizes and offsets are passed
        // to the library unchanged.
        final ShowcaseView showcaseView = builder
                .setTag(UserProvingActivity.class.getSimpleName())
                .setBackgroundColor("#cc222222")
                .setCancelable(false)
                .setDuration(1000, 1000)
                .setStyle(5)
                .setTarget(binding.guideAnchor, 2)
                .setImage(R.mipmap.guide_edit, 5f, 1.5f, 1.5f, true)
                .setContentView(contentView, 500, 120, 8, 9)
                .setListener(new ShowcaseView.OnShowcaseEventListener() {
                    @Override
                    public void onShow(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onHide(ShowcaseView showcaseView) {

                    }
                })
                .build();
        showcaseView.show();
        // In this code, tapping the guide's text is the only way to dismiss the overlay; the show
        // and hide listener callbacks do nothing.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcaseView.hide();
            }
        });
    }

}
