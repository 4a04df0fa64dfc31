/*
 * Gives the phone dialog typed access to its root LinearLayout and its phone text view. The
 * constructor maps the tree once, clears the root's layout tag, attaches the binding to the root
 * and marks it dirty. The rebind that follows only clears the flag, since nothing is bound. bind()
 * wraps an existing view only after checking its tag.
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
 * Holds typed references to the views of dialog_phone (hand-written in the data-binding compiler's
 * style). No binding variables are declared, so nothing is bound.
 */
public class DialogPhoneBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Only the text view is found by id. The root takes slot 0 from its tag, which is why two
      // slots are mapped.
      sViewsWithIds.put(R.id.tv_phone, 1);
  }
  /**
   * Nonzero means a rebind is pending. It starts with all bits set.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout llPhone;
  @NonNull
  public final TextView tvPhone;

  public DialogPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
    this.llPhone = (LinearLayout) bindings[0];
    this.llPhone.setTag(null);
    this.tvPhone = (TextView) bindings[1];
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
  public static DialogPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view with any other tag, or none, throws RuntimeException.
    if (!"layout/dialog_phone_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogPhoneBinding(bindingComponent, view);
  }
}
