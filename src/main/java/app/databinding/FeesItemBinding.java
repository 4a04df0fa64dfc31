/*
 * Maps a selectable month row's header, check box, arrow, title, sum and fee list into typed
 * fields with one mapBindings pass over seven slots. bind checks the root tag before any cast, and
 * the constructor fills the fields and requests a first rebind. Selection is not bound here: the
 * check box is only exposed for other code to read and set.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Holds typed references to the views of item_payment_fees_title_item (a selectable month of fees),
 * hand-written in the data-binding compiler's style. No binding variables are declared, so
 * nothing is bound.
 */
public class FeesItemBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Slot numbers for mapBindings; they must match the indexes cast in the constructor.
      sViewsWithIds.put(R.id.header_layout, 1);
      sViewsWithIds.put(R.id.select_check, 2);
      sViewsWithIds.put(R.id.arrow_image, 3);
      sViewsWithIds.put(R.id.title_text, 4);
      sViewsWithIds.put(R.id.sum_text, 5);
      sViewsWithIds.put(R.id.fees_list, 6);
  }
  /**
   * Starts with all bits set, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ImageView arrowImage;
  @NonNull
  public final RecyclerView feesList;
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final CheckBox selectCheck;
  @NonNull
  public final TextView sumText;
  @NonNull
  public final TextView titleText;
  @NonNull
  private final LinearLayout rootLayout;

  public FeesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 7 slots: the root plus six ids, with no included layouts.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is dropped, and setRootTag then stores this binding on it.
    this.rootLayout.setTag(null);
    this.headerLayout = (LinearLayout) bindings[1];
    // The cast needs the layout's select_check view to be a CheckBox; any other type throws here.
    this.selectCheck = (CheckBox) bindings[2];
    this.arrowImage = (ImageView) bindings[3];
    this.titleText = (TextView) bindings[4];
    this.sumText = (TextView) bindings[5];
    this.feesList = (RecyclerView) bindings[6];
    setRootTag(root);
    // Schedules the first rebind, which only clears the flag.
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
        // True from construction until executeBindings clears the flag.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id without storing it, since no variables are declared.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole rebind, since no views take bound values.
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FeesItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Tags from any other layout throw before the constructor casts slots to these view types.
    if (!"layout/item_payment_fees_title_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FeesItemBinding(bindingComponent, view);
  }
}
