/*
 * Binds a layout whose root LinearLayout holds an OK TextView and a cancel TextView, and passes
 * both to the base class. The constructor maps the views by id, tags the root and requests a first
 * rebind. With no variables and no observed fields, a rebind does nothing but clear the single
 * dirty bit.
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

public final class OkCancelButtonsBinding extends OkCancelButtonsBindingBase {

    @Nullable
    public static final SparseIntArray viewIds;

    static
    {
        // btn_ok fills slot 1 and btn_cancel fills slot 2 of a 3-slot array. The constructor
        // passes slot 2 first because the base takes the cancel view before the OK view.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btn_ok, 1);
        viewIds.put(R.id.btn_cancel, 2);
    }


    public long dirtyFlags = -1;

    public OkCancelButtonsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private OkCancelButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);

        ((LinearLayout)bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // Requests a rebind instead of binding immediately; when this binding is contained, the
        // request goes to the parent.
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
