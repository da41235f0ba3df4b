package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base for dialogs made of a title, a message and a button include, watching three local
 * fields.
 */
public abstract class DialogBindingBase extends ViewDataBinding {
  @NonNull
  public final OkCancelButtonsBindingBase title;

  @NonNull
  public final MessageBindingBase message;

  @NonNull
  public final TextBinding buttons;

  public DialogBindingBase(Object _bindingComponent, View _root,
     OkCancelButtonsBindingBase title, MessageBindingBase message,
     TextBinding buttons) {
    // Three observable local fields, matching the ids handled in onFieldChange.
    super(_bindingComponent, _root, 3);
    this.title = title;
    this.message = message;
    this.buttons = buttons;
  }
}
