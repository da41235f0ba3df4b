/*
 * Abstract base for a dialog binding that holds its included button, message and title bindings as
 * final fields and reserves 3 observed local field slots for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {
  @NonNull
  public final OkCancelButtonsBindingBase buttons;

  @NonNull
  public final MessageBindingBase message;

  @NonNull
  public final TextBinding title;

  public DialogBindingBase(Object _bindingComponent, View _root,
     OkCancelButtonsBindingBase buttons, MessageBindingBase message,
     TextBinding title) {
    super(_bindingComponent, _root, 3);
    this.buttons = buttons;
    this.message = message;
    this.title = title;
  }
}
