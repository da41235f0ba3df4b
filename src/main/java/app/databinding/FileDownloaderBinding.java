/*
 * Binds a downloader layout: a root LinearLayout that includes an orange cancel-button layout and
 * contains a FileDownloadExView. The child button binding is contained by this one. Invalidation,
 * pending checks, the lifecycle owner and execution each act on this binding's own flags first and
 * then go to the child. Only local field 0 is observed, and a whole-object change on it sets bit
 * 0x1, while invalidateAll uses bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elnomex.valobox.R;
import com.elnomex.valobox.widget.FileDownloadExView;

public final class FileDownloaderBinding extends FileDownloaderBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIds;

    static
    {
        // Three slots: the root LinearLayout at 0, the inc_button_orange include at 1 (from
        // setIncludes on slot 0) and the file_downloader view at 2 (from viewIds).
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"inc_button_orange"}, new int[]{1}, new int[]{R.layout.inc_button_orange});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.file_downloader, 2);
    }


    public long dirtyFlags = -1;

    public FileDownloaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private FileDownloaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot positions matter here. The include binding at 1 is cast to the cancel-button base
        // and the root at 0 becomes rootLayout, so the static include and id tables must keep
        // these positions.
        super(bindingComponent, root, (FileDownloadExView) bindings[2], (CancelButtonBindingBase) bindings[1], (LinearLayout) bindings[0]);

        setContainedBinding(this.orangeButton);
        this.rootLayout.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        this.orangeButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released, so this binding's lock is not held
        // during the child's check.
        if (this.orangeButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.orangeButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;

        }
        executeBindingsOn(this.orangeButton);
    }
}
