/*
 * Shows the shopping cart as an expandable list grouped by shop, and lets the user change
 * quantities, delete one item, clear the cart and go to checkout. Adapter callbacks and button
 * clicks go to ShopCartPresenter. The ShopCartView methods here send the HttpApi requests, show
 * dialogs and toasts, and fill the list. Results come back through showCart, or through loadCart,
 * which refetches the whole cart after a change. corpId is the one piece of state shared between
 * calls: onPayOnClick stores it and toPay sends it on to MakeOrderActivity.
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
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;

import java.util.List;

import adapter.ShopCartAdapter;

import databinding.LayoutShopCartBinding;

import view.ShopCartView;

import util.DensityUtil;
import util.ListUtil;
import util.ToastUtil;

import shop.contract.ShopCartPresenter;
import presenter.ShopCartPresenterImpl;

import com.google.gson.reflect.TypeToken;
import http.HttpCallback;

import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.ShopCartInfoBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 购物车界面
 */
public class ShopCartActivity extends BaseActivity implements ShopCartAdapter.CartListener, ShopCartView {

	private LayoutShopCartBinding binding;
	private ShopCartAdapter cartAdapter;
	private ShopCartPresenter cartPresenter;
	/**
	 * Stays 0 until a pay click sets it, and toPay sends whatever value the latest click left
	 * here.
	 */
	private int corpId;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar(false);
		binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_cart);
		binding.titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		binding.clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmCleanShopCart();
			}
		});
		initPresenter();
	}

	private void initPresenter(){
		cartPresenter = new ShopCartPresenterImpl(this);
		cartPresenter.init();
	}

	@Override
	public void initTitleBar(){
		Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
		drawable.setBounds(0, 0, (int) DensityUtil.dp2px(this, 20.0F), (int) DensityUtil.dp2px(this, 20.0F));
		binding.titleBack.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	public void initAdapter() {
		// Must run before initListView, which attaches this adapter to the list; the activity is
		// passed both as context and as the cart listener.
		cartAdapter = new ShopCartAdapter(this,this);
	}

	@Override
	public void initListView() {
		// A null group indicator removes the list's default expand arrow.
		binding.cartList.setGroupIndicator(null);
		binding.cartList.setAdapter(cartAdapter);
		binding.cartList.setOnGroupClickListener(groupClickListener);
		binding.cartList.setOnChildClickListener(childClickListener);
	}

	/**
	 * 获取购物车信息
	 */
	@Override
	public void getShopCartData(String jsonParams) {
		// Progress shows in onStart and hides in onFinish, so it covers the whole request.
		addRequest(HttpApi.getShopCart(jsonParams), new HttpCallback() {
			@Override
			protected void onStart() {
				setProgressVisible(true);
			}

			@Override
			protected void onResult(boolean isSuccess, Object obj) {
				if (isSuccess) {
					// The response text is parsed as a JSON array of ShopCartInfoBean; the
					// TypeToken supplies the generic List type.
					List<ShopCartInfoBean> list = new Gson().fromJson(obj.toString(), new TypeToken<List<ShopCartInfoBean>>() {
					}.getType());

					cartPresenter.showCart(list);
				}
			}

			@Override
			protected void onFailure(Throwable throwable, boolean networkError, String obj) {
				showMsg(obj);
				// The message is toasted first, then the presenter gets null in place of a list.
				cartPresenter.showCart(null);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}
		});
	}

	@Override
	public void showMsg(String msg) {
		ToastUtil.show(this, msg);
	}

	@Override
	public void setShopCartData(List<ShopCartInfoBean> shopCartInfoBeans) {
		// Null and empty both show the empty view, and the adapter still receives the list as
		// given.
		if (shopCartInfoBeans == null || shopCartInfoBeans.size() == 0)
			binding.emptyView.setVisibility(View.VISIBLE);
		else
			binding.emptyView.setVisibility(View.GONE);

		cartAdapter.setData(shopCartInfoBeans);
		// Every group is expanded after new data is set, so each shop's items show without a tap;
		// getGroupCount is read after setData, so it matches the new list.
		for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
			binding.cartList.expandGroup(i);
		}
	}

	/**
	 * 改变购物车某产品的购买数量
	 */
	@Override
	public void changeShopCartBuyCount(String guid, String userId, int buyCount) {
		// Unlike the other requests, a count change shows no progress.
		addRequest(HttpApi.changeShopCartBuyCount(guid, userId, buyCount), new HttpCallback() {
			@Override
			protected void onStart() {

			}

			@Override
			protected void onResult(boolean isSuccess, Object obj) {
				// A failed result is routed into this callback's own onFailure with the response
				// text, so rejections from the server and request errors both toast and reload.
				if (!isSuccess) {
					onFailure(null, false, obj.toString());
				}
			}

			@Override
			protected void onFailure(Throwable throwable, boolean networkError, String obj) {
				// The cart is reloaded so it shows the count the server holds.
				showMsg(obj);
				cartPresenter.loadCart();
			}

			@Override
			protected void onFinish() {

			}
		});
	}

	@Override
	public void confirmCleanShopCart() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ShopCartActivity.this);
		builder.setTitle("提示");
		builder.setMessage("清空购物车?");
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the "确定" button asks the presenter to clear the cart; the other button just
				// closes the dialog.
				cartPresenter.clearCart();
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
	 * 清空购物车
	 */
	@Override
	public void cleanShopCart(String companyId) {
		addRequest(HttpApi.cleanShopCart(companyId), new HttpCallback() {
			@Override
			protected void onStart() {
				setProgressVisible(true);
			}

			@Override
			protected void onResult(boolean isSuccess, Object obj) {
				// The cart is reloaded whether or not isSuccess is true.
				cartPresenter.loadCart();
			}

			@Override
			protected void onFailure(Throwable throwable, boolean networkError, String obj) {
				showMsg(obj);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}
		});
	}

	/**
	 * 去支付
	 */
	@Override
	public void toPay(String goods, double amount, String subject, String bussId, double balance, boolean supportsCoupon) {
		Intent intent = new Intent();
		// With SINGLE_TOP, a MakeOrderActivity already on top is reused; the cart is not finished
		// and stays underneath.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The extras are read by MakeOrderActivity. "IsTag" carries supportsCoupon.
		intent.putExtra("Goods", goods);
		intent.putExtra("Amount", amount);
		intent.putExtra("Subject", subject);
		intent.putExtra("BussId", bussId);
		intent.putExtra("Balance", balance);
		intent.putExtra("IsTag", supportsCoupon);
		// corpId holds the id from the latest onPayOnClick, or 0 if there has been none.
		intent.putExtra("CorpId", corpId);
		intent.setClass(ShopCartActivity.this, MakeOrderActivity.class);
		startActivity(intent);
	}

	/**
	 * 删除提示
	 * @param shopCartInfoBean				购物车信息
	 */
	@Override
	public void confirmDelSingleShopCart(final ShopCartInfoBean shopCartInfoBean) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ShopCartActivity.this);
		builder.setTitle("提示");
		builder.setMessage("确认删除?");
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cartPresenter.removeItem(shopCartInfoBean);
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
	 * 删除购物车中某一项
	 */
	@Override
	public void delSingleShopCart(String guid, String companyId) {
		addRequest(HttpApi.deleteSingleShopCart(guid, companyId), new HttpCallback() {
			@Override
			protected void onStart() {
				setProgressVisible(true);
			}

			@Override
			protected void onResult(boolean isSuccess, Object obj) {
				// As with clearing, the cart reloads whatever isSuccess says; a failure goes to
				// the presenter's onError instead of a toast.
				cartPresenter.loadCart();
			}

			@Override
			protected void onFailure(Throwable throwable, boolean networkError, String obj) {
				cartPresenter.onError(obj);
			}

			@Override
			protected void onFinish() {
				setProgressVisible(false);
			}
		});
	}

	@Override
	public void onBuyCountChanged(ShopCartInfoBean shopCartInfoBean) {
		cartPresenter.changeCount(shopCartInfoBean);
	}

	/**
	 * 去支付，判断所选商品中是否有支持优惠券的
	 */
	@Override
	public void onPayOnClick(View view, List<ShopCartInfoBean> groups, double total,int pCorpId) {
		boolean supportsCoupon = false;
		// The check stops at the first group whose IsSupportCoupon is "是". For example, with
		// groups marked "否" and then "是", it gives true on the second. An empty list, or one with
		// no "是", leaves the value false.
		for (ShopCartInfoBean info : groups) {
			if (!ListUtil.isEmpty(info.getIsSupportCoupon()) && info.getIsSupportCoupon().equals("是")){
				supportsCoupon = true;
				break;
			}
		}
		Log.e("查看corpid",""+pCorpId);
		// Stored before checkout, so a toPay that follows sends this id.
		corpId = pCorpId;
		cartPresenter.checkout(groups, total, supportsCoupon);
	}

	@Override
	public void onShopDeleted(View view, ShopCartInfoBean shopCartInfoBean) {
		confirmDelSingleShopCart(shopCartInfoBean);
	}

	/**
	 * Always returns true, which blocks the list's default toggle. A collapsed group expands with
	 * animation, and an expanded one stays open, so tapping a header never collapses it.
	 */
	ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			if (!binding.cartList.isGroupExpanded(groupPosition)) {
				binding.cartList.expandGroupAnimated(groupPosition);
				return true;
			}
			return true;
		}
	};

	ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// The adapter takes the child index first and the group index second, the reverse of
			// this callback's parameters.
			cartAdapter.clickChild(childPosition, groupPosition);
			return true;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the cart each time the screen returns to the front, for example after coming
		// back from MakeOrderActivity.
		cartPresenter.loadCart();
	}

}
