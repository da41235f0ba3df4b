/*
 * Binds a layout whose root LinearLayout holds one OK TextView and hands that view to the base
 * class field. The constructor maps the views, tags the root and marks everything dirty. With no
 * variables and no observed fields, executeBindings just resets the dirty flag to 0.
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

public final class OkButtonBinding extends OkButtonBindingBase {

    @Nullable
    public static final SparseIntArray viewIds;

    static
    {
        // btn_ok goes to slot 1 of the 2-slot array from mapBindings, and the constructor casts
        // that slot to TextView; the root sits in slot 0.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btn_ok, 1);
    }


    public long dirtyFlags = -1;

    public OkButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private OkButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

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
        // Returns true while any dirty bit is set, for example flags of 1 right after
        // construction. Returns false once executeBindings has zeroed them.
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
