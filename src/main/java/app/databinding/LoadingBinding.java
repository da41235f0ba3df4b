/*
 * Binds a loading screen whose root RelativeLayout holds one image found by the iv_loading id; the
 * image is type-checked and not kept. There are no variables or observed fields, so invalidateAll
 * sets the single dirty bit and executeBindings clears it. The binding therefore only reports
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnomex.valobox.R;

@SuppressWarnings("unchecked")
public final class LoadingBinding extends EmptyBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_loading, 1);
  }

  public LoadingBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root );
    // Two slots are used: 0 for the root and 1 for the image listed in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
    // type check only; no field keeps this view
    ImageView loadingImage = (ImageView) bindings[1];
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is reported as set, and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
