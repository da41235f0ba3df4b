/*
 * Abstract base binding that holds the cancel and OK TextViews as non-null final fields, with
 * cancel first in its constructor, and observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OkCancelButtonsBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  public OkCancelButtonsBindingBase(Object _bindingComponent, View _root,
      TextView cancelButton, TextView okButton) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }
}
