/*
 * Reads the phone and password from the form and stops locally when either one is empty. Otherwise
 * it sends both to the server. On success the answer is parsed into a UserBean and stored through
 * UserModel, and the main screen replaces this one.
 */
package thwy.cust.android.ui.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Main.MainActivity;

/**
 * 登录: signs in with phone and password, stores the user and opens the main page.
 */
public class LoginActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_login);
        phoneEdit = findViewById(R.id.et_phone);
        passwordEdit = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone is trimmed; the password is sent exactly as typed, spaces
                // included.
                login(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString());
            }
        });
    }

    private void login(final String phone, String password) {
        // When ListUtil.isEmpty holds for either field, login_empty is shown and no request is
        // sent.
        if (ListUtil.isEmpty(phone) || ListUtil.isEmpty(password)) {
            showMsg(getString(R.string.login_empty));
            return;
        }
        addRequest(HttpApi.submitLogin(phone, password), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                if (!isSuccess) {
                    showMsg(data.toString());
                    return;
                }
                // Other screens load this stored user later; AllworkActivity, for example, takes
                // its user id from it.
                new UserModel().saveUserBean(new Gson().fromJson(data.toString(), UserBean.class));
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes the login screen from the back stack, so pressing back on the
                // main screen does not return here.
                finish();
            }
        });
    }
}
