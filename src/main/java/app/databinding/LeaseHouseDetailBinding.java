/*
 * Maps the views of the layout_lease_house_detail layout onto typed final fields. The static table
 * gives each id a slot, and the constructor lets mapBindings collect the views into those slots,
 * then casts each one into its field. After that it stores the binding on the root and requests a
 * rebind. Instances come from the inflate overloads or bind, and bind requires the layout's tag on
 * the root view. The only mutable state is the dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.view.ConvenientBanner;

public class LeaseHouseDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids map to slots 1 to 15, and the root keeps slot 0. If a slot were repeated, one of its two
   * views would go unmapped.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.tv_title_left, 1);
      // The key comes from the R class of com.xys.libzxing, so the title view in this layout must
      // use that id for slot 2 to be filled.
      sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 2);
      sViewsWithIds.put(R.id.scrollView, 3);
      sViewsWithIds.put(R.id.convenientBanner, 4);
      sViewsWithIds.put(R.id.tv_house_title, 5);
      sViewsWithIds.put(R.id.tv_amount, 6);
      sViewsWithIds.put(R.id.tv_amount_type, 7);
      sViewsWithIds.put(R.id.tv_time, 8);
      sViewsWithIds.put(R.id.iv_mobile, 9);
      sViewsWithIds.put(R.id.tv_mobile, 10);
      sViewsWithIds.put(R.id.tv_house_type, 11);
      sViewsWithIds.put(R.id.tv_house_size, 12);
      sViewsWithIds.put(R.id.tv_commname, 13);
      sViewsWithIds.put(R.id.tv_instalation, 14);
      sViewsWithIds.put(R.id.tv_describe, 15);
  }
  /**
   * Begins at -1 so a rebind counts as pending straight away; it goes to 1 on invalidateAll and to
   * 0 on executeBindings.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ConvenientBanner convenientBanner;
  /**
   * Most fields are AppCompat widget types. The matching views in the layout must be those types
   * or subclasses, or the constructor's casts throw.
   */
  @NonNull
  public final AppCompatImageView mobileImage;
  @NonNull
  private final LinearLayoutCompat rootLayout;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final AppCompatTextView amountText;
  @NonNull
  public final AppCompatTextView amountTypeText;
  @NonNull
  public final AppCompatTextView communityNameText;
  @NonNull
  public final AppCompatTextView describeText;
  @NonNull
  public final AppCompatTextView houseSizeText;
  @NonNull
  public final AppCompatTextView houseTitleText;
  @NonNull
  public final AppCompatTextView houseTypeText;
  @NonNull
  public final AppCompatTextView installationText;
  @NonNull
  public final AppCompatTextView mobileText;
  @NonNull
  public final AppCompatTextView timeText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView titleLeftText;

  /**
   * Fields are read from the slot array by the numbers in the static table. For example,
   * R.id.convenientBanner was given slot 4, so bindings[4] is cast to ConvenientBanner.
   */
  public LeaseHouseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 declares that no local fields are observed, which is consistent with onFieldChange
    // returning false.
    super(bindingComponent, root, 0);
    // 16 slots are needed, one more than the largest slot, 15.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.convenientBanner = (ConvenientBanner) bindings[4];
    this.mobileImage = (AppCompatImageView) bindings[9];
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    // The root view in slot 0 has the tag that bind() checked cleared here, so binding the same
    // view again throws.
    this.rootLayout.setTag(null);
    this.scrollView = (ScrollView) bindings[3];
    this.amountText = (AppCompatTextView) bindings[6];
    this.amountTypeText = (AppCompatTextView) bindings[7];
    this.communityNameText = (AppCompatTextView) bindings[13];
    this.describeText = (AppCompatTextView) bindings[15];
    this.houseSizeText = (AppCompatTextView) bindings[12];
    this.houseTitleText = (AppCompatTextView) bindings[5];
    this.houseTypeText = (AppCompatTextView) bindings[11];
    this.installationText = (AppCompatTextView) bindings[14];
    this.mobileText = (AppCompatTextView) bindings[10];
    this.timeText = (AppCompatTextView) bindings[8];
    this.titleText = (TextView) bindings[2];
    this.titleLeftText = (TextView) bindings[1];
    // This stores the binding on the root view before the rebind is requested.
    setRootTag(root);
    // Called last, so the rebind is scheduled only after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock makes this write visible to hasPendingBindings and executeBindings, which read
    // under the same monitor.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true while the flags are nonzero, from creation until executeBindings has run.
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
   * Returns true for every variable id and stores nothing, so setting a variable has no effect on
   * the views.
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
   * Takes the flags, sets them to 0 under the lock and updates no view.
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
  public static LeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated with no parent and not attached, and bind() then checks its tag before
    // the binding is built.
    return bind(inflater.inflate(R.layout.layout_lease_house_detail, null, false), bindingComponent);
  }

  @NonNull
  public static LeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates this layout, attaches it to root when attachToRoot is true, and
    // returns the binding.
    return DataBindingUtil.<LeaseHouseDetailBinding>inflate(inflater, R.layout.layout_lease_house_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LeaseHouseDetailBinding bind(@NonNull View view) {
    // Uses the default component that DataBindingUtil holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeaseHouseDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Because equals is called on the literal, a missing tag fails the check instead of throwing a
    // NullPointerException. The thrown message reports the tag that was found.
    if (!"layout/layout_lease_house_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LeaseHouseDetailBinding(bindingComponent, view);
  }
}
