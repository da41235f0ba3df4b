/*
 * Binds a FrameLayout that holds a RecyclerView and an empty-state TextView, and gives both to the
 * base class fields. The constructor maps the views by id, tags the root and requests a first
 * rebind. There are no variables or observed fields, so executeBindings just clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnomex.valobox.R;

public final class RecyclerEmptyBinding extends RecyclerEmptyBindingBase {

    @Nullable
    public static final SparseIntArray viewIds;

    static
    {
        // tv_emptyview goes to slot 1 and recyclerview goes to slot 2 of the 3-slot array. The
        // constructor passes slot 2 first because the base takes the RecyclerView before the
        // TextView.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_emptyview, 1);
        viewIds.put(R.id.recyclerview, 2);
    }


    public long dirtyFlags = -1;

    public RecyclerEmptyBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private RecyclerEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1]);

        ((FrameLayout)bindings[0]).setTag(null);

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
        // No local fields are observed, so every change report returns false and requests no
        // rebind.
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
