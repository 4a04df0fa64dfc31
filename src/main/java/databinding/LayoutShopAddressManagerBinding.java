/*
 * Gives typed handles to the address manager screen: the back title, the add button, the address
 * ListView and the empty view. The root LinearLayout is kept private. A binding is made either by
 * inflate, which inflates the layout through DataBindingUtil, or by bind on a view already
 * inflated from it. Both routes end in the constructor, which maps the views and marks the binding
 * dirty. As no variables exist, executeBindings only clears the flag.
 */
package databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Holds typed references to the views of layout_shop_address_manager, with no binding variables and so no data
 * binding.
 */
public class LayoutShopAddressManagerBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no other bound layouts, so mapBindings looks for none.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /** Maps view ids to slots 1 to 4 of the mapBindings array, with the root at slot 0. */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.title_back, 1);
      sViewsWithIds.put(R.id.add_button, 2);
      sViewsWithIds.put(R.id.address_list, 3);
      sViewsWithIds.put(R.id.empty_view, 4);
  }
  /**
   * -1 until invalidateAll sets 1; executeBindings brings it to 0.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final TextView titleBack;
  @NonNull
  public final TextView addButton;
  @NonNull
  public final ListView addressList;
  @NonNull
  public final TextView emptyView;
  @NonNull
  private final LinearLayout rootLayout;

  public LayoutShopAddressManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root at 0 and the four ids at 1 to 4.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.titleBack = (TextView) bindings[1];
    this.addButton = (TextView) bindings[2];
    this.addressList = (ListView) bindings[3];
    this.emptyView = (TextView) bindings[4];
    // The root is mapped last here, but the slot order, not the statement order, decides which
    // view each field gets.
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag once the views are mapped.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first executeBindings, then false until invalidateAll runs
   * again.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static LayoutShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout_shop_address_manager with the default binding component; attachToRoot
    // decides whether the view is added to root.
    return DataBindingUtil.<LayoutShopAddressManagerBinding>inflate(inflater, R.layout.layout_shop_address_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShopAddressManagerBinding bind(@NonNull View view) {
    // Uses the default component, so callers without one need not pass null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShopAddressManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only a root of layout_shop_address_manager carries this tag, so any other view fails here
    // before the casts.
    if (!"layout/layout_shop_address_manager_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutShopAddressManagerBinding(bindingComponent, view);
  }
}
