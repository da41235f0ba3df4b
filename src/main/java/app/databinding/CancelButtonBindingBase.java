/*
 * Abstract base binding that holds the cancel TextView as a non-null final field and registers no
 * observed local fields (count 0).
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CancelButtonBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  public CancelButtonBindingBase(Object _bindingComponent, View _root, TextView cancelButton) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
  }
}
