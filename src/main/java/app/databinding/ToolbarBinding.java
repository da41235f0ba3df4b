/*
 * Binds a FrameLayout toolbar with a back image and a title text. Only the title, in slot 2, is
 * kept, as the text field of TitleTextBinding; the back image is cast for its type and dropped.
 * There are no variables, so the one dirty bit is all the state: it is set on invalidation and
 * cleared on execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnomex.valobox.R;

@SuppressWarnings("unchecked")
public final class ToolbarBinding extends TitleTextBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Three slots are used: root at 0, iv_back at 1 and tv_title at 2, which is why bindings[2]
    // becomes text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }

  public ToolbarBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Mapping runs inside this() so the array can supply the superclass argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2]);
    // type check only; no field keeps this view
    ImageView backButton = (ImageView) bindings[1];
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
    // Every id is accepted, and its value is discarded.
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
