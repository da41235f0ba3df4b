/*
 * Binds a FrameLayout root that includes widget_progressbar and exposes the include as
 * includedFrame. The parent's own state is bit 0x2, and a change to the include is bit 0x1.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the include
 * after the parent's flags are handled.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elnomex.valobox.R;

@SuppressWarnings("unchecked")
public final class ProgressIncludeBinding extends OneIncludeBinding {

  /**
   * Slot 0, the root frame, contains widget_progressbar, which is bound into slot 1. The table
   * size of 2 matches the slot count given to mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"widget_progressbar"},
            new int[] {1},
            new int[] {R.layout.widget_progressbar});
  }

  public ProgressIncludeBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private ProgressIncludeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (FrameBinding) bindings[1]);
    // Links the include to this binding as its container before invalidateAll forwards to it.
    setContainedBinding(this.includedFrame);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets only the parent's bit, so hasPendingBindings returns true here even when the include
      // is clean.
      mDirtyFlags = 0x2L;
    }
    includedFrame.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includedFrame.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedFrame.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        FrameBinding changedFrame = (FrameBinding) object;
        // Only fieldId 0 (whole object) counts. For example, flags of 0x0 become 0x1 and true is
        // returned; any other fieldId returns false and leaves the flags alone.
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includedFrame);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includedFrame
      flag 1 (0x2L): null
    flag mapping end*/
}
