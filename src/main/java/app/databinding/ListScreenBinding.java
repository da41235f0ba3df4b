/*
 * Binds a screen built from three included layouts, a title, a list and a progress frame, and
 * keeps their bindings in the fields of ToolbarContentBinding. Calls that invalidate, check
 * pending state, set the lifecycle owner or execute bindings first handle the screen's own flags
 * and then pass on to all three children. The dirty flags use bit 0x1 for list, 0x2 for title, 0x4
 * for download and 0x8 for the screen itself. onFieldChange sets a child's bit, and
 * executeBindings clears all of them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elnomex.valobox.R;

@SuppressWarnings("unchecked")
public final class ListScreenBinding extends ToolbarContentBinding {

  /**
   * Tells mapBindings which includes sit inside which container. Slot 0, the root LinearLayout,
   * holds inc_title_2 at slot 2. Slot 1, a FrameLayout, holds inc_list at slot 3 and
   * widget_progressbar at slot 4, five slots in all.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"inc_title_2"},
            new int[] {2},
            new int[] {R.layout.inc_title_2});
    sIncludes.setIncludes(1, 
            new String[] {"inc_list","widget_progressbar"},
            new int[] {3,4},
            new int[] {R.layout.inc_list,R.layout.widget_progressbar});
  }

  public ListScreenBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
  }

  private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerEmptyBindingBase) bindings[3],
        (FrameBinding) bindings[4], (TitleTextBinding) bindings[2]);
    // Registers each child as contained in this binding, so the children rebind through this
    // parent.
    setContainedBinding(this.list);
    setContainedBinding(this.download);
    setContainedBinding(this.title);
    ((LinearLayout) bindings[0]).setTag(null);
    ((FrameLayout) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only the screen's own bit 0x8 is set here; the child bits 0x1 to 0x4 are left to
      // onFieldChange.
      mDirtyFlags = 0x8L;
    }
    title.invalidateAll();
    list.invalidateAll();
    download.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (title.hasPendingBindings()) {
      return true;
    }
    if (list.hasPendingBindings()) {
      return true;
    }
    if (download.hasPendingBindings()) {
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
    title.setLifecycleOwner(lifecycleOwner);
    list.setLifecycleOwner(lifecycleOwner);
    download.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // A whole-object change (fieldId 0) of the list sets 0x1. For example, if executeBindings
      // left the flags at 0, they become 0x1 and hasPendingBindings returns true.
      case 0 : {
        RecyclerEmptyBindingBase changedList = (RecyclerEmptyBindingBase) object;
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      case 1 : {
        TitleTextBinding changedTitle = (TitleTextBinding) object;
        return onChangeTitle(fieldId);
      }
      case 2 : {
        FrameBinding changedDownload = (FrameBinding) object;
        return onChangeDownload(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeTitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeDownload(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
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
    executeBindingsOn(title);
    executeBindingsOn(list);
    executeBindingsOn(download);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): list
      flag 1 (0x2L): title
      flag 2 (0x4L): download
      flag 3 (0x8L): null
    flag mapping end*/
}
