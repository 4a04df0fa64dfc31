/*
 * Wraps an inflated fees-title row so callers reach its arrow icon, title, sum text and check box
 * as typed fields instead of repeated view lookups. The constructor maps the view tree once, marks
 * the binding dirty and requests a rebind. The rebind only clears the dirty flag, because no data
 * is bound. bind() checks the root's layout tag before wrapping an existing view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Holds typed references to the views of item_payment_fees_title (a selectable year of fees),
 * hand-written in the data-binding compiler's style. No binding variables are declared, so
 * nothing is bound.
 */
public class FeesTitleBinding extends ViewDataBinding {
  /**
   * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is kept for
   * the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.arrow_image, 1);
      sViewsWithIds.put(R.id.title_text, 2);
      sViewsWithIds.put(R.id.sum_text, 3);
      sViewsWithIds.put(R.id.select_check, 4);
  }
  /**
   * Nonzero means a rebind is pending. It starts with all bits set and is then set only to 1 or 0,
   * always under this object's lock.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ImageView arrowImage;
  @NonNull
  public final CheckBox selectCheck;
  @NonNull
  public final TextView sumText;
  @NonNull
  public final TextView titleText;
  @NonNull
  private final LinearLayout rootLayout;

  public FeesTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slots 1 to 4 come from the ids above, and slot 0 is the root, found by its layout tag. The
    // casts below depend on that numbering, and the size 5 must stay one more than the highest
    // slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.arrowImage = (ImageView) bindings[1];
    this.titleText = (TextView) bindings[2];
    this.sumText = (TextView) bindings[3];
    this.selectCheck = (CheckBox) bindings[4];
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
  public static FeesTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged with this layout's first variant is accepted. Any other tag, including
    // none, throws.
    if (!"layout/item_payment_fees_title_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FeesTitleBinding(bindingComponent, view);
  }
}
