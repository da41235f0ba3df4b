/*
 * Binds a layout whose root LinearLayout holds a single cancel TextView and exposes that view
 * through the base class field. The constructor maps the views into an array, passes the TextView
 * up, tags the root and marks everything dirty. The layout has no variables or observed fields, so
 * a rebind does nothing but clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnomex.valobox.R;

/**
 * 취소 버튼 (파일 다운로드)
 */

public final class CancelButtonBinding extends CancelButtonBindingBase {

    /**
     * Maps the btn_cancel view id to slot 1 of the array that mapBindings fills; slot 0 holds the
     * root.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btn_cancel, 1);
    }


    /**
     * Holds -1 (all bits set) until the constructor's invalidateAll sets it to 1, and
     * executeBindings sets it to 0. Any nonzero value counts as pending.
     */
    public long dirtyFlags = -1;

    public CancelButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private CancelButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, (TextView) bindings[1]);

        ((LinearLayout)bindings[0]).setTag(null);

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
