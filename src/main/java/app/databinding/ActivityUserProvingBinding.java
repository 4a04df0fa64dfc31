/*
 * Gives typed access to a form layout: a back label and a houses label, name, card and code
 * inputs, and a code button and a submit button. Every inflate overload ends in bind or
 * DataBindingUtil.inflate. bind refuses any root whose tag is not this layout's before the
 * constructor casts the mapped slots. Construction marks the binding dirty, and with no variables
 * a rebind just clears the flag.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Holds typed references to the views of activity_user_proving, with no binding variables and so
 * no data binding.
 */
public class ActivityUserProvingBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 1 to 8 of the mapBindings array, with the root at slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.back_text, 1);
      sViewsWithIds.put(R.id.houses_text, 2);
      sViewsWithIds.put(R.id.guide_anchor, 3);
      sViewsWithIds.put(R.id.owner_name_edit, 4);
      sViewsWithIds.put(R.id.id_card_edit, 5);
      sViewsWithIds.put(R.id.verify_code_edit, 6);
      sViewsWithIds.put(R.id.v_code_button, 7);
      sViewsWithIds.put(R.id.submit_button, 8);
  }
  /**
   * Starts with all bits set, so the binding is pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final TextView backText;
  @NonNull
  public final TextView housesText;
  @NonNull
  public final LinearLayout guideAnchor;
  @NonNull
  public final EditText ownerNameEdit;
  @NonNull
  public final EditText idCardEdit;
  @NonNull
  public final EditText verifyCodeEdit;
  @NonNull
  public final Button vCodeButton;
  @NonNull
  public final Button submitButton;
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityUserProvingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 9 slots: the root plus 8 ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    // Each cast must agree with the slot in sViewsWithIds and with the view's type in the layout;
    // a mismatch throws ClassCastException here.
    this.backText = (TextView) bindings[1];
    this.housesText = (TextView) bindings[2];
    this.guideAnchor = (LinearLayout) bindings[3];
    this.ownerNameEdit = (EditText) bindings[4];
    this.idCardEdit = (EditText) bindings[5];
    this.verifyCodeEdit = (EditText) bindings[6];
    this.vCodeButton = (Button) bindings[7];
    this.submitButton = (Button) bindings[8];
    // Slot 0 is the root; its layout tag is dropped before setRootTag stores this binding on it.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, which clears the pending flag.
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
    // Accepts any variable id without storing it, since the layout declares none.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Read and cleared together under the lock, so hasPendingBindings turns false once this
        // runs.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityUserProvingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the new root; the tag check in
    // bind still applies.
    return bind(inflater.inflate(R.layout.activity_user_proving, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityUserProvingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProvingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates into root, attaching if asked, and returns the binding it finds for
    // this layout id through the mapper.
    return DataBindingUtil.<ActivityUserProvingBinding>inflate(inflater, R.layout.activity_user_proving, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityUserProvingBinding bind(@NonNull View view) {
    // Uses the default component, then goes through the same tag check.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProvingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A root from any other layout is refused before the constructor casts its slots.
    if (!"layout/activity_user_proving_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityUserProvingBinding(bindingComponent, view);
  }
}
