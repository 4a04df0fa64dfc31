/*
 * Binds the views of the layout_fragment_index layout to typed fields so callers can use them
 * without lookups. A static table gives each view id a slot. The constructor has mapBindings fill
 * an array of views by those slots, casts each slot into its field, and then marks the binding
 * dirty. Every inflate overload ends in bind or DataBindingUtil.inflate, and bind checks the
 * root's tag before constructing. No variable or observed field feeds any view, so a rebind only
 * clears the dirty flag.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.youth.banner.Banner;

import thwy.cust.android.R;
import thwy.cust.android.view.LooperTextView;

public class IndexFragmentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is the
   * root, so the ids use 1 to 19. A slot used twice would leave one of its two views unmapped.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.tv_select_community, 1);
      sViewsWithIds.put(R.id.refresh, 2);
      sViewsWithIds.put(R.id.btn_caller, 3);
      sViewsWithIds.put(R.id.btn_propert_payment, 4);
      sViewsWithIds.put(R.id.btn_pre_payment, 5);
      sViewsWithIds.put(R.id.btn_propert_repair, 6);
      sViewsWithIds.put(R.id.btn_suggestion, 7);
      sViewsWithIds.put(R.id.btn_property, 8);
      sViewsWithIds.put(R.id.bt_parcel, 9);
      sViewsWithIds.put(R.id.bt_keeperphone, 10);
      sViewsWithIds.put(R.id.bt_lease, 11);
      sViewsWithIds.put(R.id.rl_banner, 12);
      sViewsWithIds.put(R.id.banner, 13);
      sViewsWithIds.put(R.id.ll_notice, 14);
      sViewsWithIds.put(R.id.ll_suggestion, 15);
      sViewsWithIds.put(R.id.tv_more, 16);
      sViewsWithIds.put(R.id.looper_view, 17);
      sViewsWithIds.put(R.id.tv_community, 18);
      sViewsWithIds.put(R.id.rv_community, 19);
  }
  /**
   * A nonzero value means a rebind is pending. It starts at -1, so the binding counts as dirty
   * even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final Banner banner;
  @NonNull
  public final Button keeperPhoneButton;
  @NonNull
  public final Button leaseButton;
  @NonNull
  public final Button parcelButton;
  @NonNull
  public final Button callerButton;
  @NonNull
  public final Button prePaymentButton;
  @NonNull
  public final Button propertyPaymentButton;
  @NonNull
  public final Button propertyRepairButton;
  @NonNull
  public final Button propertyButton;
  @NonNull
  public final Button suggestionButton;
  @NonNull
  public final LinearLayout noticeLayout;
  @NonNull
  public final LinearLayout suggestionLayout;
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

  /**
   * Each cast must match the view type at that id in the layout, or construction throws
   * ClassCastException. For example, R.id.banner was given slot 13, so bindings[13] must be a
   * Banner.
   */
  public IndexFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the number of observed local fields, which matches onFieldChange never reporting a
    // change.
    super(bindingComponent, root, 0);
    // 20 slots are needed, one more than the largest slot used, 19.
    final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
    this.banner = (Banner) bindings[13];
    this.keeperPhoneButton = (Button) bindings[10];
    this.leaseButton = (Button) bindings[11];
    this.parcelButton = (Button) bindings[9];
    this.callerButton = (Button) bindings[3];
    this.prePaymentButton = (Button) bindings[5];
    this.propertyPaymentButton = (Button) bindings[4];
    this.propertyRepairButton = (Button) bindings[6];
    this.propertyButton = (Button) bindings[8];
    this.suggestionButton = (Button) bindings[7];
    this.noticeLayout = (LinearLayout) bindings[14];
    this.suggestionLayout = (LinearLayout) bindings[15];
    this.looperTextView = (LooperTextView) bindings[17];
    // Slot 0 is the root view. Its tag, the string that bind() checked, is cleared once the views
    // are mapped.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.refreshLayout = (MaterialRefreshLayout) bindings[2];
    this.bannerLayout = (RelativeLayout) bindings[12];
    this.communityRecycler = (RecyclerView) bindings[19];
    this.communityTextView = (TextView) bindings[18];
    this.moreTextView = (TextView) bindings[16];
    this.selectCommunityTextView = (TextView) bindings[1];
    setRootTag(root);
    // This call comes last, so the rebind is requested only after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with the reads in hasPendingBindings and
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true from construction until executeBindings runs: the flags are -1 at creation, 1
   * after invalidateAll and 0 after execution.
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
   * Accepts any id and value and stores nothing, so setting a variable never changes a view.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only swaps the flags to 0 under the lock; no view is written here.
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
  public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and goes through bind, so the tag check still applies.
   */
  @NonNull
  public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.layout_fragment_index, null, false), bindingComponent);
  }

  @NonNull
  public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout, adds it to root when attachToRoot is true, and returns
    // its binding.
    return DataBindingUtil.<IndexFragmentBinding>inflate(inflater, R.layout.layout_fragment_index, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IndexFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndexFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Comparing from the literal makes a null tag fail as well. A view that was already bound has
    // its tag cleared, so binding it again throws.
    if (!"layout/layout_fragment_index_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new IndexFragmentBinding(bindingComponent, view);
  }
}
