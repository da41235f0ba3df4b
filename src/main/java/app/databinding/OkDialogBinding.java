/*
 * Binds an OK-only dialog: a root RelativeLayout with a LinearLayout that includes a title layout,
 * a message layout and a single OK button layout. The three included bindings held by the base
 * class are contained by this one, so their rebind requests come here. Invalidation, pending
 * checks, the lifecycle owner and execution each run this binding's own flag step first and then
 * go to title, description and buttons in that order. Observed local fields 0 to 2 set separate
 * dirty bits on a whole-object change.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elnomex.valobox.R;

public final class OkDialogBinding extends MainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static
    {
        // Five slots: the root at 0, the inner LinearLayout at 1, and inc_title_1, inc_message and
        // inc_buttons_ok at 2, 3 and 4 as includes inside slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[]{"inc_title_1", "inc_message", "inc_buttons_ok"}, new int[]{2, 3, 4},
                new int[]{R.layout.inc_title_1, R.layout.inc_message, R.layout.inc_buttons_ok});
    }

    public long dirtyFlags = -1;

    public OkDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }

    private OkDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the OK button include, slot 3 the description and slot 2 the title.
        super(bindingComponent, root, (OkButtonBindingBase) bindings[4], (MessageBindingBase) bindings[3], (TextBinding) bindings[2]);

        setContainedBinding(this.buttons);
        setContainedBinding(this.description);
        setContainedBinding(this.title);
        ((RelativeLayout)bindings[0]).setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);

        setRootTag(root);
        // Runs last so that every child binding is already contained and the root is tagged before
        // the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 8L;
        }
        this.title.invalidateAll();
        this.description.invalidateAll();
        this.buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.title.hasPendingBindings()) {
            return true;
        }
        if (this.description.hasPendingBindings()) {
            return true;
        }
        if (this.buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public boolean onButtonsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 only when fieldId is 0, the whole-object change. Other ids return false and
     * leave the flags alone.
     */
    public boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.title.setLifecycleOwner(lifecycleOwner);
        this.description.setLifecycleOwner(lifecycleOwner);
        this.buttons.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 sets bit 0x1 here, slot 1 defers to onTitleChanged and slot 2 defers to
     * onButtonsChanged; unknown slots return false. For example, the flags are 8 after
     * construction, and a title change makes them 10 until executeBindings resets them.
     */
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
            case 1 :
                return onTitleChanged(fieldId);
            case 2 :
                return onButtonsChanged(fieldId);
        }
        return false;
    }

    /**
     * Clears the flags under the lock, then runs each child's pending bindings outside it.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;

        }
        executeBindingsOn(this.title);
        executeBindingsOn(this.description);
        executeBindingsOn(this.buttons);
    }
}
