/*
 * Shows the user's shop delivery addresses and lets them add, edit, delete, set a default, or pick
 * one to return to the caller. Click handlers and adapter callbacks hand each action to
 * ShopAddressPresenter. The ShopAddressView methods here do the concrete work: they start the add
 * screen, show a confirm dialog, or send an HttpApi request through addRequest. Request callbacks
 * pass results back with showAddresses or ask for a reload with loadAddresses. The presenter is
 * built in onCreate, so the reload in onResume, which always follows onCreate, finds it set.
 */
package thwy.cust.android.ui.Shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;

import adapter.ShopAddressAdapter;

import databinding.LayoutShopAddressManagerBinding;

import view.ShopAddressView;

import util.DensityUtil;
import util.LoadingDialogUtil;
import util.ToastUtil;

import shop.contract.ShopAddressPresenter;
import presenter.ShopAddressPresenterImpl;

import com.google.gson.reflect.TypeToken;
import http.HttpCallback;

import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.ShopAddressBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 地址管理页
 */

public class ShopAddressManager extends BaseActivity implements ShopAddressAdapter.OnAddressClickListener, ShopAddressView {

	private LayoutShopAddressManagerBinding binding;
	/**
	 * Created in initLvAddressManager; setShopAddress calls setData on it, so that method has to
	 * run before any list is shown.
	 */
	private ShopAddressAdapter addressAdapter;
	private ShopAddressPresenter addressPresenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar(false);
		binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_address_manager);
		binding.titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		binding.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addressPresenter.addAddress();
			}
		});
		initPresenter();
	}

	private void initPresenter() {
		// The presenter gets this activity as its view, and init runs right after construction,
		// before onResume triggers the first load.
		addressPresenter = new ShopAddressPresenterImpl(this);
		addressPresenter.init();
	}

	@Override
	public void initTitleBar() {
		Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
		// Sizes the back arrow to a 20dp square converted to pixels; setCompoundDrawables draws
		// nothing for a drawable without bounds.
		drawable.setBounds(0, 0, (int) DensityUtil.dp2px(this, 20.0F), (int) DensityUtil.dp2px(this, 20.0F));
		binding.titleBack.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	public void initLvAddressManager() {
		addressAdapter = new ShopAddressAdapter(this);
		addressAdapter.setOnAddressClickListener(this);
		binding.addressList.setAdapter(addressAdapter);
	}

	@Override
	public void toAddAddress(ShopAddressBean shopAddressBean) {
		Intent intent = new Intent();
		// With SINGLE_TOP, an add screen already at the top of the task is reused instead of
		// stacked again.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(this, ShopAddressAddActivity.class);
		// With a null bean no extra is put, so the add screen gets no "ShopAddressBean" extra;
		// otherwise the bean goes under that key.
		if (shopAddressBean != null)
			intent.putExtra("ShopAddressBean", shopAddressBean);
		startActivity(intent);
	}

	/**
	 * 获取地址列表
	 */
	@Override
	public void getShopAddress(String companyId) {
		// The loading dialog opened here is closed in onFinish, which runs after success and
		// failure alike.
		LoadingDialogUtil.getInstance(this).show(getString(R.string.loading));
		addRequest(HttpApi.getShopAddress(companyId), new HttpCallback() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onResult(boolean isSuccess, Object obj) {
				// A response with isSuccess false is ignored here, so the list already on screen
				// stays as it is.
				if (isSuccess) {
					// The response text is parsed as a JSON array of ShopAddressBean; the
					// TypeToken supplies the generic List type, which a plain class literal cannot
					// express.
					List<ShopAddressBean> shopAddressBeans = new Gson().fromJson(obj.toString(), new TypeToken<List<ShopAddressBean>>() {
					}.getType());
					addressPresenter.showAddresses(shopAddressBeans);
				}
			}

			@Override
			protected void onFailure(Throwable throwable, boolean networkError, String obj) {
				// On failure the presenter gets null in place of a list, then the server message
				// is toasted.
				addressPresenter.showAddresses(null);
				ToastUtil.show(ShopAddressManager.this, obj);
			}

			@Override
			protected void onFinish() {
				LoadingDialogUtil.getInstance(null).dismiss();
			}
		});
	}

	@Override
	public void setShopAddress(List<ShopAddressBean> shopAddressBeans) {
		// Null and empty both show the empty view, and the adapter still receives the list as
		// given, null included.
		if (shopAddressBeans == null || shopAddressBeans.size() == 0)
			binding.emptyView.setVisibility(View.VISIBLE);
		else
			binding.emptyView.setVisibility(View.GONE);
		addressAdapter.setData(shopAddressBeans);
	}

	@Override
	public void confirmDelShopAddress(final ShopAddressBean shopAddressBean) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ShopAddressManager.this);
		builder.setTitle("提示");
		builder.setMessage("确认删除?");
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the "确定" button passes the bean on to the presenter for deletion; the other
				// button just closes the dialog.
				addressPresenter.confirmDeleteAddress(shopAddressBean);
				dialog.dismiss();
			}
		});

		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.show();
	}

	/**
	 * 删除地址
	 */
	@Override
	public void delShopAddress(String addressId) {
		LoadingDialogUtil.getInstance(this).show(getString(R.string.loading));
		addRequest(HttpApi.deleteShopAddress(addressId), new HttpCallback() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onResult(boolean isSuccess, Object obj) {
				if (isSuccess) {
					// After a successful delete the whole list is fetched again rather than edited
					// locally.
					addressPresenter.loadAddresses();
				}
			}

			@Override
			protected void onFailure(Throwable throwable, boolean networkError, String obj) {
				ToastUtil.show(ShopAddressManager.this, obj);
			}

			@Override
			protected void onFinish() {
				LoadingDialogUtil.getInstance(null).dismiss();
			}
		});
	}

	/**
	 * 设置默认地址
	 */
	@Override
	public void setDefaultShopAddress(String addressId) {
		LoadingDialogUtil.getInstance(this).show(getString(R.string.loading));
		addRequest(HttpApi.setDefaultShopAddress(addressId), new HttpCallback() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onResult(boolean isSuccess, Object obj) {
				if (isSuccess) {
					// Reloading shows the server's new default; on failure the list is left
					// unchanged and only the message is toasted.
					addressPresenter.loadAddresses();
				}
			}

			@Override
			protected void onFailure(Throwable throwable, boolean networkError, String obj) {
				ToastUtil.show(ShopAddressManager.this, obj);
			}

			@Override
			protected void onFinish() {
				LoadingDialogUtil.getInstance(null).dismiss();
			}
		});
	}

	@Override
	public void setReturnResult(ShopAddressBean shopAddressBean) {
		Intent intent = new Intent();
		// Hands the chosen address back with RESULT_OK to the activity that started this one for a
		// result, then closes this screen.
		intent.putExtra("ShopAddressBean", shopAddressBean);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onEditClick(View view, ShopAddressBean shopAddressBean) {
		// Each adapter callback from here on forwards the tapped bean to the matching presenter
		// method; the view argument is not used.
		addressPresenter.editAddress(shopAddressBean);
	}

	@Override
	public void onDelClick(View view, ShopAddressBean shopAddressBean) {
		addressPresenter.deleteAddress(shopAddressBean);
	}

	@Override
	public void onItemClick(View view, ShopAddressBean shopAddressBean) {
		addressPresenter.selectAddress(shopAddressBean);
	}

	@Override
	public void onSetDefaultClick(View view, ShopAddressBean shopAddressBean) {
		addressPresenter.setDefaultAddress(shopAddressBean);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen comes back to the front, so changes made on the add screen
		// show on return.
		addressPresenter.loadAddresses();
	}
}
