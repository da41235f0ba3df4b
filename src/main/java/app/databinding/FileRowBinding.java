/*
 * Binds a file row. The public constructor maps the root and four views by id, then hands the
 * thumbnail and three text views to the fields of ThumbItemBinding. No variables are bound, so
 * rebinding only clears the one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elnomex.valobox.R;

@SuppressWarnings("unchecked")
public final class FileRowBinding extends ThumbItemBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_thumb, 1);
    sViewsWithIds.put(R.id.tv_file_name, 2);
    sViewsWithIds.put(R.id.tv_file_last_modified, 3);
    sViewsWithIds.put(R.id.tv_file_size, 4);
  }

  public FileRowBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // mapBindings has to run before the superclass constructor, so it is called inside this() and
    // its array is passed to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FileRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from slot order: slot 3 (tv_file_last_modified) goes to lastModified
    // and slot 2 (tv_file_name) goes to fileName.
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3],
        (TextView) bindings[2], (TextView) bindings[4]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Returns true for any id and stores nothing.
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
      // After this, hasPendingBindings reports false until the next invalidation.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
