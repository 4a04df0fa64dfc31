/*
 * Gives the payment-history screen typed access to its date-range labels, its query button and the
 * refresh layout that wraps the history list. Here the refresh layout is a child found by id at
 * slot 4, and a LinearLayout root holds slot 0. Mapping happens once in the constructor. After
 * that the binding only tracks a dirty flag, which executeBindings clears because no data is
 * bound.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

/**
 * Typed references to the views of fragment_payment_history; no binding variables, so no data binding.
 */
public class PaymentHistoryBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Slots 1 to 5 follow this order. The constructor's casts and the count of 6 passed to
      // mapBindings depend on this numbering.
      sViewsWithIds.put(R.id.tv_start_date, 1);
      sViewsWithIds.put(R.id.tv_end_date, 2);
      sViewsWithIds.put(R.id.btn_query, 3);
      sViewsWithIds.put(R.id.refresh_layout, 4);
      sViewsWithIds.put(R.id.history_list, 5);
  }
  /**
   * Starts with all bits set. The constructor at once sets it to 1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final TextView tvStartDate;
  @NonNull
  public final TextView tvEndDate;
  @NonNull
  public final Button btnQuery;
  @NonNull
  public final MaterialRefreshLayout refreshLayout;
  @NonNull
  public final ListView historyList;
  @NonNull
  private final LinearLayout rootLayout;

  public PaymentHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.tvStartDate = (TextView) bindings[1];
    this.tvEndDate = (TextView) bindings[2];
    this.btnQuery = (Button) bindings[3];
    this.refreshLayout = (MaterialRefreshLayout) bindings[4];
    this.historyList = (ListView) bindings[5];
    // Slot 0 holds the root. Clearing its tag after mapping and then calling setRootTag lets this
    // binding be found from the root view.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable is ignored and reported as accepted.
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
  public static PaymentHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_payment_history_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PaymentHistoryBinding(bindingComponent, view);
  }
}
