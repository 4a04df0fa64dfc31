/*
 * Gives the payment-balance screen typed access to its pull-to-refresh root and the recycler view
 * inside it. The refresh layout is itself the root, so it takes slot 0 from its layout tag and has
 * no entry in the id table. Only the recycler view is found by id. The dirty flag is set on
 * construction and cleared by executeBindings, which binds nothing.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

/**
 * Typed references to the views of fragment_payment_balance; no binding variables, so no data binding.
 */
public class FragmentPaymentBalanceBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Only one id is mapped, so mapBindings needs two slots: the root and this view.
      sViewsWithIds.put(R.id.recycler_view, 1);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final MaterialRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentPaymentBalanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.refreshLayout = (MaterialRefreshLayout) bindings[0];
    // The root's tag is cleared after mapping. refreshLayout is the same object as the root view
    // passed in.
    this.refreshLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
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
  public static FragmentPaymentBalanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged with this layout is accepted. Anything else throws.
    if (!"layout/fragment_payment_balance_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentPaymentBalanceBinding(bindingComponent, view);
  }
}
