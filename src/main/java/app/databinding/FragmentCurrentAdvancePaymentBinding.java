/*
 * Gives the advance-payment screen typed access to its form, date-range and list views by mapping
 * the inflated tree once in the constructor. Each field is found through the id-to-slot table, and
 * the root keeps slot 0. The root's layout tag is cleared once mapping is done. No variables
 * exist, so invalidateAll and executeBindings only set and clear the dirty flag that
 * hasPendingBindings reports.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Typed references to the views of fragment_current_advance_payment; no binding variables, so no data binding.
 */
public class FragmentCurrentAdvancePaymentBinding extends ViewDataBinding {
  /**
   * With no included layouts, mapBindings looks only at this tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids 1 to 9 give each view's slot. Slot 0 is the root, so mapBindings is asked for 10 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.subject_spinner, 1);
      sViewsWithIds.put(R.id.parking_layout, 2);
      sViewsWithIds.put(R.id.parking_spinner, 3);
      sViewsWithIds.put(R.id.amount_input, 4);
      sViewsWithIds.put(R.id.pay_button, 5);
      sViewsWithIds.put(R.id.prestore_list, 6);
      sViewsWithIds.put(R.id.tv_start_date, 7);
      sViewsWithIds.put(R.id.tv_end_date, 8);
      sViewsWithIds.put(R.id.btn_query, 9);
  }
  /**
   * All bits stay set until the constructor's invalidateAll replaces the value with 1.
   * executeBindings then brings it to 0.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final Spinner subjectSpinner;
  @NonNull
  public final LinearLayout parkingLayout;
  @NonNull
  public final Spinner parkingSpinner;
  @NonNull
  public final EditText amountInput;
  @NonNull
  public final Button payButton;
  @NonNull
  public final ListView prestoreList;
  @NonNull
  public final TextView tvStartDate;
  @NonNull
  public final TextView tvEndDate;
  @NonNull
  public final Button btnQuery;
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentCurrentAdvancePaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.subjectSpinner = (Spinner) bindings[1];
    this.parkingLayout = (LinearLayout) bindings[2];
    this.parkingSpinner = (Spinner) bindings[3];
    this.amountInput = (EditText) bindings[4];
    this.payButton = (Button) bindings[5];
    this.prestoreList = (ListView) bindings[6];
    this.tvStartDate = (TextView) bindings[7];
    this.tvEndDate = (TextView) bindings[8];
    this.btnQuery = (Button) bindings[9];
    // The root is read from slot 0 after the other fields. Its tag is cleared because it only
    // served to locate the root, and setRootTag then attaches this binding to the root view.
    this.rootLayout = (LinearLayout) bindings[0];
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

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction or from invalidateAll until the next executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is accepted and nothing is stored.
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
  public static FragmentCurrentAdvancePaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // An existing view is wrapped only when its tag names this layout. A missing or different tag
    // throws RuntimeException.
    if (!"layout/fragment_current_advance_payment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentCurrentAdvancePaymentBinding(bindingComponent, view);
  }
}
