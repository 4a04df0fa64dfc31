/*
 * Gives the main screen's pager and its five tab views as typed fields. The constructor lets
 * mapBindings walk the view tree once, putting the root in slot 0 and the six views in slots 1 to
 * 6 by the id table, and then marks itself dirty. Since there are no variables, the rebind that
 * follows only clears the dirty flag.
 */
package app.databinding;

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
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.view.CustomViewPager;

/**
 * Holds typed references to the views of activity_main, with no binding variables and so no data
 * binding.
 */
public class ActivityMainBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Each id maps to the slot its view takes in the mapBindings array. These numbers must match
      // the indexes cast in the constructor.
      sViewsWithIds.put(R.id.view_pager, 1);
      sViewsWithIds.put(R.id.tv_index, 2);
      sViewsWithIds.put(R.id.tv_community, 3);
      sViewsWithIds.put(R.id.open_door, 4);
      sViewsWithIds.put(R.id.tv_design, 5);
      sViewsWithIds.put(R.id.tv_user, 6);
  }
  /**
   * Starts with all bits set, so a fresh binding counts as pending until its first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final CustomViewPager viewPager;
  @NonNull
  public final TextView tvIndex;
  @NonNull
  public final TextView tvCommunity;
  @NonNull
  public final TextView openDoor;
  @NonNull
  public final TextView tvDesign;
  @NonNull
  public final TextView tvUser;

  public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 7 slots: the root at 0, plus the six ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared once it is mapped; setRootTag then stores this binding on
    // the root.
    this.rootLayout.setTag(null);
    this.viewPager = (CustomViewPager) bindings[1];
    this.tvIndex = (TextView) bindings[2];
    this.tvCommunity = (TextView) bindings[3];
    this.openDoor = (TextView) bindings[4];
    this.tvDesign = (TextView) bindings[5];
    this.tvUser = (TextView) bindings[6];
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, which runs executeBindings later rather than
    // at once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag and stands for the whole layout.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
    // Accepts any id without storing it, since there is nothing to bind.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Clearing under the lock ends the pending state that hasPendingBindings reports.
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default component; DataBindingUtil finds this class for the layout id
    // through the mapper.
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A root without this layout's tag is refused with a RuntimeException, so the constructor's
    // casts only run on this layout.
    if (!"layout/activity_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMainBinding(bindingComponent, view);
  }
}
