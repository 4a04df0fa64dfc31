/*
 * Gives typed access to the views of the layout_fragment_index_new layout. The constructor asks
 * mapBindings to collect the views listed in the static id table into slot order, then casts each
 * slot into a final field. It then records the binding on the root and schedules a rebind. The
 * inflate and bind entry points all pass through a tag check on the root view or through
 * DataBindingUtil. The dirty flag is the only state: it is set on invalidation and cleared on
 * execution, and no view is updated from it.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.youth.banner.Banner;

import thwy.cust.android.R;
import thwy.cust.android.view.LooperTextView;

public class IndexNewFragmentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the mapBindings array. The root takes slot 0, the ids take 1
   * to 16, and the count passed below must be 17. Slots must stay unique and below that count.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.tv_select_community, 1);
      sViewsWithIds.put(R.id.refresh, 2);
      sViewsWithIds.put(R.id.rl_banner, 3);
      sViewsWithIds.put(R.id.banner, 4);
      sViewsWithIds.put(R.id.btn_propert_payment, 5);
      sViewsWithIds.put(R.id.btn_pre_payment, 6);
      sViewsWithIds.put(R.id.btn_propert_repair, 7);
      sViewsWithIds.put(R.id.bt_lease, 8);
      sViewsWithIds.put(R.id.im_phone, 9);
      sViewsWithIds.put(R.id.im_notice, 10);
      sViewsWithIds.put(R.id.im_suggestion, 11);
      sViewsWithIds.put(R.id.tv_more, 12);
      sViewsWithIds.put(R.id.looper_view, 13);
      sViewsWithIds.put(R.id.tv_community, 14);
      sViewsWithIds.put(R.id.rv_community, 15);
      sViewsWithIds.put(R.id.btn_open_door, 16);
  }
  /**
   * Starts at -1, so hasPendingBindings is true at once; invalidateAll sets it to 1 and
   * executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final Banner banner;
  /**
   * The entry views at slots 5 to 8 and 16 are held as LinearLayout, so the views with those ids
   * in the layout must be LinearLayouts or subclasses of it, or the constructor's casts throw.
   */
  @NonNull
  public final LinearLayout leaseButton;
  @NonNull
  public final LinearLayout openDoorButton;
  @NonNull
  public final LinearLayout prePaymentButton;
  @NonNull
  public final LinearLayout propertyPaymentButton;
  @NonNull
  public final LinearLayout propertyRepairButton;
  /**
   * The three ImageView fields come from slots 9 to 11.
   */
  @NonNull
  public final ImageView noticeImage;
  @NonNull
  public final ImageView phoneImage;
  @NonNull
  public final ImageView suggestionImage;
  @NonNull
  public final LooperTextView looperTextView;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final MaterialRefreshLayout refreshLayout;
  @NonNull
  public final RelativeLayout bannerLayout;
  @NonNull
  public final RecyclerView communityRecycler;
  @NonNull
  public final TextView communityTextView;
  @NonNull
  public final TextView moreTextView;
  @NonNull
  public final TextView selectCommunityTextView;

  public IndexNewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing 0 means there are no observed local fields, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0);
    // 17 slots: the root at 0 plus the 16 ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    // The slot numbers here must match the static table. For example, R.id.banner maps to 4 and
    // R.id.btn_open_door maps to 16.
    this.banner = (Banner) bindings[4];
    this.openDoorButton = (LinearLayout) bindings[16];
    this.leaseButton = (LinearLayout) bindings[8];
    this.prePaymentButton = (LinearLayout) bindings[6];
    this.propertyPaymentButton = (LinearLayout) bindings[5];
    this.propertyRepairButton = (LinearLayout) bindings[7];
    this.noticeImage = (ImageView) bindings[10];
    this.phoneImage = (ImageView) bindings[9];
    this.suggestionImage = (ImageView) bindings[11];
    this.looperTextView = (LooperTextView) bindings[13];
    this.rootLayout = (LinearLayout) bindings[0];
    // The root sits in slot 0. Clearing its tag after mapping means a second bind() on the same
    // view fails the tag check.
    this.rootLayout.setTag(null);
    this.refreshLayout = (MaterialRefreshLayout) bindings[2];
    this.bannerLayout = (RelativeLayout) bindings[3];
    this.communityRecycler = (RecyclerView) bindings[15];
    this.communityTextView = (TextView) bindings[14];
    this.moreTextView = (TextView) bindings[12];
    this.selectCommunityTextView = (TextView) bindings[1];
    // This stores the binding on the root view and must run before the rebind is requested.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flags to 1 under the lock and asks for a rebind. The rebind only clears the flags
   * again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports a pending rebind while the flags are nonzero; the lock pairs with the writes in
   * invalidateAll and executeBindings.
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

  /**
   * Returns true for every id and keeps nothing, so no call can change what the views show.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  /**
   * Returns false for any change, because no field is observed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the flags under the lock and touches no view.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static IndexNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndexNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so layout params from a parent are not applied. The result goes
    // through bind and its tag check.
    return bind(inflater.inflate(R.layout.layout_fragment_index_new, null, false), bindingComponent);
  }

  @NonNull
  public static IndexNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndexNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The binding comes back from DataBindingUtil.inflate for this layout resource; when
    // attachToRoot is true the view is added to root.
    return DataBindingUtil.<IndexNewFragmentBinding>inflate(inflater, R.layout.layout_fragment_index_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IndexNewFragmentBinding bind(@NonNull View view) {
    // Uses the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndexNewFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The check also fails on a null tag, because equals is called on the literal. The message
    // carries whatever tag the view had.
    if (!"layout/layout_fragment_index_new_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new IndexNewFragmentBinding(bindingComponent, view);
  }
}
