/*
 * Binds an OK/cancel dialog: a root RelativeLayout with a LinearLayout that includes a title
 * layout, a message layout and an OK/cancel button layout. The three included bindings are
 * contained by this one, so their rebind requests come here. Every invalidation, pending check,
 * lifecycle owner change and execution runs this binding's own flag step first and then goes to
 * the children in title, message, buttons order. Observed local fields 0, 1 and 2 each set their
 * own dirty bit on a whole-object change.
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

public final class OkCancelDialogBinding extends DialogBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static
    {
        // Five slots: the root at 0, the inner LinearLayout at 1, and the includes inc_title_1,
        // inc_message and inc_buttons_ok_cancel at 2, 3 and 4, all declared as children of slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[]{"inc_title_1", "inc_message", "inc_buttons_ok_cancel"}, new int[]{2, 3, 4},
                new int[]{R.layout.inc_title_1, R.layout.inc_message, R.layout.inc_buttons_ok_cancel});
    }

    public long dirtyFlags = -1;

    public OkCancelDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }

    private OkCancelDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the button include, slot 3 the message and slot 2 the title.
        super(bindingComponent, root, (OkCancelButtonsBindingBase) bindings[4], (MessageBindingBase) bindings[3], (TextBinding) bindings[2]);

        setContainedBinding(this.buttons);
        setContainedBinding(this.message);
        setContainedBinding(this.title);
        ((RelativeLayout)bindings[0]).setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x8 marks a full invalidation and sits above the field bits 0x1, 0x2 and
                // 0x4, so it never collides with a field change.
                dirtyFlags = 8L;
        }
        this.title.invalidateAll();
        this.message.invalidateAll();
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
        if (this.message.hasPendingBindings()) {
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

    /**
     * Sets bit 0x4 only for fieldId 0. Any other id returns false and leaves the flags unchanged,
     * so no rebind is requested.
     */
    public boolean onButtonsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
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
        this.message.setLifecycleOwner(lifecycleOwner);
        this.buttons.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes by observed slot: slot 0 sets bit 0x1 inline, slot 1 goes to onTitleChanged (0x2) and
     * slot 2 goes to onButtonsChanged (0x4). An unknown slot returns false. For example, a
     * whole-object change on slot 2 after construction moves the flags from 8 to 12.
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;

        }
        executeBindingsOn(this.title);
        executeBindingsOn(this.message);
        executeBindingsOn(this.buttons);
    }
}
