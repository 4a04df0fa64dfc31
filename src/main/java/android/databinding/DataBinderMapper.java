/*
 * Maps this app's binding layouts to their binding classes. DataBindingUtil gives getDataBinder a
 * layout id and gets back the matching binding built over the view, or null when no line matches.
 * getLayoutId turns a root view's layout tag back into a layout id by resource name lookup. The
 * multi-view lookup and the BR id lookup always answer null.
 */
package android.databinding;

import android.view.View;

import app.databinding.ActivityUserProvingBinding;

import databinding.LayoutShopAddressManagerBinding;
import databinding.LayoutShopCartBinding;
import app.databinding.InviteBinding;
import app.databinding.LeaseHouseDetailBinding;
import databinding.DialogPhoneBinding;
import databinding.ItemAllWorkItemBinding;
import databinding.ItemImageBinding;
import databinding.ItemPropertyBinding;
import databinding.ItemScheduleBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.FragmentCurrentAdvancePaymentBinding;
import app.databinding.FragmentPaymentBalanceBinding;
import app.databinding.PaymentHistoryBinding;
import app.databinding.IndexFragmentBinding;
import app.databinding.IndexNewFragmentBinding;
import app.databinding.FeesTitleBinding;
import app.databinding.FeesItemBinding;
import app.databinding.BillTitleBinding;
import app.databinding.BillItemBinding;
import databinding.ItemPaymentFeesItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.app.App;

/**
 * The data-binding compiler's per-app mapper, hand-written: each binding layout's id leads to its
 * binding class. A layout that gets a binding class adds its line to getDataBinder.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * The checks run in order and the first matching id decides which binding class wraps the
     * view. Each bind call receives the component unchanged.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_user_proving) return ActivityUserProvingBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_shop_cart) return LayoutShopCartBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_shop_address_manager) return LayoutShopAddressManagerBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_all_work_item) return ItemAllWorkItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_schedule) return ItemScheduleBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_image) return ItemImageBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.dialog_phone) return DialogPhoneBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_property) return ItemPropertyBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_invite) return InviteBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_lease_house_detail) return LeaseHouseDetailBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_main) return ActivityMainBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_current_advance_payment) return FragmentCurrentAdvancePaymentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_payment_history) return PaymentHistoryBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_payment_balance) return FragmentPaymentBalanceBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_fragment_index_new) return IndexNewFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_fragment_index) return IndexFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_payment_fees_title) return FeesTitleBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_payment_fees_title_item) return FeesItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_payment_title) return BillTitleBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_payment_bill_item) return BillItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_payment_fees_item) return ItemPaymentFeesItemBinding.bind(view, bindingComponent);
        // An id with no line here returns null rather than throwing.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here is bound across several root views, so the array form always returns
        // null.
        return null;
    }

    /** "layout/name_0" -> R.layout.name */
    int getLayoutId(String tag) {
        // A null tag, or any other tag shape, gives 0, the value that stands for no resource.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Resources and the package name come from the App singleton, not from the view.
        App app = App.getInstance();
        // substring(7, length - 2) cuts the 7-character "layout/" prefix and the "_0" suffix, so
        // "layout/item_image_0" gives "item_image". getIdentifier returns 0 if no layout has that
        // name.
        return app.getResources().getIdentifier(tag.substring(7, tag.length() - 2), "layout", app.getPackageName());
    }

    String convertBrIdToString(int id) {
        // No BR ids are named, so every id converts to null.
        return null;
    }
}
