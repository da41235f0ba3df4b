/*
 * Binds a web screen. mapBindings walks the root using two include entries and three id entries,
 * filling seven slots that the private constructor spreads over the fields of WebViewBinding. Both
 * includes are marked as contained, and each later call that invalidates, checks pending state,
 * sets the lifecycle owner or executes bindings goes to this binding first and then to both
 * includes. Dirty bit 0x1 tracks downloadInclude, 0x2 tracks progressInclude and 0x4 tracks the
 * screen itself. The spinner from spinner_svr is type-checked but not kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elnomex.valobox.R;

@SuppressWarnings("unchecked")
public final class WebViewScreenBinding extends WebViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include table is sized to the seven slots. Entry 0 says the outer FrameLayout in slot 0
    // contains widget_progressbar at slot 3, and entry 1 says the LinearLayout in slot 1 contains
    // inc_download at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"widget_progressbar"},
            new int[] {3},
            new int[] {R.layout.widget_progressbar});
    sIncludes.setIncludes(1, 
            new String[] {"inc_download"},
            new int[] {2},
            new int[] {R.layout.inc_download});
    // These ids map views outside the includes to the last three slots; txt_ver, in slot 6,
    // becomes titleText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web_view, 4);
    sViewsWithIds.put(R.id.spinner_svr, 5);
    sViewsWithIds.put(R.id.txt_ver, 6);
  }

  public WebViewScreenBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private WebViewScreenBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 (inc_download) is passed as downloadInclude and slot 3 (widget_progressbar) as
    // progressInclude.
    super(bindingComponent, root, (FrameLayout) bindings[0],
        (FileDownloaderBindingBase) bindings[2], (FrameBinding) bindings[3],
        (LinearLayout) bindings[1], (TextView) bindings[6], (WebView) bindings[4]);
    // type check only; no field keeps this view
    Spinner serverSpinner = (Spinner) bindings[5];
    this.frameLayout.setTag(null);
    // Both includes are linked to this binding before invalidateAll forwards invalidation to them.
    setContainedBinding(this.downloadInclude);
    setContainedBinding(this.progressInclude);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets only the screen's bit 0x4. The include bits are not set here, but each include is
      // invalidated on its own.
      mDirtyFlags = 0x4L;
    }
    downloadInclude.invalidateAll();
    progressInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The screen's flags are checked first, then downloadInclude, then progressInclude, and the
    // method returns true at the first one with pending work.
    if (downloadInclude.hasPendingBindings()) {
      return true;
    }
    if (progressInclude.hasPendingBindings()) {
      return true;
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
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    downloadInclude.setLifecycleOwner(lifecycleOwner);
    progressInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is downloadInclude and 1 is progressInclude. Only fieldId 0 marks them dirty.
    switch (localFieldId) {
      case 0 : {
        FileDownloaderBindingBase changedInclude = (FileDownloaderBindingBase) object;
        // For example, with the flags at 0, a whole-object change of downloadInclude makes them
        // 0x1. A later progressInclude change through onChangeProgressInclude makes them 0x3, and
        // the next executeBindings clears both bits.
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      case 1 : {
        FrameBinding changedInclude = (FrameBinding) object;
        return onChangeProgressInclude(fieldId);
      }
    }
    return false;
  }
  /**
   * Sets bit 0x2 for a whole-object change of progressInclude. Other field ids are ignored.
   */
  public final boolean onChangeProgressInclude(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The includes bind in the order download, then progress, after the parent's flags reset.
    executeBindingsOn(downloadInclude);
    executeBindingsOn(progressInclude);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): downloadInclude
      flag 1 (0x2L): progressInclude
      flag 2 (0x4L): null
    flag mapping end*/
}
