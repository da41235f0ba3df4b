/*
 * Binds a layout whose root LinearLayout contains a btn_cancel view, attaches itself to the root
 * and keeps one dirty flag. Its constructor passes only the component and the root to the
 * superclass. With no variables or observed fields, a rebind does nothing but clear the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnomex.valobox.R;

public final class CancelButtonIncludeBinding extends EmptyBinding {

    @Nullable
    public static final SparseIntArray viewIds;

    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btn_cancel, 1);
    }


    public long dirtyFlags = -1;

    public CancelButtonIncludeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 2-slot array, following viewIds: the root goes to slot 0 and the
        // btn_cancel view to slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private CancelButtonIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root);

        ((LinearLayout)bindings[0]).setTag(null);

        // Stores this binding as the root's tag so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
