/*
 * Exposes the views of the layout_invite layout as typed fields. A static table assigns each view
 * id a slot, mapBindings fills an array in that order, and the constructor casts each slot into
 * its field before marking the binding dirty. Callers get an instance through the inflate
 * overloads or through bind, which rejects a root view whose tag does not match this layout.
 * Nothing is bound to the views, so executing the bindings only clears the dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class InviteBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 16 are used and slot 0 is left to the root; each slot must appear only once.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.rl_title, 1);
      sViewsWithIds.put(R.id.tv_title_left, 2);
      sViewsWithIds.put(R.id.tv_setting, 3);
      // This id is read from the R class of the com.xys.libzxing package rather than this app's R.
      // The title view in this layout must carry that id for slot 4 to hold it.
      sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 4);
      sViewsWithIds.put(R.id.iv_qrcode, 5);
      sViewsWithIds.put(R.id.tv_village, 6);
      sViewsWithIds.put(R.id.ll_invite, 7);
      sViewsWithIds.put(R.id.rl_username, 8);
      sViewsWithIds.put(R.id.tv_invite_name, 9);
      sViewsWithIds.put(R.id.tv_invite_state, 10);
      sViewsWithIds.put(R.id.ll_visitor, 11);
      sViewsWithIds.put(R.id.tv_visitor_date, 12);
      sViewsWithIds.put(R.id.tv_visitor_name, 13);
      sViewsWithIds.put(R.id.tv_bottom, 14);
      sViewsWithIds.put(R.id.tv_photo, 15);
      sViewsWithIds.put(R.id.tv_wewechet, 16);
  }
  /**
   * Nonzero marks a pending rebind. The value is -1 at creation, 1 after invalidateAll and 0 after
   * executeBindings.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ImageView qrCodeImage;
  @NonNull
  public final LinearLayout inviteLayout;
  @NonNull
  public final LinearLayout visitorLayout;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RelativeLayout titleLayout;
  @NonNull
  public final RelativeLayout usernameLayout;
  @NonNull
  public final TextView bottomText;
  @NonNull
  public final TextView inviteNameText;
  @NonNull
  public final TextView inviteStateText;
  @NonNull
  public final TextView photoText;
  @NonNull
  public final TextView settingText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView titleLeftText;
  @NonNull
  public final TextView villageText;
  @NonNull
  public final TextView visitorDateText;
  @NonNull
  public final TextView visitorNameText;
  @NonNull
  public final TextView wechatText;

  /**
   * Each cast needs the view at that slot to be of the declared type, or construction throws
   * ClassCastException.
   */
  public InviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the superclass that no local fields are observed.
    super(bindingComponent, root, 0);
    // 17 slots are needed: the root plus 16 ids. The count must be greater than the largest slot,
    // 16.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.qrCodeImage = (ImageView) bindings[5];
    this.inviteLayout = (LinearLayout) bindings[7];
    this.visitorLayout = (LinearLayout) bindings[11];
    this.rootLayout = (LinearLayout) bindings[0];
    // Slot 0 is the root; its layout tag is cleared once mapping is done, so bind() cannot succeed
    // on it again.
    this.rootLayout.setTag(null);
    this.titleLayout = (RelativeLayout) bindings[1];
    this.usernameLayout = (RelativeLayout) bindings[8];
    this.bottomText = (TextView) bindings[14];
    this.inviteNameText = (TextView) bindings[9];
    this.inviteStateText = (TextView) bindings[10];
    this.photoText = (TextView) bindings[15];
    this.settingText = (TextView) bindings[3];
    // titleText takes slot 4, the slot filled through the library id above.
    this.titleText = (TextView) bindings[4];
    this.titleLeftText = (TextView) bindings[2];
    this.villageText = (TextView) bindings[6];
    this.visitorDateText = (TextView) bindings[12];
    this.visitorNameText = (TextView) bindings[13];
    this.wechatText = (TextView) bindings[16];
    setRootTag(root);
    // Runs after every field is assigned and the root tag is set, so the rebind request sees a
    // complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True until executeBindings clears the flags; the read is done under the same lock as the
   * writes.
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
   * Returns true and keeps nothing, for any id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  /**
   * Always false, because nothing is observed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clears the flags inside the lock; no view is written.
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
  public static InviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, then goes through bind so the tag is
    // checked.
    return bind(inflater.inflate(R.layout.layout_invite, null, false), bindingComponent);
  }

  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil returns the binding for layout_invite and attaches the view to root when
    // attachToRoot is true.
    return DataBindingUtil.<InviteBinding>inflate(inflater, R.layout.layout_invite, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static InviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A null tag fails here too, and the exception message includes the tag that was found.
    if (!"layout/layout_invite_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new InviteBinding(bindingComponent, view);
  }
}
