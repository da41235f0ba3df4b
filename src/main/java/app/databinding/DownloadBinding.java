/*
 * Binds a layout whose root RelativeLayout includes one downloader layout, and drives that
 * included binding from this one. Invalidation, pending checks, the lifecycle owner and execution
 * are each forwarded to the downloader after this binding's own flag step. setContainedBinding
 * routes the child's rebind requests through this parent. Local field 0 is the one observed slot,
 * and a whole-object change on it sets bit 0x1.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elnomex.valobox.R;

public final class DownloadBinding extends DownloadBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static
    {
        // Two binding slots. setIncludes says the root at slot 0 holds the inc_download layout,
        // and that layout's binding lands in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, new String[]{"inc_download"}, new int[]{1}, new int[]{R.layout.inc_download});
    }


    public long dirtyFlags = -1;

    public DownloadBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, null));
    }

    private DownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, (FileDownloaderBindingBase) bindings[1]);

        // Makes this binding the container of the downloader, so the downloader's rebind requests
        // are forwarded here instead of being scheduled on their own.
        setContainedBinding(this.downloader);
        ((RelativeLayout)bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 marks a full invalidation and stays apart from bit 0x1, which
                // onFieldChange sets. For example, a field change after this leaves the flags at 3
                // until executeBindings zeroes them.
                dirtyFlags = 2L;
        }
        this.downloader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.downloader.hasPendingBindings()) {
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
        this.downloader.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(this.downloader);
    }
}
