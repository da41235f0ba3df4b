/*
 * Base for a screen made of three includes, buttons, description and title, each held as a
 * non-null child binding. The 3 passed to ViewDataBinding is the count of observed local fields
 * and matches the three includes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final OkButtonBindingBase buttons;
  @NonNull
  public final MessageBindingBase description;
  @NonNull
  public final TextBinding title;

  public MainBinding(Object _bindingComponent, View _root, OkButtonBindingBase buttons,
      MessageBindingBase description, TextBinding title) {
    super(_bindingComponent, _root, 3);
    this.buttons = buttons;
    this.description = description;
    this.title = title;
  }

}
