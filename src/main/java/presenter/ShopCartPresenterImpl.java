/*
 * Links the cart screen to the stored user and company ids. It builds a JSON query for loading,
 * passes count changes and removals to the view and packs the selected goods into a JSON array for
 * checkout. The view performs every request and calls back with showCart, finishRefresh or
 * onError, so the presenter holds no cart state.
 */
package presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import shop.contract.ShopCartPresenter;
import thwy.cust.android.bean.Shop.ShopCartInfoBean;
import thwy.cust.android.model.User.UserModel;
import view.ShopCartView;

/**
 * The signed-in user's cart in the chosen community's company: loading, counts, removal, clearing
 * and the chosen goods handed to checkout.
 */
public class ShopCartPresenterImpl implements ShopCartPresenter {
    private ShopCartView view;
    private UserModel model;

    public ShopCartPresenterImpl(ShopCartView view) {
        this.view = view;
        model = new UserModel();
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initAdapter();
        view.initListView();
    }

    @Override
    public void loadCart() {
        // The query is sent as a JSON string with UserId and CorpId, both read from the stored
        // user.
        JsonObject params = new JsonObject();
        params.addProperty("UserId", model.loadUserId());
        params.addProperty("CorpId", model.loadCorpId());
        view.getShopCartData(params.toString());
    }

    @Override
    public void showCart(List<ShopCartInfoBean> shopCartInfoBeen) {
        view.setShopCartData(shopCartInfoBeen);
    }

    @Override
    public void changeCount(ShopCartInfoBean bean) {
        // Sends the item's current number, so the caller sets the new count on the bean before
        // calling.
        view.changeShopCartBuyCount(bean.getId(), model.loadUserId(), bean.getNumber());
    }

    /** Hands the chosen goods of one shop, their total and whether coupons apply to checkout. */
    @Override
    public void checkout(List<ShopCartInfoBean> list, double sum, boolean supportsCoupon) {
        // An empty or null selection stops checkout and shows a message instead.
        if (list == null || list.size() == 0) {
            view.showMsg("请选择商品");
            return;
        }
        // Each row keeps Id, ResourcesName, Number and ResourcesSalePrice. For example, two rows
        // of 2 and 1 items give a two-element array that the pay screen receives as a string.
        JsonArray goods = new JsonArray();
        for (ShopCartInfoBean item : list) {
            JsonObject row = new JsonObject();
            row.addProperty("Id", item.getId());
            row.addProperty("ResourcesName", item.getResourcesName());
            row.addProperty("Number", item.getNumber());
            row.addProperty("ResourcesSalePrice", item.getResourcesSalePrice());
            goods.add(row);
        }
        // Shop name and id come from the first item only, so the list must hold goods of a single
        // shop.
        view.toPay(goods.toString(), sum, list.get(0).getBussName(), list.get(0).getBussId(), 0.0, supportsCoupon);
    }

    @Override
    public void addItem(ShopCartInfoBean item) {
        // The count is raised on the bean first, and changeCount then sends that new number.
        item.setNumber(item.getNumber() + 1);
        changeCount(item);
    }

    @Override
    public void removeItem(ShopCartInfoBean item) {
        // The company id is sent as a string, converted from the item's own value.
        view.delSingleShopCart(item.getId(), String.valueOf(item.getCorpId()));
    }

    /** Empties the cart of the chosen community's company. */
    @Override
    public void clearCart() {
        view.cleanShopCart(model.loadCorpId());
    }

    @Override
    public void finishRefresh() {
        view.setProgressVisible(false);
    }

    @Override
    public void onError(String msg) {
        view.showMsg(msg);
    }
}
