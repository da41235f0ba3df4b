/*
 * Abstract base binding that holds the OK TextView as a non-null final field and registers no
 * observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OkButtonBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView okButton;

  public OkButtonBindingBase(Object _bindingComponent, View _root, TextView okButton) {
    super(_bindingComponent, _root, 0);
    this.okButton = okButton;
  }
}
