/*
 * Binds a download row layout. The constructor finds six views by resource id, checks their types
 * and keeps none of them, then tags the root and marks the binding dirty. There are no variables
 * and nothing is observed, so a rebind only clears the single dirty bit, and the class mainly
 * tracks whether a bind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnomex.valobox.R;

@SuppressWarnings("unchecked")
public final class DownloadItemBinding extends EmptyBinding {

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the seven slots
   * passed to mapBindings cover the root plus these six views.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_subtitle, 2);
    sViewsWithIds.put(R.id.tv_progress_percentage, 3);
    sViewsWithIds.put(R.id.progressbar, 4);
    sViewsWithIds.put(R.id.btn_download, 5);
    sViewsWithIds.put(R.id.tv_progress, 6);
  }

  public DownloadItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root );
    final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
    // type checks only; no fields keep these views
    TextView btnDownload = (TextView) bindings[5];
    ProgressBar progressbar = (ProgressBar) bindings[4];
    TextView tvProgress = (TextView) bindings[6];
    TextView tvProgressPercentage = (TextView) bindings[3];
    TextView tvSubtitle = (TextView) bindings[2];
    TextView tvTitle = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Field initializers have already set all 64 flag bits by this point; invalidateAll narrows
    // them to 0x1 and requests a rebind.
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
    // Accepts any variable id, ignores the value and always reports it as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Once the flags are cleared to 0, hasPendingBindings returns false until invalidateAll runs
    // again.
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
