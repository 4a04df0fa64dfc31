/*
 * Wraps the item_image layout, whose only view is its root ImageView. The constructor maps that
 * root into ivImage and marks the binding dirty. executeBindings only clears the flag.
 */
package databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds typed references to the views of item_image (hand-written in the data-binding compiler's
 * style); the image is the root. No binding variables are declared, so nothing is bound.
 */
public class ItemImageBinding extends ViewDataBinding {
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ImageView ivImage;

  public ItemImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // One slot and no id table, so slot 0 is the root and the cast to ImageView holds only if the
    // layout's root is an image.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
    this.ivImage = (ImageView) bindings[0];
    // Drops the layout tag from the image once it is mapped.
    this.ivImage.setTag(null);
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
  public static ItemImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not the one item_image's root is given.
    if (!"layout/item_image_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemImageBinding(bindingComponent, view);
  }
}
