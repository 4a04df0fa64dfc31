/*
 * Keeps typed handles to a schedule row: its name and data TextViews and a call LinearLayout. The
 * root LinearLayout is kept private. The constructor maps them from the root view and marks the
 * binding dirty. No variables exist, so a bind pass only resets the flag.
 */
package databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Holds typed references to the views of item_schedule (hand-written in the data-binding compiler's
 * style). No binding variables are declared, so nothing is bound.
 */
public class ItemScheduleBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Slots 1 to 3 hold the name, the data text and the call area; slot 0 is the root.
      sViewsWithIds.put(R.id.tv_name, 1);
      sViewsWithIds.put(R.id.tv_data, 2);
      sViewsWithIds.put(R.id.ll_call, 3);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvData;
  @NonNull
  public final LinearLayout llCall;

  public ItemScheduleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root plus the three ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the root's layout tag after mapping.
    this.rootLayout.setTag(null);
    this.tvName = (TextView) bindings[1];
    this.tvData = (TextView) bindings[2];
    this.llCall = (LinearLayout) bindings[3];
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

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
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
  public static ItemScheduleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view without item_schedule's root tag is refused before any cast.
    if (!"layout/item_schedule_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemScheduleBinding(bindingComponent, view);
  }
}
