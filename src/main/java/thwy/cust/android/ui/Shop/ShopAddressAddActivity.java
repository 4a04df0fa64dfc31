/*
 * Edits or creates one shop address. Name and street share a single server field joined by a
 * comma: loading splits it back, and saving joins the trimmed inputs. Whether an update or an
 * insert is sent depends only on whether an address bean came in the intent.
 */
package thwy.cust.android.ui.Shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import io.reactivex.Observable;
import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.ShopAddressBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 新增/编辑收货地址: adds an address, or edits the one in the "ShopAddressBean" extra.
 */
public class ShopAddressAddActivity extends BaseActivity {
    private ShopAddressBean bean;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText addressEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address_add);
        nameEdit = findViewById(R.id.et_name);
        mobileEdit = findViewById(R.id.et_mobile);
        addressEdit = findViewById(R.id.et_address);
        bean = (ShopAddressBean) getIntent().getSerializableExtra("ShopAddressBean");
        if (bean != null && bean.getAddress() != null) {
            // Address is "name,address"
            String[] parts = bean.getAddress().split(",", 2);
            nameEdit.setText(parts[0]);
            addressEdit.setText(parts.length > 1 ? parts[1] : "");
            mobileEdit.setText(bean.getMobile());
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(nameEdit.getText().toString().trim(), addressEdit.getText().toString().trim(), mobileEdit.getText().toString().trim());
            }
        });
    }

    private void save(String name, String address, String mobile) {
        // All three trimmed fields must pass; one that fails ListUtil.isEmpty stops the save
        // before any request.
        if (ListUtil.isEmpty(name) || ListUtil.isEmpty(address) || ListUtil.isEmpty(mobile)) {
            showMsg("请填写收货人、手机号和地址");
            return;
        }
        Observable<String> request;
        // A bean that has no address still counts as editing and is updated by its id.
        if (bean == null) {
            UserModel model = new UserModel();
            // New addresses belong to the user and corp stored in UserModel.
            request = HttpApi.addShopAddress(model.loadUserId(), model.loadCorpId(), name + "," + address, mobile);
        } else {
            request = HttpApi.updateShopAddress(bean.getId(), name + "," + address, mobile);
        }
        addRequest(request, new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                if (isSuccess) {
                    // The screen closes only on success; on error it stays, with the input intact
                    // for another try.
                    finish();
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }
}
