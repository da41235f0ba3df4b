package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Screen base composed of three included bindings, observed as three local fields.
 */
public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final OkButtonBindingBase title;
  @NonNull
  public final MessageBindingBase description;
  @NonNull
  public final TextBinding subtitle;

  public MainBinding(Object _bindingComponent, View _root, OkButtonBindingBase title,
      MessageBindingBase description, TextBinding subtitle) {
    super(_bindingComponent, _root, 3);
    this.title = title;
    this.description = description;
    this.subtitle = subtitle;
  }

}
